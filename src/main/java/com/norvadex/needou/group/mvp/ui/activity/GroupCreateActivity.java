/*
 * Screen for creating a chat group. The user picks an icon on a separate screen, which comes back
 * through onActivityResult and is stored in faceUrl. The user also types a name. When both are
 * present, saving first shows a notice popup, and only its confirm button calls the presenter's
 * createGroup. The presenter replies through onResult with type 0: a non-null GroupBean opens that
 * group's chat and closes this screen.
 */
package com.norvadex.needou.group.mvp.ui.activity;

import com.jess.arms.di.component.AppComponent;
import core.base.common.utils.LogUtil;
import app.media.api.ScreenUtils;
import app.group.module.mvp.contract.view.GroupView;
import app.group.di.DaggerGroupComponent2;
import app.jsbridge.RouteNavigator;
import app.common.module.ui.call.CallActivityHelper;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.GroupBean;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.presenter.GroupPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 创建聊天组
 */

@Route(path = "/group/create")
public class GroupCreateActivity extends YiQiBaseActivity<GroupPresenter> implements GroupView {

    public ImageView groupHeadView;
    public EditText groupNameInput;
    public Button saveButton;

    /**
     * Shared between the icon result callback and the save handler; save is refused while it is
     * null or empty.
     */
    public String faceUrl;
    /**
     * createGroup is called with the literal 0, which equals this value, so the creation reply is
     * handled by the matching branch in onResult.
     */
    public final int defaultType = 0;

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        // Injection supplies the presenter; it is still null-checked before use.
        DaggerGroupComponent2.builder()
                .appComponent(appComponent)
                .activityModule(this)
                .build()
                .injectGroupCreate(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_group_create;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Views are bound before listeners are attached, because the listeners read the view
        // fields.
        initView();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showLoading() {
        CallActivityHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        CallActivityHelper.hideLoading(this);
    }

    public final void bindViews() {
        initToolbarWithDefaultIcon(true, getResString(R.string.group_edit_info));
        groupHeadView = findViewById(R.id.ivGroupHead);
        groupNameInput = findViewById(R.id.etGroupName);
        saveButton = findViewById(R.id.btnSave);
    }

    public final void initView() {
        bindViews();
        initListener();
    }

    public final void initListener() {
        groupHeadView.setOnClickListener((v) -> {
            RouteNavigator.openUploadGroupIcon(this);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        saveButton.setOnClickListener((v) -> {
            // The name is read at tap time and captured by the confirm lambda, so the value sent
            // is the one checked here.
            String name = groupNameInput.getText().toString();
            // The name is checked before the icon, so if both are missing only the name hint is
            // shown.
            if(TextUtils.isEmpty(name)) {
                showToast(getResString(R.string.group_hint_name));
            } else if(TextUtils.isEmpty(faceUrl)) {
                showToast(getResString(R.string.group_hint_icon));
            } else {
                // The cancel button is hidden, so confirming the notice is the only way this
                // branch reaches createGroup.
                MessagePopup popup = new MessagePopup(this);
                popup.setTitleVisible(true);
                popup.getMessageView().setText(R.string.group_auto_destroy_tips);
                popup.getCancelButton().setVisibility(View.GONE);
                popup.getConfirmButton().setText(R.string.voice_i_know);
                popup.getConfirmButton().setOnClickListener(vv -> {
                    popup.dismiss();
                    if (presenter != null) {
                        presenter.createGroup(0, faceUrl, name, "");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(vv);
                });
                popup.showPopupWindow();
            }
            // This tracking runs on every tap, including taps that fail validation.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or data-less result leaves faceUrl as it was. An OK result without a URL
        // sets faceUrl empty and keeps the old image on screen.
        if(requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            faceUrl = data.getStringExtra("face_url");
            if(TextUtils.isEmpty(faceUrl)) {
                return;
            }
            // Corner radius of 4dp, converted to pixels.
            GlideUtil.loadRoundImage(faceUrl, groupHeadView, (int) ScreenUtils.dp2px(this, 4));
        }
    }

    @Override
    public void onResult(int type, Object result) {
        // Replies of any other type are ignored.
        if (type == defaultType) {
            GroupBean data = (GroupBean) result;
            if (data != null) {
                // The chat is opened with the server's id, name and icon, and this form is then
                // closed so going back does not return to it.
                RouteNavigator.openGroupChatWithFlag(this, data.getGroupId(), data.getName(), data.getFaceUrl(), false);
                closePage();
            } else {
                showToast("服务器数据异常");
            }
        }

    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void showToast(@NonNull String message) {
        // Every toast is also written to the log.
        LogUtil.log(message);
        super.showToast(message);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

}
