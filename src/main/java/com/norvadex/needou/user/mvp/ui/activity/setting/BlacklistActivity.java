/*
 * Lists blocked users twenty at a time and lets each one be unblocked. initView attaches the
 * adapter and the refresh listener, then starts an automatic refresh. A refresh asks the presenter
 * for page 1, and load-more asks for the page after the page field. Results arrive in onEvent:
 * code 0 replaces the list, code 1 appends and advances page, and code 14 reloads from page 1
 * after an unblock. Tapping a row's avatar frame opens that user's info screen, and its remove
 * button opens a confirmation popup whose confirm button asks the presenter to cancel the block.
 */
package com.norvadex.needou.user.mvp.ui.activity.setting;

import app.media.api.ErrorLogger;
import app.media.api.util.DensityUtil;
import com.jess.arms.di.component.AppComponent;
import app.ui.voice.SingleClickListener;
import app.jsbridge.RouteNavigator;
import app.framework.core.mvp.ActivityNavigator;
import app.module.common.user.mvp.contract.UserInfoView;
import app.module.common.user.mvp.view.StatusBarUtil;
import app.user.di.component.UserComponentImpl;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.di.module.entity.BlacklistBean;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * 黑名单
 */
@Route(path = "/user/setting_blacklist")
public class BlacklistActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView
{
    /**
     * Rows requested per call by refresh, load-more and the post-unblock reload alike.
     */
    public final int PAGE_SIZE = 20;

    /**
     * Number of the last page shown; it is set to 1 on refresh and reload and is otherwise changed
     * only in onEvent.
     */
    public int page = 1;
    public RecyclerView recyclerView;
    /**
     * Binds each BlacklistBean to item_blacklist; the instance initializer below registers the
     * clickable child views.
     */
    public BaseQuickAdapter<BlacklistBean, BaseViewHolder> adapter = new BaseQuickAdapter<BlacklistBean, BaseViewHolder>(R.layout.item_blacklist)
    {
        @Override
        public void convert(@NonNull BaseViewHolder helper, BlacklistBean item)
        {
            // The time text is built with MessageFormat, so the blacklist_time resource needs
            // {0}-style placeholders rather than %s.
            helper.setText(R.id.tv_nickname,item.getNickname())
                    .setText(R.id.tv_time, MessageFormat.format(getString(R.string.blacklist_time),item.getTime()));
            // The avatar goes through GlideUtil's round-image helper with 16 dp converted to
            // pixels for this row's context.
            GlideUtil.loadRoundImage(item.getAvatar(),helper.getView(R.id.iv_avatar), DensityUtil.dp2px(helper.itemView.getContext(), 16));
            // The frame image and the nickname color are reset on every bind because rows are
            // recycled; without this, a reused row would keep the frame or color of the user it
            // showed before.
            helper.setImageResource(R.id.ivAvatarFrame, 0)
                    .setTextColor(R.id.tv_nickname, helper.itemView.getResources().getColor(R.color.color_333333));

            // Adornment is optional; when it is absent, or its frame URL or color is empty, the
            // defaults set above stay.
            if(item.getAdornment() != null) {
                if (!TextUtils.isEmpty(item.getAdornment().getAvatarFrameUrl())) {
                    GlideUtil.loadCenterImage(helper.getView(R.id.ivAvatarFrame), item.getAdornment().getAvatarFrameUrl());
                }
                if (!TextUtils.isEmpty(item.getAdornment().getNameColor())) {
                    // nameColor must be a form Color.parseColor accepts, such as #RRGGBB; any
                    // other string makes it throw IllegalArgumentException.
                    helper.setTextColor(R.id.tv_nickname, Color.parseColor(item.getAdornment().getNameColor()));
                }
            }
        }

        {
            // Registers the avatar frame and the remove button so that onItemChildClick receives
            // their clicks (BRVAH 3 binds them when a row is made, before convert).
            addChildClickViewIds(R.id.ivAvatarFrame);
            addChildClickViewIds(R.id.btnRemove);
        }
    };
    public MessagePopup messagePopup; // 取消拉黑弹窗
    public SmartRefreshLayout refreshLayout;

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        UserComponentImpl.builder().appComponent(appComponent).activity(this).build().injectBlacklistActivity(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState)
    {
        return R.layout.comm_simple_list_layout;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState)
    {
        initToolbarWithDefaultIcon(true,getResString(R.string.setting_blacklist));
        initView();
    }

    @Override
    public void showToast(@NonNull String msg) {
        ErrorLogger.logError(msg);
        super.showToast(msg);
    }

