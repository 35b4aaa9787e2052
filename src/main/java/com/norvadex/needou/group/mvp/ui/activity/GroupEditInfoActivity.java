/*
 * Screen for editing a group's icon, name, introduction and two "vest" labels tied to a mark type.
 * Group data arrives either as JSON in the "object" extra or is fetched by "group_id" through
 * loadGroupInfo, which replies via onResult with typeInfo. Both paths end in showGroupInfo, which
 * fills the form. Two radio groups keep the vest rows paired with opposite genders. On save,
 * saveInfo writes the form's choice into groupInfo as mark type "1", "2" or "3", validates it, and
 * calls updateGroupInfo; the success reply returns groupInfo as JSON with RESULT_OK.
 */
package com.norvadex.needou.group.mvp.ui.activity;

import com.jess.arms.di.component.AppComponent;
import app.media.api.util.DensityUtil;
import core.base.common.utils.LogUtil;
import app.media.api.ScreenUtils;
import app.group.module.mvp.contract.view.GroupView;
import app.group.di.DaggerGroupComponent2;
import app.jsbridge.RouteNavigator;
import app.common.module.ui.call.CallActivityHelper;
import app.ui.voice.SingleClickListener;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.model.entity.GroupInfoBean;
import com.norvadex.needou.group.mvp.presenter.GroupPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 编辑聊天组信息
 */

@Route(path = "/group/edit_info")
public class GroupEditInfoActivity extends YiQiBaseActivity<GroupPresenter> implements GroupView {

    public ImageView groupHeadView;
    public TextInputEditText groupNameInput;
    public TextInputEditText introInput;

    /**
     * First vest row: a text field plus none, man or woman.
     */
    public TextInputEditText vestOneInput;
    public RadioGroup markGroupOne;
    public RadioButton nullRadioOne;
    public RadioButton manRadioOne;
    public RadioButton womanRadioOne;

    /**
     * Second vest row: shown only when row one has a gender, and its gender is kept opposite to
     * row one's.
     */
    public FrameLayout vestTwoLayout;
    public TextInputEditText vestTwoInput;
    public RadioGroup markGroupTwo;
    public RadioButton manRadioTwo;
    public RadioButton womanRadioTwo;

    public Button saveButton;

    /**
     * Stays null until it is parsed or fetched; while it is null, saveInfo and the icon result
     * return early.
     */
    public GroupInfoBean groupInfo;

    /**
     * typeNone equals the literal 0 passed to updateGroupInfo, and typeInfo is the type passed to
     * loadGroupInfo; onResult branches on these values.
     */
    public final int typeNone = 0;
    public final int typeInfo = 1;

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        DaggerGroupComponent2.builder()
                .appComponent(appComponent)
                .activityModule(this)
                .build()
                .injectGroupEditInfo(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_group_edit_info;
    }

    public final void bindViews() {
        groupHeadView = findViewById(R.id.ivGroupHead);
        groupNameInput = findViewById(R.id.etGroupName);
        introInput = findViewById(R.id.etGroupIntro);

        vestOneInput = findViewById(R.id.etGroupVestOne);
        markGroupOne = findViewById(R.id.radioGroupOne);
        nullRadioOne = findViewById(R.id.radioBtnNullOne);
        manRadioOne = findViewById(R.id.radioBtnManOne);
        womanRadioOne = findViewById(R.id.radioBtnWomanOne);

        vestTwoLayout = findViewById(R.id.layoutGroupVestTwo);
        vestTwoInput = findViewById(R.id.etGroupVestTwo);
        markGroupTwo = findViewById(R.id.radioGroupTwo);
        manRadioTwo = findViewById(R.id.radioBtnManTwo);
        womanRadioTwo = findViewById(R.id.radioBtnWomanTwo);

        saveButton = findViewById(R.id.btnSave);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        //传object来编辑：
        String object = getIntent().getStringExtra("object");
        // If both extras are present, the JSON object wins and group_id is ignored.
        String groupId = getIntent().getStringExtra("group_id");
        if (!TextUtils.isEmpty(object)) {
            groupInfo = (new Gson()).fromJson(object, GroupInfoBean.class);
        } else if (!TextUtils.isEmpty(groupId)) {
            if (presenter != null) {
                // On this path groupInfo is still null when showGroupInfo runs below, so the form
                // is filled later when onResult receives typeInfo.
                presenter.loadGroupInfo(typeInfo, groupId);
            }
        }
        // Must come before initListeners and showGroupInfo, which both use the bound view fields.
        bindViews();
        initToolbarWithDefaultIcon(true, getResString(R.string.group_edit_info));
        initListeners();
        showGroupInfo();
    }

