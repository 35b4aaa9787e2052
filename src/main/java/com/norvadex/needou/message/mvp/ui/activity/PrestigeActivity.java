/*
 * Shows a group's daily prestige ranking in a window that fills the screen width and wraps its
 * height. initData sizes the window and calls initView, which binds the views, wires the list and
 * the pull gestures, and requests page 1 through the presenter. The presenter answers through
 * onResult with type 5. A refresh puts the first member in the header through bindTopMember and
 * the rest in the adapter, while a load-more appends rows. The refreshing flag and pageIndex carry
 * state from the request side to the result side, and hideLoading stops both pull animations when
 * a request ends.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import app.message.di.DaggerMessageComponent;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.ui.voice.SingleClickListener;
import app.common.module.ui.call.CallActivityHelper;
import app.chat.linkhandler.FilteredMessageNoticeManager;
import app.chat.linkhandler.MessageNoticeManager;
import app.jsbridge.RouteNavigator;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.ChatMemberBean;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

@Route(path = "/message/group_chat_prestige")
public class PrestigeActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {
    /**
     * Set from the "group_id" launch extra by the routing injector; it is the group whose ranking
     * is requested.
     */
    @Autowired(name = "group_id")
    public String groupId;
    /**
     * Next page for load-more: onResult resets it to 2 after a refresh and adds one after each
     * non-empty appended page, so it names the page after the last one shown.
     */
    public int pageIndex = 1;
    /**
     * Passed to the presenter as the request type and matched in onResult, so results of other
     * types are ignored here.
     */
    public final int rankingType = 5;
    public final int pageSize = 30;
    /**
     * Set by loadRanking before each request and read in onResult to choose between replacing and
     * appending; it starts true for the first load.
     */
    public boolean refreshing = true;
    public TextView titleView;
    public ImageView closeButton;
    public ImageView avatarView;
    public ImageView avatarFgView;
    public TextView nicknameView;
    public TextView sexAgeView;
    public ImageView vipLabelView;
    public TextView weiwangView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * The header's member, read again at click time by the header avatar listener, so after a
     * refresh the click opens the new top member's profile.
     */
    public ChatMemberBean topMember;
    public BaseQuickAdapter<ChatMemberBean, BaseViewHolder> adapter = new BaseQuickAdapter<ChatMemberBean, BaseViewHolder>(R.layout.item_weiwang_day) {
        @Override
        protected void convert(@NonNull BaseViewHolder helper, ChatMemberBean bean) {
            // A user id of "0" hides the sex/age and VIP labels for that row.
            final boolean isLocalUser = TextUtils.equals("0", bean.getUser_id());
            helper.setText(R.id.tv_nickname, bean.getNickname());
            final TextView weiwangText = helper.getView(R.id.tv_weiwang);
            weiwangText.setText(R.string.group_dedicate_day);
            // The label text comes from the string resource, then a full-width colon and the
            // prestige value are appended, so a value of 120 ends the text with "：120".
            weiwangText.append("：" + bean.getWeiwang());
            ImageView avatarView = helper.getView(R.id.riv_avatar);
            ImageView avatarFgView = helper.getView(R.id.iv_avatar_fg);
            TextView sexAgeView = helper.getView(R.id.tv_sex_age);
            ImageView vipLabelView = helper.getView(R.id.iv_vip_label);
            TextView rankView = helper.getView(R.id.tv_no);

            if (isLocalUser) {
                sexAgeView.setVisibility(View.GONE);
                vipLabelView.setVisibility(View.GONE);
            } else {
                sexAgeView.setVisibility(View.VISIBLE);
                if (bean.getIs_vip() == 1) {
                    vipLabelView.setVisibility(View.VISIBLE);
                } else {
                    vipLabelView.setVisibility(View.GONE);
                }

                sexAgeView.setText(bean.getOld());
                // Only sex "2" gets the girl background; any other value, including null, gets the
                // boy one.
                if (TextUtils.equals(bean.getSex(), "2")) {
                    sexAgeView.setBackgroundResource(R.drawable.ic_label_sex_girl_bg);
                } else {
                    sexAgeView.setBackgroundResource(R.drawable.ic_label_sex_boy_bg);
                }
            }

            GlideUtil.loadRoundImage(bean.getAvatar(), avatarView, 12);

            // A fresh listener is set on each bind and captures this row's bean, so the profile
            // opened matches the row shown.
            avatarView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    RouteNavigator.openUserInfoSimple(PrestigeActivity.this, bean.getUser_id(),
                            bean.getAvatar(), "", "other");
                }
            });

            // The first-ranked member is shown in the header, so list rows start at rank 2.
            switch (helper.getAdapterPosition()) {
                // Position 0 is rank 2 and position 1 is rank 3, drawn as frames with no number;
                // from position 2 on, the text is position plus 2, so position 2 reads "No.4".
                case 0:
                    rankView.setVisibility(View.GONE);
                    avatarFgView.setVisibility(View.VISIBLE);
                    avatarFgView.setImageResource(R.drawable.ic_fg_weiwang_top2);
                    break;
                case 1:
                    rankView.setVisibility(View.GONE);
                    avatarFgView.setVisibility(View.VISIBLE);
                    avatarFgView.setImageResource(R.drawable.ic_fg_weiwang_top3);
                    break;
                default:
                    // INVISIBLE rather than GONE keeps the frame's space in the row layout.
                    avatarFgView.setVisibility(View.INVISIBLE);
                    rankView.setVisibility(View.VISIBLE);
                    rankView.setText("No." + (helper.getAdapterPosition() + 2));
                    break;
            }
        }
    };

    /**
     * These four overrides only delegate to the base activity.
     */
    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public void showTipDialog(boolean cancelable) {
        super.showTipDialog(cancelable);
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the message component with this activity as the view and injects its fields;
        // loadRanking sends no request while presenter is still null.
        DaggerMessageComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_weiwang;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The window is widened to the screen and wrapped to its content before initView binds the
        // views.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    @Override
    public void showToast(@NonNull String message) {
        // Each toast message is also written to the error log before it is shown.
        ErrorLogger.log(message);
        super.showToast(message);
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View v) {
        onBackClicked();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onBackClicked() {
        finish();
    }

    @Override
    public void onCallReady() {
        CallActivityHelper.attach(this);
    }

    /**
     * Records whether this is a refresh, then asks the presenter for one page of 30 members of
     * type 5 for groupId. With no presenter nothing is requested and refreshing keeps its old
     * value. The answer arrives later in onResult.
     */
    public final void loadRanking(boolean refresh, int page) {
        if (null != presenter) {
            this.refreshing = refresh;
            presenter.loadGroupMembers(rankingType, groupId, page, pageSize, false);
        }
    }

    @Override
    public void onResult(int type, Object data) {
        if (type == rankingType) {
            // For type 5 the presenter's data is cast to a member list without checking.
            List<ChatMemberBean> bean = (List<ChatMemberBean>) data;
            // A null or empty page shows a toast only on refresh; on load-more it returns quietly
            // without advancing pageIndex, so the next pull asks for the same page again.
            if (bean == null || bean.size() == 0) {
                if (refreshing) {
                    showToast(getResString(R.string.error_weiwang_ranking_null));
                }
                return;
            }

            if (refreshing) {
                // Page 1 was just shown, so the next load-more asks for page 2; a refresh followed
                // by two load-mores requests pages 1, 2 and 3.
                pageIndex = 2;
                showRanking(bean);
            } else {
                ++pageIndex;
                appendRanking(bean);
            }
        }
    }

    public void showRanking(List<ChatMemberBean> bean) {
        if (bean == null) {
            return;
        }
        // The first member goes to the header; the rest fill the list.
        if (bean.size() > 0) {
            topMember = bean.get(0);
            bindTopMember();
        }

        // The list passed in is changed in place: removing the header member turns a 30-member
        // page into 29 rows.
        bean.remove(0);
        // replaceData drops earlier pages, so a refresh restarts the list from rank 2.
        adapter.replaceData(bean);
    }

    public void appendRanking(List<ChatMemberBean> bean) {
        // Appended rows continue the numbering, since each row's rank text comes from its adapter
        // position.
        adapter.addData(bean);
    }

    @Override
    public void finishRefresh() {
        // Both animations are stopped because the same call ends refresh and load-more requests
        // alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    // The presenter tells the end of each ranking request here.
    @Override
    public void hideLoading() {
        finishRefresh();
    }

    public final void bindTopMember() {
        if (topMember == null) {
            return;
        }

        // Same rules as a list row: user id "0" hides sex/age and VIP; otherwise the VIP label is
        // shown first and hidden again unless is_vip is 1.
        final boolean isLocalUser = TextUtils.equals("0", topMember.getUser_id());
        if (isLocalUser) {
            sexAgeView.setVisibility(View.GONE);
            vipLabelView.setVisibility(View.GONE);
        } else {
            sexAgeView.setVisibility(View.VISIBLE);
            vipLabelView.setVisibility(View.VISIBLE);
            if (topMember.getIs_vip() != 1) {
                vipLabelView.setVisibility(View.GONE);
            }

            sexAgeView.setText(topMember.getOld());
            if (TextUtils.equals(topMember.getSex(), "2")) {
                sexAgeView.setBackgroundResource(R.drawable.ic_label_sex_girl_bg);
            } else {
                sexAgeView.setBackgroundResource(R.drawable.ic_label_sex_boy_bg);
            }
        }

        GlideUtil.loadRoundImage(topMember.getAvatar(), avatarView, 12);

        // The listener reads topMember when clicked, not when it is set.
        avatarView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openUserInfoSimple(PrestigeActivity.this, topMember.getUser_id(),
                        topMember.getAvatar(), "", "other");
            }
        });

        nicknameView.setText(topMember.getNickname());
        weiwangView.setText(R.string.group_dedicate_day);
        weiwangView.append("：" + topMember.getWeiwang());
    }

    public final void initView() {
        // These lookups fill the header and list fields that bindTopMember, finishRefresh and the
        // adapter setup below depend on.
        titleView = findViewById(R.id.tvTitle);
        closeButton = findViewById(R.id.iv_close);
        avatarView = findViewById(R.id.riv_avatar);
        avatarFgView = findViewById(R.id.iv_avatar_fg);
        nicknameView = findViewById(R.id.tv_nickname);
        sexAgeView = findViewById(R.id.tv_sex_age);
        vipLabelView = findViewById(R.id.iv_vip_label);
        weiwangView = findViewById(R.id.tv_weiwang);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        titleView.setText(R.string.group_dedicate_day_ranking);
        closeButton.setOnClickListener(this::onCloseClicked);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Load-more then runs on a user pull rather than automatically at the list end.
        refreshLayout.setEnableAutoLoadMore(false);
        // The first request goes out before the pull listener is set; later, refresh always asks
        // for page 1 and load-more for the current pageIndex.
        loadRanking(true, 1);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadRanking(true, 1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadRanking(false, pageIndex);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While this screen is in front, both in-app message notices are hidden.
        FilteredMessageNoticeManager.getInstance().hide();
        MessageNoticeManager.getInstance().hide();
    }
}
