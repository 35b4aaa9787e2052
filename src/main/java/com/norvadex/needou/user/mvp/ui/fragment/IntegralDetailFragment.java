/*
 * Shows a paged list of points-flow entries with pull-to-refresh and load-more. initView builds
 * the list and initData wires the listeners, then starts the first load through autoRefresh. A
 * refresh asks the presenter for page 1, and a load-more asks for the page after the last one
 * appended. Results come back through handleEvent: event 107 replaces the rows and event 108
 * appends rows and advances the page counter.
 */
package com.norvadex.needou.user.mvp.ui.fragment;

import com.jess.arms.di.component.AppComponent;
import app.framework.core.mvp.ActivityNavigator;
import app.media.api.util.DensityUtil;
import app.media.api.ErrorLogger;
import app.jsbridge.RouteNavigator;
import app.user.di.component.DaggerMineComponent;
import app.module.common.user.mvp.contract.MineModule;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;
import com.norvadex.needou.user.mvp.presenter.MinePresenter;
import com.norvadex.needou.user.mvp.ui.adapter.GoldIntegralDetailsAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class IntegralDetailFragment extends YiQiBaseFragment<MinePresenter>
        implements MineModule {

    public GoldIntegralDetailsAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public final int pageSize = 10;
    /**
     * Number of the last page shown. It starts at 1, a refresh resets it to 1, and only event 108
     * raises it.
     */
    public int page = 1;

    public IntegralDetailFragment() {
    }

    @Override
    public void showToast(@NonNull String message) {
        ErrorLogger.log(message);
        DensityUtil.show(message);
    }

    @Override
    public void handleResult(@Nullable Object data) {
    }

    @Override
    public void killMyself() {
        ActivityNavigator.killMyself(this);
    }

    @Override
    public void handleEvent(int eventId, Object data) {
        switch (eventId) {
            // first page: replace the list
            case 107:
                ArrayList list = (ArrayList) data;
                adapter.replaceData(list);
                break;
            // next page: append to the list
            case 108:
                ArrayList list_add = (ArrayList) data;
                // The page advances only after data arrives. With page 2, a load-more requests 3
                // and this event moves page to 3; if no 108 event follows, page stays at 2 and the
                // next load-more asks for 3 again.
                page ++;
                adapter.addData(list_add);
                break;
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.norvadex.needou.user.R.layout.include_recycler_list, container, false);

        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the inflated root fills its container's
        // height. The params exist here because the container was passed to inflate.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = -1;
        view.setLayoutParams(layoutParams);

        refreshLayout = view.findViewById(com.norvadex.needou.user.R.id.refreshLayout);
        recyclerView = view.findViewById(com.norvadex.needou.user.R.id.recyclerView);
        adapter = new GoldIntegralDetailsAdapter(2);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        return refreshLayout;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        adapter.setOnClickEventListener(new GoldIntegralDetailsAdapter.OnUserIdClickListener() {
            @Override
            public void onUserIdClick(String userID) {
                RouteNavigator.openUserInfoSimple(getContext(), userID, "","", "integral_detail");
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (presenter != null) {
                    // A load-more passes 2 as the first argument (a refresh passes 1) and requests
                    // one page past the current counter.
                    presenter.loadIntegralFlowDetails(2, page + 1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (presenter != null) {
                    // Resetting the counter before the request makes the refresh fetch page 1, and
                    // later load-mores count on from there.
                    page = 1;
                    presenter.loadIntegralFlowDetails(1, page);
                }
            }
        });

        // autoRefresh fires the onRefresh handler above, so the listener must be set before this
        // call. This call is what loads the first page.
        refreshLayout.autoRefresh();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerMineComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectIntegralDetailFragment(this);
    }

    @Override
    public void stopRefresh() {
        // The null check covers a call that arrives before initView has assigned the refresh
        // layout.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void stopLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showDefaultWaitDialog() {
        super.showDefaultWaitDialog();
    }

    @Override
    public void dismissWaitDialog() {
        super.dismissWaitDialog();
    }

    @Override
    public String getStringById(int resourceId) {
        return super.getStringById(resourceId);
    }
}
