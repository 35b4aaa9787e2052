/*
 * Lists a group's members so one can be picked and appointed to a role. initData binds the views
 * and wires the listeners, and autoRefresh then triggers the first load through the presenter.
 * Each presenter request carries a TYPE_ tag, and the presenter reports back through onResult,
 * which uses the tag to replace, append or filter the adapter's rows. Tapping a member opens a
 * confirmation popup. Confirming calls appointMember, and its TYPE_APPOINT result hands the chosen
 * member back to the caller and closes the screen.
 */
package com.norvadex.needou.group.mvp.ui.activity;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.model.entity.GroupMemberBean;
import com.norvadex.needou.group.mvp.presenter.GroupPresenter;
import com.norvadex.needou.group.mvp.ui.adapter.GroupMemberManageAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import app.group.module.mvp.contract.view.GroupView;
import app.group.di.DaggerGroupComponent2;
import app.ui.voice.SingleClickListener;
import com.jess.arms.di.component.AppComponent;
import app.media.api.ErrorLogger;
import app.media.api.ScreenUtils;

/**
 * 群里-任命(选择人员)
 */
@Route(path = "/group/members_appoint")
public class GroupMembersAppointActivity extends YiQiBaseActivity<GroupPresenter> implements GroupView {

    /**
     * Filled from the "group_id" extra by the generated injector and sent with every member load
     * and appointment request.
     */
    @Autowired(name = "group_id")
    String groupId;

    @Autowired(name = "role")
    String role;

    /**
     * Compared with "VicePatriarch" and "Elder" to pick the role name shown in the confirmation,
     * and passed unchanged to appointMember.
     */
    @Autowired(name = "type")
    String appointType;

    /**
     * Request tags: every presenter call carries one, and onResult switches on it to decide what
     * to do with the returned data.
     */
    private final int TYPE_REFRESH = 0;
    private final int TYPE_LOAD_MORE = 1;
    private final int TYPE_SEARCH = 2;
    private final int TYPE_APPOINT = 3;
    /**
     * Last page loaded; load-more asks for page + 1, and only onResult advances it.
     */
    private int page = 1;
    /**
     * Fixed period sent with every load and to adapter.updateData; nothing here changes it.
     */
    private String period = "day";

