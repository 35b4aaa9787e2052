/*
 * Binds a list of ranked groups to rows of item_group_hot, one GroupHotBean per position. Each
 * bind sets the visibility, text, selection and click handlers of every row view from the bean, so
 * a recycled holder carries no state from its previous row. The one exception is the voice-room
 * animation, which is started only when it is hidden. Clicks go either to one shared
 * AdminActionCallback or straight to the group info screen through RouteNavigator. The list is
 * kept by reference, so callers that change it must notify the adapter themselves.
 */
package com.norvadex.needou.group.mvp.ui.adapter;

import app.media.api.ScreenUtils;
import com.app.shared.ui.list.listener.AdminActionCallback;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.model.entity.GroupHotBean;

import java.text.MessageFormat;
import java.util.List;

public class GroupHotAdapter extends RecyclerView.Adapter<GroupHotAdapter.GroupHotViewHolder> {

    /**
     * Used only as the Glide context when loading the voice-room animation.
     */
    public Context context;

    /**
     * One callback serves both the enter-room button and row clicks on visitor-enabled groups.
     * While it is null, those clicks do nothing.
     */
    public AdminActionCallback<GroupHotBean> itemClickListener;

    /**
     * Read by index in onBindViewHolder and sized in getItemCount, so it must not be null.
     */
    public List<GroupHotBean> groupList;

    public GroupHotAdapter(Context context, List<GroupHotBean> groupList) {

        this.context = context;
        this.groupList = groupList;

    }

