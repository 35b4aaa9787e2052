/*
 * Shows the user's gold flow records as a paged list with pull-to-refresh and load-more. The
 * refresh layout's listener asks the presenter for a page, and the reply comes back through
 * onEvent. There, isRefreshing, set by whichever gesture started the request, decides whether the
 * page replaces or extends the adapter's data and which finish call stops the spinner. pageIndex
 * holds the next page to load and is reset by each successful refresh. Tapping a user id in a row
 * opens that user's profile.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import app.framework.core.utils.MessageUtils;
import com.jess.arms.di.component.AppComponent;
import app.jsbridge.RouteNavigator;
import app.user.di.component.UserComponentImpl;
import app.module.common.user.mvp.contract.UserInfoView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.norvadex.needou.user.mvp.ui.adapter.GoldIntegralDetailsAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

@Route(path = "/user/gold_flow_details")
public class GoldDetailsActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public GoldIntegralDetailsAdapter adapter;
    /**
     * Sent with every request; onEvent compares result sizes against the literal 10, so the two
     * must stay equal.
     */
    public final int pageSize = 10;
    /**
     * Next page for load-more; a refresh always asks for page 1 and then sets this to 2.
     */
    public int pageIndex = 1;
    /**
     * Records which gesture made the latest request, so onEvent can route the reply to refresh or
     * load-more handling.
     */
    public boolean isRefreshing = true;


    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.comm_simple_list_layout;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        showLoadingDialog(true, getStringById(R.string.gold_details));
        initView();
    }

    public final void initView() {
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new GoldIntegralDetailsAdapter(1);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter.setOnClickEventListener(new GoldIntegralDetailsAdapter.OnUserIdClickListener() {
            @Override
            public void onUserIdClick(String userId) {
                RouteNavigator.openUserInfoSimple(GoldDetailsActivity.this, userId, "", "", "goldDetails");
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Set before the request so the reply is appended rather than replacing the list.
                isRefreshing = false;
                presenter.loadGoldFlowDetails(pageIndex, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefreshing = true;
                if (presenter != null) {
                    presenter.loadGoldFlowDetails(1, pageSize);
                }
            }
        });
        // Triggers onRefresh, so the first page is loaded through the same path as a
        // pull-to-refresh.
        refreshLayout.autoRefresh();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        UserComponentImpl.builder()
                .appComponent(appComponent)
                .userModule(this)
                .build()
                .injectGoldDetailsActivity(this);
    }

    @Override
    public void onEvent(int msgType, Object object) {
        switch (msgType) {
            // Type 98 delivers one page of results as an ArrayList.
            case 98:
                ArrayList responseArrayList = (ArrayList) object;
                if (isRefreshing) {
                    // Fewer than 10 rows marks the last page: a refresh returning 7 rows ends with
                    // no more data, which turns load-more off, while 10 rows leaves load-more
                    // available.
                    if (responseArrayList.size() < 10) {
                        refreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        refreshLayout.finishRefresh();
                    }
                    // Page 1 has just been loaded, so the next load-more asks for page 2.
                    pageIndex = 2;
                    adapter.replaceData(responseArrayList);
                } else {
                    if (responseArrayList.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    // Advanced only after a page arrives, so a failed load-more asks for the same
                    // page again.
                    pageIndex++;
                    adapter.addData(responseArrayList);
                }
                break;
            // Type 97 stops the current spinner in a failed state and leaves pageIndex and the
            // list unchanged.
            case 97:
                if (isRefreshing) {
                    refreshLayout.finishRefresh(false);
                } else {
                    refreshLayout.finishLoadMore(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoadingView() {
        UserInfoView.super.showLoadingView();
    }

    @Override
    public String getStringById(int resId) {
        return UserInfoView.super.getStringById(resId);
    }

    @Override
    public void showEmptyView(boolean show) {
        UserInfoView.super.showEmptyView(show);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Shows the message as a snackbar, then still passes it to the interface's default
        // handling.
        MessageUtils.showSnackbar(message);
        UserInfoView.super.showMessage(message);
    }

    @Override
    public void hideLoadingView() {
        UserInfoView.super.hideLoadingView();
    }

    @Override
    public void onRequestStart() {}

    @Override
    public void onRequestEnd() {}
}