    private TextInputEditText searchEditText;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private GroupMemberManageAdapter adapter;
    /**
     * Cache of the rows from refresh and load-more, but not from search, so the full list can be
     * restored when the search box is cleared.
     */
    private List<GroupMemberBean> members = new ArrayList<>();

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_group_members;
    }

    @Override
    public void showToast(@NonNull String toastStr) {
        // Every toast message is also logged before it is shown.
        ErrorLogger.log(toastStr);
        super.showToast(toastStr);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Order matters: views must be bound before listeners attach, and initListener ends with
        // autoRefresh, which starts the first load.
        initToolbarWithDefaultIcon(true, getResString(R.string.group_appoint));
        findViews();
        initListener();
        setupRecyclerView();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerGroupComponent2
            .builder()
            .appComponent(appComponent)
            .activityModule(this)
            .build()
            .injectGroupMembersAppoint(this);
    }

    @Override
    public String getResString(int id) {
        return super.getResString(id);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    /**
     * 绑定组件
     */
    private void findViews() {
        searchEditText = findViewById(R.id.editTextSearch);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
    }

    /**
     * 绑定设置监听
     */
    private void initListener() {
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; other actions return false so the default
                // editor behaviour runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchName = searchEditText.getText().toString();
                    ScreenUtils.hideKeyboard(GroupMembersAppointActivity.this, searchEditText);
                    // An empty query hides the keyboard and consumes the event but sends no
                    // request.
                    if (TextUtils.isEmpty(searchName)) {
                        return true;
                    }
                    if (null != presenter) {
                        // Clears any earlier end-of-data state so load-more works again; search
                        // always asks for page 1 of 20 matching members and leaves page unchanged.
                        refreshLayout.resetNoMoreData();
                        presenter.loadGroupMembers(TYPE_SEARCH, true, groupId, period, 1, 20, searchName);
                    }
                    return true;
                }
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchName = s.toString();
                // Emptying the box puts the cached members back without a request; typed text does
                // nothing until the search action fires.
                if (TextUtils.isEmpty(searchName)) {
                    adapter.updateData(role, period, members);
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                if (null != presenter) {
                    // Requests the next page with an empty name filter; for example, after a
                    // refresh page is 1, so this asks for page 2.
                    presenter.loadGroupMembers(TYPE_LOAD_MORE, false, groupId, period, (page + 1), 20, "");
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                // Resetting to 1 before the request means a following load-more continues from
                // page 2.
                page = 1;
                if (null != presenter) {
                    presenter.loadGroupMembers(TYPE_REFRESH, true, groupId, period, page, 20, "");
                }
            }
        });
        refreshLayout.autoRefresh();
    }

    /**
     * 设置RecyclerView
     */
    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new GroupMemberManageAdapter(this, true);
        adapter.setOnItemViewClickListener((view, viewType, position, data) -> onMemberItemClick(view, viewType, position, (GroupMemberBean) data));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 人员点击事件
     *
     * @param view view
     * @param data data
     */
    private void onMemberItemClick(View view, int viewType, int position, GroupMemberBean data) {
        // The row at adapter position 1 is refused with an error toast; any other row opens the
        // confirmation.
        if (position == 1) {
            showToast(getResString(R.string.error_group_appoint));
            return;
        }
        showAppointDialog(data);
    }

    private void showAppointDialog(GroupMemberBean data) {
        // No popup is built once the activity is closing.
        if (isFinishing()) {
            return;
        }
        MessagePopup popup = new MessagePopup(this);
        popup.setTitleVisible(true);
        popup.getCancelButton().setVisibility(View.GONE);
        // Maps "VicePatriarch" and "Elder" to their role strings and anything else to an empty
        // string; MessageFormat then places the result in the dialog message.
        String roleStr = TextUtils.equals(appointType, "VicePatriarch")?getResString(R.string.group_role_vice_patriarch):(TextUtils.equals(appointType, "Elder")?getResString(R.string.group_role_elder):"");
        popup.getMessageView().setText(MessageFormat.format(getResString(R.string.dialog_message_group_appoint), roleStr));
        popup.getConfirmButton().setText(R.string.btn_confirm);
        popup.getConfirmButton().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // The popup is closed before the request is sent; appointMember receives the
                // tapped member itself.
                popup.dismiss();
                if (null != presenter) {
                    presenter.appointMember(TYPE_APPOINT, groupId, appointType, data);
                }
            }
        });
        popup.showPopupWindow();
    }

    /**
     * 加载数据
     *
     * @param type type
     * @param data data
     */
    @Override
    public void onResult(int type, Object data) {
        switch (type) {
            case TYPE_REFRESH:
                if (null != data) {
                    // Unchecked cast: for the list tags the presenter must deliver a List of
                    // GroupMemberBean.
                    List<GroupMemberBean> result = (List<GroupMemberBean>) data;
                    adapter.updateData(role, period, result);
                    // A refresh replaces both the adapter rows and the cache.
                    members.clear();
                    members.addAll(result);
                }
                break;
            case TYPE_LOAD_MORE:
                // page advances on every load-more result, even when data is null.
                page += 1;
                if (null != data) {
                    List<GroupMemberBean> result = (List<GroupMemberBean>) data;
                    adapter.addMembers(result);
                    members.addAll(result);
                }
                break;
            case TYPE_SEARCH:
                if (null != data) {
                    List<GroupMemberBean> result = (List<GroupMemberBean>) data;
                    // Search results are shown but not cached, so clearing the search restores the
                    // list from before the search.
                    adapter.updateData(role, period, result);
                }
                break;
            case TYPE_APPOINT:
                // Returns the appointed member under the "object" key with RESULT_OK, then
                // finishes.
                Intent intent = new Intent();
                intent.putExtra("object", (GroupMemberBean) data);
                setResult(RESULT_OK, intent);
                closePage();
                break;
        }
    }

    @Override
    public void finishRefresh() {
        // The null check covers a callback that arrives before findViews has bound the layout.
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void finishLoadMore() {
        if (null != refreshLayout) {
            refreshLayout.finishLoadMore();
        }
    }
}
