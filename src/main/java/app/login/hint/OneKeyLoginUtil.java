/*
 * Drives carrier one-key login through the QuickLogin SDK. It prefetches the number, asks onePass
 * for a token, and passes that token to the host LoginActivity's presenter. Any SDK failure routes
 * to the login page and finishes the host. The host page is shared state, held weakly in a lazily
 * created singleton. login and quitLoginPage therefore act only while that page is alive and not
 * finishing. clearInstance also drops the singleton, so the next getInstance builds a new one.
 */
package app.login.hint;

import android.app.Activity;

import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.norvadex.needou.login.mvp.ui.activity.LoginActivity;
import com.norvadex.needou.login.mvp.ui.activity.PxOneActivity;

import java.lang.ref.WeakReference;

import app.jsbridge.RouteNavigator;

/**
 * 运营商一键登录的入口（授权页挂在透明的 PxOneActivity 上）。本机取不到运营商号码时，
 * 退回手机号/微信登录页。
 */
public class OneKeyLoginUtil {
    private static OneKeyLoginUtil instance;

    private WeakReference<? extends Activity> host;

    /** 一键登录的回调（调用方目前不关心结果） */
    public interface LoginCallback {
    }

    /**
     * synchronized, so two first calls on different threads cannot each create an instance.
     */
    public static synchronized OneKeyLoginUtil getInstance() {
        if (instance == null) {
            instance = new OneKeyLoginUtil();
        }
        return instance;
    }

    /**
     * 预取运营商号码；取到时拉起一键登录授权页，用户同意后以运营商的 token 登录（宿主页的
     * LoginPresenter.loginOneKey）；取不到或授权失败时打开登录页（手机号、微信），关闭宿主页。
     */
    public void prefetchWithActivity(WeakReference<? extends Activity> activity) {
        // Each call replaces the stored host, so later login and quitLoginPage calls act on the
        // most recent page passed in.
        host = activity;
        QuickLogin.getInstance().prefetchMobileNumber(new QuickLoginPreMobileListener() {
            @Override
            public void onGetMobileNumberSuccess(String ydToken, String mobileNumber) {
                QuickLogin.getInstance().onePass(new QuickLoginTokenListener() {
                    @Override
                    public void onGetTokenSuccess(String ydToken, String accessCode) {
                        // If the page was collected, is not a LoginActivity, or its presenter is
                        // null, the token is dropped. In that case no login page is opened either.
                        Activity page = activity == null ? null : activity.get();
                        if (page instanceof LoginActivity && ((LoginActivity) page).presenter != null) {
                            ((LoginActivity) page).presenter.loginOneKey(ydToken, accessCode);
                        }
                    }

                    @Override
                    public void onGetTokenError(String ydToken, int code, String msg) {
                        openLoginPage(activity);
                    }
                });
            }

            @Override
            public void onGetMobileNumberError(String ydToken, String msg) {
                openLoginPage(activity);
            }
        });
    }

    private void openLoginPage(WeakReference<? extends Activity> activity) {
        Activity page = activity == null ? null : activity.get();
        // A collected or already finishing page is skipped, so a late SDK callback neither starts
        // the login route nor finishes the page a second time.
        if (page == null || page.isFinishing()) {
            return;
        }
        RouteNavigator.openLogin(page);
        page.finish();
    }

    public void initAndPrefetch(PxOneActivity activity) {
        prefetchWithActivity(new WeakReference<>(activity));
    }

    /**
     * callback is not read. A new prefetch starts only if the stored host is still alive, and it
     * reuses that same weak reference.
     */
    public void login(LoginCallback callback) {
        Activity page = host == null ? null : host.get();
        if (page != null && !page.isFinishing()) {
            prefetchWithActivity(host);
        }
    }

    /** 关闭一键登录授权页 */
    public void quitLoginPage() {
        // The SDK's own authorization page is closed first. The host is finished only if it is
        // still alive and not already finishing.
        QuickLogin.getInstance().quitActivity();
        Activity page = host == null ? null : host.get();
        if (page != null && !page.isFinishing()) {
            page.finish();
        }
    }

    /** 授权页上没有另开的隐私弹窗时无需处理 */
    public void dismissPrivacyDialog() {
    }

    public void reset() {
        host = null;
    }

    public void clearInstance() {
        host = null;
        instance = null;
    }
}
