/*
 * Runs the user settings screen. initData sets the toolbar, looks up every option row in initView
 * and gives each row the same SingleClickListener, which checks the clicked view's id and then
 * opens another screen, shows the cache-clearing popup or asks the presenter for an update check.
 * Cache clearing runs on a worker thread and reports back through cacheHandler, which resets the
 * size label on the main thread. The hasCache flag, set by refreshCacheSize and by the worker,
 * decides whether confirming the popup clears anything. The presenter answers the update check
 * through onResult with request type 100, and an EventBus event tagged "updateRedDotCheck" marks
 * the update row; onResume redraws the account-security label and the beauty red dot each time the
 * screen returns.
 */
package com.norvadex.needou.user.mvp.ui.activity.setting;

import roomDesc.log.AppLogger;
import com.jess.arms.di.component.AppComponent;
import app.module.common.user.mvp.contract.UserInfoView;

import app.media.api.util.DensityUtil;
import app.media.api.ErrorLogger;
import app.jsbridge.RouteNavigator;
import app.network.ApiConfig;
import app.runtime.config.prefs.SpHelper;
import app.ui.voice.SingleClickListener;
import app.update.download.UpdateHelper;
import app.user.di.component.UserComponentImpl;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.DeviceService;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.CaCheUtil;
import com.norvadex.needou.commonsdk.widget.OptionView;
import com.norvadex.needou.expose.net.entity.AppUpdateBean;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 设置
 */
@Route(path = "/user/setting")
public class SettingActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {


    /**
     * These rows stay null until initView assigns them, and the click handler, onResume and the
     * event subscriber all dereference them, so initView must run before any of those.
     */
    public OptionView blackListLayout, secretLayout, feedbackLayout, chargeLayout, thirtyShareLayout, permissionLayout,
            clearCacheLayout, aboutLayout, userHelperLayout, checkUpdateLayout, accountSecurityLayout, userInfoCollectLayout,
            selectLanguageLayout, notificationMessageLayout, beautyLayout, privacyLayout, childModelLayout;

    public TextView logoutText;
    public View chargeLineView;

    /**
     * Filled from the "meili" Intent extra by the generated injector and passed unchanged to the
     * web page opened from the charge row.
     */
    @Autowired(name = "meili")
    public String meiliArg;
    //是否有可清除的缓存
    public boolean hasCache;
    /**
     * Message code the clear-cache worker sends once the cache measures empty; onDestroy removes
     * pending messages with this same code.
     */
    public final int initialCode = 0;

