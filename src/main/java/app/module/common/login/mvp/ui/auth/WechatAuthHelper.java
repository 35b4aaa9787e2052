/*
 * Starts a WeChat authorization through WechatHelper with a fixed state string and passes the
 * authorization code it returns to the callback.
 */
package app.module.common.login.mvp.ui.auth;

import android.app.Activity;
import android.text.TextUtils;

import app.module.share.wechat.WechatHelper;

/**
 * 发送验证码被风控拦下时，先做一次微信授权：拿到授权 code 后交给回调，再带着它重发验证码。
 */
public class WechatAuthHelper {
    private static final String STATE = "yiqi_wechat_sms_auth";

    public interface AuthCallback {
        void onSuccess(String code);
    }

    public interface Callback extends AuthCallback {
    }

    private final Activity activity;
    private final AuthCallback callback;

    public WechatAuthHelper(Activity activity, AuthCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** 拉起微信授权；state 对不上或没有 code 时不回调 */
    public void start() {
        new WechatHelper(activity).authorize(STATE, (code, state) -> {
            // The returned state must equal the one sent and the code must be non-empty. Otherwise
            // the callback is never called, so the caller gets no failure signal.
            if (TextUtils.equals(STATE, state) && !TextUtils.isEmpty(code)) {
                callback.onSuccess(code);
            }
        });
    }
}
