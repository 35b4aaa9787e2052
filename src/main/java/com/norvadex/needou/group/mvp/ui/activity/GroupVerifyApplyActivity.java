/*
 * Shows one group's pending join applications, lets an admin check rows, and refuses or passes the
 * checked ones in bulk. A pull-to-refresh, or autoRefresh, calls presenter.queryApplyList with
 * loadAction. The presenter answers through onResult(loadAction, list), which replaces the
 * adapter's rows. Each button calls operateApply with approveAction, an operation code and the
 * comma-joined ids of the checked rows. onResult(approveAction) then publishes the remaining
 * count, clears the selection and refreshes again. Row clicks and the select-all box keep the
 * checked count, the button labels and the select-all state in step.
 */
package com.norvadex.needou.group.mvp.ui.activity;

import app.chat.group.custom.GroupChatManager;
import com.jess.arms.di.component.AppComponent;
import app.media.api.ErrorLogger;
import com.app.shared.ui.list.listener.AdminActionCallback;
import app.group.di.DaggerGroupComponent2;
import app.common.sdk.group.mvp.contract.ActivityModule;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.expose.model.group.GroupApplyMemberBean;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.presenter.GroupPresenter;
import com.norvadex.needou.group.mvp.ui.adapter.GroupVerifyApplyAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.simple.eventbus.EventBus;

@Route(path = "/group/verify_apply")
public class GroupVerifyApplyActivity extends YiQiBaseActivity<GroupPresenter> implements ActivityModule {

    /**
     * These action codes go to the presenter and come back in onResult, where they tell a list
     * load apart from an operation result. The refuse button and the pass button both use
     * approveAction.
     */
    private final int loadAction = 0;
    private final int approveAction = 1;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private GroupVerifyApplyAdapter adapter;

    private CheckBox selectAllCheckBox;
    private TextView refuseButton;
    private TextView passButton;

    /**
     * ARouter injection fills this from the "group_id" extra. Every list query and every operation
     * sends it, and it stays null if the launch had no such extra.
     */
    @Autowired(name = "group_id")
    String groupId;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerGroupComponent2.builder().appComponent(appComponent).activityModule(this).build().injectGroupVerifyApply(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_group_verify_apply;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbarWithDefaultIcon(true, getResString(R.string.group_verify_apply));

        initView();
    }

    private void initView() {
        // findViews must run first because initListener and initRecyclerView both dereference the
        // view fields it assigns.
        findViews();
        initListener();
        initRecyclerView();
    }

    private void findViews() {
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        selectAllCheckBox = findViewById(R.id.checkbox);
        refuseButton = findViewById(R.id.btnStrokeOperate);
        passButton = findViewById(R.id.btnPrimaryOperate);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        adapter = new GroupVerifyApplyAdapter(this);
        adapter.setOnItemViewClickListener(new AdminActionCallback() {
            @Override
            public void onItemClick(View view, int position, int viewType, Object data) {
                updateButtonText();

                if (adapter.getCheckedCount() == adapter.getItemCount()) {
                    // Calling setChecked from code fires the select-all listener, but isPressed is
                    // false there, so the adapter's row states are left alone.
                    selectAllCheckBox.setChecked(true);
                } else {
                    selectAllCheckBox.setChecked(false);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Resets both labels to plain text, then adds the count when anything is checked. For example,
     * 2 checked rows give the refuse text followed by "(2)" and the people string.
     */
    private void updateButtonText() {
        refuseButton.setText(getResString(R.string.group_refuse));
        passButton.setText(getResString(R.string.group_pass));

        if (adapter.getCheckedCount() > 0) {
            String countString = "(" + adapter.getCheckedCount() + ")" + getResString(R.string.people);
            refuseButton.setText(getResString(R.string.group_refuse) + countString);
            passButton.setText(getResString(R.string.group_pass) + countString);
        }
    }

    private void initListener() {
        // Load-more is off, so each refresh reloads the whole list, which onResult then passes to
        // replaceItems.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (presenter != null) {
                    presenter.queryApplyList(loadAction, groupId);
                }
            }
        });
        // Starts the first load through the refresh listener above, which must already be set at
        // this point.
        refreshLayout.autoRefresh();

        selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {//判断 通过用户点击选中，而不用程序选中
                    // Applies the user's select-all choice to every row. Checkbox changes made
                    // from code, in row clicks and onResult, skip this branch.
                    adapter.setAllChecked(isChecked);

                    updateButtonText();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        refuseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With nothing checked, the click is only tracked and no request is sent.
                if (adapter.getCheckedCount() == 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (presenter != null) {
                    // Refusal sends operation code 2 with the checked ids, while the pass button
                    // below sends 3. Both results return as approveAction.
                    presenter.operateApply(approveAction, groupId, 2, buildSelectedIds());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        passButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (adapter.getCheckedCount() == 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (presenter != null) {
                    presenter.operateApply(approveAction, groupId, 3, buildSelectedIds());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 拼接选中项的id
     *
     * @return 以逗号分隔的id
     */
    private String buildSelectedIds() {
        List<GroupApplyMemberBean> beans = adapter.getItems();
        StringBuilder builder = new StringBuilder();
        int checkedCount = 0;
        for (int i = 0; i < beans.size(); i++) {
            GroupApplyMemberBean bean = beans.get(i);
            if (bean.isChecked()) {
                // A comma goes before every id except the first, so checked ids 7 and 9 give
                // "7,9". If no row is checked, the result is an empty string.
                if (checkedCount != 0) {
                    builder.append(",");
                }
                builder.append(bean.getId());
                checkedCount++;
            }
        }

        return builder.toString();
    }

    @Override
    public void onResult(int action, Object data) {
        if (action == loadAction) {
            // Unchecked cast: for loadAction the presenter must pass a List of
            // GroupApplyMemberBean.
            List<GroupApplyMemberBean> beans = (List<GroupApplyMemberBean>) data;
            adapter.replaceItems(beans);

            // Re-derives the button labels from the checked state of the newly loaded rows.
            updateButtonText();
        } else if (action == approveAction) {
            // The remaining count is taken before clearChecked runs. With 5 rows and 2 processed,
            // 3 is given to the chat manager and posted under the "apply_group_size" tag; clearing
            // first would report 5.
            GroupChatManager.getInstance().onUnreadCount(adapter.getItemCount() - adapter.getCheckedCount());
            EventBus.getDefault().post(adapter.getItemCount() - adapter.getCheckedCount(), "apply_group_size");

            // This change comes from code, so the select-all listener does not touch the adapter.
            selectAllCheckBox.setChecked(false);

            adapter.clearChecked();

            if (refreshLayout != null) {
                // Reloads the list from the presenter after the operation through the same refresh
                // path.
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void showLoading() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void hideLoading() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showToast(@NonNull String message) {
        ErrorLogger.log(message);
        super.showToast(message);
    }

    @Override
    public void closePage() {
        finish();
    }
}
