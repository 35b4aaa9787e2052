package com.norvadex.needou.expose.router.provider;

import app.base.common.service.account.callback.im.ImCallback;
import app.base.common.service.account.callback.im.ImLoginCallback;
import app.callback.listener.CompletionCallback;
import app.callback.listener.ResultListener;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.norvadex.needou.expose.model.gift.GiftItem;

/**
 * The IM services other modules use (route /message/provider_im): log in, join a group's chat
 * room, send a gift message. Callers pass CompletionCallback or ResultListener; joinGroup, login
 * and the sendGift taking one hand them on as the callbacks the implementation takes.
 */
public interface IMProvider extends IProvider {

    void imLogin(String userId, String userSig, ImLoginCallback callback);

    void joinChatRoom(String groupId, String extraData, String extraInfo, ImCallback callback);

    void sendGift(GiftItem item, int count, String giveUserId, String giveName, String giveUserImg,
                  ImCallback callback);

    default void joinGroup(String groupId, String extraData, String extraInfo, CompletionCallback callback) {
        joinChatRoom(groupId, extraData, extraInfo, asImCallback(callback));
    }

    default void sendGift(GiftItem item, int count, String giveUserId, String giveName, String giveUserImg,
                          CompletionCallback callback) {
        sendGift(item, count, giveUserId, giveName, giveUserImg, asImCallback(callback));
    }

    default void login(String userId, String userSig, ResultListener listener) {
        imLogin(userId, userSig, new ImLoginCallback() {
            @Override
            public void onError(String module, int errorCode, String errorInfo) {
                if (listener != null) {
                    listener.onFailure(module, errorCode, errorInfo);
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (listener != null) {
                    listener.onResult(data);
                }
            }
        });
    }

    default void loginIm(String userId, String userSig, ResultListener listener) {
        login(userId, userSig, listener);
    }

    /** Leaving the teen mode: entering it logged the user out of IM, so IM logs in again. */
    default void exitChildMode(String userId, String userSig, ResultListener listener) {
        login(userId, userSig, listener);
    }

    static ImCallback asImCallback(CompletionCallback callback) {
        return new ImCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code) {
                if (callback != null) {
                    callback.onError(code);
                }
            }
        };
    }
}
