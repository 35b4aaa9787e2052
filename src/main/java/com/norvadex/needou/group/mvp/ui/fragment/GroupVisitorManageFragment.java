/*
 * Shows a paged, pull-to-refresh list of group visitors in which the user either ticks members for
 * a kick count or invites one to a voice room, as chosen by the "action" argument. initData reads
 * the arguments and then wires the refresh layout and the adapter. A refresh asks the presenter
 * for page 1, and load-more asks for the next page. The presenter answers through onDataLoaded
 * with the same event code, which either replaces or appends both the adapter's data and
 * memberList.
 */
package com.norvadex.needou.group.mvp.ui.fragment;

import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import app.routing.core.api.launcher.ChatManagerHolder;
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
import com.norvadex.needou.group.mvp.ui.activity.GroupMembersManageActivity;
import com.norvadex.needou.group.mvp.ui.adapter.GroupMemberManageAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/group/visitor_manage_fragment")
public class GroupVisitorManageFragment extends YiQiBaseFragment<MainPresenter> implements AppService {
    /**
     * Mode from the arguments: 0 is select mode, where taps update the kick count; 1 is invite
     * mode, and the adapter gets it as the boolean action == 1.
     */
    public int action;
    public String groupId;
    public String recordId;
    /**
     * Passed with the fixed kind "visitor" to the adapter on every first-page load.
     */
    public String role;
    /**
     * Forwarded unchanged to inviteToVoiceRoom; it is not the row position the click callback
     * supplies.
     */
    public int position;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public GroupMemberManageAdapter adapter;

    /**
     * Event codes handed to the presenter and matched again in onDataLoaded to decide between
     * replacing and appending.
     */
    public final int loadTypeRefresh = 0;
    public final int loadTypeLoadMore = 1;

    /**
     * One-based number of the last page whose result arrived.
     */
    public int pageIndex = 1;
    /**
     * Defaults to "day" and is replaced only when setData receives a String.
     */
    public String statisticsRange = "day";

    /**
     * Mirrors what the adapter shows: cleared and refilled on refresh, extended on load-more.
     */
    public List<GroupMemberBean> memberList = new ArrayList<>();

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.include_recycler_list, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void initInjector() {
        ChatManagerHolder.getInstance().inject(this);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerGroupComponent
                .builder()
                .appComponent(appComponent)
                .groupModule(this)
                .build()
                .injectGroupVisitorManage(this);
    }