    @Override
    public void finishRefresh() {
        // refreshLayout is assigned only in initView, so these callbacks do nothing if they arrive
        // before that.
        if(refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void finishLoadMore() {
        if(refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public String getResString(int res) {
        return super.getResString(res);
    }

    @Override
    public void showTipDialog(boolean isCreate) {
        super.showTipDialog(isCreate);
    }

    @Override
    public void onEvent(int what, Object o) {
        // Other codes fall through and are ignored; the casts assume the object for codes 0 and 1
        // is an ArrayList of BlacklistBean.
        switch (what) {
            // 黑名单加载完成
            case 0: {
                ArrayList<BlacklistBean> list = (ArrayList<BlacklistBean>) o;
                // replaceData drops the old rows, so a refresh leaves no stale entries below the
                // new first page.
                adapter.replaceData(list);
                break;
            }
            // 加载更多完成
            case 1: {
                ArrayList<BlacklistBean> list = (ArrayList<BlacklistBean>) o;
                // page advances only when a page actually arrives, not when it is requested, so a
                // failed load-more is retried for the same page. For example, after the first
                // refresh page is 1, load-more asks for 2, and when this event arrives page
                // becomes 2, so the next request is for 3.
                page++;
                adapter.addData(list);
                break;
            }
            // 取消拉黑后重新加载
            case 14:
                // After an unblock, the list reloads from page 1 with the same arguments as a
                // pull-to-refresh. The page field is reset here as well.
                if(presenter != null) {
                    page = 1;
                    ((UserInfoPresenter)presenter).loadBlacklist(0,PAGE_SIZE,1);
                }
                break;
        }
    }

    public final void initView()
    {
        // The layout must be found before the listener and autoRefresh below use it.
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sends first argument 1 and page + 1 but leaves page alone until the
                // result comes back.
                if(presenter != null) {
                    ((UserInfoPresenter)presenter).loadBlacklist(1, PAGE_SIZE,page + 1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if(presenter != null) {
                    // Refresh resets page before asking for page 1 with first argument 0, which is
                    // the same call event 14 makes.
                    page = 1;
                    ((UserInfoPresenter)presenter).loadBlacklist(0,PAGE_SIZE, page);
                }
            }
        });
        // autoRefresh is called after the listener is set so that the first load goes through
        // onRefresh; the list stays empty until event 0 arrives.
        refreshLayout.autoRefresh();
        //监听
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes the adapter's current data, the list built by replaceData and
                // addData.
                BlacklistBean bean = (BlacklistBean) adapter.getData().get(position);
                if (view.getId() == R.id.ivAvatarFrame) {
                    RouteNavigator.openUserInfoSimple(BlacklistActivity.this, bean.getId(), bean.getAvatar(), "", "blackList");
                } else if (view.getId() == R.id.btnRemove) {
                    // A remove click only asks for confirmation; nothing changes until the popup's
                    // confirm button is pressed.
                    showRemoveBlacklistPopup(((BlacklistBean) adapter.getData().get(position)).getId(),bean.getNickname());
                }
            }
        });
    }

    /**
     * 取消拉黑弹窗
     */
    public final void showRemoveBlacklistPopup(String  userId, String nickname) {
        // Any popup still open is dismissed before the field is replaced, so only one popup is
        // held at a time.
        if(messagePopup != null) {
            messagePopup.dismiss();
        }
        messagePopup = new MessagePopup(BlacklistActivity.this);
        // The popup is shown first, and its texts and listeners are then set on the same instance.
        messagePopup.showPopupWindow();
        messagePopup.getTitleView().setText(R.string.msg_cancel_blacklist_title);
        messagePopup.getCancelButton().setText(R.string.btn_cancel);
        messagePopup.getConfirmButton().setText(R.string.btn_confirm);
        messagePopup.getMessageView().setText(R.string.msg_cancel_blacklist);
        // Cancel only dismisses the popup and reports the click to the analytics helper.
        messagePopup.getCancelButton().setOnClickListener(view -> onPopupButtonClick(view));
        messagePopup.getConfirmButton().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Confirm cancels the block for the userId taken from the tapped row; the list
                // reloads later, when event 14 arrives, not here.
                if(presenter != null) {
                    ((UserInfoPresenter)presenter).cancelBlack(userId);
                }
                messagePopup.dismiss();
            }
        });
    }

    @SensorsDataInstrumented
    private void onPopupButtonClick(View view) {
        messagePopup.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void goBack() {
        ActivityNavigator.goBack(this);
    }

    @Override
    public void setupStatusBar() {
        StatusBarUtil.setStatusBar(this);
    }

    @Override
    public void setStatusBarColor(int color)
    {
        StatusBarUtil.setStatusBarColor(this,color);
    }
}
