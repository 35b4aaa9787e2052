/*
 * Fills the rows of a ranking-style group list through the DefaultAdapter/BaseHolder framework:
 * the adapter only names the layout and creates GroupHistoryViewHolder, whose setData populates
 * every view for one GroupHistoryBean and wires its clicks. Clicks either go to the holder's
 * inherited view-click listener, for groups whose enableVisitor is "1", or open the group info
 * page through RouteNavigator. Holders are recycled, so most views get their visibility or
 * drawable set in every branch, letting a row never keep state from the bean it showed before. The
 * first three positions get distinct hot-ranking drawables.
 */
package com.norvadex.needou.group.mvp.ui.adapter;

import app.media.api.util.DensityUtil;
import app.jsbridge.RouteNavigator;
import app.ui.voice.SingleClickListener;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.model.entity.GroupHistoryBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;
import java.util.List;

/**
 * 历史群适配器
 */
public class GroupHistoryAdapter extends DefaultAdapter<GroupHistoryBean> {
    /**
     * The list is handed to DefaultAdapter, which holds it and drives item count and binding.
     */
    public GroupHistoryAdapter( List<GroupHistoryBean> infos) {
        super(infos);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every view type uses the same row layout.
        return R.layout.item_group_ranking;
    }

    @NonNull
    @Override
    public BaseHolder<GroupHistoryBean> getHolder(@NonNull View itemView, int viewType) {
        return new GroupHistoryViewHolder(itemView);
    }

    public static class GroupHistoryViewHolder extends BaseHolder<GroupHistoryBean> {

        private ImageView groupHead;
        private TextView hotRanking;
        private TextView groupName;
        private TextView groupId;
        private TextView prestige;
        private TextView memberNum;
        private TextView notice;
        private TextView enterButton;
        private ImageView firstIcon;
        private ImageView animationView;
        private TextView inSpeech;
        private ImageView voiceBg;
        private TextView province;
        private TextView sex;

        public GroupHistoryViewHolder(View view) {
            super(view);
            province = view.findViewById(R.id.tv_province);
            sex = view.findViewById(R.id.tv_sex);
            voiceBg = view.findViewById(R.id.iv_voice_bg);
            hotRanking = view.findViewById(R.id.tvGroupHotRanking);
            groupHead = view.findViewById(R.id.ivGroupHead);
            groupName = view.findViewById(R.id.tvGroupName);
            groupId = view.findViewById(R.id.tvGroupId);
            prestige = view.findViewById(R.id.tvGroupPrestige);
            notice = view.findViewById(R.id.tvGroupNotice);
            memberNum = view.findViewById(R.id.tvGroupMemberNum);
            firstIcon = view.findViewById(R.id.iv_is_first);
            animationView = view.findViewById(R.id.iv_animation);
            inSpeech = view.findViewById(R.id.tv_in_speech);
            enterButton = view.findViewById(R.id.btEnterChatRoom);
        }

