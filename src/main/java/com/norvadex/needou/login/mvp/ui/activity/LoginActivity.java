/*
 * Runs the login screen. The user must accept the user agreement and privacy policy, through the
 * checkbox or the consent popup, before a phone-number or WeChat login starts. A WeChat login goes
 * out through WechatHelper and comes back in onWechatAuthResult tagged with wx_login; after a
 * delay the code goes to the presenter, while phone login opens a separate route. The presenter
 * answers through onTaskStatus with a status code, and a UserCache result goes to loginIm, whose
 * success path saves the user and picks the next page by sex and verification status. Startup also
 * asks the presenter for an update check and looks up an advertising id when none is stored yet.
 */
package com.norvadex.needou.login.mvp.ui.activity;

import app.update.download.UpdateHelper;
import com.norvadex.needou.expose.net.entity.AppUpdateBean;
import core.base.common.utils.LogUtil;
import com.jess.arms.di.component.AppComponent;
import app.login.di.LoginActivityComponent;
import app.login.core.mvp.ui.view.LoginView;
import roomDesc.log.AppLogger;
import lib.im.chat.support.core.util.ErrorLog;
import app.framework.core.integration.ActivityProvider;
import app.common.module.ui.call.CallActivityHelper;
import app.jsbridge.RouteNavigator;
import app.jsbridge.ProviderRouter;
import app.login.hint.OneKeyLoginUtil;
import app.callback.listener.ResultListener;
import app.ui.voice.SingleClickListener;
import app.network.ApiConfig;
import app.module.share.wechat.WechatHelper;
import app.tracking.events.ErrorReporter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseApplication;
import com.norvadex.analyze.type.LoginType;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.DeviceService;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.DeveloperSettingUtils;
import com.norvadex.needou.commonsdk.utils.HTProtectHelper;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.commonsdk.utils.TrackingUtils;
import com.norvadex.needou.expose.model.LoginBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.utils.RegisterAuthTimesUtil;
import com.norvadex.needou.expose.utils.UserInfoUtils;
import com.norvadex.needou.login.R;
import com.norvadex.needou.login.mvp.presenter.LoginPresenter;
import com.norvadex.needou.login.mvp.ui.popup.LoginLogoutDialog;
import com.norvadex.needou.login.thirdparty.MiitHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 登录页面
 *
 * 提供登录方式：
 * - 微信授权登录
 * - 手机号登录
 *
 * 登录成功后：
 * 1. 登录 IM
 * 2. 保存用户信息
 * 3. 根据性别和实名状态跳转到相应页面
 *
 */
@Route(path = "/login/login")
public class LoginActivity extends YiQiBaseActivity<LoginPresenter> implements LoginView {

    /**
     * Set to this in initData; the consent popup's agreement links open from it, so it is null
     * until initData has run.
     */
    public Activity mCurrentActivity;

    // ==================== UI 组件 ====================
    /** 手机号登录按钮 */
    public View btnMobileLogin;
    /** 微信登录布局 */
    public LinearLayout llWechatLogin;
    /** 手机登录布局 */
    public LinearLayout llMobilelogin;
    /** 上次登录图标 */
    public ImageView ivLastLogin;
    /** 占位图 */
    public ImageView placeHolderImage;
    /** 同意条款复选框 */
    public CheckBox checkbox;
    /** 登录提示文本 */
    public TextView tvLoginTips;
    /** Logo 图片 */
    public ImageView ivLogo;
    /** 同意条款布局 */
    public LinearLayout llAgree;
    /** 微信登录图标 */
    public View icWechatLogin;
    /** 根布局 */
    public ConstraintLayout clRoot;
    /** 选中提示 */
    public View ivCheckPromt;

    /** 缓存的用户信息 */
    public UserCache userCache;

    // ==================== 工具类 ====================
    /** 微信登录助手 */
    public WechatHelper wechatHelper;

    /** 微信登录回调状态标识 */
    public String wx_login = "yiqi_wechat_login";

    /** 上次点击返回键的时间 */
    public long time = 0;

