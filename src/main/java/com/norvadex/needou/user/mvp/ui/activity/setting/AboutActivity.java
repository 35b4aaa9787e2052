/*
 * Shows the about screen: initData sets the toolbar title, then initView fills in the version name
 * and update time and wires each row to where it leads. The help, agreement and privacy rows open
 * web pages through RouteNavigator, and the public account and license rows open their own
 * screens. The filing-number row copies that number to the clipboard before opening a fixed web
 * page. The screen reacts to no presenter events, and the other view callbacks hand off to the
 * base activity or to helper classes.
 */
package com.norvadex.needou.user.mvp.ui.activity.setting;

import app.storage.prefs.core.PreferenceHelper;
import app.media.api.ErrorLogger;
import app.media.api.ScreenUtils;
import com.jess.arms.di.component.AppComponent;
import app.user.di.component.UserComponentImpl;
import app.common.module.ui.call.CallActivityHelper;
import app.network.ApiConfig;
import app.jsbridge.RouteNavigator;
import app.ui.voice.SingleClickListener;
import app.module.common.user.mvp.contract.UserInfoView;
import app.module.common.user.mvp.view.StatusBarUtil;
import app.framework.core.mvp.ActivityNavigator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.toast.Toaster;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.widget.OptionView;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;

/**
 * 关于页面
 */
@Route(path = "/user/about_yiqi")
public class AboutActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView
{
    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        // Injects this activity's dependencies through the user component built on the framework's
        // AppComponent.
        UserComponentImpl.builder().appComponent(appComponent).activity(this).build().injectAboutActivity(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState)
    {
        return R.layout.activity_about;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState)
    {
        initToolbarWithDefaultIcon(true,getResString(R.string.setting_about_yiqi));
        initView();
    }

    @Override
    public void showToast(@NonNull String msg) {
        // Every toast message is also logged as an error before it is shown, so presenter messages
        // leave a trace in the log.
        ErrorLogger.logError(msg);
        super.showToast(msg);
    }

    /**
     * This override and the next three only delegate to the base activity and change no behavior.
     */
    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public String getResString(int res) {
        return super.getResString(res);
    }

    @Override
    public void showTipDialog(boolean isCreate) {
        super.showTipDialog(isCreate);
    }

    public final void initView()
    {
        //版本信息
        TextView version_name = findViewById(R.id.tv_version_name);// 版本号
        TextView version_time = findViewById(R.id.tv_version_time);
        ImageView app_logo = findViewById(R.id.iv_app_logo);
        // The update time is read from preferences under this exact key, so whatever stores it
        // must use the same key; it is shown as stored, with no parsing.
        String time = PreferenceHelper.getInstance().getString("version_Update_Time");
        // The string resource is a format pattern, and the stored time fills its placeholder.
        version_time.setText(String.format(getString(R.string.setting_version_time),time));
        String versionName = ScreenUtils.getVersionName(this);
        // The version name from ScreenUtils fills the version-name pattern the same way.
        version_name.setText(String.format(getString(R.string.setting_version_name),versionName));
        //监听
        findViewById(R.id.userHelperLayout).setOnClickListener(new SingleClickListener()
        {
            @Override
            public void onSingleClick()
            {
                // Only the help page gets a title; the agreement and privacy rows below pass an
                // empty one.
                RouteNavigator.openWebUrl(AboutActivity.this, ApiConfig.AgreementLinks.USER_HELP, getString(R.string.setting_user_help));
            }
        });
        findViewById(R.id.userAgreementLayout).setOnClickListener(new SingleClickListener()
        {
            @Override
            public void onSingleClick()
            {
                RouteNavigator.openWebUrl(AboutActivity.this, ApiConfig.AgreementLinks.USER_AGREEMENT, "");
            }
        });
        findViewById(R.id.userPrivacyPolicyLayout).setOnClickListener(new SingleClickListener()
        {
            @Override
            public void onSingleClick()
            {

                RouteNavigator.openWebUrl(AboutActivity.this, ApiConfig.AgreementLinks.USER_PRIVACY_POLICY, "");
            }
        });

        // 公众号
        findViewById(R.id.op_wechat_public_account).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openPublicAccount(AboutActivity.this);
            }
        });

        // 许可证
        findViewById(R.id.op_license).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openLicense(AboutActivity.this);
            }
        });

        // 备案号
        OptionView optionViewSettingLocationNumber = findViewById(R.id.op_case_number);
        // The label formats the case_number resource into the setting_case_number pattern, and the
        // click handler copies the same resource, so the label and the clipboard text match.
        optionViewSettingLocationNumber.getLeftTextView().setText(String.format(getString(R.string.setting_case_number),getResString(R.string.case_number)));
        optionViewSettingLocationNumber.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // If the clipboard service is unavailable the click does nothing: there is no
                // copy, no toast and no page.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", getResString(R.string.case_number));
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(clipData);
                    // The toast and the navigation come after the copy, so the number is already
                    // on the clipboard when the page opens.
                    Toaster.show("已复制备案号");
                    RouteNavigator.openWebUrl(AboutActivity.this, "https://beian.miit.gov.cn/#/Integrated/index", "");
                }
            }
        });
    }

    /**
     * No presenter event changes this screen, so every code is ignored.
     */
    @Override
    public void onEvent(int what, Object o) {

    }


    @Override
    public void goBack() {
        // Back navigation goes through ActivityNavigator rather than calling finish directly.
        ActivityNavigator.goBack(this);
    }

    @Override
    public void setupStatusBar() {
        StatusBarUtil.setStatusBar(this);
    }

    @Override
    public void setStatusBarColor(int color)
    {
        StatusBarUtil.setStatusBarColor(this,color);
    }

    @Override
    public void finishRefresh()
    {
        CallActivityHelper.initCallHelper(this);
    }

    @Override
    public void finishLoadMore()
    {
        CallActivityHelper.releaseCallHelper(this);
    }
}
