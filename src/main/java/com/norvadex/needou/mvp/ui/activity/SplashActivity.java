/*
 * Drives the launch screen. It shows the privacy dialog on first start, collects device
 * identifiers and starts the token and activation chain, optionally shows a timed banner, and
 * routes the user by saved login state. Control enters at initData and goes to fetchDeviceIds
 * either directly or after onAgree. It reaches routeByLoginState in one of four ways: at once,
 * after the pre-init config answer in onResult, when the banner countdown ends through
 * SplashHandler, or when the skip text is tapped. The countdown, Timer and handler are shared
 * between the timer thread and the main thread, and cancelTimers clears all three.
 */
package com.norvadex.needou.mvp.ui.activity;

import app.framework.core.integration.ActivityProvider;
import app.media.api.ErrorLogger;
import app.media.api.MessageCache;
import app.media.api.ScreenUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import app.injection.DaggerViewInjector;
import app.main.mvp.presentation.contract.ViewModule;
import app.init.MainTabUtil;
import app.init.ZegoBootstrap;
import app.login.hint.OneKeyLoginUtil;
import app.common.module.ui.call.CallActivityHelper;
import app.network.ApiConfig;
import app.module.common.push.register.OfflinePushHelper;
import app.jsbridge.RouteNavigator;
import app.runtime.config.prefs.AppPrefs;
import app.tracking.events.ErrorReporter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.R;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.DeviceService;
import com.norvadex.needou.commonsdk.model.LoginUserInfo;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.SDKDeviceUtils;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.dialog.PrivacyDialog;
import com.norvadex.needou.expose.model.AppLaunchEvent;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.utils.RegisterAuthTimesUtil;
import com.norvadex.needou.expose.utils.UUIDUtils;
import com.norvadex.needou.expose.utils.UserInfoUtils;
import com.norvadex.needou.login.thirdparty.MiitHelper;
import com.norvadex.needou.mvp.presenter.MainPresenter;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.smtt.sdk.WebView;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/app/splash")
public class SplashActivity extends YiQiBaseActivity<MainPresenter> implements ViewModule, PrivacyDialog.PrivacyCallback {

    /**
     * Preference key for the generated UUID; an empty stored value on launch triggers a new UUID
     * and a report.
     */
    public final String uuidKey = "sp_uuid_data";

    public TextView skipText;

    public TimerTask countdownTask;
    public Timer countdownTimer;

    /**
     * Seconds left before the banner routes on; set from the banner time in fetchDeviceIds,
     * decremented on the timer thread and shown through handler message 1.
     */
    public int countdown = 3;

    /**
     * Message 1 refreshes the skip text with the countdown and message 2 routes by login state;
     * both are sent only from the countdown TimerTask.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new SplashHandler(this);

    public ImageView bannerImage;
    public View rootView;

    public PrivacyDialog privacyDialog;

    public String userAgent;

    /**
     * Holds the activity weakly, so messages still queued after the activity is gone neither keep
     * it in memory nor act on it.
     */
    public static class SplashHandler extends Handler {

        public WeakReference<SplashActivity> activityRef;

