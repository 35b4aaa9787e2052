/*
 * Shows a user's auction records in a pull-to-refresh list that pages 20 records at a time. The
 * user id comes from router injection and goes into every presenter load: a refresh asks for page
 * 0 with type 0, and a load-more asks for page + 1 with type 1. The presenter reports back through
 * onDataLoaded, finishRefresh and finishLoadMore. The page counter only moves forward when an
 * appended batch is non-empty.
 */
package com.norvadex.live.mvp.ui.activity;

import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import app.live.di.api.ActivityComponent;
import app.live.di.component.DaggerMainComponent;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.live.R;
import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.live.mvp.ui.adapter.AuctionRecordAdapter;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 说明：拍卖记录
 */
@Route(path = "/live/auction_record")
public class AuctionRecordActivity extends YiQiBaseActivity<MainPresenter> implements ActivityComponent {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public AuctionRecordAdapter adapter;
    /**
     * Last page successfully shown; onRefresh resets it and only a non-empty load-more result
     * advances it.
     */
    public int page = 0;
    @Autowired(name = "user_id") public String userId;

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_auction_record;
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectAuctionRecord(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The views must be bound before the listener and adapter below are attached to them.
        initView();
        initToolbarWithDefaultIcon(true, getResString(R.string.auction_record));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (presenter != null){
                    // Requests the page after the current one without changing page yet. For
                    // example, after a refresh page is 0, so this asks for 1; if records come back
                    // page becomes 1 and the next call asks for 2.
                    presenter.loadAuctionRecords(1, userId, page + 1, 20);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting before the request means a later load-more continues from page 1
                // again.
                page = 0;
                if (presenter != null) {
                    presenter.loadAuctionRecords(0, userId, page, 20);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new AuctionRecordAdapter();
        recyclerView.setAdapter(adapter);
        // Starts a refresh right away, so the first page loads through onRefresh without separate
        // startup code.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDataLoaded(int type, Object data) {
        // Type 0 replaces the list and type 1 appends, matching the 0 and 1 passed by onRefresh
        // and onLoadMore.
        if (type == 0){
            List records = (List) data;
            adapter.replaceRecords(records);
        }else if (type == 1){
            List records = (List) data;
            // An empty batch leaves page unchanged, so the next load-more asks for the same page
            // again.
            if (records.size() > 0){
                page ++;
                adapter.addRecords(records);
            }
        }
    }

    @Override
    public void finishRefresh() {
        // The refresh layout is only bound in initView, so a callback before that is ignored.
        if (refreshLayout != null) refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        if (refreshLayout != null) refreshLayout.finishLoadMore();
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public void showToast(@NonNull String message) {
        // Each message is logged as well as shown to the user.
        ErrorLogger.log(message);
        super.showToast(message);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showTipDialog(boolean requestPermission) {
        super.showTipDialog(requestPermission);
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    /**
     * Looks up the two views from the layout returned by getLayoutResId.
     */
    public final void initView() {
        refreshLayout = (SmartRefreshLayout)findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
    }
}
