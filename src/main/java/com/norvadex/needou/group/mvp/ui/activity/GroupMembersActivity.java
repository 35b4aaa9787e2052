/*
 * Screen that lists a group's members in pages and lets the user switch between a daily and an
 * all-time ranking. The route supplies the group id and user type, and the pull-to-refresh widget
 * drives loading: its refresh and load-more callbacks ask the presenter for a page, tagged with a
 * request code. The presenter answers through onResult with that same code, which decides whether
 * the list is replaced or extended. It then ends the spinner through finishRefresh or
 * finishLoadMore. pageIndex, timeRange and the members cache are shared between these callbacks
 * and onResult.
 */
package com.norvadex.needou.group.mvp.ui.activity;

import com.jess.arms.di.component.AppComponent;
import app.media.api.ErrorLogger;
import app.media.api.ScreenUtils;
import app.group.di.DaggerGroupComponent2;
import app.common.sdk.group.mvp.contract.ActivityModule;
import app.jsbridge.RouteNavigator;
import app.ui.listener.OnItemClickListener;
import app.ui.model.TextOption;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.textfield.TextInputEditText;
import com.norvadex.needou.commonres.popup.ListSingleChoosePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.model.entity.GroupMemberBean;
import com.norvadex.needou.group.mvp.presenter.GroupPresenter;
import com.norvadex.needou.group.mvp.ui.adapter.GroupMemberAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/group/members")
public class GroupMembersActivity extends YiQiBaseActivity<GroupPresenter> implements ActivityModule {
    /**
     * Request codes sent to the presenter and echoed back to onResult, so each response is routed
     * to replace, append or filter handling.
     */
    private final int REQUEST_REFRESH = 0;
    private final int REQUEST_LOAD_MORE = 1;
    private final int REQUEST_SEARCH = 2;
    private final int REQUEST_EXTRA = 3;

    /**
     * Filled from the route's "type" extra at injection, and defaulted in initData when absent.
     */
    @Autowired(name = "type")
    public String userType;
    @Autowired(name = "group_id")
    public String groupId;

    private TextInputEditText searchEditText;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private GroupMemberAdapter memberAdapter;
    /**
     * Last page that arrived through load-more; refresh resets it to 1 before asking for page 1.
     */
    private int pageIndex = 1;
    /**
     * Either "day" or "all"; sent with every request and handed to the adapter along with the
     * rows.
     */
    private String timeRange = "day";
    /**
     * Unfiltered rows from refresh and load-more, kept so the full list can be redrawn when a
     * search is cleared; search results never enter it.
     */
    private List<GroupMemberBean> members = new ArrayList<>();

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The activity itself is passed as the activity module, which it can be because it
        // implements ActivityModule.
        DaggerGroupComponent2.builder().appComponent(appComponent).activityModule(this).build().injectGroupMembers(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle s) {
        return R.layout.activity_group_members;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        initToolbarWithDefaultIcon(true, getResString(R.string.group_members));
        // Falls back to "Visitor" when the route gave no type or an empty one.
        if (TextUtils.isEmpty(userType)) userType = "Visitor";
        // Views must be looked up first, because initListener and initRecyclerView use the fields
        // that initViews sets.
        initViews();
        initListener();
        initRecyclerView();
    }

    private void initViews() {
        searchEditText = findViewById(R.id.editTextSearch);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);

