/*
 * Shows one visitor list, chosen by the "type" argument, with pull-to-refresh and load-more.
 * onViewCreated binds the views, builds the adapter and listeners, then requests the first page.
 * loadData records whether the request is a refresh, resets or keeps the page counter, and picks
 * the presenter call by type. Replies come back through handleEvent: events 101 and 102 carry a
 * VisitorData, 103 carries a bare visitor list, and 100 only stops the spinner. page and isRefresh
 * are the shared state between the request side and the reply side, and the host activity must be
 * a MyVisitorActivity.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.di.module.entity.VisitorData;
import com.norvadex.needou.user.mvp.presenter.MinePresenter;
import com.norvadex.needou.user.mvp.ui.activity.MyVisitorActivity;
import com.norvadex.needou.user.mvp.ui.adapter.VisitorAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyVisitorFragment extends YiQiBaseFragment<MinePresenter>
        implements MineModule {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public VisitorAdapter adapter;
    public ImageView emptyIcon;
    public View emptyView;
    public TextView emptyText;
    /**
     * Next page to request. A refresh resets it to 1 and each non-empty reply raises it.
     */
    public int page = 1;
    public final int pageSize = 10;
    /**
     * Set by loadData so the reply handler knows which indicator to stop and whether the adapter
     * should replace or extend its rows.
     */
    public boolean isRefresh = true;
    public int type = 1;
    public TextView tipText;

    public MyVisitorFragment() {
    }

    /**
     * The type stored here is read back by loadData on every request. Creating the fragment any
     * other way leaves getArguments() null, and loadData then throws.
     */
    public static MyVisitorFragment newInstance(int type) {
        Bundle args = new Bundle();
        MyVisitorFragment fragment = new MyVisitorFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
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
            // Both events carry a VisitorData and are handled the same way.
            case 101:
            case 102:
                if (isRefresh){
                    stopRefresh();
                }else {
                    stopLoadMore();
                }
                VisitorData jsonObject = (VisitorData) data;

                // The VIP flag from every reply is copied to the shared login user service, even
                // when the list is empty.
                LoginUserService.getInstance().setIsVip(jsonObject.getIsVip());
                final List<VisitorData.VisitorBean> list = jsonObject.getList();
                if (list == null || list.size() == 0) {
                    // Inside this branch the list is already known to be empty, so the choice
                    // depends only on page. On page 1 the empty view is shown; on a later page a
                    // single tip row is added instead.
                    if (page == 1 && (jsonObject.getList() == null || jsonObject.getList().size() == 0)) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        List<VisitorData.VisitorBean> visitorBeans;
                        // The tip row has type 2. Its text depends on the VIP flag: isVip == 1
                        // gets the one-month message, any other value gets the more-visitors
                        // message.
                        if (jsonObject.getIsVip() == 1) {
                            VisitorData.VisitorBean itemBean = new VisitorData.VisitorBean();
                            itemBean.setType(2);
                            itemBean.setTips(getString(R.string.one_month_visitor));
                            visitorBeans = new ArrayList<>();
                            visitorBeans.add(itemBean);
                            jsonObject.setList(visitorBeans);
                        } else {
                            VisitorData.VisitorBean itemBean = new VisitorData.VisitorBean();
                            itemBean.setType(2);
                            itemBean.setTips(getString(R.string.more_visitor));
                            visitorBeans = new ArrayList<>();
                            visitorBeans.add(itemBean);
                            jsonObject.setList(visitorBeans);
                        }
                        // The tip row is passed with false, the same flag a load-more uses,
                        // because this branch is only reached past page 1.
                        adapter.update(jsonObject, false);
                    }

                    // An empty reply, on page 1 or later, ends load-more for this list.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Example: a refresh requests page 1; a non-empty reply moves page to 2, and
                    // the next load-more requests page 2.
                    page++;
                    emptyView.setVisibility(View.GONE);
                    adapter.update(jsonObject, isRefresh);

                    // Only one badge is updated: the home count on tab 0 wins when positive,
                    // otherwise the feed count on tab 1. The cast throws if the host is not a
                    // MyVisitorActivity.
                    if (jsonObject.getUnread_ask_home() > 0) {
                        ((MyVisitorActivity) requireActivity()).updateTabBadge(0, jsonObject.getUnread_ask_home());
                    }else if (jsonObject.getUnread_ask_feed() > 0) {
                        ((MyVisitorActivity) requireActivity()).updateTabBadge(1, jsonObject.getUnread_ask_feed());
                    }

                    ((MyVisitorActivity) requireActivity()).setSelectedPosition(jsonObject.getIsVip(), jsonObject.getIsCompleteData());
                }
                break;
            // Replies to the type-3 request arrive as a plain list and are wrapped in a fresh
            // VisitorData. This path does not update the login user service or the host activity.
            case 103:

                if (isRefresh) {
                    stopRefresh();
                } else {
                    stopLoadMore();
                }
                List<VisitorData.VisitorBean> list2 = (List<VisitorData.VisitorBean>) data;

                VisitorData visitorData = new VisitorData();
                if (list2 == null || list2.size() == 0) {
                    if (page == 1) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        // Past page 1 the end-of-list tip here is always the one-month message.
                        VisitorData.VisitorBean itemBean = new VisitorData.VisitorBean();
                        itemBean.setType(2);
                        itemBean.setTips(getString(R.string.one_month_visitor));
                        List<VisitorData.VisitorBean> visitorBeans = new ArrayList<>();
                        visitorBeans.add(itemBean);
                        visitorData.setList(visitorBeans);

                        adapter.update(visitorData, false);
                    }
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    emptyView.setVisibility(View.GONE);
                    // Non-empty lists on this path are always marked as VIP before they reach the
                    // adapter.
                    visitorData.setIsVip(1);
                    visitorData.setList(list2);
                    adapter.update(visitorData, isRefresh);
                }
                break;
            // Only ends whichever indicator the last request started; the rows are left unchanged.
            case 100:
                if (isRefresh) {
                    stopRefresh();
                } else {
                    stopLoadMore();
                }
                break;
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.norvadex.needou.user.R.layout.fragment_visitor, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerMineComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectMyVisitorFragment(this);
    }

    @Override
    public void stopRefresh() {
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

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // All view fields are assigned before setupRecycler uses recyclerView and refreshLayout.
        // The first load runs last so that the adapter exists before any reply reaches
        // handleEvent.
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(com.norvadex.needou.user.R.id.refreshLayout);
        recyclerView = view.findViewById(com.norvadex.needou.user.R.id.recyclerView);
        emptyIcon = view.findViewById(com.norvadex.needou.user.R.id.ivEmpty);
        emptyText = view.findViewById(com.norvadex.needou.user.R.id.tvEmpty);
        emptyView = view.findViewById(com.norvadex.needou.user.R.id.include_empty);
        tipText = view.findViewById(com.norvadex.needou.user.R.id.tvTip);
        emptyIcon.setImageResource(com.norvadex.needou.user.R.drawable.ic_default_circle);
        emptyText.setText(com.norvadex.needou.user.R.string.no_visitor);
        setupRecycler();
        loadData(true);
    }

    /**
     * Builds a new adapter each time and routes pull gestures to loadData. Refresh passes true and
     * load-more passes false.
     */
    public final void setupRecycler() {
        adapter = new VisitorAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        adapter.setOnChildClickListener(
                (view, item, index) -> {
                    onChildClick(view, item, index);
                }
        );
    }

    /**
     * Only taps on the heartbeat button act: they open a chat using the item's id, nickname and
     * avatar.
     */
    private void onChildClick(View view, VisitorData.VisitorBean item, int index) {
        if (view.getId() == com.norvadex.needou.user.R.id.btn_heartbeat) {
            RouteNavigator.openC2cChatDefault(requireActivity(), item.getId(), item.getNickname(), item.getAvatar(),"");
        }
    }

    /**
     * Stores the refresh flag and the page used by the reply handler, then sends the request.
     */
    public void loadData(boolean isRefresh) {
        // With no presenter nothing changes, so isRefresh and page keep their previous values.
        if (presenter == null) return;
        this.isRefresh = isRefresh;
        // A load-more reuses the current page because a successful reply has already advanced it.
        if (isRefresh) page = 1;
        type = getArguments().getInt("type", 1);
        // Type 3 calls the record endpoint with a fixed 1. Every other type, including the default
        // 1, goes to the visitor list call with the type itself.
        if (type == 3) {
            presenter.loadMyVisitorRecord(1, page, pageSize);
        }else {
            presenter.loadUserVisitorList(type, page, pageSize);
        }
    }
}