    public final void initViews(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    /**
     * Does nothing unless the host is GroupMembersManageActivity; needs the adapter to exist.
     */
    public final void updateSelectedCount() {
        if (getActivity() instanceof GroupMembersManageActivity) {
            ((GroupMembersManageActivity) getActivity()).updateKickCount(adapter.getSelectedCount());
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        loadArguments();
    }

    /**
     * The list is wired only when arguments are present, so without them neither the listeners nor
     * the adapter are set up.
     */
    public final void loadArguments() {
        if (getArguments() != null) {
            action = getArguments().getInt("action", 0);
            groupId = getArguments().getString("group_id");
            recordId = getArguments().getString("id");
            role = getArguments().getString("role");
            position = getArguments().getInt("position");

            initRefreshLayout();
            initRecyclerView();
        }
    }

    @Override
    public void setData(@Nullable Object filterValue) {
        if (filterValue instanceof String) {
            statisticsRange = (String) filterValue;
        }
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    public void reloadFirstPage() {
        // Resets paging so that a later load-more asks for page 2; pages hold 20 items.
        pageIndex = 1;
        if (presenter != null) {
            presenter.fetchVisitorList(loadTypeRefresh, true, groupId, "", pageIndex, 20);
        }
    }

    public final void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (presenter != null) {
                    // The page number is not advanced here; onDataLoaded does that when the result
                    // comes back. For example, with pageIndex 3 this asks for page 4, and
                    // pageIndex becomes 4 only on delivery.
                    presenter.fetchVisitorList(loadTypeLoadMore, false, groupId, "", pageIndex + 1, 20);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadFirstPage();
            }
        });

        // Starts the first load through onRefresh as soon as the listener is in place.
        refreshLayout.autoRefresh();
    }

    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new GroupMemberManageAdapter(getContext(), action == 1);
        adapter.setOnItemViewClickListener((view, position, viewtype, entity) -> {
            handleMemberAction(view, position, viewtype, entity);
        });
        recyclerView.setAdapter(adapter);
    }

    // 处理成员条目点击
    private void handleMemberAction(View view, int position, int viewtype, GroupMemberBean entity) {
        // View type 1 invites directly, but a missing entity or select mode shows the forbidden
        // message instead.
        if (viewtype == 1) {
            if (entity == null || action == 0) {
                showToast(getStringById(R.string.error_group_kick_forbidden));
            } else {
                if (presenter != null) {
                    presenter.inviteToVoiceRoom(groupId, recordId, entity.getUser_id(), this.position);
                }
            }
        } else {
            // Other view types update the tally in select mode and invite in invite mode.
            if (action == 0) {
                updateSelectedCount();
            } else if (action == 1) {
                if (presenter != null) {
                    presenter.inviteToVoiceRoom(groupId, recordId, entity.getUser_id(), this.position);
                }
            }
        }
    }

    // 拼接选中成员的 id，以及最多四个昵称
    public void collectSelected(StringBuilder userIds, StringBuilder userNames) {
        // Ids are joined with plain commas and names with full-width commas, and only the first
        // four names are kept. With five selected (A to E) this gives ids "a,b,c,d,e" and names
        // "A，B，C，D...5" followed by the people string. The suffix is added whenever a fourth
        // selected member exists, even if there are exactly four.
        List<GroupMemberBean> members = adapter.getMembers();
        int count = 0;
        for (int i = 0; i < members.size(); ++i) {
            GroupMemberBean member = members.get(i);
            if (member.isSelected()) {
                if (count != 0) {
                    userIds.append(",");
                    if (count <= 3) {
                        userNames.append("，");
                    }
                }
                userIds.append(member.getUser_id());
                if (count <= 3) {
                    userNames.append(member.getNickname());
                    if (count == 3) {
                        userNames.append("...");
                        userNames.append(adapter.getSelectedCount());
                        userNames.append(getStringById(R.string.people));
                    }
                }
                ++count;
            }
        }
    }

    @Override
    public void onDataLoaded(int event, Object data) {
        // A null refresh result leaves the current list and count as they were.
        if (event == loadTypeRefresh) {
            if (data != null) {
                List<GroupMemberBean> list = (List<GroupMemberBean>) data;
                adapter.updateData(role, "visitor", list);
                // 更新选中数量
                updateSelectedCount();
                memberList.clear();
                memberList.addAll(list);
            }
        } else if (event == loadTypeLoadMore) {
            // Advances even when the data is null or empty, so the next load-more asks for the
            // page after this one.
            pageIndex = pageIndex + 1;
            if (data != null) {
                List<GroupMemberBean> list = (List<GroupMemberBean>) data;
                if (list.size() == 0) {
                    // An empty page stops further load-more attempts until the layout is reset.
                    refreshLayout.setNoMoreData(true);
                }
                adapter.addMembers(list);
                memberList.addAll(list);
            }
        }
    }

    @Override
    public void showToast(@NonNull String message) {
        // Every toast is also passed to the error logger before it is shown.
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
    public String getStringById(int stringId) {
        return super.getStringById(stringId);
    }

    /** A request is over: its wait dialog goes, and so does the list's refresh (AppService's). */
    @Override
    public void hideLoading() {
        super.hideLoading();
        AppService.super.hideLoading();
    }

    @Override
    public void finishRefresh() {
        // refreshLayout stays null before initView runs, so the presenter's callbacks must
        // tolerate that.
        if (refreshLayout != null)
            refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        // Same guard as finishRefresh, for the load-more footer.
        if (refreshLayout != null)
            refreshLayout.finishLoadMore();
    }
}