    /**
     * Created while the activity's fields are initialised, so it is bound to the main thread's
     * Looper; the worker thread posts here instead of touching views itself.
     */
    @SuppressLint("HandlerLeak")
    public final Handler cacheHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only a message whose what equals initialCode (0) is handled, and it shows the
            // success toast and sets the size label to "0KB"; any other code is ignored.
            if (msg.what == initialCode) {
                showToast(getResString(R.string.setting_clear_success));
                clearCacheLayout.getRightText().setText("0KB");
            }
        }
    };

    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        UserComponentImpl.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbarWithDefaultIcon(true, getResString(R.string.setting));
        initView();
        // Registration comes after initView because the sticky subscriber below writes to
        // checkUpdateLayout, which initView assigns; an earlier sticky event would otherwise hit a
        // null field.
        EventBus.getDefault().registerSticky(this);
    }

    /**
     * 刷新缓存大小
     */
    public final void refreshCacheSize() {
        try {
            // A size string that starts with "0" counts as no cache and is shown as "0KB" with
            // hasCache false; anything else, such as "12.5MB", is shown as given with hasCache
            // true.
            String cacheSize = CaCheUtil.getInstance(this).getTotalCacheSize();
            if (cacheSize.startsWith("0")) {
                clearCacheLayout.getRightText().setText("0KB");
                hasCache = false;
            } else {
                clearCacheLayout.getRightText().setText(cacheSize);
                hasCache = true;
            }
        } catch (Exception e) {
            // On failure the exception is printed and both the label and hasCache keep their
            // previous values.
            e.printStackTrace();
        }
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    /**
     * This callback and the next four delegate to UserInfoView's default methods, not to the base
     * activity's versions.
     */
    @Override
    public void showErrorCode(int code) {
        UserInfoView.super.showErrorCode(code);
    }

    @Override
    public void showLoading() {
        UserInfoView.super.showLoading();
    }

    @Override
    public void hideLoading() {
        UserInfoView.super.hideLoading();
    }

    @Override
    public void showEmptyView() {
        UserInfoView.super.showEmptyView();
    }

    @Override
    public void hideEmptyView() {
        UserInfoView.super.hideEmptyView();
    }

    @Override
    public void showToast(@NonNull String msg) {
        // Every toast, including the cache-clearing success message and the "nothing to clear"
        // message, is also passed to ErrorLogger before it is shown.
        ErrorLogger.log(msg);
        super.showToast(msg);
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
    public void onResult(int requestType, Object value) {
        // 100 is the request type the update-row click passes to presenter.checkUpdate; only that
        // result is handled, and its value is cast to AppUpdateBean for the update dialog.
        if (requestType == 100) {
            AppLogger.log("========更新");
            UpdateHelper.showUpdateDialog(this, (AppUpdateBean) value, false);
        }
    }

    @Override
    public String getResString(int id) {
        return super.getResString(id);
    }

    /**
     * 打开清除缓存提示框
     */
    public final void showClearCachePopup() {

        // A new popup is built on every call; its cancel button only dismisses it.
        MessagePopup messagePopup = new MessagePopup(this);

        messagePopup.getMessageView().setText(getResString(R.string.setting_clearCache_message));

        messagePopup.getConfirmButton().setText(getResString(R.string.setting_clearCache));

        messagePopup.getCancelButton().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                messagePopup.dismiss();
            }
        });

        messagePopup.getCheckBox().setVisibility(View.VISIBLE);
        messagePopup.getCheckBox().setText(getResString(R.string.setting_clearCache_andIM));
        // Ticking or unticking the checkbox switches the message between the plain cache text and
        // the text that also mentions clearing IM data.
        messagePopup.getCheckBox().setOnClickListener(v -> {
            if (messagePopup.getCheckBox().isChecked()) {
                messagePopup.getMessageView().setText(getResString(R.string.setting_clearCache_and_clean_im));
            } else {
                messagePopup.getMessageView().setText(getResString(R.string.setting_clearCache_message));
            }
        });

        messagePopup.getConfirmButton().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                try {
                    // The decision uses hasCache from the last measurement: with no cache a toast
                    // is shown and nothing starts, and in both cases the popup is dismissed.
                    if (hasCache) {
                        if (messagePopup.getCheckBox().isChecked()) {
                            // The IM flag is stored only when clearing actually starts; a ticked
                            // box with no cache stores nothing.
                            SpHelper.putBoolean2(SettingActivity.this, "clean_IM_db_with_init", true);
                        }
                        ClearCacheTask mClearCacheTask = new ClearCacheTask();
                        // A plain new thread keeps the cookie, storage and file deletion and the
                        // one-second wait off the UI thread.
                        Thread thread = new Thread(mClearCacheTask);
                        thread.start();
                    } else {
                        showToast(getResString(R.string.setting_no_clear));
                    }
                    messagePopup.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        messagePopup.showPopupWindow();
    }

    /**
     * Clears WebView cookies and web storage, deletes the two WebView databases and the app cache,
     * then measures the size again and notifies cacheHandler if it is now empty.
     */
    public class ClearCacheTask implements Runnable {

        @Override
        public void run() {
            try {
                // The sync manager is created before getInstance is used below, so the later sync
                // call has an instance to work with.
                CookieSyncManager.createInstance(SettingActivity.this);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.removeSessionCookie();
                CookieSyncManager.getInstance().sync();
                WebStorage.getInstance().deleteAllData();
                deleteDatabase("webview.db");
                deleteDatabase("webviewCache.db");

                CaCheUtil.getInstance(SettingActivity.this).clearAllCache();
                // Waits one second before measuring again; if the new size still does not start
                // with "0", no message is sent and hasCache stays true, so the label keeps its old
                // size.
                Thread.sleep(1000);
                if (CaCheUtil.getInstance(SettingActivity.this).getTotalCacheSize().startsWith("0")) {
                    // The label change is left to cacheHandler on the main thread, while hasCache
                    // is written directly from this worker thread.
                    cacheHandler.sendEmptyMessage(initialCode);
                    hasCache = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 绑定监听事件
     */
    public final void bindClickListener(View view) {
        // Each bound view gets its own listener that compares the clicked view's id with the row
        // fields in order; the first match wins and an unmatched id does nothing.
        view.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (view.getId() == chargeLayout.getId()) {
                    //标记定价定价
                    SpHelper.putBoolean2(SettingActivity.this, "SP_SET_PRICE_RED_DOT", true);
                    // Removes the red dot at once, and the stored flag stops initView from drawing
                    // it on later visits.
                    chargeLayout.getRightText().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    RouteNavigator.SettingRouter.openWebSimple(SettingActivity.this, meiliArg);

                } else if (view.getId() == beautyLayout.getId()) {
                    RouteNavigator.openBeautySetOrBusy(SettingActivity.this);

                } else if (view.getId() == privacyLayout.getId()) {
                    RouteNavigator.SettingRouter.openPrivacySetting(SettingActivity.this);

                } else if (view.getId() == notificationMessageLayout.getId()) {
                    RouteNavigator.SettingRouter.openNewMsgSetting(SettingActivity.this);

                } else if (view.getId() == blackListLayout.getId()) {
                    RouteNavigator.SettingRouter.openBlacklist(SettingActivity.this);

                } else if (view.getId() == secretLayout.getId()) {
                    RouteNavigator.openWebUrl(SettingActivity.this, ApiConfig.AgreementLinks.SECRET_URL,
                            getString(R.string.setting_secret));

                } else if (view.getId() == clearCacheLayout.getId()) {
                    showClearCachePopup();

                } else if (view.getId() == checkUpdateLayout.getId()) {
                    // Clears the new-version text and dot, and removes the sticky event so that
                    // registering this screen again does not show it again.
                    checkUpdateLayout.getRightText().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    checkUpdateLayout.getRightText().setText("");
                    DeviceService.filterUpdateRedDotCheck(SettingActivity.this);
                    EventBus.getDefault().removeStickyEvent(Boolean.class, "updateRedDotCheck");
                    // A temporary WebView is created only to read its user-agent string and is
                    // destroyed right away; the agent goes with request type 100, whose answer
                    // arrives in onResult.
                    WebView uaWebView = new WebView(SettingActivity.this);
                    String userAgent = uaWebView.getSettings().getUserAgentString();
                    uaWebView.destroy();
                    if (presenter != null) {
                        presenter.checkUpdate(100, userAgent);
                    }

                } else if (view.getId() == aboutLayout.getId()) {
                    RouteNavigator.SettingRouter.openAboutYiqi(SettingActivity.this);

                } else if (view.getId() == userHelperLayout.getId()) {
                    RouteNavigator.openWebUrl(SettingActivity.this, ApiConfig.AgreementLinks.HELP_URL,
                            getString(R.string.setting_user_help));

                } else if (view.getId() == R.id.option_user_info_collect) {
                    RouteNavigator.openWebUrl(SettingActivity.this, ApiConfig.AgreementLinks.USER_INFO_COLLECT_URL,
                            getString(R.string.user_info_collect));

                } else if (view.getId() == R.id.option_thirty_share) {
                    RouteNavigator.openWebUrl(SettingActivity.this, ApiConfig.AgreementLinks.THIRTY_SHARE_URL,
                            getString(R.string.thirty_data_share));

                } else if (view.getId() == logoutText.getId()) {
                    RouteNavigator.openLoginOut(SettingActivity.this, 2);

                } else if (view.getId() == accountSecurityLayout.getId()) {
                    RouteNavigator.SettingRouter.openAccountSecurity(SettingActivity.this);

                } else if (view.getId() == selectLanguageLayout.getId()) {
                    RouteNavigator.SettingRouter.openLanguageSetting(SettingActivity.this);

                } else if (view.getId() == permissionLayout.getId()) {
                    RouteNavigator.SettingRouter.openPermissionSetting(SettingActivity.this);

                } else if (view.getId() == childModelLayout.getId()) {
                    RouteNavigator.SettingRouter.openChildModeNoOpen(SettingActivity.this);

                } else if (view.getId() == feedbackLayout.getId()) {
                    RouteNavigator.SettingRouter.openSettingFeedback(SettingActivity.this, "feedback", -1, -1, "", "", "");
                }
            }
        });
    }

    /**
     * 初始化组件
     */
    public final void initView() {
        // Each lookup must succeed before the padding calls and bindClickListener below; an id
        // missing from activity_setting leaves a null field and fails on first use.
        chargeLayout = findViewById(R.id.chargeLayout);
        beautyLayout = findViewById(R.id.beautyLayout);
        privacyLayout = findViewById(R.id.privacyLayout);
        thirtyShareLayout = findViewById(R.id.option_thirty_share);
        userInfoCollectLayout = findViewById(R.id.option_user_info_collect);
        notificationMessageLayout = findViewById(R.id.notificationMessageLayout);
        blackListLayout = findViewById(R.id.blackListLayout);
        secretLayout = findViewById(R.id.secretLayout);
        feedbackLayout = findViewById(R.id.feedbackLayout);
        clearCacheLayout = findViewById(R.id.clearCache);
        checkUpdateLayout = findViewById(R.id.checkUpdateLayout);
        aboutLayout = findViewById(R.id.aboutLayout);
        userHelperLayout = findViewById(R.id.userHelperLayout);
        logoutText = findViewById(R.id.tvLogout);
        accountSecurityLayout = findViewById(R.id.layoutAccountSecurity);
        selectLanguageLayout = findViewById(R.id.selectLanguage);
        permissionLayout = findViewById(R.id.permissionLayout);
        chargeLineView = findViewById(R.id.line_charge);
        childModelLayout = findViewById(R.id.op_child_model);
        // 4 dp, converted to pixels for this screen, is the gap between the right-hand text and
        // the red-dot drawable on the update and beauty rows.
        checkUpdateLayout.getRightText().setCompoundDrawablePadding(DensityUtil.dpToPx(this, 4.0F));
        beautyLayout.getRightText().setCompoundDrawablePadding(DensityUtil.dpToPx(this, 4.0F));

        // Each of the 18 rows bound here has a matching branch in bindClickListener, so a new row
        // needs both a binding and a branch.
        bindClickListener(thirtyShareLayout);
        bindClickListener(userInfoCollectLayout);
        bindClickListener(chargeLayout);
        bindClickListener(beautyLayout);
        bindClickListener(privacyLayout);
        bindClickListener(notificationMessageLayout);
        bindClickListener(blackListLayout);
        bindClickListener(secretLayout);
        bindClickListener(feedbackLayout);
        bindClickListener(checkUpdateLayout);
        bindClickListener(aboutLayout);
        bindClickListener(userHelperLayout);
        bindClickListener(logoutText);
        bindClickListener(accountSecurityLayout);
        bindClickListener(selectLanguageLayout);
        bindClickListener(clearCacheLayout);
        bindClickListener(permissionLayout);
        bindClickListener(childModelLayout);
        //缓存大小
        refreshCacheSize();
        //是否进入到定价页面
        if (!SpHelper.getBooleanWithDefault(SettingActivity.this, "SP_SET_PRICE_RED_DOT", false)) {
            // The red dot stays until the charge row has been opened once, which stores
            // SP_SET_PRICE_RED_DOT as true.
            chargeLayout.getRightText().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.shape_circle_red_8, 0);
        }

        //男性隐藏充值
        if (LoginUserService.getInstance().isMale()) {
            // The row and its divider line are hidden together; the row still has its click
            // listener but cannot be tapped while it is GONE.
            chargeLayout.setVisibility(View.GONE);
            chargeLineView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending clear-finished message so handleMessage does not update views after
        // destruction.
        if (cacheHandler != null) {
            cacheHandler.removeMessages(initialCode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Codes 0 to 3 each pick their own string, with 0 alone shown in red; any other code
        // leaves the label as it was, and the status is read once for each branch that is tested.
        if (LoginUserService.getInstance().getVerifyMobileStatus() == 0) {
            accountSecurityLayout.getRightText().setText(R.string.edit_info_unauth);
            accountSecurityLayout.getRightText().setTextColor(getResources().getColor(R.color.color_FF0000));
        } else if (LoginUserService.getInstance().getVerifyMobileStatus() == 1) {
            accountSecurityLayout.getRightText().setText(R.string.edit_info_auth_pass_ing);
            accountSecurityLayout.getRightText().setTextColor(getResources().getColor(R.color.color_label));
        } else if (LoginUserService.getInstance().getVerifyMobileStatus() == 2) {
            accountSecurityLayout.getRightText().setText(R.string.edit_info_auth_failure);
            accountSecurityLayout.getRightText().setTextColor(getResources().getColor(R.color.color_label));
        } else if (LoginUserService.getInstance().getVerifyMobileStatus() == 3) {
            accountSecurityLayout.getRightText().setText(R.string.edit_info_mobile_auth_pass);
            accountSecurityLayout.getRightText().setTextColor(getResources().getColor(R.color.color_label));
        }
        // Checked again on every resume, so a preference changed while another screen was open
        // takes effect when the user comes back here.
        if (!SpHelper.getBooleanWithDefault(SettingActivity.this, "key_no_into_set_beauty", false)) {
            beautyLayout.getRightText().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.shape_circle_red_8, 0);
        } else {
            beautyLayout.getRightText().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * The boolean payload is ignored, so any event with this tag shows the red dot, red text color
     * and new-version text; the sticky registration in initData also delivers an event posted
     * before this screen opened.
     */
    @Subscriber(tag = "updateRedDotCheck")
    public void receiveUpdateRedDotCheck(boolean isCheck) {
        checkUpdateLayout.getRightText().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.shape_circle_red_8, 0);
        checkUpdateLayout.getRightText().setTextColor(getResources().getColor(R.color.color_FF0000));
        checkUpdateLayout.getRightText().setText(R.string.tips_update_new_version);
    }

}
