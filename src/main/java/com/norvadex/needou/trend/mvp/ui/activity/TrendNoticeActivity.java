/*
 * Shows a paged list of trend notices with pull-to-refresh and load-more. The refresh listener
 * asks the Dagger-injected presenter for page 1, and the load-more listener asks for page + 1,
 * with 20 items in each request. Results come back through onDataResult, which either replaces or
 * appends the adapter contents. It advances page only when a load-more page is non-empty, and a
 * refresh also posts 0 on the event bus under the tag trend_notice_unread.
 */
package com.norvadex.needou.trend.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.di.component.AppComponent;
import app.framework.core.mvp.ActivityNavigator;
import app.media.api.ErrorLogger;
import app.trend.di.DaggerMainComponent;
import lib.feature.sdk.trend.mvp.contract.TrendDetailView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.presenter.MainPresenter;
import com.norvadex.needou.trend.mvp.ui.adapter.TrendsNoticeAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Describe: 动态通知
 */
@Route(path = "/trend/trends_notice")
public class TrendNoticeActivity extends YiQiBaseActivity<MainPresenter> implements TrendDetailView {

    public SmartRefreshLayout refreshLayout;
    public TrendsNoticeAdapter adapter;
    /**
     * Last page that has been shown; it starts at 0 and each refresh sets it to 1. After a
     * refresh, load-more requests page 2. If that page returns items, page becomes 2; if it is
     * empty, page stays 1, so the next load-more asks for page 2 again.
     */
    public int page;

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_trend_notice;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbarWithDefaultIcon(true, getResString(R.string.trend_notice));
        initView();
    }

    public final void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The presenter field is filled by the Dagger injection in setupActivityComponent, and
        // each callback skips its request while it is null.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (null != presenter) {
                    presenter.loadTrendNotice(
                            1,
                            false,
                            page + 1,
                            20);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                if (null != presenter) {
                    presenter.loadTrendNotice(
                            0,
                            true,
                            page,
                            20);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is set before autoRefresh so that the first refresh result has somewhere to
        // go.
        adapter = new TrendsNoticeAdapter();
        recyclerView.setAdapter(adapter);
        // Triggers onRefresh, so the list loads page 1 when the screen opens.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showToast(@NonNull String message) {
        // Every toast message is also passed to ErrorLogger before being shown.
        ErrorLogger.log(message);
        super.showToast(message);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this activity as the view and injects this activity's fields,
        // which supplies the presenter used by the refresh callbacks.
        DaggerMainComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build().inject(this);
    }

    // refreshType 0: refresh, 1: load more
    @Override
    public void onDataResult(int refreshType, Object storage) {
        if (refreshType == 0) {
            // This is a raw List cast, so storage must be a List or a ClassCastException is
            // thrown; on refresh it replaces the whole list.
            List entities = (List) storage;
            adapter.setNotices(entities);
            EventBus.getDefault().post(0, "trend_notice_unread");
        }else if(refreshType == 1){
            List entities = (List) storage;
            if(!entities.isEmpty()){
                page++;
            }
            adapter.appendNotices(entities);
        }
    }

    @Override
    public void finishRefresh() {
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void finishLoadMore() {
        if (null != refreshLayout) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void killMyself() {
        // Closing goes through ActivityNavigator instead of calling finish directly.
        ActivityNavigator.killMyself(this);
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }
}
