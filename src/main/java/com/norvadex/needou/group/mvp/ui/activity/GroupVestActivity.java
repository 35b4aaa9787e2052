/*
 * Edits the logged-in user's nickname as a fixed prefix, taken from the "name" extra, followed by
 * editable text. initViews shows the prefix and limits the input so that prefix plus text stays
 * within 9 characters. It also fills the field with the stored nickname minus a leading prefix.
 * The save menu item sends the prefix plus the trimmed text to presenter.updateNickname. When the
 * presenter reports action 1, the same combined value is written to LoginUserService and the page
 * closes.
 */
package com.norvadex.needou.group.mvp.ui.activity;

import com.jess.arms.di.component.AppComponent;
import app.media.api.ErrorLogger;
import app.common.module.ui.call.CallActivityHelper;
import app.group.di.DaggerGroupComponent2;
import app.common.sdk.group.mvp.contract.ActivityModule;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.presenter.GroupPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Route(path = "/group/vest")
public class GroupVestActivity extends YiQiBaseActivity<GroupPresenter> implements ActivityModule {

    private TextView titleView;
    private TextInputLayout inputLayout;
    private TextInputEditText nicknameInput;
    @Autowired(name = "name")
    String prefix;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerGroupComponent2.builder().appComponent(appComponent).activityModule(this).build().injectGroupVest(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_group_vest;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbarWithDefaultIcon(true, getResString(R.string.group_vest));

        initViews();
    }

    private void initViews() {
        titleView = findViewById(R.id.tvGroupVest);
        inputLayout = findViewById(R.id.textInputLayout);
        nicknameInput = findViewById(R.id.editText);

        // The limit of 9 characters counts the prefix, so the prefix "ab" leaves 7 characters for
        // the input field.
        int maxTextLen = 9;
        int prefixLen = 0;
        // With no prefix the title view is hidden and the whole length limit goes to the input.
        if (TextUtils.isEmpty(prefix)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(prefix);
            prefixLen = prefix.length();
        }
        nicknameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxTextLen - prefixLen)});

        String nickname = LoginUserService.getInstance().getNickname();
        // The stored nickname already carries the prefix, so the leading prefix is removed and only
        // the editable part is shown.
        if (!TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(prefix) && nickname.startsWith(prefix)) {
            // For example, prefix "ab" and stored nickname "abcd" leave "cd" in the field.
            nickname = nickname.substring(prefix.length());
        }
        nicknameInput.setText(nickname);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        // Reuses the generic more item as a save button. onOptionsItemSelected recognises save by
        // this title.
        menu.findItem(R.id.menu_more).setTitle(R.string.btn_save);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The check needs both the item id and the save title, so the item only saves while it
        // carries that title.
        if (item.getItemId() == R.id.menu_more && item.getTitle().equals(getResString(R.string.btn_save))){
            if (presenter != null){
                String text = nicknameInput.getText().toString().trim();
                // Empty or whitespace-only input shows a hint and returns false without sending
                // anything or calling the superclass.
                if (TextUtils.isEmpty(text)){
                    showToast(getResString(R.string.group_tips));
                    SensorsDataAutoTrackHelper.trackMenuItem(this, item);
                    return false;
                }
                // A null prefix counts as empty, so the sent nickname is then just the trimmed
                // text.
                presenter.updateNickname((prefix == null ? "" : prefix) + text);
            }
        }
        // Every path except the empty-input case also passes the item to the superclass.
        boolean handled = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return handled;
    }

    @Override
    public void onResult(int action, Object data) {
        /**
         * 修改成功对退出页面
         */
        if (action == 1) {
            // Stores the same expression that updateNickname was sent, built from the field's
            // current text. The result data is not read.
            LoginUserService.getInstance().setNickname((prefix == null ? "" : prefix) + nicknameInput.getText().toString().trim());

            closePage();
        }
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
    public void showToast(@NonNull String message) {
        ErrorLogger.log(message);
        super.showToast(message);
    }

    @Override
    public void closePage() {
        finish();
    }
}
