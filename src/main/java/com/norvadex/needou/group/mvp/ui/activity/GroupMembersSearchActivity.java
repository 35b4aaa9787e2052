/*
 * Lets a group manager search a group's members by keyword, select some of them in the list, and
 * then remove or mute them. initData binds the views and sets their listeners, then creates the
 * adapter. The search box's search action sends the keyword to the presenter, and the presenter's
 * answers come back through onResult. A type-1 result replaces the adapter's rows, while types 2
 * and 3, which match the tags passed with the punish and kick requests, clear the box and the
 * list. After each selection or data change, updateActionButtons rewrites both button labels with
 * the current selected count.
 */
package com.norvadex.needou.group.mvp.ui.activity;

import app.media.api.ErrorLogger;
import app.media.api.ScreenUtils;
import com.jess.arms.di.component.AppComponent;
import app.ui.voice.OnSingleClickListener;
import app.common.module.ui.call.CallActivityHelper;
import app.common.sdk.group.mvp.contract.ActivityModule;
import app.group.di.DaggerGroupComponent2;
import app.ui.model.TextOption;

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
import com.norvadex.needou.commonres.popup.MultilayerSelectPopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.model.entity.GroupMemberBean;
import com.norvadex.needou.group.mvp.presenter.GroupPresenter;
import com.norvadex.needou.group.mvp.ui.adapter.GroupMemberManageAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/group/members_search")
public class GroupMembersSearchActivity extends YiQiBaseActivity<GroupPresenter> implements ActivityModule {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TextInputEditText editTextSearch;
    public GroupMemberManageAdapter adapter;

    public TextView forbiddenButton;
    public TextView kickButton;

    @Autowired(name = "group_id")
    public String groupId;

    @Autowired(name = "role")
    public String role;
    @Autowired(name = "text")
    public String searchText;

    /**
     * searchType starts at 1, the same value as modeMember, and is passed unchanged to each search
     * request.
     */
    public final int modeMember = 1;
    public final int modeOwner = 2;
    public final int modeAdmin = 3;
    public int searchType = 1;

    /**
     * Passed with each search request, and to the adapter alongside role.
     */
    public String memberRole = "visitor";


