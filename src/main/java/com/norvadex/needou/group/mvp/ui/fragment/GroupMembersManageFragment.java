/*
 * Shows a group's members in a paged, pull-to-refresh list where the user either ticks members or
 * acts on one directly, depending on the action argument. initData reads the arguments that fix
 * the group, member, role and position. Refresh and load-more requests go through the presenter
 * with the current dateRange, and onDataLoaded feeds the results into the adapter. The page
 * counter moves only when a load-more result arrives. Selection changes are pushed to a hosting
 * GroupMembersManageActivity, which can pull the chosen ids and names through collectSelected.
 */
package com.norvadex.needou.group.mvp.ui.fragment;

import app.common.core.group.mvp.contract.AppService;
import app.group.di.DaggerGroupComponent;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.model.entity.GroupMemberBean;
import com.norvadex.needou.group.mvp.presenter.MainPresenter;
import com.norvadex.needou.group.mvp.ui.activity.GroupMembersManageActivity;
import com.norvadex.needou.group.mvp.ui.adapter.GroupMemberManageAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

@Route(path = "/group/members_manage_fragment")
public class GroupMembersManageFragment extends YiQiBaseFragment<MainPresenter> implements AppService {
    public GroupMemberManageAdapter memberAdapter;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    /**
     * Passed to fetchGroupMembers as the load mode; onDataLoaded branches on which of the two it
     * receives.
     */
    public final int refreshMode = 0;
    public final int loadMoreMode = 1;
    /**
     * Last page shown; load-more asks for page + 1 and onDataLoaded advances it, so a load-more
     * that never reports back leaves it unchanged.
     */
    public int page = 1;

    public int  action;//0:勾选成员 1:点击直接处理成员
    public String groupId;
    public String memberId;
    public String role;
    public int    position;
    /**
     * Sent with every member request and given to the adapter on refresh; setData can replace it.
     */
    public String dateRange = "day";


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.include_recycler_list, container, false);
        initViews(view);
        return view;
    }

    /**
     * Must run before initData, since the refresh listener and the list setup both dereference
     * these views.
     */
    public final void initViews(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Without arguments nothing is wired up: no listener, no adapter and no first load.
        if (getArguments() != null) {
            action = getArguments().getInt("action", 0);
            groupId = getArguments().getString("group_id");
            memberId = getArguments().getString("id");
            role = getArguments().getString("role");
            position = getArguments().getInt("position");
            initRefreshListener();
            setupRecyclerView();
        }
    }

    public final void initRefreshListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (presenter != null) {
                    presenter.fetchGroupMembers(loadMoreMode, false, groupId, dateRange, page + 1, 20, "");
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadFirstPage();
            }
        });

        // Starts the first load: autoRefresh fires onRefresh, which goes through reloadFirstPage.
        refreshLayout.autoRefresh();
    }

    public void reloadFirstPage() {
        page = 1;
        if (presenter != null) {
            // The second argument is true only for this first-page request; each request asks for
            // 20 members.
            presenter.fetchGroupMembers(refreshMode, true, groupId, dateRange, page, 20, "");
        }
    }

    @Override
    public void setData(@Nullable Object param) {
        // A String param replaces dateRange. Any other param, including null, keeps the current
        // range, but autoRefresh is still called.
        if ((param instanceof String)) {
            dateRange = (String) param;
        }

        // The check skips the reload when the view has not been built yet; a new dateRange still
        // applies to the next request.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    public final void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

        // The flag is true only for action 1, the direct-handling mode, and is fixed once here.
        memberAdapter = new GroupMemberManageAdapter(getContext(), action == 1);
        memberAdapter.setOnItemViewClickListener((view, index, clickType, bean) -> handleMemberClick(view, index, clickType, bean));

        recyclerView.setAdapter(memberAdapter);
    }

    /**
     * 成员点击事件处理
     */
    private void handleMemberClick(View view, int index, int clickType, GroupMemberBean bean) {
        // clickType 1 is refused with a toast in ticking mode or when there is no bean; otherwise,
        // as with a plain click under action 1, the presenter gets this fragment's group, member
        // id and position plus the tapped user's id.
        if (clickType == 1) {
            if (bean == null || this.action == 0) {
                showToast(getStringById(R.string.error_group_kick_forbidden));
            } else if (presenter != null) {
                presenter.inviteToVoiceRoom(groupId, memberId, bean.getUser_id(), this.position);
            }
        } else {
            // In ticking mode a plain click only resyncs the selected count, which the adapter
            // reports.
            if (this.action == 0) {
                updateActivityMembers();
            } else if (this.action == 1) {
                if (presenter != null) {
                    presenter.inviteToVoiceRoom(groupId, memberId, bean.getUser_id(), this.position);
                }
            }
        }
    }

    /**
     * 将选中成员数同步到Activity
     */
    public final void updateActivityMembers() {
        // Does nothing when detached or hosted by any other activity.
        if (getActivity() != null && getActivity() instanceof GroupMembersManageActivity) {
            ((GroupMembersManageActivity) getActivity()).updateKickCount(memberAdapter.getSelectedCount());
        }
    }

    /**
     * 获取选中的成员列表
     */
    public void collectSelected(StringBuilder idList, StringBuilder nameList) {
        // Ids of all selected members go into idList, comma-separated; nameList gets at most the
        // first four nicknames joined by full-width commas, then "...", the total selected count
        // and the people string. With five selected users A to E: idList is A,B,C,D,E and nameList
        // is a，b，c，d...5 followed by that string.
        List<GroupMemberBean> memberBeans = memberAdapter.getMembers();
        int count = 0;
        for (int i = 0; i < memberBeans.size(); i++) {
            GroupMemberBean bean = memberBeans.get(i);
            if (bean.isSelected()) {
                // count is the number of selected members already written, so separators go only
                // between entries.
                if (count != 0) {
                    idList.append(",");
                    if (count <= 3) {
                        nameList.append("，");
                    }
                }

                idList.append(bean.getUser_id());
                if (count <= 3) {
                    nameList.append(bean.getNickname());
                    if (count == 3) {
                        nameList.append("...").append(memberAdapter.getSelectedCount()).append(getStringById(R.string.people));
                    }
                }

                count++;
            }
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the group component with this fragment as its module and injects into it;
        // presenter is still null-checked at each use.
        DaggerGroupComponent.builder()
                .appComponent(appComponent)
                .groupModule(this)
                .build()
                .injectGroupMembersManage(this);
    }

    @Override
    public void killMyself() {
        // Finishes the whole host activity, not just this fragment.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDataLoaded(int loadMode, Object param) {
        // A refresh replaces the adapter's list using role and the current dateRange, then pushes
        // the adapter's selected count to the activity.
        if (loadMode == refreshMode) {
            if (param != null) {
                List<GroupMemberBean> memberBeans = (List<GroupMemberBean>) param;
                memberAdapter.updateData(role, dateRange, memberBeans);
                updateActivityMembers();
            }
        } else if (loadMode == loadMoreMode) {
            // page advances even when param is null, so the next load-more asks for the following
            // page.
            page++;
            if (param != null) {
                List<GroupMemberBean> memberBeans = (List<GroupMemberBean>) param;
                memberAdapter.addMembers(memberBeans);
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