    // ==================== 生命周期 ====================

    /**
     * 初始化数据
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mCurrentActivity = this;
        // initView must run before initListener, because the listeners are attached to the view
        // fields that initView looks up; reversed, those fields would still be null.
        initView();
        initListener();
        // Each presenter call here is skipped when no presenter was injected, so the saved user
        // agent and the update check are simply not sent then.
        loadUserAgent();
        // the latest release (its answer, when newer, comes under 9527)
        if (presenter != null) {
            presenter.checkAppUpdate(LogUtil.getVersionName(this));
        }
        ErrorReporter.init();

        // 初始化微信助手
        wechatHelper = new WechatHelper(this);

        // 获取安卓广告标识 oaid
        String oaid = DeviceService.getAndroidOAId(getApplicationContext());
        // The MiitHelper lookup runs only when no advertising id is stored. On success the id is
        // saved; on error nothing is saved, so the lookup runs again the next time this screen
        // starts.
        if (TextUtils.isEmpty(oaid)) {
            // 使用 MiitHelper 获取设备信息
            MiitHelper miitHelper = new MiitHelper(new MiitHelper.DeviceIdListener() {
                @Override
                public void onError(int code) {
                    String msg = "MiitHelper error" + code;
                }

                @Override
                public void onSuccess(String oaid) {
                    // The save is posted with runOnUiThread, which runs it at once if the callback
                    // is already on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DeviceService.saveAndroidOAId(getApplicationContext(), oaid);
                        }
                    });
                }
            });
            // Starts the lookup; the result arrives only through the listener above.
            miitHelper.getDeviceIds(getApplicationContext());
        }
    }

    @Override
    public void onDestroy() {
        // 移除 PxOneActivity 与 SplashActivity
        ActivityProvider.getInstance().finishActivities("com.norvadex.needou.login.mvp.ui.activity.PxOneActivity");
        ActivityProvider.getInstance().finishActivities("com.norvadex.needou.mvp.ui.activity.SplashActivity");
        super.onDestroy();
        if (wechatHelper != null) {
            wechatHelper.release();
        }
        wechatHelper = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 双击返回键退出应用
            if (System.currentTimeMillis() - time > 2000) {
                time = System.currentTimeMillis();
                showToast(getString(R.string.click_again_exit));
                return true;
            } else {
                // On the confirming press the tracking SDK is shut down and the same two
                // activities are finished. The event then goes to the default back handling
                // through super.
                TrackingUtils.getInstance().exitSdk();
                // 移除 PxOneActivity 与 SplashActivity
                ActivityProvider.getInstance().finishActivities("com.norvadex.needou.login.mvp.ui.activity.PxOneActivity");
                ActivityProvider.getInstance().finishActivities("com.norvadex.needou.mvp.ui.activity.SplashActivity");
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is brought back with a new intent, the agreement is cleared and the
        // last-login view refreshed. The null check covers the case where initView has not run
        // yet.
        if (checkbox != null) {
            checkbox.setChecked(false);
            updateLastLoginView();
        }
    }

    // ==================== App 生命周期回调 ====================

    @Override
    public void onEnterForeground() {
        // App foreground and background transitions are forwarded to CallActivityHelper with this
        // activity.
        CallActivityHelper.onEnterForeground(this);
    }

    @Override
    public void onEnterBackground() {
        CallActivityHelper.onEnterBackground(this);
    }

    // ==================== UI 初始化 ====================

    /**
     * 初始化 UI 组件
     */
    public final void initView() {
        // Every id looked up here must exist in activity_login. A missing id leaves its field
        // null, and initListener or the checkbox handler would then throw.
        btnMobileLogin = (View) findViewById(R.id.btn_mobile_login);
        llWechatLogin = (LinearLayout) findViewById(R.id.ll_wechat_login);
        llMobilelogin = (LinearLayout) findViewById(R.id.ll_mobile_login);
        ivLastLogin = (ImageView) findViewById(R.id.tvLastLogin);
        placeHolderImage = (ImageView) findViewById(R.id.login_placeholder);

        checkbox = (CheckBox) findViewById(R.id.checkbox);

        tvLoginTips = (TextView) findViewById(R.id.tvLoginTips);
        ivLogo = (ImageView) findViewById(R.id.ivLogo);
        llAgree = (LinearLayout) findViewById(R.id.ll_agree);

        icWechatLogin = findViewById(R.id.ic_wechat_login);

        clRoot = (ConstraintLayout) findViewById(R.id.cl_root);

        ivCheckPromt = (View) findViewById(R.id.iv_check_prompt);


        // The check prompt is hidden while the box is ticked and shown while it is not. Each
        // change is also sent to click tracking.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ivCheckPromt.setVisibility(View.INVISIBLE);
                } else {
                    ivCheckPromt.setVisibility(View.VISIBLE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        // updateLastLoginView also unticks the agreement box, so the user must agree again each
        // time the view is built.
        updateLastLoginView();
    }

    /**
     * 更新上次登录方式的显示
     */
    public final void updateLastLoginView() {
        // 隐藏所有状态提示图标
        String lastLogin = DeviceService.getLastLogin(this);
        // Whatever is stored as the last login method, including "weChat", another value or
        // nothing, this branch chain ends with both the badge and the placeholder GONE.
        if (!TextUtils.isEmpty(lastLogin)) {
            if (TextUtils.equals(lastLogin, "weChat")) {
                ivLastLogin.setVisibility(View.GONE);
                placeHolderImage.setVisibility(View.GONE);
            } else {
                placeHolderImage.setVisibility(View.GONE);
                ivLastLogin.setVisibility(View.GONE);
            }
        } else {
            placeHolderImage.setVisibility(View.GONE);
            ivLastLogin.setVisibility(View.GONE);
        }
        // CompoundButton only fires its listener when the state actually changes, so the prompt
        // reappears only if the box was ticked before.
        checkbox.setChecked(false);
    }


    // ==================== 点击事件处理 ====================
    /**
     * 手机登录按钮点击处理
     */
    @SensorsDataInstrumented
    private void onMobileLoginClick(View v) {
        // If the box is not ticked, the consent popup opens with type 1 and the click is tracked
        // before returning, so no login route opens until the user agrees.
        HTProtectHelper.trackView(llWechatLogin ,"手机号登录");
        if (!checkbox.isChecked()) {
            showLoginAuthorizeDialog(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // The entry is reported under the PHONE login type name, and the source is saved after the
        // route opens.
        ErrorReporter.reportLoginEntry(getApplicationContext(),LoginType.PHONE.getName());

        // 打开手机号登录页面
        RouteNavigator.openLoginMobile(LoginActivity.this);
        ErrorReporter.saveLoginSource(this, "其他号码登录");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 微信登录结果回调
     * @param code 微信授权码
     */
    private void loginWithWechatCode(String code) {
        // The login cache is cleared before the presenter call. The result comes back
        // asynchronously through onTaskStatus, not through this method.
        if (presenter != null) {
            ErrorReporter.clearLoginCache(getApplicationContext());
            presenter.loginWithWechat(code);
        } else {
            ToastUtils.showShort("登录失败");
        }
    }


    /**
     * 微信登录回调
     *
     * @param code 微信授权码
     * @param state 状态码,用于验证
     */
    private void onWechatAuthResult(String code, String state){
        // Closes the loading dialog that startWechatLogin opened, whatever the outcome of the
        // authorization.
        runOnUiThread(() -> dismissLoadingOnUiThread());
        AppLogger.debug("onSingleClick: ==== => 微信：***     state: " + state);
        // Only a callback whose state equals wx_login is handled; any other state is ignored. A
        // missing presenter or an empty code also ends the flow without a message.
        if (TextUtils.equals(wx_login,state)) {
            if (presenter == null || TextUtils.isEmpty(code)) {
                return;
            }
            // new Handler() binds to the calling thread's Looper, so this callback needs a thread
            // that has one. The code reaches the presenter 1000 ms later.
            new Handler().postDelayed(() -> loginWithWechatCode(code),1000);
        }
    }

    /**
     * 注销提示弹窗点击处理
     * */
    @SensorsDataInstrumented
    private void onLogoutDialogClick(View view) {
        int id = view.getId();
        // btn_continue closes every activity. Any other id takes the cancellation back through the
        // presenter and logs into IM with the UserCache stored under status 10009. If none was
        // stored, IM login is skipped.
        if (id == R.id.btn_continue) {
            ActivityProvider.getInstance().finishAllActivities();
        } else {
            if (presenter != null)
                presenter.cancelLogout();
            // 登录IM
            if (userCache != null)
                loginIm(userCache);
        }

        // The tap is tracked on both branches, after the activities are finished or the
        // cancellation is sent.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Logo 长按事件（开发者选项）
     */
    private boolean onLogoLongClick(View v) {
        // Returning false leaves the long click unconsumed, so other handling of the same gesture
        // can still run.
        startActivity(new Intent(this, DeveloperSettingActivity.class));
        return false;
    }


    /**
     * 隐藏加载对话框（UI 线程）
     */
    private void dismissLoadingOnUiThread() {
        // Calls dismissLoadingDialog directly and does not switch threads itself;
        // onWechatAuthResult wraps it in runOnUiThread.
        dismissLoadingDialog();
    }

    /**
     * 显示协议确认弹窗
     *
     * 用户必须同意协议才能继续登录
     *
     * @param type 登录类型：1-手机号登录，其他-微信登录
     */
    public final void showLoginAuthorizeDialog(int type) {
        // Builds a MessagePopup whose message holds two clickable links. Both open a web page from
        // mCurrentActivity with an empty title.
        MessagePopup authorizeDialog = new MessagePopup(this);
        authorizeDialog.getTitleView().setText("服务协议与隐私政策");

        // 设置协议文本（包含可点击的链接）
        SpanUtils login_tips = SpanUtils.with(authorizeDialog.getMessageView());
        // In this SpanUtils chain, each setFontSize, setForegroundColor and setClickSpan styles
        // the segment appended just before it. create() then writes the result into the popup's
        // message view.
        login_tips.append("为保护你的合法权益，请阅读并同意")
                .append("《用户协议》")
                .setFontSize(14, true)
                .setForegroundColor(Color.parseColor("#975DF3"))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        RouteNavigator.openWebUrl(mCurrentActivity,
                                ApiConfig.AgreementLinks.USER_AGREEMENT, "");
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false); // 取消下划线
                    }
                })
                .append("和")
                .setFontSize(14, true)
                .setForegroundColor(Color.parseColor("#777777"))
                .append("《隐私政策》")
                .setFontSize(14, true)
                .setForegroundColor(Color.parseColor("#975DF3"))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        RouteNavigator.openWebUrl(mCurrentActivity,
                                ApiConfig.AgreementLinks.PRIVACY_POLICY, "");
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false); // 取消下划线
                    }
                }).create();

        // 设置描述文本
        authorizeDialog.getDescView().setVisibility(View.VISIBLE);
        authorizeDialog.getDescView()
                .setText("成双将严格保护你的个人信息安全");

        // 同意按钮：标记已同意，并继续登录流程
        authorizeDialog.getConfirmButton().setText("同意");
        authorizeDialog.getCancelButton().setText("不同意");
        // Agreeing ticks the box and stores the agreement under "check_agree_" plus the current
        // user id. After 200 ms it routes by type: for example, type 1 opens phone login and any
        // other value, such as 2, starts the WeChat login.
        authorizeDialog.getConfirmButton().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                checkbox.setChecked(true);
                SPHelper.setBooleanSF(LoginActivity.this, "check_agree_" + LoginUserService.getInstance().getId(), true);
                // The delayed route is posted on a view, so it runs on the main thread. The popup
                // is dismissed right away, before the route starts.
                btnMobileLogin.postDelayed(() -> {
                    switch (type) {
                        case 1:
                            ErrorReporter.saveLoginSource(LoginActivity.this, "其他号码登录");
                            RouteNavigator.openLoginMobile(LoginActivity.this);
                            break;
                        default:
                            startWechatLogin();
                            break;
                    }
                }, 200);
                authorizeDialog.dismiss();
            }
        });


        // 不同意按钮：仅关闭弹窗
        authorizeDialog.getCancelButton().setText("不同意");
        // Declining only closes the popup; the checkbox and the stored agreement stay as they
        // were.
        authorizeDialog.getCancelButton().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                authorizeDialog.dismiss();
            }
        });

        authorizeDialog.showPopupWindow();
    }

    // ==================== Dagger 注入 ====================

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this activity, then injects this
        // activity.
        LoginActivityComponent.builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .injectLogin(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    /**
     * 开始微信登录流程
     */
    public void startWechatLogin() {
        // The loading dialog shown here is closed in onWechatAuthResult. The login source, the
        // entry report and ErrorReporter.prepare all run before the helper is asked to log in.
        showLoadingDialog();
        ErrorReporter.saveLoginSource(this, "微信登录");
        ErrorReporter.reportLoginEntry(getApplicationContext(),LoginType.WECHAT.getName());
        ErrorReporter.prepare(getApplicationContext());
        // onDestroy nulls the helper, so it is rebuilt here on demand.
        if(wechatHelper == null) {
            wechatHelper = new WechatHelper(this);
        }
        // wx_login goes out as the state tag, and onWechatAuthResult checks that the returned
        // state matches it.
        wechatHelper.login(wx_login, (code, state) -> {
            onWechatAuthResult(code, state);
        });
    }

    /**
     * 注册点击事件并初始化同意条款
     */
    public final void initListener() {
        llMobilelogin.setOnClickListener(v -> onMobileLoginClick(v));

        // Both WeChat entry points, this icon and the layout below it, check the agreement box and
        // open the consent popup with type 2 when it is not ticked. The icon uses a plain
        // OnClickListener, while the layout uses SingleClickListener.
        icWechatLogin.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                HTProtectHelper.trackView(v ,"微信登录");

                if (!checkbox.isChecked()) {
                    showLoginAuthorizeDialog(2);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                startWechatLogin();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        llWechatLogin.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {

                HTProtectHelper.trackView(llWechatLogin ,"微信登录");
                if (!checkbox.isChecked()) {
                    showLoginAuthorizeDialog(2);
                    return;
                }

                startWechatLogin();

            }
        });

        // 开发者模式下，长按 Logo 进入设置页面
        if (DeveloperSettingUtils.supportSetting()) {
            // The logo's long press is wired only when DeveloperSettingUtils.supportSetting()
            // returns true.
            ivLogo.setOnLongClickListener(this::onLogoLongClick);
        }

        // Both link strings must appear inside the login_agree_tips text, because
        // applyClickableSpan finds their positions in it.
        String userAgreement = getResString(R.string.login_agree_tips);
        // 用户协议
        String user_agreement = getResString(R.string.login_user_agreement);
        // 隐私政策
        String privacy_policy = getResString(R.string.login_privacy_agreement);
        SpannableStringBuilder login_tips = new SpannableStringBuilder(userAgreement);
        // 用户协议
        applyClickableSpan(login_tips, userAgreement, user_agreement,
                new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        RouteNavigator.openWebUrl(LoginActivity.this, ApiConfig.AgreementLinks.USER_AGREEMENT,
                                getResString(R.string.login_user_agreement));
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(getResources().getColor(R.color.color_primary));
                        ds.setUnderlineText(false); // 取消下划线
                    }
                });
        // 隐私政策
        applyClickableSpan(login_tips, userAgreement, privacy_policy,
                new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        RouteNavigator.openWebUrl(LoginActivity.this, ApiConfig.AgreementLinks.PRIVACY_POLICY,
                                getResString(R.string.login_privacy_agreement));
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(getResources().getColor(R.color.color_primary));
                        ds.setUnderlineText(false); // 取消下划线
                    }
                });
        // LinkMovementMethod is what lets taps on ClickableSpans in a TextView reach their onClick
        // methods.
        tvLoginTips.setHintTextColor(getResources().getColor(android.R.color.transparent));
        tvLoginTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvLoginTips.setText(login_tips);

    }

    /**
     * 辅助方法：为 SpannableStringBuilder 的子串应用 ClickableSpan
     *
     * @param builder    SpannableStringBuilder 对象
     * @param wholeText  完整的文本
     * @param targetText 需要设置点击事件的文字
     * @param clickableSpan ClickableSpan 对象
     */
    public final void applyClickableSpan(SpannableStringBuilder builder, String wholeText, String targetText, ClickableSpan clickableSpan) {
        // The span covers the first occurrence of targetText, from its start index up to start
        // plus length. For example, a target found at index 7 with length 6 gets the span from 7
        // to 13. If the target is absent, indexOf returns -1 and setSpan throws.
        int startIndex = wholeText.indexOf(targetText);
        int endIndex = startIndex + targetText.length();
        builder.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onStatusChanged(int status) {

    }

    /**
     * 将保存的 UserAgent 交给 Presenter
     */
    public final void loadUserAgent() {
        // Reads the user agent stored under the "UserAgent" key and passes it to the presenter,
        // when there is one.
        String userAgent = SPHelper.getStringSF(this, "UserAgent");
        if (presenter != null)
            presenter.setUserAgent(userAgent);
    }

    /**
     * 登录结果回调
     *
     * @param status 登录状态码
     * @param obj 登录结果数据
     */
    @Override
    public void onTaskStatus(int status, Object obj) {

        // Status 1 means a finished login. A UserCache result goes on to the IM login, while a
        // Throwable shows a failure toast, opens phone login and closes the one-key login page.
        // Any other object only closes the loading dialog.
        switch (status) {
            case 1:
                dismissLoadingDialog();
                if (obj != null && obj instanceof UserCache) { //登录成功
                    UserCache userCache = (UserCache) obj;
                    loginIm(userCache);

                } else if (obj != null && obj instanceof Throwable) {
                    showToast(getString(R.string.one_login_fail));
                    RouteNavigator.openLoginMobile(LoginActivity.this);
                    OneKeyLoginUtil.getInstance().quitLoginPage();
                    // 隐藏加载弹窗
                    dismissLoadingDialog();
                }
                break;
            // Status 4 is a failed login, shown only as a toast.
            case 4:
                dismissLoadingDialog();
                showToast("登录失败");
                break;
            case 9527: // a newer release
                if (obj != null) {
                    UpdateHelper.showUpdateDialog(this, (AppUpdateBean) obj, false);
                }
                break;
            // Status 1003 closes the one-key login page and the loading dialog without any
            // navigation.
            case 1003:
                OneKeyLoginUtil.getInstance().quitLoginPage();
                // 隐藏加载弹窗
                dismissLoadingDialog();
                break;
            case 10009:
                // Status 10009 is handled on the main thread. A UserCache is kept for
                // onLogoutDialogClick, and a LoginBean opens the logout dialog with its return
                // message; any other type is ignored. A UserCache that has not arrived before the
                // user taps leaves userCache null, and the IM login is skipped.
                runOnUiThread(() -> {
                    if (obj instanceof UserCache) {
                        this.userCache = (UserCache) obj;
                    } else if (obj instanceof LoginBean) {
                        LoginBean loginBean = (LoginBean) obj;
                        // The dialog is built with the application context rather than this
                        // activity.
                        LoginLogoutDialog logoutDialog = new LoginLogoutDialog(BaseApplication.application, loginBean.getReturnMessage(),
                                view -> onLogoutDialogClick(view));
                        logoutDialog.showPopupWindow();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 登录成功后登录IM
     */
    public final void loginIm(UserCache userCache) {
        showLoadingDialog();
        // Logs into IM with the cached user's id and the IM signature from LoginUserService. Both
        // callbacks close the loading dialog and move the follow-up onto the main thread.
        ProviderRouter.getImProvider(getApplicationContext())
                .login(userCache.getId(), LoginUserService.getInstance().getImSign(),
                    new ResultListener() {
                        @Override
                        public void onResult(Object o) {
                            // 统计用户登录
                            TrackingUtils.getInstance().reportLogin(userCache.getId());
                            // 登录成功
                            AppLogger.info("======IM Login Success");
                            dismissLoadingDialog();
                            runOnUiThread(()-> onImLoginSuccess(userCache));
                        }

                        @Override
                        public void onFailure(String message, int code, String description) {
                            // The error code and description are only logged; the user just sees
                            // the generic failure toast.
                            AppLogger.error("======IM Login onError " + code + " msg: " + description);
                            dismissLoadingDialog();
                            runOnUiThread(()-> onImLoginFailed());
                        }
                    });
    }

    /**
     * IM 登录失败
     */
    private void onImLoginFailed() {
        // Closes the loading dialog again on the main thread before showing the failure toast.
        dismissLoadingDialog();
        showToast(getResString(R.string.login_failed));
    }

    /**
     * IM 登录成功
     */
    private void onImLoginSuccess(UserCache userCache) {
        // 开启自动登录
        LoginUserService.getInstance().setAutoLogin(true);
        // 保存用户信息
        UserInfoUtils.saveUserInfo(userCache);
        // 根据性别跳转
        if (userCache.getSex() == 2) {
            // 实名认证
            if (userCache.getReal_verify_status() == 1
                    || userCache.getReal_verify_status() == 2) {

                // With sex 2 and verification status 1 or 2, isGoNewAuth chooses between the
                // real-person auth page and the photo upload page. Either way auto-login, switched
                // on just above, is turned off again.
                if (RegisterAuthTimesUtil.INSTANCE.isGoNewAuth()) {
                    LoginUserService.getInstance().setAutoLogin(false);
                    RouteNavigator.openPeopleRealAuth(LoginActivity.this, "", false);
                } else {
                    RouteNavigator.openGirlUploadPhotoWithPay(this, 2,"",false);
                    LoginUserService.getInstance().setAutoLogin(false);
                }

            } else if (userCache.getReal_verify_status() == 3) {
                // Status 3 goes to the main page when the real-name status is 2 or the
                // register-online-time flag is set; otherwise it goes to an auth page and
                // auto-login is turned off. With sex 2 and a status other than 1, 2 or 3, no page
                // opens and auto-login stays on.
                if (userCache.getReal_name_status() == 2) {
                    // 直接进入主界面
                    RouteNavigator.openMainWithChildCheck(LoginActivity.this, 0);
                } else if (userCache.isRegisterOnlineTime()) {
                    // 进入主界面
                    RouteNavigator.openMainWithChildCheck(LoginActivity.this, 0);
                    OneKeyLoginUtil.getInstance().quitLoginPage();
                } else {
                    if (RegisterAuthTimesUtil.INSTANCE.isGoNewAuth()) {
                        LoginUserService.getInstance().setAutoLogin(false);
                        RouteNavigator.openPeopleRealAuth(LoginActivity.this, "", false);
                    } else {
                        // The register-auth page opens with the query from=register and an empty
                        // title.
                        RouteNavigator.openWebUrl(LoginActivity.this,
                                ApiConfig.AgreementLinks.REGISTER_AUTH + "?from=register", "");
                        LoginUserService.getInstance().setAutoLogin(false);

                    }
                }

            }
        } else {
            // 直接进入主界面
            RouteNavigator.openMainWithChildCheck(LoginActivity.this, 0);
            // 关闭一键登录页面
            OneKeyLoginUtil.getInstance().quitLoginPage();
        }

        if (btnMobileLogin != null)
            btnMobileLogin.postDelayed(() -> {
            }, 100);
    }

    @Override
    public void onRefreshView() {

    }

    @Override
    public void onViewReset() {

    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void showToast(@NonNull String message) {
        // Every toast shown through this activity is also recorded in ErrorLog before it appears.
        ErrorLog.record(message);
        super.showToast(message);
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }
}
