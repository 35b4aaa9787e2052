/*
 * Shows a paged, pull-to-refresh ranking of groups for the rankType supplied by routing, and opens
 * a group's chat when one is tapped. setupList sends refresh and load-more requests through the
 * presenter, asking for 20 groups each. onDataLoaded writes the results into the groups list
 * handed to the adapter and then notifies it. A refresh resets page to 1 and replaces the list, a
 * load-more appends and advances page, and an empty page marks the end. Loading starts from
 * lazyLoad through autoRefresh, which enters the same onRefresh path.
 */
package com.norvadex.needou.group.mvp.ui.fragment;

import app.common.core.group.mvp.contract.AppService;
import app.group.di.DaggerGroupComponent;
import app.framework.core.mvp.ActivityNavigator;
import com.jess.arms.di.component.AppComponent;
import app.media.api.ErrorLogger;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import lib.refresh.core.layout.base.listener.OnRefreshListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.DefaultAdapter;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;
import com.norvadex.needou.expose.model.GroupBean;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.presenter.MainPresenter;
import com.norvadex.needou.group.mvp.ui.adapter.GroupRankingAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/group/RANKING_LIST")
public class GroupRankingFragment extends YiQiBaseFragment<MainPresenter> implements AppService {

    public RecyclerView        recyclerView;
    public SmartRefreshLayout  refreshLayout;
    public GroupRankingAdapter rankingAdapter;

    public final int        refreshMode = 0;
    public final int        loadMoreMode = 1;
    public       int        page = 1;
    /**
     * Given to the adapter at construction; onDataLoaded changes it in place and then calls
     * notifyDataSetChanged.
     */
    public       List<GroupBean> groups = new ArrayList<>();

    /**
     * Filled from the "type" argument by the router's generated injector and sent with every
     * request.
     */
    @Autowired(name = "type")
    public String rankType;

    @Override
    public View initView(@NonNull LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.include_recycler_list, container, false);
        // Forces the list to fill its parent's height; the params come from container because the
        // view is inflated without attaching.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        return view;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerGroupComponent
                .builder()
                .appComponent(appComponent)
                .groupModule(this)
                .build()
                .injectGroupRanking(this);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Requires initView to have run, since setupList uses both views.
        setupList();
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    public void lazyLoad(boolean isVisible) {
        super.lazyLoad(isVisible);
        // autoRefresh is called on every lazyLoad callback, after the base class runs.
        refreshLayout.autoRefresh();
    }

    public final void setupList() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (presenter != null) {
                    // Asks for page + 1; page itself moves only when onDataLoaded gets the
                    // load-more result.
                    presenter.fetchGroupList(loadMoreMode, false, "", rankType, page + 1, 20);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before the request so the first page is fetched and later load-mores
                // continue from page 2.
                page = 1;
                if (presenter != null) {
                    presenter.fetchGroupList(refreshMode, true, "", rankType, page, 20);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

        // The adapter gets rankType only here, so a later change to rankType reaches requests but
        // not the adapter.
        rankingAdapter = new GroupRankingAdapter(rankType, groups);
        rankingAdapter.setOnItemClickListener((DefaultAdapter.OnRecyclerViewItemClickListener<GroupBean>) (view, viewType, data, position) -> onGroupItemClick(view, viewType, data, position));

        recyclerView.setAdapter(rankingAdapter);
    }

    @Override
    public void killMyself() {
        // Finishing is delegated to ActivityNavigator with this fragment.
        ActivityNavigator.finish(this);
    }

    /**
     * Params are ignored; this list reloads only through its refresh listener.
     */
    @Override
    public void setData(@Nullable Object param) {

    }

    private void onGroupItemClick(View view, int viewType, GroupBean data, int position) {
        // Opens the chat for the tapped group using its id, name and face URL; the other click
        // arguments are not used.
        if (presenter != null) {
            presenter.enterGroupChat2(data.getGroupId(), data.getName(), data.getFaceUrl());
        }
    }

    @Override
    public void onDataLoaded(int loadMode, Object param) {
        // A refresh clears and refills the list, so an empty non-null result leaves the ranking
        // empty, while a null result keeps what is shown.
        if (loadMode == refreshMode) {
            if (param != null) {
                List<GroupBean> groupBeans = (List<GroupBean>) param;
                groups.clear();
                groups.addAll(groupBeans);
                rankingAdapter.notifyDataSetChanged();
            }
        } else if (loadMode == loadMoreMode) {
            // page advances even when param is null.
            page++;
            if (param != null) {
                List<GroupBean> groupBeans = (List<GroupBean>) param;
                // Only an empty non-null page triggers setNoMoreData(true). A null result does not.
                if (groupBeans.size() == 0) {
                    refreshLayout.setNoMoreData(true);
                }

                groups.addAll(groupBeans);
                rankingAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showToast(@NonNull String message) {
        // Every toast message is also logged before it is shown.
        ErrorLogger.log(message);
        super.showToast(message);
    }

    /** A request is over: its wait dialog goes, and so does the list's refresh (AppService's). */
    @Override
    public void hideLoading() {
        super.hideLoading();
        AppService.super.hideLoading();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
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
    public String getStringById(int resId) {
        return super.getStringById(resId);
    }
}