    @NonNull
    @Override
    public GroupHotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_hot, parent, false);
        return new GroupHotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHotViewHolder holder, int position) {

        final GroupHotBean bean = groupList.get(position);
        // The pig state wins over the voice-room state: if both flags are set, only pigExplode is
        // shown.
        if (bean.isPig()) {
            holder.pigExplode.setVisibility(View.VISIBLE);
            holder.animation.setVisibility(View.GONE);
            holder.inSpeech.setVisibility(View.GONE);
            holder.voiceBg.setVisibility(View.GONE);
        } else if (bean.getOpenVoiceRoom()) {
            holder.pigExplode.setVisibility(View.GONE);
            // A recycled holder that already shows the voice-room views skips this block. The
            // running animation is therefore not reloaded and restarted on every bind.
            if (holder.animation.getVisibility() == View.GONE && holder.inSpeech.getVisibility() == View.GONE) {
                holder.inSpeech.setVisibility(View.VISIBLE);
                holder.animation.setVisibility(View.VISIBLE);
                holder.voiceBg.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.ic_group_room_anim).into(holder.animation);
            }

        } else {
            holder.pigExplode.setVisibility(View.GONE);
            holder.animation.setVisibility(View.GONE);
            holder.inSpeech.setVisibility(View.GONE);
            holder.voiceBg.setVisibility(View.GONE);
        }


        if (bean.getIsFirst()) {
            holder.isFirst.setVisibility(View.VISIBLE);
        } else {
            holder.isFirst.setVisibility(View.GONE);
        }

        // The corner radius of 14dp is converted to pixels for the screen density. At density 3 it
        // becomes 42px.
        GlideUtil.loadRoundImage(bean.getFaceUrl(), holder.groupIcon, (int) ScreenUtils.dp2px(holder.groupIcon.getContext(), 14.0f));
        // Positions 0 to 2 get medal drawables. Every other position clears its drawables to 0, so
        // a recycled holder does not keep a medal.
        if (position == 0) {
            holder.rankingText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_group_hot_first, 0, 0, 0);
        } else if (position == 1) {
            holder.rankingText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_group_hot_second, 0, 0, 0);
        } else if (position == 2) {
            holder.rankingText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_group_hot_third, 0, 0, 0);
        } else {
            holder.rankingText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        holder.groupName.setText(bean.getName());
        // A null or empty display id hides the label. Otherwise it reads like "ID:12345".
        if (TextUtils.isEmpty(bean.getDisplayId())) {
            holder.groupId.setVisibility(View.GONE);
        } else {
            holder.groupId.setVisibility(View.VISIBLE);
            holder.groupId.setText(MessageFormat.format("ID:{0}", bean.getDisplayId()));
        }
        // The hot value lights that many of the five indicators through their selected state. For
        // example, 0 lights none and 3 lights the first three. Any value outside 0 to 4 falls to
        // the last branch and lights all five, negatives included.
        if (bean.getHotValue() == 0) {
            holder.hotOne.setSelected(false);
            holder.hotTwo.setSelected(false);
            holder.hotThree.setSelected(false);
            holder.hotFour.setSelected(false);
            holder.hotFive.setSelected(false);
        } else if (bean.getHotValue() == 1) {
            holder.hotOne.setSelected(true);
            holder.hotTwo.setSelected(false);
            holder.hotThree.setSelected(false);
            holder.hotFour.setSelected(false);
            holder.hotFive.setSelected(false);
        } else if (bean.getHotValue() == 2) {
            holder.hotOne.setSelected(true);
            holder.hotTwo.setSelected(true);
            holder.hotThree.setSelected(false);
            holder.hotFour.setSelected(false);
            holder.hotFive.setSelected(false);
        } else if (bean.getHotValue() == 3) {
            holder.hotOne.setSelected(true);
            holder.hotTwo.setSelected(true);
            holder.hotThree.setSelected(true);
            holder.hotFour.setSelected(false);
            holder.hotFive.setSelected(false);
        } else if (bean.getHotValue() == 4) {
            holder.hotOne.setSelected(true);
            holder.hotTwo.setSelected(true);
            holder.hotThree.setSelected(true);
            holder.hotFour.setSelected(true);
            holder.hotFive.setSelected(false);
        } else {
            holder.hotOne.setSelected(true);
            holder.hotTwo.setSelected(true);
            holder.hotThree.setSelected(true);
            holder.hotFour.setSelected(true);
            holder.hotFive.setSelected(true);
        }
        // Only the exact string "1" shows the button. Null or any other value hides it.
        holder.enterRoomButton.setVisibility(TextUtils.equals(bean.getEnableVisitor(), "1") ? View.VISIBLE : View.GONE);
        // Passes the same arguments as a visitor-enabled row click (position, 0, bean), so the
        // callback cannot tell the two apart from its arguments.
        holder.enterRoomButton.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position, 0, bean);
            }
        });


        if (!TextUtils.isEmpty(bean.getProvinceMaxStr())) {
            holder.province.setVisibility(View.VISIBLE);
            holder.province.setText(bean.getProvinceMaxStr());
        } else {
            holder.province.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getGenderMaxStr())) {
            holder.sex.setVisibility(View.VISIBLE);
            holder.sex.setText(bean.getGenderMaxStr());
        } else {
            holder.sex.setVisibility(View.GONE);
        }

        // The introduction is shown only when both the province and gender strings are empty.
        // INVISIBLE, rather than GONE, keeps its space in the layout.
        if (TextUtils.isEmpty(bean.getGenderMaxStr()) && TextUtils.isEmpty(bean.getProvinceMaxStr())) {
            holder.groupIntro.setVisibility(View.VISIBLE);
            holder.groupIntro.setText(bean.getIntroduction());

        } else {
            holder.groupIntro.setVisibility(View.INVISIBLE);
        }
        // The icon always opens group info, whatever the visitor flag says.
        holder.groupIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.jsbridge.RouteNavigator.openGroupInfo(holder.itemView.getContext(), bean.getGroupId(), bean.getName(), bean.getFaceUrl());

            }
        });
        // A visitor-enabled group hands the click to the callback. Any other group opens its info
        // screen directly.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1为游客允许
                if (TextUtils.equals(bean.getEnableVisitor(), "1")) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position, 0, bean);
                    }
                } else {
                    app.jsbridge.RouteNavigator.openGroupInfo(holder.itemView.getContext(), bean.getGroupId(), bean.getName(), bean.getFaceUrl());
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // This count is what limits the positions passed to onBindViewHolder.
        return groupList.size();
    }

    /**
     * Writes the same field as setOnItemViewClickListener, so whichever setter is called last
     * replaces the other's listener.
     */
    public void setOnButtonClickListener(AdminActionCallback<GroupHotBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Shares its field with setOnButtonClickListener, so the button and the row always use one
     * callback.
     */
    public void setOnItemViewClickListener(AdminActionCallback<GroupHotBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Looks up each row view once per inflated row, so binding does no view searches.
     */
    public static class GroupHotViewHolder extends RecyclerView.ViewHolder {
        public TextView rankingText;
        public ImageView groupIcon;
        public TextView groupName;
        public TextView groupId;
        public ImageView hotOne;
        public ImageView hotTwo;
        public ImageView hotThree;
        public ImageView hotFour;
        public ImageView hotFive;
        public TextView groupIntro;
        public TextView enterRoomButton;
        public ImageView voiceBg;
        public ImageView animation;
        public TextView inSpeech;
        public ImageView isFirst;
        public TextView pigExplode;
        public TextView province;
        public TextView sex;

        /**
         * Each id must exist in item_group_hot. findViewById returns null for a missing id, and
         * onBindViewHolder would then throw on its first use of that field.
         */
        public GroupHotViewHolder(View view) {
            super(view);
            rankingText = view.findViewById(R.id.tvGroupHotRanking);
            groupIcon = view.findViewById(R.id.ivGroupIcon);
            groupName = view.findViewById(R.id.tvGroupName);
            groupId = view.findViewById(R.id.tvGroupId);
            hotOne = view.findViewById(R.id.ivHotOne);
            hotTwo = view.findViewById(R.id.ivHotTwo);
            hotThree = view.findViewById(R.id.ivHotThree);
            hotFour = view.findViewById(R.id.ivHotFour);
            hotFive = view.findViewById(R.id.ivHotFive);
            groupIntro = view.findViewById(R.id.tvGroupIntro);
            enterRoomButton = view.findViewById(R.id.btEnterChatRoom);
            voiceBg = view.findViewById(R.id.iv_voice_bg);
            animation = view.findViewById(R.id.iv_animation);
            inSpeech = view.findViewById(R.id.tv_in_speech);
            isFirst = view.findViewById(R.id.iv_is_first);
            pigExplode = view.findViewById(R.id.pig_explode);
            province = view.findViewById(R.id.tv_province);
            sex = view.findViewById(R.id.tv_sex);
        }
    }


}
