/*
 * Implements the routed IMProvider on top of the IM SDK. It joins a group chat room, sends a gift
 * as a one-to-one custom message, and logs the user into IM. Join and login results are posted to
 * the main thread before the caller's callback runs, and a null callback is skipped there.
 * sendGift calls its callback directly from whichever thread the SDK uses and needs it non-null.
 * imLogin sets up the kit only when it has no context yet. On success it refreshes error-reporting
 * identity, push token upload and IM state. init does nothing.
 */
package com.norvadex.needou.tuikit.service;

import app.base.common.config.constant.Constants;
import app.chat.linkhandler.EmojiInitializer;
import app.combo.gift.timer.ComboGiftHelper;
import app.base.common.im.state.ImStateHelper;
import app.jsbridge.RouteNavigator;
import app.base.common.service.account.callback.im.ImCallback;
import app.base.common.service.account.callback.im.ImLoginCallback;
import app.tracking.events.ErrorReporter;
import app.push.register.PushTokenStore;
import app.conversation.ImSdkFacade;
import app.conversation.listener.MessageListener;
import app.common.util.log.Logger;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.expose.router.provider.IMProvider;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMessageUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;

import java.text.MessageFormat;

@Route(path = "/message/provider_im")
public class IMProviderImpl implements IMProvider {
    @Override
    public void joinChatRoom(String groupId, String extraData, String extraInfo, ImCallback callback) {
        // Joins with an empty join message; the SDK reports the result through this callback.
        V2TIMManager.getInstance().joinGroup(groupId, "", new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Logger.debug("joinChatRoom  === onError code:" + code + " desc:" + desc);
                // Error code 10013 is reported to the caller as success
                if (code == 10013) {
                    // A new main-looper Handler for each result, so the caller's callback always
                    // runs on the UI thread.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    });
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (callback != null) {
                            callback.onError(code);
                        }
                    });
                }
            }

            @Override
            public void onSuccess() {
                Logger.debug("joinChatRoom  === onSuccess");
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                });
            }
        });
    }

    @Override
    public void sendGift(GiftItem item, int count, String giveUserId, String giveName, String giveUserImg,
                         ImCallback callback) {
        // Fills the gift payload. combo is true only when the combo count is above zero, and
        // comboCount copies that count: a count of 3 gives true and 3, a count of 0 gives false
        // and 0. nums is count as text. The sender comes from the SDK's current login user and the
        // stored nickname.
        CustomMsgGiftData data = CustomMsgGiftData.Builder.builder().url(item.getImg()).gold(item.getPrice())
                .giftId(item.getId()).giftName(item.getTitle()).giftSvgaUrl(item.getSvgaUrl())
                .nums(String.valueOf(count))
                .giveUserId(giveUserId).giveName(giveName).giveUserImg(giveUserImg)
                .combo(ComboGiftHelper.getInstance().getComboCount() > 0)
                .comboCount(ComboGiftHelper.getInstance().getComboCount())
                .fromAccount(V2TIMManager.getInstance().getLoginUser())
                .fromName(LoginUserService.getInstance().getNickname()).giftPlayNum(item.getNum()).build();
        // CustomMessageUtil wraps the JSON payload under type code 1101. It is sent as bytes in
        // the platform default charset (UTF-8 on Android) to giveUserId, so the recipient named in
        // the payload also receives the message.
        String message = CustomMessageUtil.buildCustomMessage(1101, new Gson().toJson(data));
        V2TIMManager.getInstance().sendC2CCustomMessage(message.getBytes(), giveUserId,
                new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage timMessage) {
                        // Unlike the join and login paths, there is no null check and no
                        // main-thread post, so callers must pass a callback and must not assume
                        // the UI thread.
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.onError(code);
                    }
                });
    }

    @Override
    public void imLogin(String userId, String userSig, ImLoginCallback callback) {
        // Initialize the IM kit first if it has not been set up yet
        if (ImSdkFacade.getContext() == null) {
            // Registers the kit with the application context, the configured SDK app id and the
            // result of setting up emoji.
            ImSdkFacade.registerCallback(BaseApplication.application, Constants.Im.SDK_APP_ID,
                    new EmojiInitializer().initEmoji(BaseApplication.application));
        }
        // Both branches remove this listener after handling a result, so it does not stay
        // registered for later events from the facade.
        ImSdkFacade.fetchById(userId, userSig, new MessageListener() {
            @Override
            public void onError(String module, int errorCode, String errorInfo) {
                Logger.info("imLogin errorCode = " + errorCode + ", errorInfo = " + errorInfo);
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (callback != null) {
                        callback.onError(module, errorCode, errorInfo);
                    }
                    // Runs after the caller's callback, on the main thread. These two codes also
                    // send the user to the logout route.
                    if (errorCode == 6206 || errorCode == 70001) {
                        RouteNavigator.openLoginOut(null, 1);
                    }
                });
                ImSdkFacade.removeLongListener(this);
            }

            @Override
            public void onSuccess(Object data) {
                Logger.info(MessageFormat.format("imLogin onSuccess data = {0}", data));
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Reset the error reporter's login cache and user id, upload the push
                    // registration id and update IM state before notifying the caller. That way
                    // the callback sees all of them already refreshed.
                    ErrorReporter.clearLoginCache(BaseApplication.application);
                    ErrorReporter.setUserId(userId);
                    PushTokenStore.getInstance().uploadRegId(BaseApplication.application);
                    ImStateHelper.update(V2TIMManager.getInstance().getLoginUser());
                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                });
                ImSdkFacade.removeLongListener(this);
            }
        });
    }

    @Override
    public void init(Context context) {}
}
