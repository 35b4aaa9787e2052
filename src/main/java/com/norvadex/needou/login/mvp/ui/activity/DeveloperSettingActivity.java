/*
 * Settings page that shows stored switches from DeveloperSettingUtils, lets the user change them,
 * and shows whether the running code is the baseline package or a hotfix. initData looks up every
 * view, fills them through syncSettingViews and only then attaches listeners. Each checkbox
 * listener and the expiry input write straight back to DeveloperSettingUtils on every change. The
 * reset button clears all settings and syncs the views again. Two further buttons replace the
 * current BackupHostUtils host group, one with null and one with a fixed group of three hosts.
 */
package com.norvadex.needou.login.mvp.ui.activity;

import app.login.core.mvp.ui.view.LoginView;
import app.common.module.ui.call.CallActivityHelper;
import com.jess.arms.di.component.AppComponent;
import app.core.base.mvp.PageNavigator;
import app.login.core.mvp.di.component.DaggerLoginComponent;
import app.core.base.utils.CacheRegistry;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.core.BackupHostUtils;
import com.norvadex.needou.commonsdk.utils.DeveloperSettingUtils;
import com.norvadex.needou.login.R;
import com.norvadex.needou.login.mvp.presenter.LoginPresenter;

@Route(path = "/login/developer_setting")
public class DeveloperSettingActivity extends YiQiBaseActivity<LoginPresenter> implements LoginView {
    public TextView fixInfoText;
    public CheckBox developerLogCheck;
    public CheckBox deleteConversationCheck;
    public CheckBox awayShowSignCheck;
    public CheckBox removeUnreadCheck;
    public CheckBox scUploadCheck;
    public Button resetButton;
    public Button cleanHostSaveButton;
    public Button addHostErrorButton;

    /**
     * Holds the income-show-expired value as text; afterTextChanged parses it back into an int on
     * every edit.
     */
    public EditText expiredTimeInput;


    /**
     * Presenter task events are forwarded to CallActivityHelper together with their data.
     */
    @Override
    public void onTaskStatus(int typeCode, Object data) {
        CallActivityHelper.handleEvent(this, typeCode, data);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .injectDeveloperSetting(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_developer_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        fixInfoText = findViewById(R.id.tv_fixInfo);
        developerLogCheck = findViewById(R.id.cb_developer_log);
        deleteConversationCheck = findViewById(R.id.cb_delete_conversation);
        awayShowSignCheck = findViewById(R.id.cb_away_show_sign);
        removeUnreadCheck = findViewById(R.id.cb_remove_unread);
        scUploadCheck = findViewById(R.id.cb_sc_upload);
        expiredTimeInput = findViewById(R.id.et_expiredTime);
        resetButton = findViewById(R.id.btn_reset);
        cleanHostSaveButton = findViewById(R.id.btn_clean_host_save);
        addHostErrorButton = findViewById(R.id.btn_add_host_error);

        // Runs before any listener is attached, so filling the views here does not write the
        // values back to DeveloperSettingUtils.
        syncSettingViews();

        // The label shows either the baseline marker, or the hotfix marker followed by the version
        // from CacheRegistry; both are read with the application context.
        boolean isBaseline = CacheRegistry.isBaseline(getApplicationContext());
        if (isBaseline) {
            fixInfoText.setText("基准包");
        } else {
            String hotfixVersion = CacheRegistry.getHotfixVersion(getApplicationContext());
            fixInfoText.setText("热更包:" + hotfixVersion);
        }

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every stored setting first, then re-reads them. Because the listeners are
                // attached by now, each checkbox whose state changes fires its listener, and the
                // expiry input fires too, writing the re-read values back.
                DeveloperSettingUtils.cleanAllSetting();

                syncSettingViews();
            }
        });

        // Each checkbox writes its new state at once on every toggle, including toggles made by
        // setChecked in syncSettingViews, with no separate save step.
        developerLogCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DeveloperSettingUtils.setConversationWithServer(isChecked);
            }
        });

        deleteConversationCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DeveloperSettingUtils.setDeleteConversation(isChecked);
            }
        });

        awayShowSignCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DeveloperSettingUtils.setAwayShowSign(isChecked);
            }
        });

        removeUnreadCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DeveloperSettingUtils.setRemoveAllUnReadWithServer(isChecked);
            }
        });

        scUploadCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DeveloperSettingUtils.setScUploadToast(isChecked);
            }
        });

        cleanHostSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackupHostUtils.setCurrentHostGroup(null);
            }
        });

        addHostErrorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Installs a HostGroup built from three fixed host names as the current group.
                BackupHostUtils.setCurrentHostGroup(new BackupHostUtils.HostGroup("www.baidu.com", "www.douban.com", "static.mirror.example"));
            }
        });

        expiredTimeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The value is stored once per keystroke, and an empty field stores 0. Clearing the
            // box and typing "15" therefore stores 0, then 1, then 15.
            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                if (TextUtils.isEmpty(input)) {
                    DeveloperSettingUtils.setIncomeShowExpired(0);
                } else {
                    try {
                        // Integer.valueOf accepts a leading minus, so "-3" is stored as -3. A lone
                        // "-" or a number above Integer.MAX_VALUE such as "3000000000" throws and
                        // reaches the catch below.
                        DeveloperSettingUtils.setIncomeShowExpired(Integer.valueOf(input));
                    } catch (NumberFormatException e) {
                        // Out-of-range or incomplete entry: keep the stored value.
                    }
                }
            }
        });
    }

    /**
     * Copies every stored value into its view. It is called from initData before the listeners
     * exist and from the reset button after they do, so in the second case it also triggers
     * listener writes.
     */
    public final void syncSettingViews() {
        developerLogCheck.setChecked(DeveloperSettingUtils.getDeleteConversationWithServer());
        deleteConversationCheck.setChecked(DeveloperSettingUtils.isDeleteConversation());
        awayShowSignCheck.setChecked(DeveloperSettingUtils.isAwayShowSign());
        removeUnreadCheck.setChecked(DeveloperSettingUtils.getRemoveAllUnReadWithServer());
        scUploadCheck.setChecked(DeveloperSettingUtils.getSCUploadToast());
        // Once listeners are attached, setText here also fires afterTextChanged, which parses the
        // text and stores the same number again.
        expiredTimeInput.setText(String.valueOf(DeveloperSettingUtils.getIncomeShowExpired()));
    }

    @Override
    public void showToast(@NonNull String message) {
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

    @Override
    public String getResString(int resId) {
        return null;
    }

    /**
     * Leaves through PageNavigator.goBack rather than finish, unlike CountryCodeActivity.
     */
    @Override
    public void closePage() {
        PageNavigator.goBack(this);
    }

    @Override
    public void onLoadEmpty() {

    }

    @Override
    public void onErrorCode(int resultCode) {

    }

    /**
     * Start and stop are forwarded to CallActivityHelper.
     */
    @Override
    public void onViewStart() {
        CallActivityHelper.onStart(this);
    }

    @Override
    public void onViewStop() {
        CallActivityHelper.onStop(this);
    }
}