        public SplashHandler(SplashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Any missing link drops the tick silently instead of throwing.
                    if (activityRef == null || activityRef.get() == null || activityRef.get().skipText == null) {
                        return;
                    }
                    activityRef.get().skipText.setText(MessageFormat.format("{0}{1}", activityRef.get().getResString(R.string.ignore), activityRef.get().countdown));
                    break;

                case 2:
                    if (activityRef.get() == null) {
                        return;
                    }
                    activityRef.get().routeByLoginState();
                    break;

            }
        }
    }

    /**
     * Gives the helper callbacks of this package access to the presenter.
     */
    public static IPresenter presenterOf(SplashActivity activity) {
        return activity.presenter;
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
    public String getResString(int res) {
        return super.getResString(res);
    }

    /** The pre-init config's answer (loadPackagePreInitConfig), after which the splash goes on. */
    public static final int PRE_INIT_CONFIG = 6;

    @Override
    public void onResult(int type, Object value) {
        if (type == PRE_INIT_CONFIG) {
            routeByLoginState();
        }
    }

    @Override
    public void showToast(@NonNull String message) {
        // Every toast message is also written to ErrorLogger before it is shown.
        ErrorLogger.log(message);
        super.showToast(message);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String currentTimeStr = "SplashActivity  ----onCreate: " + System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only when leaving for good; an ordinary pause keeps the countdown running so the banner
        // still routes on.
        if (isFinishing()) {
            cancelTimers();
        }
    }

    /**
     * Stops the countdown and drops every pending handler message, so a queued tick or route
     * message cannot fire after a skip or exit. Each field is nulled after cancelling, so a second
     * call only clears the handler queue again.
     */
    public final void cancelTimers() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        if (handler != null) {
            // A null token removes all callbacks and messages of this handler, both kinds 1 and 2.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void onDestroy() {
        handler = null;
        super.onDestroy();
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects dependencies through the generated Dagger component, with this activity bound as
        // the view module.
        DaggerViewInjector
                .builder()
                .appComponent(appComponent)
                .viewModule(this)
                .build()
                .injectSplash(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Launched again while the app is already running: just close the splash
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        rootView = findViewById(R.id.cl_rootView);
        bannerImage = findViewById(R.id.ivBanner);
        skipText = findViewById(R.id.tvIgnore);
        skipText.setOnClickListener(view -> onViewClicked(view));
        // On first start this only shows the dialog, and device collection waits for onAgree;
        // otherwise fetchDeviceIds runs straight away.
        showPrivacyIfFirst();
        ErrorReporter.register(this);
        AppLaunchEvent.onLaunch(this);
        // A UUID is generated only when none is stored, and it is stored and reported only when
        // non-empty and the presenter exists, so otherwise the next launch tries again.
        if (TextUtils.isEmpty(SPHelper.getStringSF(getApplicationContext(), uuidKey))) {
            String uuid = UUIDUtils.getUUID();
            if (!TextUtils.isEmpty(uuid) && presenter != null) {
                SPHelper.setStringSF(getApplicationContext(), uuidKey, uuid);
                presenter.reportUuid(uuid);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String currentTimeStr = "SplashActivity  ----onResume: " + System.currentTimeMillis();
    }

    /**
     * Entry point after the privacy terms are accepted; it delegates to fetchDeviceIds.
     */
    public final void initDeviceInfo() {
        fetchDeviceIds();
    }

    public final void fetchDeviceIds() {
        ErrorReporter.init();
        String deviceId = null;
        try {
            // Q is Android 10, where this id is no longer read.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                deviceId = ScreenUtils.getDeviceId(this);//安卓10获取不到，安卓10权限不一样
                // An empty id is not saved, but deviceId still carries it to the reports below.
                if (!TextUtils.isEmpty(deviceId)) {
                    DeviceService.saveDeviceId(this, deviceId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 开屏广告
        if (AppPrefs.getSplashBanner(this) != null && !TextUtils.isEmpty(AppPrefs.getSplashBanner(this).getActivityImg()) && LoginUserService.getInstance().isAutoLogin()) {
            // Reached only when a banner with an image is cached and the user is auto-logged-in;
            // its countdown then replaces immediate routing.
            GlideUtil.loadCenterCropImage(bannerImage, AppPrefs.getSplashBanner(this).getActivityImg());
            int time = AppPrefs.getSplashBanner(this).getTime();
            // A non-positive time falls back to 3 seconds; for example time 0 gives countdown 3,
            // shown as the skip label followed by 3.
            if (time <= 0) {
                time = 3;
            }
            countdown = time;
            skipText.setVisibility(View.VISIBLE);
            skipText.setText(MessageFormat.format("{0}{1}", getResString(R.string.ignore), countdown));
            startCountdown();
            // Tapping the banner opens main tab page 1 with the banner URL and closes the splash;
            // the countdown is not cancelled here, but onPause cancels it once the activity is
            // finishing.
            if (!TextUtils.isEmpty(AppPrefs.getSplashBanner(this).getActivityUrl()) && LoginUserService.getInstance().isAutoLogin()) {
                bannerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteNavigator.openMainTabWithPage(SplashActivity.this, 1, AppPrefs.getSplashBanner(SplashActivity.this).getActivityUrl());
                        closePage();
                    }
                });
            }
        } else if (presenter != null && MainTabUtil.INSTANCE.shouldRequestFeedTagShow()) {
            presenter.loadPackagePreInitConfig(PRE_INIT_CONFIG);
        } else {
            routeByLoginState();
        }
        // The user agent is saved to preferences in onAgree; this fills the field on later
        // launches.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = SPHelper.getStringSF(this, "UserAgent");
        }
        // 厂商id
        if (TextUtils.isEmpty(DeviceService.getAndroidOAId(getApplicationContext()))) {
            // No OAID is stored yet, so two lookups start. The UMConfigure result is only saved,
            // while the MiitHelper result leads through DeviceIdCallback to TokenFetchTask, which
            // saves it, reports it and starts the activation tokens. With a stored OAID only the
            // report below is sent and the token chain does not run.
            UMConfigure.getOaid(SplashActivity.this, new OaidListener());
            MiitHelper miitHelper = new MiitHelper(new DeviceIdCallback(this, deviceId));
            miitHelper.getDeviceIds(getApplicationContext());
        } else {
            if (presenter != null) {
                presenter.report(deviceId, userAgent, DeviceService.getAndroidOAId(getApplicationContext()), "", 0);
            }
        }
    }

    @Override
    public void onPermissionGranted() {
        CallActivityHelper.requestPermission(this);
    }

    @Override
    public void onPermissionDenied() {
        CallActivityHelper.checkPermission(this);
    }

    /**
     * Ticks once a second after a one-second delay on the Timer thread, so views are only touched
     * through the handler. Starting from 3: at 1 s the count becomes 2 (message 1), at 2 s it
     * becomes 1 (message 1), at 3 s it becomes 0, the timers are cancelled and message 2 routes
     * on.
     */
    public final void startCountdown() {
        // Clears any earlier timer and pending messages first, so only one countdown runs.
        cancelTimers();
        countdownTimer = new Timer();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                countdown--;
                if (countdown <= 0) {
                    // Cancelling before sending matters: cancelTimers empties the handler queue,
                    // so the route message sent after it is the one that survives.
                    cancelTimers();
                    Message m = Message.obtain();
                    m.what = 2;
                    handler.sendMessage(m);
                    return;
                }
                Message m = Message.obtain();
                m.what = 1;
                handler.sendMessage(m);
            }
        };
        countdownTimer.schedule(countdownTask, 1000, 1000);
    }

    /**
     * Routes an auto-logged-in user by profile state. Otherwise it tries to restore a session from
     * values cached in MessageCache, falling back to the login page.
     */
    public final void routeByLoginState() {
        if (LoginUserService.getInstance().isAutoLogin()) {
            LoginUserInfo LoginUserInfo = LoginUserService.getInstance().getLoginUerInfo();
            // For sex 2 with a real verify status other than 3, the auth or photo upload page
            // opens only when the sex was edited, or when an avatar exists without
            // register-online-time. If neither holds, the later else-if branches are skipped and
            // routeOffline runs.
            if (LoginUserService.getInstance().getSex() == 2 && LoginUserInfo.getRealVerifyStatus() != 3) {
                if (LoginUserInfo.isEditSexFlag() || (!TextUtils.isEmpty(LoginUserInfo.getAvatar()) && !LoginUserInfo.isRegisterOnlineTime())) {
                    if (RegisterAuthTimesUtil.INSTANCE.isGoNewAuth()) {
                        RouteNavigator.openPeopleRealAuth(ActivityProvider.getInstance().getTopActivity(),"splash",true);
                        OneKeyLoginUtil.getInstance().quitLoginPage();
                    }else {
                        RouteNavigator.openGirlUploadPhotoWithPay(ActivityProvider.getInstance().getTopActivity(),2,"splash",true);
                        OneKeyLoginUtil.getInstance().quitLoginPage();
                    }
                    finish();
                    return;
                }
            } else if (LoginUserService.getInstance().getSex() == 2 && !LoginUserService.getInstance().getlastAuthStatus()) {
                RouteNavigator.openNewGirlAuthResult();
                finish();
                return;
            } else if (LoginUserService.getInstance().getSex() == 2 && !LoginUserService.getInstance().getSetStatus()) {
                // Both paths finish the splash; users with register-online-time go to the main
                // page instead of the friendship settings.
                if(LoginUserService.getInstance().getLoginUerInfo().isRegisterOnlineTime()){
                        RouteNavigator.openMainWithChildCheck(SplashActivity.this, 0);
                        finish();
                }else {
                    RouteNavigator.openFriendShipSetting();
                    finish();
                }
                return;
            }
            routeOffline();
            return;
        }
        // The cached token and IM sign are removed right after reading, so a restore can be tried
        // only once; a second call finds them gone and goes to login.
        String accessToken = MessageCache.get(this, "access_token");
        String im_sign = MessageCache.get(this, "im_sign");
        MessageCache.remove(this, "access_token");
        MessageCache.remove(this, "im_sign");
        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(im_sign)) {
            goToLogin();
            return;
        }
        // The user JSON is likewise consumed on read.
        String endCallJson = MessageCache.get(this, "user_info_cache");
        MessageCache.remove(this, "user_info_cache");
        if (TextUtils.isEmpty(endCallJson)) {
            goToLogin();
            return;
        }
        // Any parse or save error falls through to the login page.
        try {
            Gson gson = new Gson();
            UserCache userCache = gson.fromJson(endCallJson, UserCache.class);
            if (userCache != null) {
                // Token, IM sign and user info are saved before the checks, so they stay stored
                // even when a check below sends the user to login.
                LoginUserService.getInstance().setToken(accessToken);
                LoginUserService.getInstance().setImSign(im_sign);
                UserInfoUtils.saveUserInfo(userCache);
                // Checks run in order and the first match wins: no profile set, incomplete data,
                // or sex 2 with real verify status 1 or 2 all go to login.
                if (userCache.getIs_set() != 1) {
                    goToLogin();
                } else if (userCache.isIs_complete_data() == false) {
                    goToLogin();
                } else if (userCache.getSex() == 2 && (userCache.getReal_verify_status() == 1 || userCache.getReal_verify_status() == 2)) {
                    goToLogin();
                } else if (userCache.getSex() == 2 && (userCache.getReal_name_status() == 0 || userCache.getReal_name_status() == 1) && !userCache.isRegisterOnlineTime()) {
                    if (RegisterAuthTimesUtil.INSTANCE.isGoNewAuth()) {
                        RouteNavigator.openPeopleRealAuth(this, "", false);
                        closePage();
                    }else {
                        RouteNavigator.openWebUrl(SplashActivity.this, ApiConfig.AgreementLinks.REGISTER_URL + "?from=register", "");
                        closePage();
                    }
                } else if (LoginUserService.getInstance().getSex() == 2 && !LoginUserService.getInstance().getlastAuthStatus()) {
                    RouteNavigator.openNewGirlAuthResult();
                    finish();
                } else if (LoginUserService.getInstance().getSex() == 2 && !LoginUserService.getInstance().getSetStatus()) {
                    RouteNavigator.openFriendShipSetting();
                    finish();
                } else {
                    // Only this path turns on auto-login, so the next launch takes the first
                    // branch of this method.
                    LoginUserService.getInstance().setAutoLogin(true);
                    routeOffline();
                }
            } else {
                goToLogin();
            }
        } catch (Exception e) {
            goToLogin();
        }
    }


    public final void goToLogin() {
        RouteNavigator.openLogin(SplashActivity.this);
    }

    /**
     * A message carried by the launch intent from an offline push takes priority: it is handled
     * and the splash finished. Otherwise the main page opens, and this method does not finish the
     * splash.
     */
    public final void routeOffline() {
        OfflineMessageBean data = OfflinePushHelper.getOfflineMessage(getIntent());
        if (data != null) {
            OfflinePushHelper.handleMessage(data);
            finish();
            return;
        }
        RouteNavigator.openMainWithChildCheck(SplashActivity.this, 0);
    }

    public final void showPrivacyIfFirst() {
        if (DeviceService.isFirstStart(this)) {
            privacyDialog = (PrivacyDialog) RouteNavigator.getPrivacyDialog(this);
            // Showing a fragment that is already added throws, so an attached instance is
            // dismissed before it is shown again.
            if (privacyDialog.isAdded()) {
                privacyDialog.dismiss();
            }
            privacyDialog.setListener(this);
            privacyDialog.show(getSupportFragmentManager(), "privacy");
        } else {
            fetchDeviceIds();
        }
    }

    private void onViewClicked(View view) {
        cancelTimers();
        routeByLoginState();
    }

    /**
     * Runs once the privacy terms are accepted. It clears the first-start flag so the dialog is
     * not shown again, caches the user agent, starts the SDKs and then collects device info.
     */
    @Override
    public void onAgree() {
        DeviceService.setIsFirstStart(this, false);
        userAgent = SPHelper.getStringSF(this, "UserAgent");
        if (TextUtils.isEmpty(userAgent)) {
            try {
                // If creating the WebView throws, the value read above, possibly empty, is what
                // gets stored.
                userAgent = new WebView(this).getSettings().getUserAgentString();
            } catch (Exception e) {
            }
            SPHelper.setStringSF(this, "UserAgent", userAgent);
        }
        // UMConfigure.init runs on a plain background thread, and initDeviceInfo below does not
        // wait for it to finish.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                Log.e("UMLog", "init");
                UMConfigure.init(SplashActivity.this, "YOUR_UMENG_APP_KEY", SDKDeviceUtils.getAppMetaData(SplashActivity.this, "UMENG_CHANNEL"),
                        UMConfigure.DEVICE_TYPE_PHONE, "");
            }
        };
        thread.start();
        ZegoBootstrap.getInstance().initLiveRoom(getApplication());
        initDeviceInfo();
    }

    /**
     * Static, and writes through the application context, so the lookup callback holds no
     * reference to the activity; the OAID is only saved here, not reported.
     */
    public static class OaidListener implements OnGetOaidListener {

        @Override
        public void onGetOaid(String oaid) {
            DeviceService.saveAndroidOAId(BaseApplication.appContext, oaid);
        }

    }
}
