/*
 * Shows a paged list of a group's forbidden members and lets the user select some and remove them.
 * initView inflates the layout, and bindViews binds the views, installs an empty refresh listener,
 * then runs initData. initData reads the "id", "type" and "action" arguments, sets the tip text,
 * replaces the listener with one that asks the presenter for pages of 20, and creates the adapter.
 * The presenter reports back through onDataLoaded, keyed by request code, while setData turns
 * incoming events into edit mode, select-all or removal. The page field is shared by these paths.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.model.entity.ForbiddenUserBean;
import com.norvadex.needou.group.mvp.presenter.MainPresenter;
import com.norvadex.needou.group.mvp.ui.adapter.ForbiddenRosterAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Lists the forbidden members of a group and lets selected ones be removed from the list.
 */
@Route(path = "/group/forbidden_roster_list")
public class ForbiddenRosterFragment extends YiQiBaseFragment<MainPresenter> implements AppService {

    public TextView tipsView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ForbiddenRosterAdapter adapter;
    public String forbiddenType;
    public String groupId;
    /**
     * Request codes are passed to the presenter and come back in onDataLoaded, where they choose
     * whether a result replaces the list, appends to it, or triggers a reload.
     */
    public final int REQUEST_REFRESH = 0;
    public final int REQUEST_LOAD_MORE = 1;
    public final int REQUEST_REMOVE = 2;

    /**
     * Holds the number of the last page loaded. It starts at 1, is reset to 1 on refresh and after
     * removal, and rises only when a load-more result arrives.
     */
    public int page = 1;

    public final void initData() {
        if (getArguments() != null) {
            groupId = getArguments().getString("id");
            forbiddenType = getArguments().getString("type");
        }
        // A missing or empty type becomes "other". Only "permanent" shows the forever tip; every
        // other type shows the one-day tip.
        if (TextUtils.isEmpty(forbiddenType)) {
            forbiddenType = "other";
        }
        if (TextUtils.equals(forbiddenType, "permanent")) {
            tipsView.setText(R.string.forbidden_tips_forever);
        } else {
            tipsView.setText(R.string.forbidden_tips_one_day);
        }
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts paging, so the list that follows is page 1 with 20
                // items per page.
                page = 1;
                if (presenter != null) {
                    presenter.requestForbiddenList(REQUEST_REFRESH, true, groupId,"group", forbiddenType, page, 20);
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (presenter != null) {
                    // Asks for the next page without moving page itself; onDataLoaded increments
                    // it when the answer arrives. Example: with page 1, this asks for page 2, and
                    // page becomes 2 on the result, so the next load-more asks for 3.
                    presenter.requestForbiddenList(REQUEST_LOAD_MORE, false, groupId,"group", forbiddenType, page + 1, 20);
                }
            }

        });
        refreshLayout.autoRefresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new ForbiddenRosterAdapter();
        // action 2 opens the list editable
        int action = getArguments() != null ? getArguments().getInt("action", 1) : 1;
        // A missing "action" argument defaults to 1, so the list opens read-only unless the caller
        // passes 2.
        adapter.setEditable(action == 2);
        recyclerView.setAdapter(adapter);
    }

    public final void setupPresenter() {
    }

    public final void bindViews(View rootView) {
        tipsView = rootView.findViewById(R.id.tvForbiddenTips);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // setupRefreshLayout runs before initData, so the listener given in initData is the last
        // one passed to setOnRefreshLoadMoreListener. initData also needs tipsView and refreshLayout bound first.
        setupRefreshLayout();
        initData();

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_forbidden_roster, container, false);
        bindViews(rootView);
        return rootView;
    }

    public final void setupRefreshLayout(){
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
        refreshLayout.autoRefresh();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the group Dagger component from the app component, with this fragment as its
        // group module, and injects into this fragment.
        DaggerGroupComponent.builder().
            appComponent(appComponent)
            .groupModule(this).build().
            injectForbiddenRoster(this);
    }

    public final void removeSelectedUsers() {
        List<ForbiddenUserBean> removeList = adapter.getSelectedUsers();
        // With nothing selected, the user is told to pick someone and no request is sent.
        if (removeList.isEmpty()) {
            showToast(getString(R.string.select_remove_forbidden_some_one));
            return;
        }
        // Joins the selected user ids with commas and no trailing separator; ids 7 and 9 give
        // "7,9".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < removeList.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(removeList.get(i).getUser_id());
        }
        if (presenter != null) {
            // The request carries REQUEST_REMOVE, so its completion reaches the reload branch in
            // onDataLoaded.
            presenter.updateForbiddenUsers(REQUEST_REMOVE, groupId, sb.toString(), 0, "group", "");
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setupPresenter();
    }


    @Override
    public void onDataLoaded(int requestCode, Object result) {
        switch (requestCode) {
            case REQUEST_REFRESH: {
                if (result != null) {
                    List<ForbiddenUserBean> resultList = (List<ForbiddenUserBean>) result;
                    adapter.setUsers(resultList);
                }
                break;
            }
            case REQUEST_LOAD_MORE: {
                // Page advances even when result is null, so an empty answer still counts as a
                // loaded page.
                page++;
                if (result != null) {
                    List<ForbiddenUserBean> resultList = (List<ForbiddenUserBean>) result;
                    adapter.addUsers(resultList);
                }
                break;
            }
            case REQUEST_REMOVE: {
                // After a removal the list is reloaded from page 1, so removed users drop out and
                // paging restarts.
                page = 1;
                if (presenter != null) {
                    presenter.requestForbiddenList(REQUEST_REFRESH, true, groupId, "group",forbiddenType, page, 20);
                }
                break;
            }
        }
    }

    @Override
    public void setData(@Nullable Object event) {
        // The event type picks the action. A Boolean sets edit mode, an Integer of 1 selects all
        // and any other Integer clears the selection, and the String "remove" starts removal.
        // Other values are ignored.
        if (event instanceof Boolean) {
            boolean isCancel = (boolean) event;
            adapter.setEditable(isCancel);
        } else if (event instanceof Integer) {
            int cancelType = (int) event;
            adapter.setAllSelected(cancelType == 1);
        } else if (event instanceof String) {
            if (TextUtils.equals(((String) event), "remove")) {
                removeSelectedUsers();
            }
        }
    }

    @Override
    public void showToast(@NonNull String message) {
        // The message goes both to the log and to the base class.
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
        // The null check keeps a call that arrives before bindViews, or without a bound layout,
        // from failing.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void finishLoadMore() {
        // Uses the same guard as finishRefresh, ending only the load-more animation.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void initInjector() {
        ChatManagerHolder.getInstance().inject(this);
    }

    @Override
    public String getStringById(int stringId) {
        return super.getStringById(stringId);
    }

    @Override
    public void dismissWaitDialog() {
        super.dismissWaitDialog();
    }
}
