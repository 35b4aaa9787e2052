/*
 * Shows the current group conversations in a vertical list and keeps it in step with the shared
 * ConversationManager. initData sets the toolbar, turns off pull-to-refresh and load-more, then
 * builds the list. The list first gets a snapshot, then a listener that pushes each later list
 * into the adapter until onDestroy removes it. Tapping a row opens a one-to-one chat for that
 * conversation, or calls openMainTab when the row has no info. Loading indicators go through
 * CallActivityHelper and the other view callbacks go to the LorsaFenCallbacks defaults.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import app.module.im.kit.tim.chat.conversation.ConversationManager;
import app.message.di.DaggerMessageComponent;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.common.module.ui.call.CallActivityHelper;
import app.jsbridge.RouteNavigator;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.modules.v2conversation.V2ConversationAdapter;
import com.tencent.qcloud.tim.uikit.modules.v2conversation.V2ConversationInfo;

import java.util.List;

@Route(path = "/message/matching_conversation")
public class MatchingConversationActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {

    public RecyclerView conversationListView;
    public V2ConversationAdapter conversationAdapter;

    @Override
    public int getLayoutId(@Nullable Bundle bundle) {
        return R.layout.activity_matching_conversation;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMessageComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        initToolbarWithDefaultIcon(true, getResString(R.string.matching_title));
        conversationListView = findViewById(R.id.conversationListLayout);
        SmartRefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        // Both gestures are disabled, so the refresh layout only wraps the list; updates come from
        // the manager listener instead.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        setupRecyclerView();
    }

    public final void setupRecyclerView() {
        conversationListView.setLayoutManager(new LinearLayoutManager(this));
        conversationListView.setHasFixedSize(true);
        conversationAdapter = new V2ConversationAdapter(false, false);
        conversationListView.setAdapter(conversationAdapter);

        // The snapshot is submitted before the listener is registered, so the list is filled even
        // if no change event ever arrives.
        conversationAdapter.submitList(ConversationManager.getInstance().getGroupConversations());
        // The listener is set on the shared singleton, so it keeps a reference to this activity
        // until another listener replaces it or onDestroy clears it.
        ConversationManager.getInstance().setListener(this::updateConversations);
        conversationAdapter.setOnItemClickListener(this::onConversationClick);
    }

    /**
     * Replaces the whole adapter contents with each list the manager pushes; nothing is merged
     * here.
     */
    private void updateConversations(List list) {
        conversationAdapter.submitList(list);
    }

    /**
     * A null info calls openMainTab with the arguments 2 and 1; otherwise the conversation id,
     * display name and avatar URL open a one-to-one chat, tagged with the source
     * "conversationList".
     */
    private void onConversationClick(View view, int position, V2ConversationInfo info) {
        if (info == null) {
            RouteNavigator.openMainTab(getApplicationContext(), 2, 1);
        } else {
            RouteNavigator.openC2cChatDefault(getApplicationContext(), info.getId(), info.getShowName(), info.getFaceUrl(), "conversationList");
        }
    }

    /**
     * No result types are handled on this page.
     */
    @Override
    public void onResult(int type, @Nullable Object data) {
    }

    @Override
    public void showLoading() {
        CallActivityHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        CallActivityHelper.hideLoading(this);
    }

    @Override
    public void showMessage(@NonNull String msg) {
        // The text is logged first, then the interface default shows it.
        ErrorLogger.log(msg);
        LorsaFenCallbacks.super.showMessage(msg);
    }

    @Override
    public void showErrorView() {
        LorsaFenCallbacks.super.showErrorView();
    }

    @Override
    public void showEmptyView() {
        LorsaFenCallbacks.super.showEmptyView();
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void setRefreshing(boolean show) {
        LorsaFenCallbacks.super.setRefreshing(show);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ConversationManager.getInstance().setListener(null);
    }
}
