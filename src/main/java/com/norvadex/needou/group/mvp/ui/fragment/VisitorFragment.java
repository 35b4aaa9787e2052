/*
 * Shows one group's visitors in a pull-to-refresh list that loads pages of 10 through the
 * presenter. initData reads group_id from the arguments and then builds the list, and the list's
 * automatic refresh requests the first page. Replies come back through onDataLoaded: code 0
 * replaces the list and code 1 appends a page and moves the page counter. The host can switch
 * multi-select, select or clear all, and set the member mode through setData and setMemberMode.
 * Those values are stored so that an adapter built later still receives them.
 */
package com.norvadex.needou.group.mvp.ui.fragment;

import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import com.app.shared.ui.list.listener.AdminActionCallback;
import app.common.core.group.mvp.contract.AppService;
import app.group.di.DaggerGroupComponent;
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

@Route(path = "/group/visitor_list")
public class VisitorFragment extends YiQiBaseFragment<MainPresenter> implements AppService {


    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ChatRoomMemberAdapter memberAdapter;
    public String groupId;
    public final int pageOffset = 0;
    public final int firstPage = pageOffset + 1;
    /**
     * Counts pages from 1 and only advances when a load-more reply arrives, so the next request
     * always asks for currentPage + 1.
     */
    public int currentPage = firstPage;
    public int memberMode;
    public boolean multiSelect = false;

    @Override
    public void setData(@Nullable Object data) {
        // A Boolean switches multi-select mode and is kept for an adapter built later; an Integer
        // of 1 selects every member and any other Integer clears the selection. Other types are
        // ignored.
        if (data instanceof Boolean) {
            multiSelect = (Boolean) data;
            if(memberAdapter != null) {
                memberAdapter.setSelectMode(multiSelect);
            }
        } else if (data instanceof Integer) {
            int type = (int) data;
            if(memberAdapter != null) {
                memberAdapter.selectAll(type == 1);
            }
        }
    }

    public final boolean isValidGroup(String actionGroupId) {
        // Returns true for every id, so the adapter is always built with true as its first
        // argument.
        return true;
    }

    @Override
    public void onDataLoaded(int code, Object result) {
        if (code == 0) {
            if (result != null) {
                List<GroupMemberBean> members = (List<GroupMemberBean>) result;
                memberAdapter.setMembers(members);
            }
        } else if (code == 1) { //加载更多
            // The counter moves even when the result is null, so a null page still counts as
            // loaded.
            currentPage++;
            if (result != null) {
                List<GroupMemberBean> members = (List<GroupMemberBean>) result;
                // An empty page stops further load-more requests until the next refresh. A
                // non-empty page, even one shorter than 10, leaves load-more enabled.
                if (members.size() == 0) {
                    refreshLayout.setNoMoreData(true); // 没有下一页
                }
                memberAdapter.addMembers(members);
            }
        }
    }

    public ChatRoomMemberAdapter getMemberAdapter() {
        return memberAdapter;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.include_recycler_list, container, false);
        bindViews(view);
        return view;
    }

    /** A request is over: its wait dialog goes, and so does the list's refresh (AppService's). */
    @Override
    public void hideLoading() {
        super.hideLoading();
        // Runs both the base class's hideLoading and the interface's default one; dropping either
        // skips its cleanup.
        AppService.super.hideLoading();
    }

    @Override
    public void finishRefresh() {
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

    public final void bindViews(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    public final void setupList() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // 加载下一页
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after a refresh currentPage is 1, so this asks for page 2 with code 1;
                // the reply moves currentPage to 2, and the next load asks for page 3.
                if (presenter != null)
                    presenter.fetchVisitorList(1,false,groupId,"",currentPage + 1, 10);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh resets the counter and asks for page 1 with code 0, which replaces the
                // whole list.
                currentPage = firstPage;
                if (presenter != null)
                    presenter.fetchVisitorList(0,true, groupId,"",currentPage, 10);
            }
        });
        refreshLayout.autoRefresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        memberAdapter = new ChatRoomMemberAdapter(isValidGroup(groupId), true);
        // Without an "action" argument the default 1 leaves items without a click handler. Any
        // other value posts the tapped member on the event bus under "select_member".
        int requestCode = getArguments().getInt("action", 1);
        if(requestCode != 1) {
            memberAdapter.setOnItemViewClickListener(new AdminActionCallback<GroupMemberBean>() {
                @Override
                public void onItemClick(View view, int action,int position, GroupMemberBean data) {
                    EventBus.getDefault().post(data, "select_member");
                }
            });
        }
        // Applies the select mode and member mode that may have been set before the adapter
        // existed.
        memberAdapter.setSelectMode(multiSelect);
        memberAdapter.setMemberCount(memberMode);
        recyclerView.setAdapter(memberAdapter);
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
    public void showToast(@NonNull String text) {
        ErrorLogger.log(text);
        // Each toast text is also passed to ErrorLogger before it is shown.
        super.showToast(text);
    }

    @Override
    public String getStringById(int id) {
        return super.getStringById(id);
    }

    @Override
    public void initInjector() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerGroupComponent.builder()
                .appComponent(appComponent)
                .groupModule(this)
                .build()
                .injectVisitor(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        readArguments();
    }

    public final void readArguments() {
        if (getArguments() != null) {
            // Reads the group id before setupList, because the refresh it starts sends groupId
            // with the request.
            groupId = getArguments().getString("group_id");
        }
        setupList();
    }

    public void setMemberMode(int mode){
        memberMode = mode;
        // Before the adapter is built the mode is only stored; setupList applies it later.
        if(memberAdapter != null){
            memberAdapter.setMemberCount(mode);
        }
    }
}
