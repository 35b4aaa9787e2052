/*
 * Shows hot groups in pages of 20. Whatever list was cached last is shown first, and each refresh
 * fetches page 1 again and saves it as the new cache. Load-more asks for the page after page, and
 * page only moves forward once a non-null result comes back. Refresh and load-more requests go to
 * the presenter tagged with refreshType or loadMoreType, and onDataLoaded matches the same tags on
 * the way back. When visibility changes, the list scrolls to the top and refreshes. Tapping a row
 * or its button opens that group's chat.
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
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.model.entity.CacheGroupProvide;
import com.norvadex.needou.group.mvp.model.entity.GroupHotBean;
import com.norvadex.needou.group.mvp.presenter.MainPresenter;
import com.norvadex.needou.group.mvp.ui.adapter.GroupHotAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/group/hot_group")
public class GroupHotFragment extends YiQiBaseFragment<MainPresenter>
  implements AppService {
  /**
   * Request tags that onDataLoaded receives back; as constant finals they work as case labels.
   */
  public final int refreshType = 0;
  public final int loadMoreType = 1;
  /**
   * Last page shown: refresh sets it to 1. After a refresh, load-more asks for page 2, and only a
   * non-null result moves page to 2, so the next request is for page 3.
   */
  public int page = 1;
  public List<GroupHotBean> hotList = new ArrayList<>();
  public GroupHotAdapter adapter;

  public SmartRefreshLayout refreshLayout;
  public RecyclerView recyclerView;

  /**
   * The base class's lazy loading is off here; lazyLoad below handles visibility changes.
   */
  @Override public boolean isLazyLoadEnabled() {
    return false;
  }

  @Override public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    DaggerGroupComponent.builder().appComponent(appComponent).groupModule(this).build().injectGroupHot(this);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    setupListeners();
  }

  public final void setupListeners() {
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshListener() {
      @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if(presenter != null) {
          // page + 1 is sent without changing page, so a failed request asks for the same page
          // again next time.
          presenter.loadHotGroups(loadMoreType, false, page + 1, 20);
        }
      }

      @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh restarts paging: page 1, 20 items per page.
        page = 1;
        if(presenter != null) {
          presenter.loadHotGroups(refreshType, true, page, 20);
        }
      }
    });

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setHasFixedSize(true);
    // The adapter shares hotList, so changes here need notifyDataSetChanged.
    adapter = new GroupHotAdapter(getActivity(), hotList);
    // The button and the row both lead to the same chat-opening call.
    adapter.setOnButtonClickListener(this::onButtonClick);
    adapter.setOnItemViewClickListener(this::onItemClick);

    recyclerView.setAdapter(adapter);

    // Show the cached list until fresh data arrives
    List<GroupHotBean>cachedList = CacheGroupProvide.getGroupHot(getContext());
    // With no cache, or an empty one, the list stays empty until the first result arrives.
    if(cachedList != null && cachedList.size() != 0) {
      hotList.clear();
      hotList.addAll(cachedList);
      adapter.notifyDataSetChanged();
    }
  }

  @Override public void initInjector() {
    ActivityNavigator.attach(this);
  }

  @Override public void lazyLoad(boolean visibleToUserChanged) {
    super.lazyLoad(visibleToUserChanged);
    // Nothing happens unless the visibility has changed.
    if(visibleToUserChanged) {
      // The null checks stop this from failing if it runs before initView has bound the views.
      if(recyclerView != null && hotList != null && hotList.size() > 0) {
        recyclerView.scrollToPosition(0);
      }

      if(refreshLayout != null) {
        // autoRefresh reaches onRefresh, which resets page and fetches page 1.
        refreshLayout.autoRefresh();
      }
    }
  }

  @Override public String getStringById(int strId) {
    return super.getStringById(strId);
  }

  @Override public void showDefaultWaitDialog() {
    super.showDefaultWaitDialog();
  }

  @Override public void dismissWaitDialog() {
    super.dismissWaitDialog();
  }

  @Override public void showEmpty(@Nullable Object flag) {

  }

  @Override public void onDataLoaded(int type, Object data) {
    switch (type) {
      case refreshType:
        if(data != null) {
          List<GroupHotBean> dataList = (List<GroupHotBean>) data;
          // A refresh replaces all rows: 40 rows shown and 20 returned leaves 20.
          hotList.clear();
          hotList.addAll(dataList);
          adapter.notifyDataSetChanged();
          // After new data, the list scrolls back to the top, but only when there is at least one
          // row.
          if(hotList.size() > 0) {
            ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPosition(0);
          }

          // Only refresh results are cached. After a refresh of 20 rows and a load-more of 20, the
          // cache still holds the first 20.
          CacheGroupProvide.cacheGroupHot(getContext(), dataList);
        }
        break;
      case loadMoreType:
        if(data != null) {
          // page advances only on a non-null result, so it stays in step with the rows actually
          // appended.
          page++;
          List<GroupHotBean> dataList = (List<GroupHotBean>) data;
          hotList.addAll(dataList);
          adapter.notifyDataSetChanged();
        }
        break;
    }
  }

  /** A request is over: its wait dialog goes, and so does the list's refresh (AppService's). */
  @Override
  public void hideLoading() {
    super.hideLoading();
    AppService.super.hideLoading();
  }

  @Override public void finishRefresh() {
    // Stops the pull-down indicator after a refresh request ends.
    refreshLayout.finishRefresh();
  }

  @Override public void finishLoadMore() {
    refreshLayout.finishLoadMore();
  }

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
    @Nullable Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.include_recycler_list, container, false);
    // bindViews must run here, before initData, because setupListeners uses both views.
    bindViews(contentView);
    return contentView;
  }

  public final void bindViews(View contentView) {
    refreshLayout = contentView.findViewById(R.id.refreshLayout);
    recyclerView = contentView.findViewById(R.id.recyclerView);
  }

  private void onItemClick(View view, int viewType, int position, GroupHotBean bean) {
    if(presenter != null) {
      // Opens the chat for the tapped group using its id, name and face URL.
      presenter.enterGroupChat2(bean.getGroupId(), bean.getName(), bean.getFaceUrl());
    }
  }

  private void onButtonClick(View view, int viewType, int position, GroupHotBean bean) {
    if(presenter != null) {
      presenter.enterGroupChat2(bean.getGroupId(), bean.getName(), bean.getFaceUrl());
    }
  }

    @Override
    public void showToast(@NonNull String content) {
        // The text is logged before the base class shows it.
        ErrorLogger.log(content);
        super.showToast(content);
    }
}