    public final void initListeners() {
        setRadioDrawable(nullRadioOne);
        setRadioDrawable(manRadioOne);
        setRadioDrawable(womanRadioOne);
        setRadioDrawable(manRadioTwo);
        setRadioDrawable(womanRadioTwo);

        // The default is set before the listener is attached, so it fires no callback; row two's
        // visibility at this point comes from the layout.
        markGroupOne.check(R.id.radioBtnNullOne);
        // Forces row two to the opposite gender. For example, man in row one checks woman in row
        // two and shows that row; choosing none hides it.
        markGroupOne.setOnCheckedChangeListener((group, checkId) -> {
            if (checkId == manRadioOne.getId()) {
                womanRadioTwo.setChecked(true);
                vestTwoLayout.setVisibility(View.VISIBLE);
            } else if (checkId == womanRadioOne.getId()) {
                manRadioTwo.setChecked(true);
                vestTwoLayout.setVisibility(View.VISIBLE);
            } else {
                vestTwoLayout.setVisibility(View.GONE);
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkId);
        });

        // The mirror rule: man in row two checks woman in row one, and any other choice checks man
        // in row one. The two listeners trigger each other, but the chain stops because checking
        // an already checked button fires no change. For example, tapping man in row two checks
        // woman in row one, that listener re-checks man in row two, which is already checked, and
        // nothing more happens.
        markGroupTwo.setOnCheckedChangeListener((group, checkId) -> {
            if (checkId == manRadioTwo.getId()) {
                womanRadioOne.setChecked(true);
            } else {
                manRadioOne.setChecked(true);
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkId);
        });

        groupHeadView.setOnClickListener(new SingleClickListener(){

            @Override
            public void onSingleClick() {
                RouteNavigator.openIconRule(GroupEditInfoActivity.this);
            }
        });

        saveButton.setOnClickListener(new SingleClickListener(){

            @Override
            public void onSingleClick() {
                saveInfo();
            }
        });
    }

    /**
     * setCompoundDrawables draws nothing without bounds, hence the explicit 16dp square on the
     * left.
     */
    public final void setRadioDrawable(RadioButton radioButton) {
        Drawable drawable = getResources().getDrawable(R.drawable.selector_checkbox);
        drawable.setBounds(0, 0, DensityUtil.dp2px(getApplicationContext(), 16),
                DensityUtil.dp2px(getApplicationContext(), 16));
        radioButton.setCompoundDrawables(drawable, null, null, null);
    }

    public void saveInfo() {
        if (groupInfo == null) {
            return;
        }
        // Maps the form onto the mark fields. None gives "3" with only the man text from row one.
        // Man in row one gives "1": row one is the man text and row two the woman text. Otherwise
        // "2": row one is the woman text and row two the man text.
        if (nullRadioOne.isChecked()) {
            groupInfo.setMarkType("3");
            groupInfo.setMarkTextMan(vestOneInput.getText().toString());
        } else if (manRadioOne.isChecked()) {
            groupInfo.setMarkType("1");
            groupInfo.setMarkTextMan(vestOneInput.getText().toString());
            groupInfo.setMarkTextWoman(vestTwoInput.getText().toString());
        } else {
            groupInfo.setMarkType("2");
            groupInfo.setMarkTextMan(vestTwoInput.getText().toString());
            groupInfo.setMarkTextWoman(vestOneInput.getText().toString());
        }

        // Type "3" skips the check that both texts are filled, so an empty row-one text is
        // accepted.
        if (TextUtils.equals(groupInfo.getMarkType(), "3")) {
        } else if (TextUtils.isEmpty(groupInfo.getMarkTextMan()) ||
                TextUtils.isEmpty(groupInfo.getMarkTextWoman())) {
            showToast(getResString(R.string.hint_group_vest));
            return;
        }

        // Name and introduction are required; a null presenter is reported with the same toast.
        if (TextUtils.isEmpty(groupNameInput.getText().toString()) ||
                TextUtils.isEmpty(introInput.getText().toString()) ||
                presenter == null) {
            showToast(getResString(R.string.group_edit_info_null));
            return;
        }
        // The leading 0 equals typeNone, so a successful reply lands in onResult's save branch.
        presenter.updateGroupInfo(0,
                groupInfo.getGroupId(),
                groupInfo.getRealFraceUrl(),
                groupNameInput.getText().toString(),
                introInput.getText().toString(),
                "",
                groupInfo.getMarkType(),
                groupInfo.getMarkTextMan(),
                groupInfo.getMarkTextWoman());
    }

