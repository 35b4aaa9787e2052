/*
 * Lets the user edit a single line of text and return it to the calling screen. initView reads the
 * title, text, hint and an optional length limit from the Intent. The toolbar's menu item is
 * retitled as save; it returns the trimmed text with RESULT_OK and finishes the page. The clear
 * icon empties the field. The remaining UserInfoView callbacks hand off to shared helpers or to
 * the base class.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import app.media.api.ErrorLogger;
import app.framework.core.mvp.ActivityNavigator;
import app.common.module.ui.call.CallActivityHelper;
import app.module.common.user.mvp.contract.UserInfoView;
import app.media.api.util.DensityUtil;
import app.user.di.component.UserComponentImpl;
import com.jess.arms.di.component.AppComponent;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.utils.QMUIStatusBarHelper;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Route(path = "/user/simple_info_edit")
public class SimpleInfoEditActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {


    public EditText editText;
    public ImageView clearIcon;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        UserComponentImpl
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .injectSimpleInfoEditActivity(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_simple_info_edit;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The status bar is made translucent with light-mode icons before the views are set up.
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
    }

    public final void initView() {
        editText = findViewById(R.id.editText);
        clearIcon = findViewById(R.id.iv_clear);
        String title = getIntent().getStringExtra("title");
        String text = getIntent().getStringExtra("text");
        String hint = getIntent().getStringExtra("hint_text");
        // The length limit applies only when size is positive; the default -1 or 0 leaves input
        // unlimited. For example, size 20 adds a LengthFilter of 20.
        int size = getIntent().getIntExtra("size", -1);
        if (size > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(size)});
        }
        // Keeps the field to a height of one line.
        editText.setMaxLines(1);
        // Prefills only non-empty text, so the hint stays visible when no text is passed.
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
        }
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        initToolbarWithDefaultIcon(true, title);
        clearIcon.setOnClickListener(v -> onClearClick(v));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        // Reuses the shared more menu and retitles its item as save.
        menu.findItem(R.id.menu_more).setTitle(R.string.btn_save);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_more) {
            // The text is trimmed before the check, so input made only of spaces counts as empty;
            // the page then stays open and no result is set.
            String result = editText.getText().toString().trim();
            if (!TextUtils.isEmpty(result)) {
                Intent result_intent = new Intent();
                result_intent.putExtra("result", result);
                setResult(Activity.RESULT_OK, result_intent);
                finish();
            }
        }
        // The base handler and analytics tracking run for every item, including after a save has
        // already called finish.
        boolean handled = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return handled;
    }

    @Override
    public void showToast(@NonNull String msg) {
        ErrorLogger.log(msg);
        super.showToast(msg);
    }

    @Override
    public void onRequestStarted() {
        CallActivityHelper.onRequestStarted(this);
    }

    @Override
    public void onRequestFinished() {
        CallActivityHelper.onRequestFinished(this);
    }

    @Override
    public void onRequestError(int msg) {
        DensityUtil.onRequestError(this, getString(msg));
    }

    @Override
    public void onEmptyData() {
        DensityUtil.onEmptyData(this);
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
    public void showTipDialog(boolean success) {
        super.showTipDialog(success);
    }

    @Override
    public String getResString(int stringResId) {
        return super.getResString(stringResId);
    }

    @Override
    public void onResult(int type, Object result) {
        // Presenter results are not handled on this page; they are passed on to the shared call
        // helper.
        CallActivityHelper.onResult(this, type, result);
    }

    @Override
    public void closePage() {
        ActivityNavigator.closePage(this);
    }

    @SensorsDataInstrumented
    private void onClearClick(View v) {
        // Clears only the text, leaving the length filter and hint in place; the click is then
        // reported to analytics.
        editText.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }



}