    /**
     * Rows handed back to the adapter when the search box is emptied, and cleared after a kick or
     * punish result.
     */
    public List<GroupMemberBean> members = new ArrayList<>();

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_group_members_search;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as its module and lets it inject this
        // activity's dependencies.
        DaggerGroupComponent2.builder()
                .appComponent(appComponent)
                .activityModule(this)
                .build()
                .injectGroupMembersSearch(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbarWithDefaultIcon(true, getResString(R.string.group_members_manage));

        // Views must be bound first because initListener and initRecyclerView both dereference
        // them; the click handlers set in bindViews read adapter only when tapped, after
        // initRecyclerView has assigned it.
        bindViews();

        initListener();
        initRecyclerView();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void onResult(int type, Object pMsg) {
        switch (type) {
            // Search results: the list goes to the adapter together with both roles, then the
            // labels are refreshed because the selection count may have changed.
            case 1:
                if (pMsg != null) {
                    List<GroupMemberBean> users = (List<GroupMemberBean>) pMsg;
                    adapter.updateData(role,memberRole, users);
                    updateActionButtons();
                }
                break;
            // Emptying the box also fires afterTextChanged, which passes members to the adapter;
            // the list is then cleared here and the adapter is told to redraw. The null check
            // skips all of this if the adapter was never created.
            case 2:
            case 3:
                if (adapter != null) {
                    editTextSearch.setText("");
                    members.clear();
                    adapter.notifyDataSetChanged();
                    updateActionButtons();
                }
                break;
        }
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
    public void showToast(@NonNull String msg) {
        // Each toast message is also written to ErrorLogger before it is shown.
        ErrorLogger.log(msg);
        super.showToast(msg);
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void showLoading() {
        CallActivityHelper.attach(this);
    }

    @Override
    public void hideLoading() {
        CallActivityHelper.detach(this);
    }

    /**
     * @desc 绑定控件
     */
    public final void bindViews() {
        editTextSearch = findViewById(R.id.editTextSearch);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        kickButton = findViewById(R.id.tvKick);
        forbiddenButton = findViewById(R.id.tvForbidden);
        // Only the Owner and VicePatriarch roles see the kick button; the forbid button's
        // visibility is left as the layout sets it.
        if (TextUtils.equals(role, "Owner") ||
                TextUtils.equals(role, "VicePatriarch")) {
            kickButton.setVisibility(View.VISIBLE);
        } else {
            kickButton.setVisibility(View.GONE);
        }

        //初始化事件
        kickButton.setOnClickListener(v -> {
            // Taps with nothing selected are ignored, so no popup opens with empty id and name
            // strings.
            if (adapter.getSelectedCount() == 0) {
                return;
            }
            StringBuilder userIds = new StringBuilder();
            StringBuilder accounts = new StringBuilder();
            appendSelectedMembers(userIds, accounts);
            showKickPopup(userIds.toString(), accounts.toString());
        });

        forbiddenButton.setOnClickListener(v -> {
            if (adapter.getSelectedCount() == 0) {
                return;
            }
            StringBuilder userIds = new StringBuilder();
            StringBuilder account = new StringBuilder();
            appendSelectedMembers(userIds, account);
            // 86400 is not -1, so the popup shows the per-day message rather than the permanent
            // one.
            showForbidPopup(userIds.toString(), account.toString(), 86400);
        });
    }

    /**
     * 初始化recyclerViewu
     */
    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new GroupMemberManageAdapter(this, false);
        // Row view clicks are forwarded to onItemViewClick, which keeps the button labels in step
        // with the selection.
        adapter.setOnItemViewClickListener((v, position, viewId, model) -> onItemViewClick(v, position, viewId, model));
        recyclerView.setAdapter(adapter);
    }

    /**
     * @desc item click
     */
    private void onItemViewClick(View v, int position, int viewId, GroupMemberBean model) {
        // viewId 1 only shows an error toast; any other view id may have toggled a row's
        // selection, so the labels are recomputed.
        switch (viewId) {
            case 1:
                showToast(getResString(R.string.error_group_kick_forbidden));
                break;
            default:
                updateActionButtons();
                break;
        }
    }

    /**
     * @desc 初始化搜索框监听
     */
    public final void initListener() {
        editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = editTextSearch.getText().toString();
                    ScreenUtils.hideKeyboard(GroupMembersSearchActivity.this, editTextSearch);
                    // An empty keyword still consumes the action and hides the keyboard, but sends
                    // no request.
                    if (TextUtils.isEmpty(keyword)) {
                        return true;
                    }
                    if (presenter != null) {
                        // The request carries the group id, memberRole, searchType, 20 and the
                        // keyword; its leading 1 matches the result type that onResult treats as a
                        // member list.
                        presenter.searchGroupMembers(1,
                                groupId, memberRole, searchType, 20, keyword);
                    }
                    return true;
                }
                return false;
            }
        });
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the box becomes empty, the adapter shows members again instead of the last
                // search results.
                if (TextUtils.isEmpty(s.toString())) {
                    adapter.updateData(role,memberRole, members);
                    updateActionButtons();
                }
            }
        });
        // Both automatic and manual load-more are turned off here, so scrolling to the end does
        // not trigger paging.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
    }

    /***
     * 踢人确认
     */
    public final void showKickPopup(String userIds, String nickNames) {
        // Skips the popup when the activity is already finishing, since its window is going away.
        if (isFinishing()) {
            return;
        }
        MessagePopup popup = new MessagePopup(this);
        popup.getTitleView().setText(R.string.popup_title_kick_group);
        String message = getResString(R.string.popup_msg_kick_group);
        // The kick message template receives the joined nickname string as its first format
        // argument.
        popup.getMessageView().setText(MessageFormat.format(message, nickNames));
        popup.getCancelButton().setText(R.string.btn_cancel);
        popup.getConfirmButton().setText(R.string.btn_confirm);
        popup.getCancelButton().setOnClickListener(v -> popup.dismiss());
        popup.getConfirmButton().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick() {
                popup.dismiss();
                if (presenter != null) {
                    // Request tag 3 matches the onResult case that resets the search box and the
                    // list; userIds is the comma-joined id string.
                    presenter.kickGroupMembers(3, groupId, userIds);
                }
            }
        });
        popup.showPopupWindow();
    }

    /**
     * 处罚弹框
     */
    public final void showForbidPopup(String userIds, String nickNames, int time) {
        // Each entry of the punish_reason string array becomes one selectable option in the popup.
        String[] pumishReasons = getResources().getStringArray(R.array.punish_reason);
        List<TextOption> textOptions = new ArrayList<>();
        for (String reason : pumishReasons) {
            textOptions.add(TextOption.TextOptionBuilder.newBuilder().setText(reason).build());
        }
        MultilayerSelectPopup popup = new MultilayerSelectPopup(getWindow().getDecorView(), this, textOptions);
        popup.getTitleView().setText(R.string.popup_title_group_forbidden_words);
        String message;
        // A time of -1 selects the permanent-ban message; any other value, such as 86400, selects
        // the per-day message.
        if (time == -1) {
            message = getResString(R.string.popup_msg_group_forbidden_words_forever);
        } else {
            message = getResString(R.string.popup_msg_group_forbidden_words_day);
        }
        popup.getMessageView().setText(MessageFormat.format(message, nickNames));
        popup.getSelectedText().setHint(R.string.hint_forbidden_reason);
        popup.getCancelButton().setText(R.string.btn_cancel);
        popup.getConfirmButton().setText(R.string.chat_user_more_forbidden_words);
        popup.getCancelButton().setOnClickListener(v -> popup.dismiss());
        popup.getConfirmButton().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick() {
                // Confirming with an empty selected-reason field shows a toast and keeps the popup
                // open.
                String reason = popup.getSelectedText().getText().toString();
                if (TextUtils.isEmpty(reason)) {
                    showToast(getString(R.string.error_choose_punish_reason));
                    return;
                }
                popup.dismiss();
                if (presenter != null) {
                    // Request tag 2 shares the onResult reset path with kick; the scope string
                    // "group" and the reason are sent along with the ids and time.
                    presenter.punishGroupMembers(2, groupId, userIds, time, "group", reason);
                }
            }
        });
        popup.showPopupWindow();
    }

    /***
     * 遍历列表去取到选中的成员
     */
    public final void appendSelectedMembers(StringBuilder ids, StringBuilder nickNames) {
        List<GroupMemberBean> adapters = adapter.getMembers();
        // index counts the selected rows seen so far, so separators and the nickname cap follow
        // the order of selected rows, not list positions.
        int index = 0;
        for (int i = 0; i < adapters.size(); i++) {
            GroupMemberBean bean = adapters.get(i);
            if (!bean.isSelected()) {
                continue;
            }
            // Ids are joined by ASCII commas with no limit, while nicknames use the full-width
            // comma and stop after four.
            if (index != 0) {
                ids.append(",");
                if (index < 4) {
                    nickNames.append("，");
                }
            }
            ids.append(bean.getUser_id());
            // Only the first four selected nicknames are kept, and the fourth is followed by the
            // suffix with the total selected count. With five selected, A to E, whose user ids are
            // 1 to 5, ids become "1,2,3,4,5" and nicknames "A，B，C，D等5人"; with three selected, the
            // nicknames are just "A，B，C".
            if (index < 4) {
                nickNames.append(bean.getNickname());
                if (index == 3) {
                    nickNames.append("等");
                    nickNames.append(adapter.getSelectedCount());
                    nickNames.append("人");
                }
            }
            index++;
        }
    }

    /**
     * 更新选择数据方法
     */
    public final void updateActionButtons() {
        // Labels are reset to their base text first, so repeated calls never stack counts.
        kickButton.setText(getResString(R.string.group_kick));
        forbiddenButton.setText(getResString(R.string.popup_title_group_forbidden_words));
        if (adapter.getSelectedCount() <= 0) {
            return;
        }
        // With 3 selected, the suffix is "（3）" followed by the people string, appended to both
        // buttons.
        String selectedNum = "（" + adapter.getSelectedCount() + "）" + getResString(R.string.people);
        kickButton.append(selectedNum);
        forbiddenButton.append(selectedNum);
    }


}
