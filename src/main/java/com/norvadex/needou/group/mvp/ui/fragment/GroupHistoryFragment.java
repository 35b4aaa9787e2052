/*
 * Shows a pull-to-refresh list of group history entries and opens a group's chat when a row is
 * tapped. Setup in initData expects initView to have already bound refreshLayout and recyclerView,
 * then starts a refresh at once. Requests go to the presenter tagged with refreshType or
 * loadMoreType, and results come back through onDataLoaded with the same tag. historyList is
 * shared with the adapter, so each change to it is followed by notifyDataSetChanged.
 * finishRefresh, finishLoadMore and hideLoading close the refresh indicator once a request ends.
 */
package com.norvadex.needou.group.mvp.ui.fragment;

import app.group.di.DaggerGroupComponent;
import app.common.core.group.mvp.contract.AppService;
import com.jess.arms.di.component.AppComponent;
import app.framework.core.mvp.ActivityNavigator;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.DefaultAdapter;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.model.entity.GroupHistoryBean;
import com.norvadex.needou.group.mvp.presenter.MainPresenter;
import com.norvadex.needou.group.mvp.ui.adapter.GroupHistoryAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/group/group_history")
public class GroupHistoryFragment extends YiQiBaseFragment<MainPresenter>
  implements AppService {

  /**
   * These tags go out with each request and come back in onDataLoaded. Being final ints with
   * constant initialisers, they can serve as switch case labels.
   */
  public final int refreshType = 0;
  public final int loadMoreType = 1;
  /**
   * Reset to 1 on refresh and raised by one for every load-more result, even a null one.
   */
  public int page = 1;
  /**
   * The adapter is built on this same list, so clearing or appending here changes what the rows
   * show.
   */
  public List<GroupHistoryBean> historyList = new ArrayList<>();
  public GroupHistoryAdapter adapter;

  public SmartRefreshLayout refreshLayout;
  public RecyclerView recyclerView;

  @Override
  public boolean isLazyLoadEnabled() {
    return false;
  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    // Builds the group component with this fragment as the module's view and injects the
    // presenter.
    DaggerGroupComponent.builder()
      .appComponent(appComponent)
      .groupModule(this)
      .build()
      .injectGroupHistory(this);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    setupRecyclerView();
  }

  public final void setupRecyclerView() {
    // Load-more is switched off, so only a pull-down refresh reaches the listener in normal use.
    refreshLayout.setEnableLoadMore(false);
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshListener() {
      @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
          // The presenter can be null before injection, and then the gesture sends no request.
          if(presenter != null) {
            presenter.loadGroupHistory(loadMoreType, false);
          }
      }

      @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // page is reset before the refresh request goes out; load-more sends false in place of
        // this true.
        page = 1;
        if(presenter != null) {
          presenter.loadGroupHistory(refreshType, true);
        }
      }
    });
    // autoRefresh runs only after the listener is registered, so it reaches onRefresh and loads
    // the first data.
    refreshLayout.autoRefresh();

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setHasFixedSize(true);
    // The adapter takes historyList itself, not a copy of its contents.
    adapter = new GroupHistoryAdapter(historyList);
    adapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<GroupHistoryBean>() {
      @Override public void onItemClick(@NonNull View view, int viewType, @NonNull GroupHistoryBean bean, int position) {
        if(presenter != null) {
          // Opens the chat for the tapped entry using its id, name and face URL.
          presenter.enterGroupChat2(bean.getGroupId(), bean.getName(), bean.getFaceUrl());
        }
      }
    });
    recyclerView.setAdapter(adapter);
  }

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
    @Nullable Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.include_recycler_list, container, false);

    ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
    // Forces the inflated root to fill its parent's height, whatever the layout file sets.
    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
    contentView.setLayoutParams(layoutParams);

    // These views are kept in fields because setupRecyclerView and the finish methods use them
    // later.
    refreshLayout = contentView.findViewById(R.id.refreshLayout);
    recyclerView = contentView.findViewById(R.id.recyclerView);

    return contentView;
  }

  @Override
  public void initInjector() {
    ActivityNavigator.attach(this);
  }

  @Override
  public void showToast(@NonNull String content) {
    // The message is logged first, then shown by the base class.
    ErrorLogger.log(content);
    super.showToast(content);
  }

  /** A request is over: its wait dialog goes, and so does the list's refresh (AppService's). */
  @Override
  public void hideLoading() {
    super.hideLoading();
    AppService.super.hideLoading();
  }

  @Override
  public void finishLoadMore() {
    // Stops the load-more indicator once a load-more request ends.
    refreshLayout.finishLoadMore();
  }

  @Override
  public void showEmpty(@Nullable Object flag) {

  }

  @Override
  public void lazyLoad(boolean visibleToUserChanged) {
    super.lazyLoad(visibleToUserChanged);
  }

  @Override
  public String getStringById(int strId) {
    return super.getStringById(strId);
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
  public void onDataLoaded(int type, Object data) {
    // Any type other than the two tags is ignored.
    switch (type) {
      case refreshType:
        if(data != null) {
          // The cast expects the presenter to deliver a List of GroupHistoryBean for this tag.
          List<GroupHistoryBean> dataList = (List<GroupHistoryBean>) data;
          // A refresh replaces everything: with 10 rows shown and 3 returned, the list ends with
          // 3.
          historyList.clear();
          historyList.addAll(dataList);
          adapter.notifyDataSetChanged();
        }
        break;
      case loadMoreType:
        // page rises before the null check, so a null load-more result still moves it on.
        page += 1;
        if(data != null) {
          List<GroupHistoryBean> dataList = (List<GroupHistoryBean>) data;
          // Load-more appends: 10 rows plus 5 returned gives 15.
          historyList.addAll(dataList);
          adapter.notifyDataSetChanged();
        }

        break;
    }
  }

  @Override
  public void finishRefresh() {
    refreshLayout.finishRefresh();
  }
}