        // The search input layout starts hidden, so the search listeners below only act once it is
        // shown.
        findViewById(R.id.textInputLayoutSearch).setVisibility(View.GONE);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        memberAdapter = new GroupMemberAdapter(this);
        // Row clicks are forwarded to onMemberClicked, which casts the item to GroupMemberBean.
        memberAdapter.setOnItemViewClickListener((v, position, viewType, item) -> onMemberClicked(v, position, viewType, item));
        recyclerView.setAdapter(memberAdapter);
    }

    private void initListener() {
        // 搜索监听
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = searchEditText.getText().toString();
                    ScreenUtils.hideSoftInput(GroupMembersActivity.this, searchEditText);
                    // An empty keyword sends no request and leaves the current list as it is.
                    if (!TextUtils.isEmpty(keyword) && presenter != null) {
                        refreshLayout.resetNoMoreData();
                        // Searches always ask for page 1 with a page size of 20.
                        presenter.loadGroupMembers(REQUEST_SEARCH, true, groupId, timeRange, 1, 20, keyword);
                    }
                    return true;
                }
                return false;
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {}
            @Override
            public void onTextChanged(CharSequence s, int i, int i2, int i3) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text redraws the cached members instead of requesting again, so the
                // list comes back without a network round trip.
                if (TextUtils.isEmpty(s.toString())) {
                    // 清空搜索时，恢复成员列表
                    memberAdapter.updateMembers(timeRange, members);
                }
            }
        });

        // 分页加载
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page numbering restarts, so after a refresh the next load-more asks for page 2.
                pageIndex = 1;
                if (presenter != null) {
                    presenter.loadGroupMembers(REQUEST_REFRESH, true, groupId, timeRange, pageIndex, 20, "");
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (presenter != null) {
                    // Asks for pageIndex + 1 without changing pageIndex; the counter moves only
                    // when onResult handles the response. For example, with pageIndex 3 this
                    // requests page 4, and pageIndex becomes 4 on the result.
                    presenter.loadGroupMembers(REQUEST_LOAD_MORE, false, groupId, timeRange, pageIndex + 1, 20, "");
                }
            }
        });

        // 初次加载
        refreshLayout.autoRefresh();
    }

    /**
     * 按请求类型处理成员列表结果
     */
    @Override
    public void onResult(int requestType, Object response) {
        switch (requestType) {
            case REQUEST_REFRESH:
                // 刷新：替换成员列表
                if (response != null) {
                    // The adapter and the cache are both reset to the same rows, so a later
                    // cleared search shows this fresh page.
                    memberAdapter.updateMembers(timeRange, (List<GroupMemberBean>) response);
                    members.clear();
                    members.addAll((List<GroupMemberBean>) response);
                }
                break;
            case REQUEST_LOAD_MORE:
                // 加载更多：追加成员
                pageIndex++;
                if (response != null) {
                    memberAdapter.appendMembers((List<GroupMemberBean>) response);
                    members.addAll((List<GroupMemberBean>) response);
                }
                break;
            case REQUEST_SEARCH:
                // 搜索结果：显示过滤后的成员
                if (response != null) {
                    // Only the adapter shows the filtered rows; members keeps the full list for
                    // when the search text is cleared.
                    memberAdapter.updateMembers(timeRange, (List<GroupMemberBean>) response);
                }
                break;
        }
    }

    /**
     * Opens the simple user page for the tapped member, with an empty third argument and
     * "group_members" as the source tag.
     */
    private void onMemberClicked(View view, int position, int viewType, Object item) {
        GroupMemberBean member = (GroupMemberBean) item;
        // 打开用户页面
        RouteNavigator.openUserInfoSimple(this,
                member.getUser_id(), member.getAvatar(), "", "group_members");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        // Reuses the shared "more" menu but swaps its icon for a filter icon, since here it opens
        // the time-range chooser.
        menu.findItem(R.id.menu_more).setIcon(R.drawable.ic_menu_filter);
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.menu_more) {
            // Shows the chooser, then still falls through to super and analytics tracking, whose
            // result is returned.
            showTimeRangePopup();
        }
        boolean handled = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return handled;
    }

    private void showTimeRangePopup() {
        List<TextOption> options = new ArrayList<>();
        options.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.group_dedicate_day)).build());
        options.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.group_dedicate_total)).build());
        ListSingleChoosePopup popup = new ListSingleChoosePopup(this, options);
        popup.setTitleVisible(true);
        popup.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String item) {
                popup.dismiss();
                // The choice is matched by comparing its displayed text with the same string
                // resources used to build the options. Text matching neither option leaves
                // timeRange unchanged, but the list is still refreshed.
                if (TextUtils.equals(item, getResString(R.string.group_dedicate_day))) {
                    timeRange = "day";
                } else if (TextUtils.equals(item, getResString(R.string.group_dedicate_total))) {
                    timeRange = "all";
                }
                // Reloads from page 1 so that every row on screen belongs to the newly chosen
                // range.
                refreshLayout.autoRefresh();
            }
        });
        popup.showPopupWindow();
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public void showToast(@NonNull String message) {
        // Each toast message is also passed to the error logger before it is shown.
        ErrorLogger.logError(message);
        super.showToast(message);
    }

    @Override
    public void finishLoadMore() {
        // Called by the presenter to stop the load-more indicator that onLoadMore started.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public String getResString(int id) {
        return super.getResString(id);
    }
}
