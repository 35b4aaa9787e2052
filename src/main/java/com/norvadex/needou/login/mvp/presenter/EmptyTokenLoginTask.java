/*
 * Registers the user on the UI thread after the second token request has failed. It reads the
 * profile fields from the GeeTokenLoginCallback inside the given ProtectTokenCallback, and passes
 * an empty string where TokenLoginTask passes the received token.
 */
package com.norvadex.needou.login.mvp.presenter;

/**
 * 注册登录（token 获取失败时仍调用注册登录）
 *
 */
public class EmptyTokenLoginTask implements Runnable {
    public final ProtectTokenCallback protectCallback;

    public EmptyTokenLoginTask(ProtectTokenCallback protectCallback) {
        this.protectCallback = protectCallback;
    }

    @Override
    public void run() {
        // This needs a ProtectTokenCallback built from a GeeTokenLoginCallback, because the
        // constructor that takes a presenter leaves callback null.
        GeeTokenLoginCallback cb = protectCallback.callback;

        LoginPresenter.registerUser(
                cb.presenter,
                cb.nationCode,
                cb.avatar,
                cb.sex,
                cb.nickname,
                cb.photoUrl,
                cb.photoKey,
                cb.eventName,
                cb.pageName,
                protectCallback.geeToken,
                "",
                cb.extra
        );
    }
}