    public final void showGroupInfo() {
        if (groupInfo == null) {
            return;
        }
        GlideUtil.loadRoundImage(
                groupInfo.getFaceUrl(),
                groupHeadView,
                (int) ScreenUtils.dp2px(this, 4));
        // Setting the text is safe here because bindViews has already run before any path that
        // reaches this method.
        groupNameInput.setText(groupInfo.getName());
        introInput.setText(groupInfo.getIntroduction());

        // For "3" only the first field is filled. For "2" the woman text goes in the first field
        // and woman is checked there. Any other type puts the man text in the first field and
        // checks man there.
        if (TextUtils.equals(groupInfo.getMarkType(), "3")) {

            // With "3", checking none hides row two through the row-one listener if another option
            // was checked before.
            nullRadioOne.setChecked(true);
            manRadioOne.setChecked(false);
            womanRadioOne.setChecked(false);
            vestOneInput.setText(groupInfo.getMarkTextMan());
        } else if (TextUtils.equals(groupInfo.getMarkType(), "2")) {
            vestOneInput.setText(groupInfo.getMarkTextWoman());
            nullRadioOne.setChecked(false);
            manRadioOne.setChecked(false);
            womanRadioOne.setChecked(true);
            vestTwoInput.setText(groupInfo.getMarkTextMan());
            manRadioTwo.setChecked(true);
            womanRadioTwo.setChecked(false);
        } else
        {
            vestOneInput.setText(groupInfo.getMarkTextMan());
            nullRadioOne.setChecked(false);
            // Checking man here fires the row-one listener, which shows row two and checks woman
            // there; the explicit settings below agree with it.
            manRadioOne.setChecked(true);
            womanRadioOne.setChecked(false);
            vestTwoInput.setText(groupInfo.getMarkTextWoman());
            manRadioTwo.setChecked(false);
            womanRadioTwo.setChecked(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result whose type extra is "group_icon" changes the icon; any other type is
        // ignored, as is a result that arrives while groupInfo is null.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            String type = data.getStringExtra("type");
            String text = data.getStringExtra("text");
            if (groupInfo == null) {
                return;
            }
            if (TextUtils.equals(type, "group_icon")) {
                // Only groupInfo's display URL and the image view change here; nothing is sent
                // until save.
                groupInfo.setFaceUrl(text);
                GlideUtil.loadRoundImage(
                        text,
                        groupHeadView,
                        (int) ScreenUtils.dp2px(this, 4));
            }
        }

    }

    @Override
    public void onResult(int type, Object result) {
        // Success of the save: the edited groupInfo goes back to the caller as JSON in the
        // "object" extra, the same key this screen reads on start.
        if (type == typeNone) {
            showToast(getResString(R.string.success_save));
            Intent intent = new Intent();
            intent.putExtra("object", (new Gson()).toJson(groupInfo));
            setResult(RESULT_OK, intent);
            closePage();
        } else if (type == typeInfo) {
            // Replaces any earlier data with the fetched bean; a null result leaves the form
            // untouched because showGroupInfo returns early.
            groupInfo = (GroupInfoBean) result;
            showGroupInfo();
        }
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
