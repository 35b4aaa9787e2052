/*
 * Lists the members of a chat room in a RecyclerView that supports pull-to-refresh and load-more.
 * After Dagger injects the presenter, initData reads the group id, type and action from the
 * arguments and then builds the list. A refresh request carries task code initialPage and replaces
 * the adapter's members. A load-more request carries task code firstPage and appends them. page
 * tracks the last page loaded. The hosting screen drives the adapter through setData: a Boolean
 * switches select mode, and an Integer of 1 selects all. When action is not 1, a row tap posts
 * that member on EventBus under the "select_member" tag.
 */
package com.norvadex.needou.group.mvp.ui.fragment;

import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import com.app.shared.ui.list.listener.AdminActionCallback;
import app.group.di.DaggerGroupComponent;
import com.app.shared.group.mvp.contract.GroupMembersView;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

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
import com.norvadex.needou.group.mvp.model.entity.GroupMemberBean;
import com.norvadex.needou.group.mvp.presenter.MainPresenter;
import com.norvadex.needou.group.mvp.ui.adapter.ChatRoomMemberAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 聊天室成员列表
 */
@Route(path = "/group/chat_room_member_list")
public class ChatRoomMembersFragment extends YiQiBaseFragment<MainPresenter> implements GroupMembersView {
    /**
     * Forwarded to the adapter's setMemberCount, both when the list is built and whenever
     * setSelectState runs.
     */
    public int selectState;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public String groupId;
    public int action;
    /**
     * Holds the current select-mode flag that setData receives and that setupList applies to a new
     * adapter.
     */
    public boolean checkedAll;
    public ChatRoomMemberAdapter adapter;
    /**
     * Task codes: 0 marks a refresh result, and 1 marks a load-more result; firstPage also doubles
     * as the first page number.
     */
    public final int initialPage = 0;
    public final int firstPage = 1;
    /**
     * type and page start at 1; page is reset on refresh and raised only when a load-more result
     * arrives.
     */
    public int type = 1, page = firstPage;

    public ChatRoomMembersFragment() {
        checkedAll = false;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.include_recycler_list, container, false);
        initViews(rootView);
        return rootView;
    }

    public final void initViews(View rootView) {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    @Override
    public void setupFragmentComponent(@androidx.annotation.NonNull AppComponent appComponent) {
        // Builds the group Dagger component and injects this fragment, which supplies the
        // presenter used by the refresh callbacks.
        DaggerGroupComponent
                .builder()
                .appComponent(appComponent)
                .groupModule(this)
                .build()
                .injectChatRoomMembers(this);
    }

    /**
     * Missing type or action default to 1. setupList runs even without arguments, leaving groupId
     * null.
     */
    public final void readArguments() {
        if (getArguments() != null) {
            groupId = getArguments().getString("group_id");
            type = getArguments().getInt("type", 1);
            action = getArguments().getInt("action", 1);
        }
        setupList();
    }

    @Override
    public String getStringById(int id) {
        return super.getStringById(id);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceStates) {
        readArguments();
    }

    /**
     * Boolean 切换选择模式；Integer 为 1 时全选
     */
    @Override
    public void setData(@Nullable Object event) {
        // Other event types are ignored. Both branches skip silently if the list has not been
        // built yet.
        if (event instanceof Boolean) {
            checkedAll = (boolean) event;
            if (adapter != null) {
                adapter.setSelectMode(checkedAll);
            }
        } else if (event instanceof Integer) {
            int flag = (int) event;
            if (adapter != null) {
                adapter.selectAll(flag == 1);
            }
        }
    }

    @Override
    public void onDataLoaded(int taskCode, @Nullable Object data) {
        // Example: after a refresh page is 1, load-more requests page 2, and when that result
        // arrives page becomes 2.
        if (taskCode == initialPage) {
            if (data != null) {
                List<GroupMemberBean> list = (List<GroupMemberBean>) data;
                adapter.setMembers(list);
            }
        } else if (taskCode == firstPage) {
            // The page advances before the null check, so a null result still counts as a loaded
            // page.
            ++page;
            if (data != null) {
                List<GroupMemberBean> list = (List<GroupMemberBean>) data;
                adapter.addMembers(list);
            }
        }
    }

    public final void setupList() {
        // The listener is registered before autoRefresh so that the automatic refresh reaches
        // onRefresh.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (presenter != null) {
                    // Requests the page after the last loaded one, 10 members per page; the false
                    // flag here differs from the true sent on refresh.
                    presenter.fetchChatRoomMembers(firstPage,
                            false, groupId,
                            isDayType(groupId) ? "day" : "all",
                            type, page + 1, 10);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets to the first page before requesting it, so a later load-more continues
                // from page 2.
                page = firstPage;
                if (presenter != null) {
                    presenter.fetchChatRoomMembers(initialPage,
                            true,
                            groupId,
                            isDayType(groupId) ? "day" : "all",
                            type, page, 10);
                }
            }
        });
        refreshLayout.autoRefresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new ChatRoomMemberAdapter(isDayType(groupId));
        // With the default action of 1, no row callback is set.
        if (action != 1) {
            adapter.setOnItemViewClickListener(new AdminActionCallback<GroupMemberBean>() {
                @Override
                public void onItemClick(View v, int position, int viewType, GroupMemberBean data) {
                    EventBus.getDefault().post(data, "select_member");
                }
            });
        }
        adapter.setSelectMode(checkedAll);
        adapter.setMemberCount(selectState);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showToast(@androidx.annotation.NonNull String message) {
        // The message is logged through ErrorLogger before the base class shows it.
        ErrorLogger.log(message);
        super.showToast(message);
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
    public void showLoading() {
        lib.arms.core.mvp.ViewHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Runs both the base fragment's and the GroupMembersView default hideLoading.
        GroupMembersView.super.hideLoading();
    }

    @Override
    public void finishRefresh() {
        // Guards against calls arriving before initViews or after the view is gone.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Returns true for every input, so requests use the "day" scope and the adapter is built in
     * day mode.
     */
    public final boolean isDayType(String s) {
        return true;
    }

    /**
     * Can be called before the list exists; the stored value is then applied when setupList
     * creates the adapter.
     */
    public void setSelectState(int selectState) {
        this.selectState = selectState;
        if (adapter != null) {
            adapter.setMemberCount(selectState);
        }
    }

    public ChatRoomMemberAdapter getAdapter() {
        return adapter;
    }
}
