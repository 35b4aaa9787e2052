/*
 * Registers the user on the UI thread after both tokens have arrived, taking the profile fields
 * from the GeeTokenLoginCallback inside the ProtectTokenCallback.
 */
package com.norvadex.needou.login.mvp.presenter;

/**
 * 注册登录（token 已获取）
 *
 */
public class TokenLoginTask implements Runnable {
    public final ProtectTokenCallback protectCallback;
    public final String protectToken;

    public TokenLoginTask(ProtectTokenCallback callback, String token) {
        protectCallback = callback;
        protectToken = token;
    }

    @Override
    public void run() {
        // This needs a ProtectTokenCallback built from a GeeTokenLoginCallback; otherwise callback
        // is null.
        GeeTokenLoginCallback cb = protectCallback.callback;

        // The first-stage token goes in as geeToken, and the Geeguard token is the next argument.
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
                protectToken,
                cb.extra
        );
    }
}