        @Override
        public void setData(@NonNull final GroupHistoryBean data, final int position) {
            // The avatar gets a 14dp corner radius, converted to pixels.
            GlideUtil.loadRoundImage(data.getFaceUrl(),groupHead,DensityUtil.dp2px(itemView.getContext(),14.0F));
            // Tapping the avatar opens the group info page whatever the visitor setting.
            groupHead.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    RouteNavigator.openGroupInfo(itemView.getContext(),data.getGroupId(),data.getName(),data.getFaceUrl());
                }
            });

            // TextUtils.equals accepts null, so a missing enableVisitor value hides the button
            // just as any value other than "1" does.
            enterButton.setVisibility(TextUtils.equals(data.getEnableVisitor(), "1")?View.VISIBLE:View.GONE);
            enterButton.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    // The listener receives the button view rather than the row, so the receiver
                    // can tell an enter tap apart from a row tap at the same position.
                    mOnViewClickListener.onViewClick(enterButton, position);
                }
            });
            // A row tap on a visitor-enabled group goes to the listener; any other group opens its
            // info page. Either way, the click is then reported to Sensors analytics.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (TextUtils.equals(data.getEnableVisitor(),"1")){
                        if (mOnViewClickListener != null) {
                            mOnViewClickListener.onViewClick(v, position);
                        }
                    } else {
                        RouteNavigator.openGroupInfo(itemView.getContext(),data.getGroupId(),data.getName(),data.getFaceUrl());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            if (data.isOpenVoiceRoom()) {
                // The animation is started only when both indicators are currently hidden, so
                // rebinding a row that already shows them does not reload the animation.
                if (animationView.getVisibility() == View.GONE && inSpeech.getVisibility() == View.GONE) {
                    inSpeech.setVisibility(View.VISIBLE);
                    animationView.setVisibility(View.VISIBLE);
                    voiceBg.setVisibility(View.VISIBLE);
                    Glide.with(itemView.getContext())
                            .load(R.drawable.ic_group_room_anim)
                            .into(animationView);
                }
            } else {
                // All three voice indicators are hidden so that a recycled row drops the voice
                // state of its previous bean.
                animationView.setVisibility(View.GONE);
                inSpeech.setVisibility(View.GONE);
                voiceBg.setVisibility(View.GONE);
            }
            // Positions 0, 1 and 2 get the first, second and third drawables at the start edge;
            // every other position passes 0 to clear the drawable left over from recycling.
            if (position == 0) {
                hotRanking.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_group_hot_first, 0, 0, 0);
            } else if (position == 1) {
                hotRanking.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_group_hot_second, 0, 0, 0);
            } else if (position == 2) {
                hotRanking.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_group_hot_third, 0, 0, 0);
            } else {
                hotRanking.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }

            groupName.setText(data.getName());
            // A null or empty display ID hides the field; otherwise it reads, for example,
            // "ID:1024".
            if (TextUtils.isEmpty(data.getDisplayId())) {
                groupId.setVisibility(View.GONE);
            } else {
                groupId.setVisibility(View.VISIBLE);
                groupId.setText(MessageFormat.format("ID:{0}", data.getDisplayId()));
            }
            // The localized contribution label and the daily value are joined by a full-width
            // colon.
            prestige.setText(MessageFormat.format("{0}：{1}", itemView.getContext().getString(R.string.group_dedicate), data.getDailyContribution()));
            if (data.isFirst()) {
                firstIcon.setVisibility(View.VISIBLE);
            } else {
                firstIcon.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getProvinceMaxStr())) {
                province.setVisibility(View.VISIBLE);
                province.setText(data.getProvinceMaxStr());
            } else {
                province.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getGenderMaxStr())) {
                sex.setVisibility(View.VISIBLE);
                sex.setText(data.getGenderMaxStr());
            } else {
                sex.setVisibility(View.GONE);
            }
            // The introduction line is shown only when neither the province tag nor the gender tag
            // is present and an introduction exists; INVISIBLE keeps its space in the layout.
            if (TextUtils.isEmpty(data.getProvinceMaxStr()) && TextUtils.isEmpty(data.getGenderMaxStr())) {
                if (TextUtils.isEmpty(data.getIntroduction())) {
                    notice.setVisibility(View.INVISIBLE);
                } else {
                    notice.setVisibility(View.VISIBLE);
                }
            } else {
                notice.setVisibility(View.INVISIBLE);
            }

            // The text is set even when the view is hidden, for example "[today]Welcome", so the
            // row always carries the current bean's content.
            notice.setText(MessageFormat.format("[{0}]{1}", data.getTimeDesc(), data.getIntroduction()));
            // The total member count fills the {0} slot of the localized group_member_num pattern.
            memberNum.setText(MessageFormat.format(itemView.getContext().getString(R.string.group_member_num), data.getTotalCnt()));
        }
    }
}
