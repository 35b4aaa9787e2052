/*
 * Turns incoming IM custom messages into app reactions. onReceiverGlobalMessage hands each
 * V2TIMMessage to onCustomMessage, which decodes the custom element with Gson and branches on its
 * numeric type. A branch may open pages and popups, post SimpleEventBus tags, save DAO rows, queue
 * SVGA animations or drive the call and voice-match room managers. State kept between messages,
 * such as the latest voice-match message and a once-per-match countdown flag, is set and reset by
 * the 1124, 1126, 1127 and 1466 branches in sequence. onCreate must run first, in the main
 * process, because it builds the notice views and registers the instance on both event buses.
 */
package app.chat.messaging;

import app.chat.message.convert.ChatMessageConverter;
import app.lifecycle.core.AppLifecycle;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import timber.log.Timber;

import app.network.ApiConfig;
import app.db.dao.FirstSelectLikeDao;
import app.db.dao.LiveRoomGiftDao;
import app.ui.voice.SingleClickListener;
import app.file.storage.StoragePaths;
import app.svga.player.SvgaRequest;
import app.svga.player.IntimateSvgaView;
import app.svga.player.SvgaQueuePlayer;
import app.call.beautyoverlay.CallBeautyOverlay;
import app.call.beautyoverlay.LiveRoomManager;
import app.live.event.LiveEventHandler;
import app.audio.util.CallRoomQueue;
import app.call.session.CallTimerManager;
import app.call.session.ScamTipsStore;
import app.call.session.CallNotifier;
import app.ringtone.device.DeviceBrandUtils;
import app.chat.linkhandler.InviteCallHelper;
import app.chat.linkhandler.FamilyNoticeManager;
import app.chat.linkhandler.MessageNoticeManager;
import app.chat.linkhandler.FilteredMessageNoticeManager;
import app.push.register.PushTokenStore;
import app.runtime.config.SpKeys;
import app.jsbridge.SchemeDispatcher;
import app.jsbridge.ProviderRouter;
import app.jsbridge.RouteNavigator;
import app.runtime.config.prefs.AppPrefs;
import app.ui.baywindow.BayWindowManager;
import app.tracking.events.ErrorReporter;
import app.common.util.log.Logger;
import app.framework.core.integration.ActivityProvider;
import app.module.im.kit.tim.chat.conversation.ConversationManager;
import app.conversation.ImSdkFacade;
import app.conversation.config.ChatConfig;
import app.media.api.ScreenUtils;
import com.im.chat.kit.core.utils.ToastHelper;
import core.base.common.app.AppHolder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.heytap.msp.push.HeytapPushManager;
import com.hjq.toast.Toaster;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.push.HmsMessaging;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.bean.Stamp;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.PublishStreamParams;
import com.norvadex.needou.chat.zegoliveroomlibs.module.voiceroom.LorsaFenManager;
import com.norvadex.needou.commonres.bean.CustomMsgLinkTextData;
import com.norvadex.needou.commonres.bean.InviteCallBean;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.db.entity.FirstSelectLikeEntity;
import com.norvadex.needou.commonsdk.db.entity.LiveRoomGiftEntity;
import com.norvadex.needou.commonsdk.model.BayWindowBean;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.thirty.svga.SVGAWorldBean;
import com.norvadex.needou.commonsdk.utils.DataTimeUtils;
import com.norvadex.needou.commonsdk.utils.MD5Utils;
import com.norvadex.needou.commonsdk.utils.OkHttpUtils;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.commonsdk.utils.SDKDeviceUtils;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.expose.model.GetChatIdEvent;
import com.norvadex.needou.expose.model.InvitePopupBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.model.lorsafen.CloseLorsaFen;
import com.norvadex.needou.expose.model.lorsafen.CountdownLorsaFen;
import com.norvadex.needou.expose.model.lorsafen.CustomMsgLorsaFen;
import com.norvadex.needou.expose.model.lorsafen.InviteUser;
import com.norvadex.needou.expose.model.lorsafen.LorsaFenTopic;
import com.norvadex.needou.expose.utils.UserInfoUtils;
import com.norvadex.needou.expose.wdget.popup.BottomPopup;
import com.norvadex.needou.expose.wdget.popup.CloseVipDialog;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.IntimateGift;
import com.norvadex.needou.message.mvp.model.entity.RedPacketBean;
import com.norvadex.needou.message.mvp.model.entity.ScamTips;
import com.norvadex.needou.message.mvp.model.entity.UpdateGroupActivityInfoEventBean;
import com.norvadex.needou.message.mvp.model.entity.dialog.CommonWithImageData;
import com.norvadex.needou.message.mvp.model.entity.headline.SVGAIntimateMsgData;
import com.norvadex.needou.message.mvp.model.entity.headline.SVGAWorldGiftMsgData;
import com.norvadex.needou.message.mvp.model.entity.voiceroom.VoicePartySignalling;
import com.norvadex.needou.message.mvp.model.entity.voiceroom.VoiceRoomOnCheck;
import com.norvadex.needou.message.mvp.ui.activity.ChatC2CActivity;
import com.norvadex.needou.message.mvp.ui.activity.LorsaFenActivity;
import com.norvadex.needou.message.mvp.ui.activity.LorsaFenAnswerActivity;
import com.norvadex.needou.message.mvp.ui.popup.VideoInviteDialog;
import com.norvadex.needou.message.mvp.ui.popup.WebPopup;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageContainerBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMessage;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgAboutUser;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgAirdropData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgChatVipTips;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgHeartConfirmData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgMakerAitData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgMakerPrivateData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgRedPacketData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgTuhaoUpateData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.LikePlaySvga;
import com.tencent.qcloud.tim.uikit.modules.message.custom.call.CustomMsgCallEndData;
import com.vivo.push.PushClient;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * IM 消息处理器：处理收到的自定义消息，并在主进程中初始化消息相关模块。
 */
public class ChatMessageHandler implements AppLifecycle {
    /**
     * 延迟消息处理任务：仍有弹窗待处理时，延迟1.5秒后再处理消息
     */
    public class DelayedMessageTask implements Runnable {
        /**
         * The message being deferred. Each retry builds a new task around this same reference, so
         * the payload handled after the call ends is exactly the one that arrived during it.
         */
        public CustomMessage customMessage;

        public DelayedMessageTask(CustomMessage customMessage) {
            this.customMessage = customMessage;
        }

        /**
         * Runs 1.5 s after being posted and reschedules itself as long as the live-room provider
         * reports a call, so the dialog waits for the whole call. Example: a 1409 message arrives
         * at t=0 during a call that ends at 4 s. The checks run at 1.5 s and 3.0 s (still in call)
         * and at 4.5 s, when the dialog finally opens. Only types 1409 and 1509 lead to a dialog;
         * a task holding any other type ends without effect.
         */
        @Override
        public void run() {
            // 再次检查条件，如果满足则处理消息，否则继续延迟
            if (customMessage == null) {
                return;
            }

            if (ProviderRouter.getLiveRoomProvider(BaseApplication.application).isInCall()) {
                ThreadUtils.runOnUiThreadDelayed(new DelayedMessageTask(customMessage), 1500L);
            } else {
                CustomMessage message = customMessage;
                if (message.type == 1409) {
                    RouteNavigator.openCommonImageDialog(message.custom_data);
                } else if (message.type == 1509) {
                    RouteNavigator.openIntimacyDialog(message.custom_data);
                }
            }
        }
    }

    /**
     * Kept across 3104 messages so that a second invite updates the dialog already on screen
     * instead of stacking a new one. The 3409 like branch also checks it, to play the animation
     * inside the dialog while it is in liking mode.
     */
    public VideoInviteDialog videoInviteDialog;
    /**
     * Written by every 1124 message, even one later dropped as stale. The 1126 close reads it to
     * pick which participant to show in the summary popup, then sets it back to null.
     */
    public CustomMsgLorsaFen lorsaFenMessage;
    /**
     * Raw payload of the most recent 1466 room message. The room listener's onReset clears it.
     */
    public String jsonData;
    /**
     * Makes the 1127 countdown page open at most once per match. The 1126 close branch resets it
     * for the next match.
     */
    public boolean countdownShown;
    /**
     * Cleared when a 1475 family message arrives.
     */
    public boolean familyPending = false;
    public volatile boolean processing = false;

    /**
     * 按机型初始化离线推送
     */
    public static void initOfflinePush(@NonNull Application application) {
        //oppo
        HeytapPushManager.init(application, true);
        //小米
        if (DeviceBrandUtils.isXiaomi()) {
            // Brand checks run in the order Xiaomi, Huawei, vivo, Heytap support, then Google Play
            // services availability, and only the first match registers a channel. The Heytap SDK,
            // however, is initialized above for every device before any check.
            Timber.d("-push: 小米离线推送");
            com.xiaomi.mipush.sdk.MiPushClient.registerPush(application, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        }
        //华为
        else if (DeviceBrandUtils.isHuawei()) {
            Timber.d("-push: 华为离线推送");
            // 打开PUSH通道
            HmsMessaging.getInstance(application).turnOnPush().addOnCompleteListener(new OnCompleteListener<Void>() {
                // The Huawei callback only logs. A failed turnOnPush does not trigger any other
                // channel, because the else-if chain has already been decided.
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        Timber.v("-push huawei turnOnPush Complete");
                    } else {
                        // Assumes a failed task carries an exception; the message text is logged
                        // at info level.
                        Timber.i("-push huawei turnOnPush failed: ret=" + task.getException().getMessage());
                    }
                }
            });
        }
        //vivo
        else if (DeviceBrandUtils.isVivo()) {
            // Push初始化
            Timber.d("-push: vivo离线推送");
            // vivo needs only SDK initialization here; no token is read or stored in this branch.
            PushClient.getInstance(application).initialize();
        }
        //oppo
        else if (HeytapPushManager.isSupportPush()) {
            // Heytap devices need no further call here, since HeytapPushManager.init already ran
            // unconditionally at the top of the method.
            Timber.d("-push: oppo离线推送");
        }
        //使用google fcm
        else if (DeviceBrandUtils.isServiceAvailable(application)) {
            // Reached only when no vendor channel matched and Google services are available. Any
            // exception thrown while requesting the instance id is caught and ignored, so the FCM
            // path then simply registers nothing.
            try {
                Timber.d("-push: Google离线推送");
                FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<InstanceIdResult>() {
                            @Override
                            public void onComplete(com.google.android.gms.tasks.Task<InstanceIdResult> task) {
                                // On failure the method returns before saving, so whatever token
                                // PushTokenStore already held is not overwritten.
                                if (!task.isSuccessful()) {
                                    Timber.d("-push getInstanceId failed exception = " + task.getException());
                                    return;
                                }
                                // The FCM token is handed to PushTokenStore, which keeps it for
                                // later use outside this method.
                                final String token = task.getResult().getToken();
                                Timber.v("-push google fcm getToken success");
                                // 保存推送 token
                                PushTokenStore.getInstance().saveToken(token);
                            }
                        });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Dispatches in three consecutive chains, not one. First, the 3601, 3409, 1513, 1514 and 1101
     * branches. Second, a long chain that starts with 1511 and a payload test for
     * "joinFamilyParams". Third, a chain for group messages only, keyed on a non-empty group id. A
     * message can act in more than one chain. Most branches that return early skip the later
     * chains. Any Gson or JSON exception thrown inside is caught at the bottom and printed, so a
     * malformed message just stops its own processing.
     */
    public final void onCustomMessage(@NonNull V2TIMMessage v2TIMMessage, Application application) {
        Timber.d("===========================onReceiveCustomMessage FromUserId: " + v2TIMMessage.getUserID());
        V2TIMCustomElem customElem = v2TIMMessage.getCustomElem();
        if (customElem != null) {
            // Decodes the raw bytes with the platform default charset. The same bytes are passed
            // unchanged to the typing check below.
            String elemData = new String(customElem.getData());
            // group_create 与“正在输入”状态消息不做处理
            if (elemData.equals("group_create") || MessageInfoUtil.isTyping(customElem.getData())) {
                return;
            }
            try {
                Gson gson = new Gson();
                // Gson yields null for empty input. message.toString() then throws on the next
                // line, and the outer catch ends processing of that message.
                CustomMessage message = gson.fromJson(elemData, CustomMessage.class);
                Timber.d("===========================onReceiveCustomMessage " + message.toString() + "type:" + message.type);

                // 通话结束消息
                if (message.type == 3601) {
                    // A male user gets the evaluation page only after a video call of at least 30
                    // seconds. Example: a 45-second video call opens the evaluation with the
                    // formatted duration and room id. A 29-second call, a voice call, or any call
                    // for a non-male user goes to showVipWebDialog, which then applies its own
                    // conditions.
                    CustomMsgCallEndData callEndData = gson.fromJson(message.custom_data, CustomMsgCallEndData.class);
                    if (LoginUserService.getInstance().isMale() && callEndData.getEpochSeconds() >= 30L && TextUtils.equals(callEndData.getCallType(), "video")) {
                        RouteNavigator.openEvaluation(BaseApplication.application, v2TIMMessage.getUserID(),
                                DataTimeUtils.getTime(callEndData.getEpochSeconds()),
                                callEndData.getRoomId());
                    } else {
                        showVipWebDialog(callEndData.getCallType());
                    }
                }
                // 点赞消息：播放或保存点赞动画
                else if (message.type == 3409) {
                    LikePlaySvga likePlaySvga = gson.fromJson(message.custom_data, LikePlaySvga.class);
                    // The payload's user id equals the logged-in id when this user sent the like,
                    // so the animation is only played. Otherwise the like came from the other side
                    // and is also persisted.
                    if (TextUtils.equals(likePlaySvga.getUserId(), LoginUserService.getInstance().getId())) {
                        // Plays inside the invite dialog only while it is visible and in liking
                        // mode; in any other state the chat screen receives the animation through
                        // the event tag.
                        if (videoInviteDialog != null && videoInviteDialog.isShowing() && videoInviteDialog.isLiking()) {
                            videoInviteDialog.playSvga(likePlaySvga);
                        } else {
                            EventBus.getDefault().post(likePlaySvga, "EVENT_C2C_CHAT_PLAY_SVGA");
                        }
                        Logger.d("AppLifecyclesImpl", "点赞了对方，播放动画");
                    } else {
                        Logger.d("AppLifecyclesImpl", "收到对方的点赞，保存");
                        // Stores the other user's like with their id, this user's id and the
                        // animation name, so it can be shown later. The same tag is then posted,
                        // so an open chat screen plays it right away.
                        FirstSelectLikeEntity firstSelectLikeEntity = new FirstSelectLikeEntity(likePlaySvga.getUserId(), LoginUserService.getInstance().getId(), likePlaySvga.getSvag());
                        FirstSelectLikeDao.getInstance().save(firstSelectLikeEntity);
                        EventBus.getDefault().post(likePlaySvga, "EVENT_C2C_CHAT_PLAY_SVGA");
                    }
                }
                // 导流提示
                else if (message.type == 1513) {
                    // Types 1513 and 1514 share one tag. 1513 sends an empty String and 1514 a
                    // parsed CustomMsgLinkTextData, so subscribers on that tag receive either
                    // payload type.
                    EventBus.getDefault().post("", "EVENT_DRAINAGE_TIPS");
                }
                // 导流提示（带链接文本）
                else if (message.type == 1514) {
                    // The "text" field holds a JSON string of its own, so it is decoded a second
                    // time into the link-text bean.
                    CustomMsgLinkTextData customMsgLinkTextData = gson.fromJson((new JSONObject(message.custom_data)).optString("text"),
                            CustomMsgLinkTextData.class);
                    EventBus.getDefault().post(customMsgLinkTextData, "EVENT_DRAINAGE_TIPS");
                }
                // 礼物消息：扣减搭讪卡数量
                else if (message.type == 1101) {
                    CustomMsgGiftData msgGiftData = gson.fromJson(message.custom_data, CustomMsgGiftData.class);
                    // Only gift id "124" adjusts the local chat-up card count, by subtracting
                    // nums. Example: a count of 5 and nums "2" leave 3. There is no lower bound,
                    // so the count can go below zero. A non-numeric nums throws inside the inner
                    // try, which leaves the count unchanged and posts no update.
                    if (msgGiftData != null && TextUtils.equals(msgGiftData.gift_id, "124")) {
                        try {
                            int nums = Integer.parseInt(msgGiftData.nums);
                            int currentN = LoginUserService.getInstance().getLoginUerInfo().getChatUpCardNum();
                            LoginUserService.getInstance().getLoginUerInfo().setChatUpCardNum(currentN - nums);
                            EventBus.getDefault().post(1, "EVENT_CHATUP_NUMS");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                //聊天中弹窗配置
                if (message.type == 1511) {
                    // Type 1511 is queued into BayWindowManager, which decides when the chat popup
                    // is shown.
                    BayWindowManager.getInstance()
                            .enqueue(gson.fromJson(message.custom_data, BayWindowBean.class)
                            );
                }
                else if (message.custom_data.contains("joinFamilyParams")) {
                    FamilyNoticeManager.getInstance().update(message.custom_data);
                }
                else if (message.type == 1502) {
                    EventBus.getDefault().post(message.custom_data, "rising_star");
                }
                // 通话邀请消息
                else if (message.type == 3603) {
                    // The invite is always broadcast. Male users also have a non-empty payload
                    // queued in InviteCallHelper for its own invite view.
                    EventBus.getDefault().post(message.custom_data, "event_c2c_call_invite");
                    if (!TextUtils.isEmpty(message.custom_data) && LoginUserService.getInstance().isMale()) {
                        InviteCallHelper.getInstance()
                                .addInviteCall(new Gson().fromJson(message.custom_data, InviteCallBean.class));
                    }
                }
                // 隐藏聊天计时器
                else if (message.type == 3602) {
                    EventBus.getDefault().post(message.custom_data, "event_hide_chat_timer");
                }
                // 语音速配匹配成功
                else if (message.type == 1124) {
                    Timber.d("=================语音速配匹配成功 " + message.custom_data);
                    Timber.d("=================onReceive语音速配匹配成功" + message.custom_data);
                    // The match is stored before the checks below, so even a stale message
                    // replaces the previous one. The logged-in id must be non-empty for processing
                    // to continue.
                    lorsaFenMessage = gson.fromJson(message.custom_data, CustomMsgLorsaFen.class);
                    if (lorsaFenMessage == null || TextUtils.isEmpty(LoginUserService.getInstance().getId())) {
                        return;
                    }
                    Timber.d("============onReceive v2TIMMessage.getTimestamp() " + System.currentTimeMillis() + "            " + v2TIMMessage.getTimestamp());

                    // Message timestamps are in seconds. Example: now 1000 and a message sent at
                    // 930 gives an age of 70, so it is dropped; a message sent at 945 gives 55 and
                    // is kept.
                    if (((System.currentTimeMillis() / 1000L) - v2TIMMessage.getTimestamp() > 60L)) {
                        return;
                    }
                    Timber.d("==============onReceive ConfigConstants.      " + ApiConfig.voiceEnabled);
                    // For sex 1 the feature flag must be on. Sex 2 users pass this check and are
                    // routed by the preference below.
                    if (LoginUserService.getInstance().getSex() == 1 && !ApiConfig.voiceEnabled) {
                        return;
                    }

                    // Posted before the popup route is chosen, so listeners hear about every fresh
                    // match that passes the checks above.
                    EventBus.getDefault().post(1, "voice_match_popup");

                    Timber.d("=============onReceive语音速配匹配成功的消息");
                    if (LoginUserService.getInstance().getSex() == 2) {

                        // Sex 2 users with the "voice_girl" preference (true by default) and the
                        // flag on get the popup. With the preference on and the flag off they get
                        // the match message page instead. With the preference off they get the
                        // popup regardless of the flag. Users of any other sex always get the
                        // popup.
                        if (SPHelper.getBooleanSF(application.getApplicationContext(), "voice_girl", true)) {
                            if (ApiConfig.voiceEnabled) {
                                showLorsaFenPopup(application.getApplicationContext());
                            } else {
                                RouteNavigator.openLorsaFenMessage(application.getApplicationContext(), lorsaFenMessage);
                            }
                        } else {
                            showLorsaFenPopup(application.getApplicationContext());
                        }

                    } else {
                        showLorsaFenPopup(application.getApplicationContext());
                    }
                }
                // 语音速配关闭消息：正常关闭或金币不足挂断
                else if (message.type == 1126) {
                    Timber.d("=================语音速配关闭 " + message.custom_data);
                    // A null bean ends processing. For any non-null bean, voice_match_success is
                    // posted below before its type is examined.
                    CloseLorsaFen closeLorsaFen = gson.fromJson(message.custom_data, CloseLorsaFen.class);
                    if (closeLorsaFen == null) {
                        return;
                    }
                    Timber.d("==============111===onReceiveApp kitMessage关闭语音速配   " + closeLorsaFen.getType());
                    EventBus.getDefault().post(1, "voice_match_success");
                    if (!TextUtils.isEmpty(closeLorsaFen.getType())) {
                        // Types "0" and "120001" follow the same steps. The room is left only if
                        // it is still logged in, and then the popup shows the other participant.
                        // If the stored match's accord account contains the current id, the
                        // passive side is shown; otherwise the accord side. The text matching uses
                        // contains, not equality.
                        if (closeLorsaFen.getType().equals("0")) {
                            Timber.d("=================onReceive0 {  //正常关闭");
                            if (LorsaFenManager.getInstance().isLoginLiveRoom()) {
                                LorsaFenManager.getInstance().logoutRoom();
                                if (lorsaFenMessage == null) {
                                    Timber.d("=================onReceive 无匹配消息");
                                } else if (lorsaFenMessage.getAccordAccount().contains(LoginUserService.getInstance().getId())) {
                                    RouteNavigator.openLorsaFenPopupDetail(application.getApplicationContext(), closeLorsaFen.getType(), LorsaFenFloatHelper.getInstance()
                                            .getDurationText(), lorsaFenMessage.getPassiveAccount(), lorsaFenMessage.getPassiveName());

                                } else {
                                    RouteNavigator.openLorsaFenPopupDetail(application.getApplicationContext(), closeLorsaFen.getType(), LorsaFenFloatHelper.getInstance()
                                            .getDurationText(), lorsaFenMessage.getAccordAccount(), lorsaFenMessage.getAccordName());
                                }

                            }

                        } else if (closeLorsaFen.getType().equals("120001")) {
                            Timber.d("=================onReceive120001 {//金币不足挂断");
                            if (LorsaFenManager.getInstance().isLoginLiveRoom()) {
                                LorsaFenManager.getInstance().logoutRoom();

                                if (lorsaFenMessage == null) {
                                    Timber.d("=================onReceive 无匹配消息");
                                } else if (lorsaFenMessage.getAccordAccount().contains(LoginUserService.getInstance().getId())) {
                                    RouteNavigator.openLorsaFenPopupDetail(application.getApplicationContext(), closeLorsaFen.getType(), LorsaFenFloatHelper.getInstance()
                                            .getDurationText(), lorsaFenMessage.getPassiveAccount(), lorsaFenMessage.getPassiveName());
                                } else {
                                    RouteNavigator.openLorsaFenPopupDetail(application.getApplicationContext(), closeLorsaFen.getType(), LorsaFenFloatHelper.getInstance()
                                            .getDurationText(), lorsaFenMessage.getAccordAccount(), lorsaFenMessage.getAccordName());

                                }
                            }

                        }
                        // Every close with a non-empty type, known or not, clears the match, the
                        // live and voice flags, the countdown flag and the match-flow flag, and
                        // resets the floating call state. A close with an empty type leaves them
                        // all untouched.
                        lorsaFenMessage = null;
                        ApiConfig.lorsaFenActive = false;
                        ApiConfig.voiceEnabled = false;
                        countdownShown = false;
                        ApiConfig.matchFlowActive = false;
                        LorsaFenFloatHelper.getInstance().resetCallState();
                        LorsaFenFloatHelper.getInstance().updateCallState(false, 0);
                    }
                }
                // 语音速配60秒倒计时消息
                else if (message.type == 1127) {
                    Timber.d("=================语音速配60秒倒计时消息 " + message.custom_data);
                    CountdownLorsaFen countdownLorsaFen = gson.fromJson(message.custom_data, CountdownLorsaFen.class);
                    if (countdownLorsaFen == null) {
                        return;
                    }
                    Timber.d("=================onReceiveApp kitMessagecountdownLorsaFen.getLastTime()" + countdownLorsaFen.getLastTime());
                    // The countdown page opens only for sex 1, only once per match, and only after
                    // the room listener has set lorsaFenActive on joining the 1466 room.
                    if (LoginUserService.getInstance().getSex() == 1 && !countdownShown && ApiConfig.lorsaFenActive) {
                        RouteNavigator.openLorsaFenPopupActivity(application.getApplicationContext());
                        countdownShown = true;
                    }
                }
                // 世界礼物消息
                else if (message.type == 1121) {
                    Timber.d("-----------------------世界礼物 " + message.custom_data);
                    // The world-gift payload is converted into an animation request and played
                    // through the shared SVGA queue, after any earlier items.
                    SVGAWorldGiftMsgData msgData = new Gson().fromJson(message.custom_data, SVGAWorldGiftMsgData.class);
                    SvgaQueuePlayer.getInstance()
                            .enqueue(SVGAWorldGiftMsgData.convertData(application, msgData));
                }
                // 盖章
                else if (message.type == 1311) {
                    Timber.d("盖章优化：" + message.custom_data);
                    try {
                        // Stamp parse errors are caught here, so a bad stamp does not reach the
                        // outer catch.
                        Stamp stamp = gson.fromJson(message.custom_data, new TypeToken<Stamp>() {
                        }.getType());
                        RouteNavigator.openStamp(stamp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // 邀请红包弹窗
                else if (message.type == 1403) {
                    Timber.d("-----------------------收到邀请红包弹窗 " + message.custom_data);
                    // Opens the invite red-packet popup and then asks listeners to close their
                    // popups.
                    RouteNavigator.openRedPacketPopup(null, new Gson().fromJson(message.custom_data, InvitePopupBean.class));
                    EventBus.getDefault().post(true, "event_tag_close_popup");
                }
                // 亲密礼物
                else if (message.type == 1151) {
                    // Intimate gifts take a separate path: the animation is staged in
                    // IntimateSvgaView and the raw payload is broadcast.
                    showIntimateGift(message.custom_data);
                }
                // 动态未读消息条数
                else if (message.type == 1404) {
                    // The unread count is posted only when the key exists, so a payload without it
                    // leaves the badge alone.
                    JSONObject payload = new JSONObject(message.custom_data);
                    if (payload.has("unreadCnt")) {
                        EventBus.getDefault().post(payload.optInt("unreadCnt"), "trend_notice_unread");
                    }
                }
                else if (message.type == 1130) {
                    JSONObject payload = new JSONObject(message.custom_data);
                    // Missing keys become empty strings through optString, so the honor-medal page
                    // always receives three non-null strings.
                    RouteNavigator.openHonorMedal(payload.optString("img"), payload.optString("name"), payload.optString("desc"));
                }
                // 红包弹窗
                else if (message.type == 1104) {
                    Timber.d("-----------------------收到红包弹窗 " + message.custom_data + " \n发送时间：" + v2TIMMessage.getTimestamp());
                    // "register" packets open the newcomer dialog after 1.5 s and return at once,
                    // skipping every later step. "toJoinFamily" packets post the group-task event.
                    // Any other type posts the reply-reward event only for male users with a
                    // non-zero boyMessageReward. Every packet except "register" then opens the
                    // generic red-packet dialog, unless its gift is named "撩一下" with type "chat".
                    RedPacketBean redPacketBean = gson.fromJson(message.custom_data, RedPacketBean.class);
                    if ("register".equals(redPacketBean.type)) {
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(redPacketBean, "msg_red_packet");
                                RouteNavigator.openNewPersonRedPacket("", redPacketBean.text, redPacketBean.gold, redPacketBean.purpose, redPacketBean.unit,
                                        redPacketBean.type, redPacketBean.giftName, redPacketBean.giftId, redPacketBean.giftImg
                                        , redPacketBean.giftGolds, redPacketBean.giftSvga, redPacketBean.giftNum, redPacketBean.backpackId, redPacketBean.priceNote, redPacketBean.backgroundImg, redPacketBean.link, redPacketBean.payOrderId
                                );
                            }
                        }, 1500L);
                        // This return also skips the group-only chain at the end of the method.
                        return;
                    } else {
                        if ("toJoinFamily".equals(redPacketBean.type)) {
                            EventBus.getDefault().post(redPacketBean, "msg_group_chat_task");
                        } else {
                            if (LoginUserService.getInstance().isMale() && redPacketBean.boyMessageReward != 0) {
                                EventBus.getDefault().post(redPacketBean, "msg_reply_redbag");
                            }
                        }
                    }

                    if ("撩一下".equals(redPacketBean.giftName) && "chat".equals(redPacketBean.type)) {
                        return;
                    }
                    RouteNavigator.openRedPacketWithParams("", redPacketBean.text, redPacketBean.gold, redPacketBean.purpose, redPacketBean.unit,
                            redPacketBean.type, redPacketBean.giftName, redPacketBean.giftId, redPacketBean.giftImg
                            , redPacketBean.giftGolds, redPacketBean.giftSvga, redPacketBean.giftNum, redPacketBean.backpackId, redPacketBean.priceNote, redPacketBean.backgroundImg, redPacketBean.link, redPacketBean.payOrderId);
                }
                // 家族任务
                else if (message.type == 1475) {
                    // The family page opens only for a non-empty payload, but the pending flag is
                    // cleared in either case.
                    familyPending = false;
                    Timber.d("family=" + message.custom_data);
                    if (!TextUtils.isEmpty(message.custom_data)) {
                        RouteNavigator.openJoinFamily(message.custom_data);
                    }
                }
                // 群内@我的消息
                else if (message.type == 1112) {
                    Timber.d("===========================@消息 " + message.custom_data);
                    CustomMsgMakerAitData aitMsgData = gson.fromJson(message.custom_data, CustomMsgMakerAitData.class);
                    // Mentions sent by this user are ignored. For others, the group is highlighted
                    // once for each mention entry matching the current id; repeated matches only
                    // repeat the same call.
                    if (aitMsgData.aceTex != null && !v2TIMMessage.isSelf()) {
                        for (CustomMsgAboutUser user : aitMsgData.aceTex
                        ) {
                            if (TextUtils.equals(user.getUserId(), LoginUserService.getInstance().getId())) {
                                ConversationManager.getInstance().setGroupHighlight(v2TIMMessage.getGroupID());
                            }
                        }
                    }
                }
                //群内私聊
                else if (message.type == 1119) {
                    Timber.d("===========================群内私聊 " + message.custom_data);
                    CustomMsgMakerPrivateData privateData = gson.fromJson(message.custom_data, CustomMsgMakerPrivateData.class);
                    // toUsers is a single string, so membership is decided by
                    // ChatMessageConverter.containsUserId rather than by a list lookup.
                    if ((!TextUtils.isEmpty(privateData.toUsers)) && !v2TIMMessage.isSelf() && ChatMessageConverter.containsUserId(privateData.toUsers, LoginUserService.getInstance().getId())) {
                        ConversationManager.getInstance().setGroupHighlight(v2TIMMessage.getGroupID());
                    }
                }
                //心动消息推送
                else if (message.type == 1460) {
                    // The payload is a JSON array of confirmations. Null or empty lists return
                    // before the success page opens.
                    ArrayList<CustomMsgHeartConfirmData> contentHeart = gson.fromJson(message.custom_data, new TypeToken<List<CustomMsgHeartConfirmData>>() {
                    }.getType());
                    if (contentHeart == null || contentHeart.size() == 0) {
                        return;
                    }
                    RouteNavigator.openCardiacSuccess(application, new ArrayList<>(contentHeart));
                }
                else if (message.type == 1134) {
                    JSONObject payload = new JSONObject(message.custom_data);
                    if (payload.has("status")) {
                        int status = payload.optInt("status");
                        EventBus.getDefault().post(status, "newcomer_task");
                    }
                }
                // 发送语音消息
                else if (message.type == 1135) {
                    // Both "groupId" and "type" must be present. Type 0 sends the user's verified
                    // voice intro (verify status 3) to the group. Any other type sends the match
                    // voice to the given "userId" as a one-to-one message. The empty string passed
                    // in the unused slot selects the target in sendMessage.
                    JSONObject payload = new JSONObject(message.custom_data);
                    if (payload.has("groupId") && payload.has("type")) {
                        String groupId = payload.optString("groupId");
                        if (payload.optInt("type") == 0) {
                            if (LoginUserService.getInstance().getLoginUerInfo().getVerifyVoiceStatus() == 3) {
                                downloadAndSendVoice(application, groupId, "",
                                        LoginUserService.getInstance().getLoginUerInfo().getVoice(),
                                        LoginUserService.getInstance().getLoginUerInfo().getVoiceTime());
                            }
                        } else {
                            if (payload.has("userId")) {
                                downloadAndSendVoice(application, "", payload.optString("userId"),
                                        LoginUserService.getInstance().getLoginUerInfo().getMatchVoice(),
                                        LoginUserService.getInstance().getLoginUerInfo().getMatchVoiceTime());
                            }
                        }
                    }
                }
                else if (message.type == 1406) {
                    JSONObject payload = new JSONObject(message.custom_data);
                    if (payload.has("num") && payload.has("desc")) {
                        // The recharge red-packet dialog needs both "num" and "desc"; otherwise
                        // nothing is shown.
                        RouteNavigator.openRechargeRedPacket(payload.optString("desc"), payload.optString("num"));
                    }
                }
                else if (message.type == 1153) {
                    JSONObject payload = new JSONObject(message.custom_data);
                    if (payload.has("text")) {
                        EventBus.getDefault().post(payload.optString("text"), "event_rechargeing");
                    }
                }
                else if (message.type == 1154) {
                    // Parsing and popup building are delegated; a JSONException there propagates
                    // back to the outer catch.
                    showRealNamePopup(application, message);
                }
                // 代付:推送给付款人的消息
                else if (message.type == 1407) {
                    RouteNavigator.openRedPacketJoinGroup(message.custom_data);
                }
                // 代付:推送给代付码分享人的消息
                else if (message.type == 1408) {
                    RouteNavigator.openHighQualityGirl(message.custom_data);
                }
                else if (message.type == 1409) {
                    // During a call the dialog is postponed through DelayedMessageTask; otherwise
                    // it opens immediately. Type 1509 below follows the same pattern with a
                    // different dialog.
                    if (ProviderRouter.getLiveRoomProvider(BaseApplication.application).isInCall()) {
                        ThreadUtils.runOnUiThreadDelayed(new DelayedMessageTask(message), 1500L);
                    } else {
                        RouteNavigator.openCommonImageDialog(message.custom_data);
                    }
                }
                else if (message.type == 1509) {
                    if (ProviderRouter.getLiveRoomProvider(BaseApplication.application).isInCall()) {
                        ThreadUtils.runOnUiThreadDelayed(new DelayedMessageTask(message), 1500L);
                    } else {
                        RouteNavigator.openIntimacyDialog(message.custom_data);
                    }
                }
                else if (message.type == 1510) {
                    EventBus.getDefault().post(message.custom_data, "event_messgae_intimacy");
                }
                else if (message.type == 1512) {
                    EventBus.getDefault().post(message.custom_data, "event_video_break_rule");
                }
                else if (message.type == 1481) {
                    showGreetPopupFromData(message.custom_data);
                }
                // 支付结果
                else if (message.type == 1482) {
                    // Payment results are posted as sticky events on the greenrobot bus, so a
                    // result page created later still receives them. If the current page is
                    // already the pay result page, or AppPrefs reports loaded, the sticky post
                    // happens immediately. Otherwise, after 300 ms the top page is checked and the
                    // result page is opened unless it is already on top.
                    Activity preActivity = ActivityProvider.getInstance().getCurrentActivity();
                    JSONObject json = null;
                    try {
                        json = new JSONObject(message.custom_data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A payload that fails to parse leaves json null and the branch does nothing.
                    if (preActivity != null && json != null) {
                        final String className = preActivity.getClass().getSimpleName();
                        final Activity activity = preActivity;
                        final JSONObject finalJson = json;
                        if (className.contains("PayResultActivity") || AppPrefs.isLoaded()) {
                            org.greenrobot.eventbus.EventBus.getDefault().postSticky(json);

                        } else {
                            activity.getWindow().getDecorView().postDelayed(() -> {
                                Activity activity1 = ActivityProvider.getInstance().getTopActivity();
                                org.greenrobot.eventbus.EventBus.getDefault().postSticky(finalJson);
                                if (activity1 != null && !activity1.getClass().getSimpleName().contains("PayResultActivity")) {
                                    RouteNavigator.openPayResultSimple(activity1, "pay_result_status_success", "", 0);
                                }
                            }, 300L);
                        }
                    }
                }
                else if (message.type == 1483) {
                    EventBus.getDefault().post(message.custom_data, "event_toutiao_heartbeat");
                }
                else if (message.type == 1484) {
                    // The flag is set before the event is posted, so a subscriber reading
                    // LoginUserService sees it as already true.
                    LoginUserService.getInstance().setShowNewReport(true);
                    EventBus.getDefault().post(message.custom_data, "event_new_report");
                }
                else if (message.type == 1416) {
                    JSONObject payload = new JSONObject(message.custom_data);
                    // Both keys are required; ticketsNum defaults to 0 only if present but not
                    // numeric.
                    if (payload.has("ticketsNum") && payload.has("content")) {
                        int ticketsNum = payload.optInt("ticketsNum");
                        String content = payload.optString("content");
                        RouteNavigator.openGiveMessage(ticketsNum, content);
                    }
                }
                // 个人信息更新
                else if (message.type == 1410) {
                    // Type 1410 carries no user data itself; it triggers a refetch of the base
                    // info. The callback compares the uri with the requested url before parsing,
                    // and only a code 0 response with data is saved.
                    String url = ApiConfig.baseUrl + "/user/base-info";
                    OkHttpUtils.getInstance().postData(url, "", new OkHttpUtils.CallBackData() {
                        @Override
                        public void onResponse(String uri, String response) {
                            if (TextUtils.equals(uri, url)) {
                                ResponseWrapBean<UserCache> responseWrapBean = new Gson().fromJson(response,
                                        new TypeToken<ResponseWrapBean<UserCache>>() {
                                        }.getType());
                                if (responseWrapBean.getCode() == 0) {
                                    final UserCache data = responseWrapBean.getData();
                                    if (data != null) {
                                        UserInfoUtils.saveUserInfo(data);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFail(String uri) {
                        }
                    });
                }
                // 土豪等级更新
                else if (message.type == 1412) {
                    Timber.d("getMessage" + message.custom_data);
                    // An empty payload returns here and also skips the group-only chain.
                    if (TextUtils.isEmpty(message.custom_data)) {
                        return;
                    }
                    CustomMsgTuhaoUpateData tuhaoData = gson.fromJson(message.custom_data, CustomMsgTuhaoUpateData.class);

                    if (!TextUtils.isEmpty(tuhaoData.getTuhaoLevelUrl())) {
                        String content = tuhaoData.getTuhaoLevelUrl();

                        // The event is posted synchronously and read back right away, so chat id,
                        // front and group state come from subscribers that fill the event during
                        // the post.
                        GetChatIdEvent event = new GetChatIdEvent();
                        org.greenrobot.eventbus.EventBus.getDefault().post(event);

                        String page = event.isGroup() ? "group" : "c2c";
                        String chatId = event.getChatId();
                        // With no chat on screen, the level-up animation plays through the SVGA
                        // queue, with its text and style params copied field by field. With a chat
                        // in front, the animation is skipped and the open page is reported. The
                        // secret is the MD5 of the page name, chat id and a fixed suffix, matching
                        // what the report endpoint checks.
                        if (!event.isFront() || TextUtils.isEmpty(chatId)) {
                            SVGAWorldBean bean = new SVGAWorldBean();
                            bean.setSvgaUrl(content);

                            // 转换params参数
                            if (tuhaoData.getParams() != null && tuhaoData.getParams().size() != 0) {
                                List<SVGAWorldBean.Param> paramList = new ArrayList<>();
                                for (CustomMsgTuhaoUpateData.ParamBean paramData : tuhaoData.getParams()
                                ) {
                                    SVGAWorldBean.Param param = new SVGAWorldBean.Param();
                                    param.setKey(paramData.getKey());
                                    param.setType(paramData.getType());
                                    param.setContent(paramData.getContent());
                                    param.setFontColor(paramData.getFontColor());
                                    param.setFontSize(paramData.getFontSize());
                                    param.setBold(paramData.isBold());
                                    paramList.add(param);
                                }
                                bean.setParams(paramList);
                            }

                            SvgaQueuePlayer.getInstance().enqueue(bean);
                        } else {
                            JsonObject object = new JsonObject();
                            object.addProperty("page", page);
                            object.addProperty("targetId", event.getChatId());
                            object.addProperty("secret", MD5Utils.getMD5String(page + chatId + "YOUR_REPORT_SALT"));
                            OkHttpUtils.getInstance().postData(ApiConfig.baseUrl + "/spring/user/page/report", object.toString(), null);
                        }
                    }
                }
                // 上报日志
                else if (message.type == 1413) {
                    EventBus.getDefault().post(message, "uploadLog");
                }
                else if (message.type == 1462) {
                    EventBus.getDefault().post(message.custom_data, "VP_ROOM_PUSH");
                }
                // 语音房邀请
                else if (message.type == 1463) {
                    JSONObject payload = new JSONObject(message.custom_data);
                    if (payload.has("roomId") && payload.has("ownerId") && payload.has("avatar") && payload.has("topic") && payload.has("onlineCnt") && payload.has("title")) {
                        if (payload.has("isJumpRoom") && payload.optBoolean("isJumpRoom")) {
                            RouteNavigator.openLiveRoom(application, 1, payload.optString("roomId"),
                                    payload.optString("topic"), payload.optString("ownerId"), payload.optString("avatar")
                            );
                        } else {
                            String roomId = payload.optString("roomId");
                            String ownerId = payload.optString("ownerId");
                            String avatar = payload.optString("avatar");
                            String topic = payload.optString("topic");
                            int onlineCnt = payload.optInt("onlineCnt");
                            String title = payload.optString("title");
                            RouteNavigator.openLiveRoomInvite(roomId, ownerId, avatar, topic, onlineCnt, title);
                        }
                    }
                }
                // 世界礼物
                else if (message.type == 1464) {
                    GetChatIdEvent event = new GetChatIdEvent();
                    org.greenrobot.eventbus.EventBus.getDefault().post(event);

                    SVGAWorldBean bean = gson.fromJson(message.custom_data, SVGAWorldBean.class);
                    if (bean == null) {
                        return;
                    }

                    // A world gift plays when it was sent by this user or when a chat is open, as
                    // reported through the same chat-id event. In any other case it is dropped.
                    if (LoginUserService.getInstance().isSelf(bean.getUserId()) || !TextUtils.isEmpty(event.getChatId())) {
                        SvgaQueuePlayer.getInstance().enqueue(bean);
                    }
                }
                // 语音速配房间
                else if (message.type == 1466) {
                    // so 未加载时先下载对应架构的 so
                    if (!LiveRoomManager.getInstance().isReady()) {
                        // The native library variant is chosen by the process ABI, 64-bit or
                        // 32-bit. Initialization starts only when LiveRoomManager reports it is
                        // not ready, so later 1466 messages reuse the loaded SDK.
                        String url = ScreenUtils.is64Bit() ? "https://cdn.example/app/zego/libzegoliveroom_220511-v6.10.0-64.so" : "https://cdn.example/app/zego/libzegoliveroom_220511-v6.10.0-32.so";
                        LiveRoomManager.getInstance().initSDK(url);
                    }

                    showCallRoomMessage(message.custom_data);
                }
                // 语音速配邀请
                else if (message.type == 1467) {
                    Timber.d("invite=%s", message.custom_data);

                    // A busy live room rejects the invite with a toast before any page lookup.
                    if (ProviderRouter.getLiveRoomProvider(application).isBusy()) {
                        Toaster.show(application.getString(R.string.error_live_room_busy_line));
                        return;
                    }

                    String currentClass = ActivityProvider.getInstance().getCurrentActivity().getClass().getSimpleName();
                    String matchClass = LorsaFenActivity.class.getSimpleName();

                    // An invite that arrives while the answer page is already in front is ignored,
                    // so a second answer screen is never stacked.
                    if (currentClass.equals(LorsaFenAnswerActivity.class.getSimpleName())) {
                        return;
                    }

                    try {
                        Gson gson1 = new Gson();
                        InviteUser inviteUser = gson1.fromJson(message.custom_data, InviteUser.class);

                        // A non-male user who is on the match page, or waiting for a match, joins
                        // the room directly. Every other case opens the answer page with the
                        // parsed invite.
                        if (!LoginUserService.getInstance().isMale()
                                && (matchClass.equals(currentClass) || LorsaFenFloatHelper.getInstance().isWaitingForMatch())) {
                            // 加入房间
                            joinLorsaFenRoom(inviteUser.getRoomId());
                        } else {
                            RouteNavigator.openLorsaFenAnswer(application.getApplicationContext(), inviteUser);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                else if (message.type == 1468) {
                    Timber.d("invite=%s", message.custom_data);
                    EventBus.getDefault().post(message.custom_data, "voice_match_answer");
                }
                // 语音速配收益更新
                else if (message.type == 1469) {
                    String income = "";
                    try {
                        // The income string is saved to preferences before being posted. A parse
                        // failure leaves it empty, and then nothing is posted.
                        income = new JSONObject(message.custom_data).optString("income");
                        SPHelper.setStringSF(application, "sp_income", income);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(income)) {
                        EventBus.getDefault().post(income, "voice_match_income");
                    }
                }
                else if (message.type == 1470) {
                    Timber.d("金币不足=%s", message.custom_data);
                    EventBus.getDefault().post(message.custom_data, "voice_match_close");
                }
                // 抽奖消息
                else if (message.type == 1471) {
                    Timber.d("lottery=" + message.custom_data);
                }
                // 直播间礼物记录
                else if (message.type == 2101 || message.type == 1111) {
                    // Both live-room gift types become one gift-history row. The sender comes from
                    // the IM message and the receiver from the payload, and the row is saved
                    // through LiveRoomGiftDao.
                    CustomMsgGiftData giftData = gson.fromJson(message.custom_data, CustomMsgGiftData.class);
                    LiveRoomGiftEntity entity = LiveRoomGiftEntity.build()
                            .setTimestamp(v2TIMMessage.getTimestamp()).setRoomId(giftData.GroupId)
                            .setSenderId(v2TIMMessage.getUserID()).setSenderName(v2TIMMessage.getNickName())
                            .setSenderAvatar(v2TIMMessage.getFaceUrl()).setGiftName(giftData.giftName)
                            .setGiftIcon(giftData.url).setGiftCount(giftData.nums).setGiftPrice(giftData.gold)
                            .setReceiverId(giftData.give_user_id).setReceiverName(giftData.giveName)
                            .setReceiverAvatar(giftData.give_user_img);
                    LiveRoomGiftDao.getInstance().save(entity);
                }
                // 语音房信令
                else if (message.type == 1411) {
                    // Each signalling type acts only when the target user is the current user.
                    // Types 7 and 21 run the same seat-up check and then publish the stream. Type
                    // 8 opens a seat invite. Types 10 and 11 turn the microphone off and on.
                    VoicePartySignalling data = gson.fromJson(message.custom_data, VoicePartySignalling.class);
                    // 通知上麦
                    if (data.getType() == 7) {
                        if (LoginUserService.getInstance().isSelf(data.getTargetUserId())) {
                            // 调用check上麦接口
                            JsonObject object = new JsonObject();
                            object.addProperty("roomId", data.getRoomId());
                            object.addProperty("seatNum", data.getSeatNum());
                            object.addProperty("seatType", data.getSeatType());
                            // The server check returns the stream id and push token. Publishing
                            // starts only on code 0, with the avatar and pull token packed as JSON
                            // extra info.
                            final String URL = ApiConfig.baseUrl + "/spring/chat-room/vp/seat_up_check";
                            OkHttpUtils.getInstance().postData(URL, object.toString(), new OkHttpUtils.CallBackData() {
                                @Override
                                public void onResponse(String url, String response) {
                                    if (TextUtils.equals(url, URL)) {
                                        ResponseWrapBean<VoiceRoomOnCheck> resp = new Gson().fromJson(response,
                                                new TypeToken<ResponseWrapBean<VoiceRoomOnCheck>>() {
                                                }.getType());
                                        if (resp.getCode() == 0) {
                                            VoiceRoomOnCheck voiceRoomOnCheck = resp.getData();
                                            JsonObject extro = new JsonObject();
                                            extro.addProperty("avatar", LoginUserService.getInstance().getAvatar());
                                            extro.addProperty("pullStreamToken", voiceRoomOnCheck.getPullStreamToken());
                                            PublishStreamParams publishStreamParams = new PublishStreamParams();
                                            publishStreamParams.setStreamId(voiceRoomOnCheck.getStreamId())
                                                    .setStreamToken(voiceRoomOnCheck.getPushStreamToken())
                                                    .setTitle("")
                                                    .setExtraInfo(extro.toString());

                                            LiveRoomManager.getInstance().startPublishing(publishStreamParams);
                                        }
                                    }
                                }

                                @Override
                                public void onFail(String uri) {
                                }
                            });
                        }
                    }
                    else if (data.getType() == 8) {
                        if (LoginUserService.getInstance().isSelf(data.getTargetUserId())) {
                            RouteNavigator.openSeatInvite(data.getRoomId(), data.getOwnerId(), data.getOwnerName(), data.getOwnerAvatar(), data.getSeatNum(), data.getSeatType());
                        }
                    }
                    else if (data.getType() == 10) {
                        if (LoginUserService.getInstance().isSelf(data.getTargetUserId())) {
                            LiveRoomManager.getInstance().enableMic(false);
                        }
                    }
                    else if (data.getType() == 11) {
                        if (LoginUserService.getInstance().isSelf(data.getTargetUserId())) {
                            LiveRoomManager.getInstance().enableMic(true);
                        }
                    }
                    else if (data.getType() == 21 && LoginUserService.getInstance().isSelf(data.getTargetUserId())) {
                        // 上麦
                        JsonObject object = new JsonObject();
                        object.addProperty("roomId", data.getRoomId());
                        object.addProperty("seatNum", data.getSeatNum());
                        object.addProperty("seatType", data.getSeatType());
                        final String URL = ApiConfig.baseUrl + "/spring/chat-room/vp/seat_up_check";
                        OkHttpUtils.getInstance().postData(URL, object.toString(), new OkHttpUtils.CallBackData() {
                            @Override
                            public void onResponse(String url, String response) {
                                if (TextUtils.equals(url, URL)) {
                                    ResponseWrapBean<VoiceRoomOnCheck> resp = new Gson().fromJson(response,
                                            new TypeToken<ResponseWrapBean<VoiceRoomOnCheck>>() {
                                            }.getType());
                                    if (resp.getCode() == 0) {
                                        VoiceRoomOnCheck voiceRoomOnCheck = resp.getData();
                                        JsonObject extro = new JsonObject();
                                        extro.addProperty("avatar", LoginUserService.getInstance().getAvatar());
                                        extro.addProperty("pullStreamToken", voiceRoomOnCheck.getPullStreamToken());
                                        PublishStreamParams publishStreamParams = new PublishStreamParams();
                                        publishStreamParams.setStreamId(voiceRoomOnCheck.getStreamId())
                                                .setStreamToken(voiceRoomOnCheck.getPushStreamToken())
                                                .setTitle("")
                                                .setExtraInfo(extro.toString());

                                        LiveRoomManager.getInstance().startPublishing(publishStreamParams);
                                    }
                                }
                            }

                            @Override
                            public void onFail(String uri) {
                            }
                        });
                    }
                }
                // 一对一通话信令
                else if (message.type > 3100 && message.type < 3200) {
                    // Bounds are exclusive: 3101 through 3199 reach receiveC2CCall, while 3100 and
                    // 3200 do not.
                    receiveC2CCall(application, message.type, gson, message.custom_data);
                }
                else if (message.type == 1306) {
                    // Only tipsType 2 triggers a refresh, which posts an empty red-packet bean for
                    // the message's group.
                    if (gson.fromJson(message.custom_data, CustomMsgLinkTextData.class).tipsType == 2) {
                        EventBus.getDefault().post(new UpdateGroupActivityInfoEventBean(v2TIMMessage.getGroupID(),
                                new CustomMsgRedPacketData()), "UpdateGroupActivityInfoEventBean");
                    }
                }
                else if (message.type == 1503) {
                    JSONObject payload = new JSONObject(message.custom_data);
                    if (payload.has("title") && payload.has("content")) {
                        payload.has("btnText");
                    }
                }
                // 提示用户升级VIP
                else if (message.type == 1505) {
                    // A null bean returns; otherwise the bottom popup is shown on the top activity
                    // with the title and subtitle.
                    CustomMsgChatVipTips vipTips = gson.fromJson(message.custom_data, CustomMsgChatVipTips.class);
                    if (vipTips == null) {
                        return;
                    }
                    showGreetPopup(ActivityProvider.getInstance().getTopActivity(), vipTips.getTitle(),
                            vipTips.getSubTitle());
                }
                // 防诈提示
                else if (message.type == 1506) {
                    showScamTips(message.custom_data);
                }

                // This chain runs after the ones above for every group message, whichever branch
                // matched before. Here 1414, 1115 and 1122 each post a group activity update. For
                // 1414, getInt throws on a non-integer progress, and the outer catch stops
                // processing.
                if (!TextUtils.isEmpty(v2TIMMessage.getGroupID())) {
                    if (message.type == 1414) {
                        JSONObject payload = new JSONObject(message.custom_data);
                        if (payload.has("progress") && payload.has("time")) {
                            int progress = payload.getInt("progress");
                            EventBus.getDefault().post(new UpdateGroupActivityInfoEventBean(v2TIMMessage.getGroupID(),
                                    progress), "UpdateGroupActivityInfoEventBean");
                        }
                    }
                    // 抢红包信息
                    else if (message.type == 1115) {
                        CustomMsgRedPacketData redbagData = gson.fromJson(message.custom_data, CustomMsgRedPacketData.class);
                        if (redbagData != null) {
                            EventBus.getDefault().post(new UpdateGroupActivityInfoEventBean(v2TIMMessage.getGroupID(), redbagData),
                                    "UpdateGroupActivityInfoEventBean");
                        }
                    }
                    // 空投信息
                    else if (message.type == 1122) {
                        CustomMsgAirdropData airdropData = gson.fromJson(message.custom_data, CustomMsgAirdropData.class);
                        if (airdropData != null) {
                            EventBus.getDefault().post(new UpdateGroupActivityInfoEventBean(v2TIMMessage.getGroupID(), airdropData),
                                    "UpdateGroupActivityInfoEventBean");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A parse failure leaves the gift null and nothing happens. On success, the animation request
     * pairs the current user's avatar with the other user's avatar. It is staged with the tips
     * text before the raw payload is broadcast.
     */
    public void showIntimateGift(String data) {
        IntimateGift intimateGift = null;
        try {
            intimateGift = new Gson().fromJson(data, IntimateGift.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (intimateGift != null) {
            SvgaRequest msgData = SVGAIntimateMsgData.convertData(intimateGift,
                    LoginUserService.getInstance().getAvatar(), intimateGift.getOtherAvatar());
            IntimateSvgaView.getInstance().setPendingItemAndTips(msgData, intimateGift.getTips());
            EventBus.getDefault().post(data, "event_intimate_gift");
        }
    }

    /**
     * Builds the popup fully before showing it. The message text is the subtitle, a blank line,
     * then the description; for example "A" and "B" give "A\n\nB". The close icon is the only way
     * out, since outside taps do not dismiss it and the cancel button is hidden. A non-empty
     * "btnCancel" becomes a clickable tips line that files an urgent report and closes the popup.
     */
    public final void showRealNamePopup(Application application, CustomMessage message) throws JSONException {
        JSONObject payload = new JSONObject(message.custom_data);
        int type = payload.optInt("type");
        String action = payload.optString("action");
        String title = payload.optString("title");
        String desc = payload.optString("subTitle");
        String content = payload.optString("desc");
        String confirm = payload.optString("btnTitle");
        payload.optString("reportUid");
        payload.optString("reportNickname");
        payload.optString("reportAvatar");
        String tips = payload.optString("btnCancel");

        MessagePopup popup = new MessagePopup(application);
        popup.getMessageView().setText(MessageFormat.format("{0}\n\n{1}", desc, content));
        popup.getConfirmButton().setText(confirm);
        popup.getTitleView().setText(title);
        popup.getCancelButton().setVisibility(View.GONE);
        popup.getCloseIcon().setVisibility(View.VISIBLE);
        popup.getCloseIcon().setImageResource(R.drawable.ic_close_grey);
        if (!tips.isEmpty()) {
            popup.getTipsView().setVisibility(View.VISIBLE);
            popup.getTipsView().setText(tips);
        } else {
            popup.getTipsView().setVisibility(View.GONE);
        }
        popup.setOutSideDismiss(false);
        popup.getCloseIcon().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                popup.dismiss();
            }
        });

        popup.getCancelButton().setVisibility(View.GONE);
        if (!tips.isEmpty()) {
            popup.getTipsView().setVisibility(View.VISIBLE);
            popup.getTipsView().setText(tips);
        } else {
            popup.getTipsView().setVisibility(View.GONE);
        }
        popup.getCancelButton().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
            }
        });

        popup.getConfirmButton().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // With type 1, the action is treated as a scheme and dispatched together with the
                // whole payload. Any other type opens the action as a web page only when ApiConfig
                // recognizes its host; otherwise the tap does nothing. The popup stays open either
                // way.
                if (type == 1) {
                    SchemeDispatcher.dispatch(application, action, message.custom_data, "");
                } else if (ApiConfig.isAppHost(action)) {
                    RouteNavigator.openWebUrl(application, action, "");
                }
            }
        });

        popup.getTipsView().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                reportUrgent();
                popup.dismiss();
            }
        });

        popup.showPopupWindow();
    }

    /**
     * Every parsed tip is stored in ScamTipsStore, even when no screen shows it. The live event
     * goes out only when the top activity is alive and is the one-to-one chat page.
     */
    public final void showScamTips(String message) {
        ScamTips scamTips = null;
        try {
            scamTips = new Gson().fromJson(message, ScamTips.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (scamTips != null) {
            ScamTipsStore.addScamTips(scamTips);

            Activity activity = ActivityProvider.getInstance().getTopActivity();
            if (activity != null) {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }

                if (activity instanceof ChatC2CActivity) {
                    EventBus.getDefault().post(scamTips, "event_fanzha_tips");
                }
            }
        }
    }

    /**
     * A payload that does not parse, or parses to null, returns before touching the room manager.
     */
    public final void showCallRoomMessage(String data) {
        this.jsonData = data;

        LorsaFenTopic topic = null;
        try {
            topic = new Gson().fromJson(this.jsonData, new TypeToken<LorsaFenTopic>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (topic == null) {
            return;
        }

        // 已在房间内
        final LorsaFenTopic finalTopic = topic;
        // If already logged into the room, the after-match page opens straight away. Otherwise
        // login data, user, listener, microphone and speaker are configured, and loginLiveRoom is
        // called last, so the listener is in place before any room callback can arrive.
        if (LorsaFenManager.getInstance().isLoginLiveRoom()) {
            RouteNavigator.openLorsaFenAfter(ActivityProvider.getInstance().getCurrentActivity(), finalTopic);
        } else {
            LorsaFenManager.getInstance().setLiveRoomLoginData(topic.getRoomId(), topic.getRoomToken());
            LorsaFenManager.getInstance().setUser(LoginUserService.getInstance().getId(), LoginUserService.getInstance().getNickname());
            LorsaFenManager.getInstance().setLiveRoomAddListener(new LiveEventHandler() {
                @Override
                public void onUserList(String userId, List<String> streamUids) {
                    super.onUserList(userId, streamUids);
                    // Setting this flag is what later allows the 1127 countdown page to open.
                    ApiConfig.lorsaFenActive = true;
                    LorsaFenManager.getInstance().startPublishing(finalTopic.getPushStreamToken(), finalTopic.getStreamId(), "", "");
                    // 拉取其他用户的流
                    for (String streamUid : streamUids) {
                        // Each entry is read as stream id, a semicolon, then user id. Example:
                        // with current id u1, the entry "s7;u2" starts playing s7, while "s8;u1"
                        // and an entry without a semicolon are skipped.
                        String[] streamIds = streamUid.split(";");
                        if (streamIds.length > 1 && !streamIds[1].equals(LoginUserService.getInstance().getId())) {
                            LorsaFenManager.getInstance().startPlayingStream(streamIds[0], "", null);
                        }
                    }

                    Timber.d("=============语音速配房间加入成功 loginSuccess==roomId" + userId);
                    // The call timer starts and the after-match page opens only when the user list
                    // arrives empty. A non-empty list only starts the streams above.
                    if (streamUids.size() <= 0) {
                        LorsaFenFloatHelper.getInstance().resetCallState();
                        LorsaFenFloatHelper.getInstance().startCallTimer();
                        EventBus.getDefault().post(1, "event_tag_success_voice_match");
                        RouteNavigator.openLorsaFenAfter(ActivityProvider.getInstance().getCurrentActivity(), finalTopic);
                    }
                }

                @Override
                public void onReset() {
                    jsonData = null;
                }

                @Override
                public void onLiveCode(String id, int errorCode) {

                }
            });
            // The microphone is enabled and the speakerphone turned off before login, so the first
            // published audio already uses these settings.
            LorsaFenManager.getInstance().enableMic(true);//开启麦克风
            LorsaFenManager.getInstance().setBuiltInSpeakerOn(false);
            LorsaFenManager.getInstance().loginLiveRoom();
        }
    }

    /**
     * Sends an empty body. The toast appears only when the response belongs to this url; failures
     * are silent.
     */
    public final void reportUrgent() {
        final String url = ApiConfig.baseUrl + "/user/urgent-report";
        OkHttpUtils.getInstance().postData(url, "", new OkHttpUtils.CallBackData() {

            @Override
            public void onResponse(String uri, String response) {
                if (TextUtils.equals(uri, url)) {
                    ToastHelper.showToast("已提交尽快审核");
                }
            }

            @Override
            public void onFail(String uri) {
            }
        });
    }

    /**
     * Synchronized on the instance, so two signalling messages are never processed at the same
     * time. Type 3101 starts an incoming call. 3102 ends one, 3103 warns about low balance, 3104
     * shows a video invite, 3107 and 3109 show reminders, and 3108 opens quick recharge. Any other
     * type in range does nothing.
     */
    @SuppressLint("WrongConstant")
    public final synchronized void receiveC2CCall(Context context, int messageType, Gson gson, String data) {
        Timber.d("receiveC2CCall   " + data);
        if (messageType == 3101) {// 通话邀请
            if (TextUtils.isEmpty(data)) {
                return;
            }
            CallRoomInfo callRoomInfo = gson.fromJson(data, CallRoomInfo.class);
            // A zero create time skips the age check. Otherwise an invite older than 60 seconds is
            // dropped; for example now 2000 and created 1930 gives 70, so it is ignored.
            if ((callRoomInfo.getMsgCreateTime() > 0L)
                    && (System.currentTimeMillis() / 1000L - callRoomInfo.getMsgCreateTime() > 60L)) {
                return;
            }
            // 正在通话中则加入等待队列
            if (LiveRoomManager.getInstance().isInRoom() || ActivityProvider.getInstance().isActivityExist(RouteNavigator.getUiProvider().getC2CCallRoomActivity().getName())) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                Logger.d("AppLifecyclesImpl", "流 id：" + callRoomInfo.getStreamId());

                CallRoomQueue callQueue = CallRoomQueue.INSTANCE;
                callQueue.enqueueRoom(callRoomInfo);
                EventBus.getDefault().post(callQueue.getQueuedRooms().size() - 1, "event_call_wait_answer");
                return;
            }
            // With the beauty overlay active, non-male users enter the call directly in the
            // "calling" state; male users get nothing from this invite.
            if (CallBeautyOverlay.getInstance().isActive) {
                if (!LoginUserService.getInstance().isMale()) {
                    LiveRoomManager.getInstance().setRoomInfo(callRoomInfo.getRoomId(), callRoomInfo.getCallType(),
                            callRoomInfo.getCallMode(), "calling", "",
                            callRoomInfo);
                    RouteNavigator.openC2cCallRoomSeconds(context, "calling", "other",
                            true, callRoomInfo);
                }
            } else {
                Logger.d("AppLifecyclesImpl", "流 id：" + callRoomInfo.getStreamId());
                // Any running match cycle stops first. Then the wait timer for the call mode
                // starts, earlier call notifications are cleared before the waiting one is shown,
                // and room info is saved as "waiting" with floating enabled before the call page
                // opens.
                CallTimerManager.getInstance().stopMatchCycle();
                if (callRoomInfo.getCallMode().equals("c2c_match"))
                    CallTimerManager.getInstance().startMatchWaitTimer();
                else if (callRoomInfo.getCallMode().equals("c2c_call"))
                    CallTimerManager.getInstance().startCallWaitTimer();

                CallNotifier zegoBuilder = new CallNotifier(ImSdkFacade.getContext());
                zegoBuilder.cancelAll();
                zegoBuilder.showCallNotification(callRoomInfo.getCallType(), callRoomInfo.getCallMode(), "waiting",
                        callRoomInfo);
                LiveRoomManager.getInstance().setRoomInfo(callRoomInfo.getRoomId(), callRoomInfo.getCallType(),
                        callRoomInfo.getCallMode(), "waiting", "", callRoomInfo);
                LiveRoomManager.getInstance().setFloatingEnabled(true);
                RouteNavigator.openC2cCallRoomSimple(context, "waiting", "other",
                        callRoomInfo);
            }
        } else if (messageType == 3102) {// 通话结束
            CallRoomInfo callRoomInfo = gson.fromJson(data, CallRoomInfo.class);
            Timber.i("ZOGO 收到消息 退出房间:logoutRoom："
                    + callRoomInfo.getRoomId());
            // Removes the ended room from the waiting queue and broadcasts the int that removeRoom
            // returns. Notifications are cancelled for every end message. The call timer stops
            // only when the ended room is the one LiveRoomManager currently holds.
            int timeForamt = CallRoomQueue.INSTANCE.removeRoom(callRoomInfo);
            EventBus.getDefault().post(timeForamt, "event_signal_c2c_call_end");
            new CallNotifier(ImSdkFacade.getContext()).cancelAll();

            // 结束的是当前房间则停止铃声
            if (!TextUtils.isEmpty(LiveRoomManager.getInstance().getRoomId())
                    && TextUtils.equals(callRoomInfo.getRoomId(), LiveRoomManager.getInstance().getRoomId())) {
                CallTimerManager.getInstance().stopCallTimer();
            }

            LiveRoomManager.getInstance().clearRoomIfMatch(callRoomInfo.getRoomId());
        } else if (messageType == 3103) {// 通话金币不足提醒
            // Only male users see the low-balance toast, but the reminder event is posted for
            // everyone.
            if (LoginUserService.getInstance().isMale()) {
                ToastHelper.showWarning("当前通话金币不足，请及时充值");
            }
            EventBus.getDefault().post(data, "V2LiveCallRechargeReminder");
        } else if (messageType == 3104) {// 视频邀请弹窗
            // The invite is broadcast before the busy check, so listeners hear about it even when
            // no dialog is shown.
            EventBus.getDefault().post(data, "event_c2c_call_invite");
            if (LiveRoomManager.getInstance().isBusy()) {
                return;
            }

            CallRoomInfo callInfo = gson.fromJson(data, CallRoomInfo.class);
            Timber.d("callRoomInfostart  " + callInfo);
            // Dialog type 1 shows the in-app dialog only on the resumed main page. An open dialog
            // is reused, and otherwise a new one is created on the current activity. With a video
            // url, the cover (video cover, or the avatar when empty) loads first; the dialog then
            // binds and plays the video. Any other dialog type opens the invite page unless the
            // one-to-one chat page is in front.
            if (callInfo.getDialogType() == 1) {
                String className = ActivityProvider.getInstance().getCurrentActivity().getClass().getName();
                Timber.d("callRoomInfo1111" + className);
                if (ActivityProvider.getInstance().getCurrentActivity()
                        .equals(RouteNavigator.getUiProvider().getC2CCallRoomActivity().getName())) {
                    return;
                }
                if (className.equals(RouteNavigator.getUiProvider().getMainActivity().getName())
                        && (ActivityProvider.getInstance().getCurrentActivity() instanceof YiQiBaseActivity)) {
                    YiQiBaseActivity activity = (YiQiBaseActivity) ActivityProvider.getInstance().getCurrentActivity();
                    if (activity.isResumed) {
                        if (videoInviteDialog != null && videoInviteDialog.isShowing()
                        ) {
                            if (callInfo.getCallUser() != null && !TextUtils.isEmpty(callInfo.getCallUser().getVideoUrl())) {
                                videoInviteDialog.setCallInfo(callInfo);
                                String cover = TextUtils.isEmpty(callInfo.getCallUser().getVideoCover()) ? callInfo.getCallUser().getAvatar() : callInfo.getCallUser().getVideoCover();
                                videoInviteDialog.loadCoverImage(cover, new VideoInviteDialog.InviteCallback() {
                                    @Override
                                    public void onFinish() {
                                        videoInviteDialog.bindInfo(callInfo, false);
                                        videoInviteDialog.playVideo(callInfo.getCallUser().getVideoUrl(), () -> checkCurrent(className));
                                    }

                                    // Compares the class name captured when the invite arrived,
                                    // not the page in front when the video ends. A main-page
                                    // capture stops the video; any other value dismisses the
                                    // dialog.
                                    private void checkCurrent(String className) {
                                        if (className.equals(RouteNavigator.getUiProvider().getMainActivity().getName())) {
                                            videoInviteDialog.stopVideo();
                                        } else {
                                            videoInviteDialog.dismiss();
                                        }
                                    }
                                });
                            } else {
                                videoInviteDialog.showCall(callInfo);
                            }
                        } else {
                            videoInviteDialog = new VideoInviteDialog(ActivityProvider.getInstance().getCurrentActivity());
                            if (callInfo.getCallUser() != null && !TextUtils.isEmpty(callInfo.getCallUser().getVideoUrl())) {
                                videoInviteDialog.setCallInfo(callInfo);
                                String cover = TextUtils.isEmpty(callInfo.getCallUser().getVideoCover()) ? callInfo.getCallUser().getAvatar() : callInfo.getCallUser().getVideoCover();
                                videoInviteDialog.loadCoverImage(cover, new VideoInviteDialog.InviteCallback() {
                                    @Override
                                    public void onFinish() {
                                        videoInviteDialog.bindInfo(callInfo, false);
                                        videoInviteDialog.playVideo(callInfo.getCallUser().getVideoUrl(), () -> checkCurrent(className));
                                    }

                                    private void checkCurrent(String className) {
                                        if (className.equals(RouteNavigator.getUiProvider().getMainActivity().getName())) {
                                            videoInviteDialog.stopVideo();
                                            videoInviteDialog.showPopupWindow();
                                        } else {
                                            videoInviteDialog.dismiss();
                                        }
                                    }
                                });
                            } else {
                                videoInviteDialog.showPopupWindow();
                                videoInviteDialog.showCall(callInfo);
                            }

                        }
                        // Binds the dialog to the resumed main activity's lifecycle, whichever
                        // path above configured it.
                        videoInviteDialog.bindLifecycleOwner(activity);
                    }
                }
            } else {
                if (ActivityProvider.getInstance().getCurrentActivity() instanceof ChatC2CActivity) {
                    return;
                }
                RouteNavigator.openC2cCallRoomInvite(context, callInfo);
            }

        } else if (messageType == 3107) {
            try {
                JSONObject json = new JSONObject(data);
                if (json.has("img") && json.has("desc")) {
                    String img = json.optString("img");
                    String desc = json.optString("desc");
                    RouteNavigator.openCallEndReminder(context, img, desc);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (messageType == 3108) {// 快捷充值
            try {
                // "reason" is required. A missing avatar becomes "default" and a missing charge
                // type an empty string before the quick-pay dialog opens.
                JSONObject json = new JSONObject(data);
                if (json.has("reason")) {
                    String avatar = json.has("avatar") ? json.optString("avatar") : "default";
                    String chargeType = json.has("chargeType") ? json.getString("chargeType") : "";
                    RouteNavigator.openDialogActivityNoKey(context, "/user/fast_pay",
                            null,
                            new Intent()
                                    .putExtra("pageFrom", json.optInt("reason"))
                                    .putExtra("comboType", chargeType)
                                    .putExtra("other_avatar", avatar)
                    );
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (messageType == 3109 && !TextUtils.isEmpty(data)) {
            RouteNavigator.openCommonWarning(data);
        }
    }

    /**
     * A null current activity means nothing is shown. On the one-to-one call page the popup is
     * deferred by 300 ms through the decor view. On any other live page it is shown at once. The
     * first image url is required, and the buy button opens the recharge page.
     */
    public final void showGreetPopupFromData(String data) {
        Activity activity = ActivityProvider.getInstance().getCurrentActivity();
        CommonWithImageData dialog = null;
        try {
            dialog = new Gson().fromJson(data, CommonWithImageData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 通话页面中延迟显示
        if (activity == null || activity.getClass().getSimpleName().contains("C2CCallRoomActivity")) {
            final Activity finalActivity = activity;
            final CommonWithImageData finalDialog = dialog;

            if (finalActivity != null) {
                finalActivity.getWindow().getDecorView().postDelayed(() -> {
                    if (finalDialog != null) {
                        new CloseVipDialog(finalActivity, finalDialog.getTitle(), finalDialog.getSubTitle(), (String) finalDialog.getUrls().get(0), finalDialog.getButtonUrl(), v -> {
                            if (R.id.btn_buy == v.getId()) {
                                RouteNavigator.openWebUrl(finalActivity, ApiConfig.AgreementLinks.rechargeUrl, "");
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }).showPopupWindow();
                    }
                }, 300L);
            }
        } else {
            if (!activity.isFinishing() && !activity.isDestroyed() && dialog != null) {
                new CloseVipDialog(activity, dialog.getTitle(), dialog.getSubTitle(), (String) dialog.getUrls().get(0), dialog.getButtonUrl(), v -> {
                    if (R.id.btn_buy == v.getId()) {
                        RouteNavigator.openWebUrl(activity, ApiConfig.AgreementLinks.rechargeUrl, "");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }).showPopupWindow();
            }
        }

    }

    /**
     * Shows the video-card web dialog when all of these hold: a video call, a male user, no
     * display on the same day as the stored time, and no video VIP. A stored 0 counts as a
     * different day, so the dialog shows. The stored time is only read here. Any open single-top
     * dialog page is finished first so the new one takes its place.
     */
    public final void showVipWebDialog(String callType) {
        if (TextUtils.equals(callType, "video")
                && LoginUserService.getInstance().isMale() && !DataTimeUtils.isSameDay(
                Long.valueOf(SPHelper.getLongSF(BaseApplication.application, SpKeys.buyVideoCardExitTimeCallRoomKey())),
                System.currentTimeMillis(), TimeZone.getDefault())// 视频通话弹窗每天一次
                && LoginUserService.getInstance().getLoginUerInfo().getIsVideoVip() != 1) {
            ActivityProvider.getInstance().finishActivity(RouteNavigator.getUiProvider()
                    .getSingTopFragmentDialogActivity());
            Intent intent = new Intent();
            intent.putExtra("url", ApiConfig.AgreementLinks.videoCardUrl);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("btnBack", false);
            intent.putExtra("btnClose", false);
            intent.putExtra("closeOnClickOverlay", true);
            intent.putExtra("height", 65);
            intent.putExtra("isLoadFinishAlpha", true);
            intent.putExtra("closeIsShowRecharge", false);
            RouteNavigator.openSignTopDialog(BaseApplication.appContext, "/app/web_dialog",
                    intent

            );
        }

    }

    /**
     * An empty url returns. Otherwise the voice file downloads to its local path, with up to three
     * retries, and an already downloaded file is not fetched again. Once complete, it is sent as
     * an audio message to the group id or to the user id, whichever is non-empty. The message
     * status becomes 2 on success or 3 on error. Download errors end silently.
     */
    public final void downloadAndSendVoice(Context context, String groupId, String userId, String voiceUrl, int voiceTime) {
        if (TextUtils.isEmpty(voiceUrl)) {
            return;
        }

        FileDownloader builder = FileDownloader.getImpl();
        builder.stopForeground(true);
        builder.create(voiceUrl)
                .setPath(StoragePaths.voiceLocalPath(context, voiceUrl))
                .setForceReDownload(false)
                .setAutoRetryTimes(3)
                .setListener(new FileDownloadListener() {
                    @Override
                    public void completed(BaseDownloadTask task) {
                        Timber.d("downloadVoice - completed:%s", task.getPath());
                        MessageInfo messageInfo = MessageInfoUtil.buildAudioMessage(task.getPath(), voiceTime);
                        // 构造离线消息体
                        OfflineMessageContainerBean container = new OfflineMessageContainerBean();
                        OfflineMessageBean entity = new OfflineMessageBean();
                        entity.content = messageInfo.getExtra().toString();
                        entity.sender = messageInfo.getFromUser();
                        entity.nickname = ChatConfig.getInstance().getUserConfig().getNickname();
                        entity.faceUrl = ChatConfig.getInstance().getUserConfig().getFaceUrl();
                        container.entity = entity;

                        // 创建离线推送信息
                        V2TIMOfflinePushInfo info = new V2TIMOfflinePushInfo();
                        info.setExt(new Gson().toJson(container).getBytes());
                        info.setAndroidOPPOChannelID("YOUR_OPPO_CHANNEL_ID");
                        if (!TextUtils.isEmpty("IM")) {
                            info.setAndroidVIVOCategory("IM");
                        }
                        if (!TextUtils.isEmpty("IM")) {
                            info.setAndroidHuaWeiCategory("IM");
                        }
                        if (!TextUtils.isEmpty("YOUR_XIAOMI_CHANNEL_ID")) {
                            info.setAndroidXiaoMiChannelID("YOUR_XIAOMI_CHANNEL_ID");
                        }
                        // Offline push is disabled for this send, so the vendor channel and
                        // category values above are prepared but not used to notify.
                        info.disablePush(true);
                        messageInfo.getTimMessage().setNeedReadReceipt(true);

                        // 发送消息
                        String id = V2TIMManager.getMessageManager()
                                .sendMessage(messageInfo.getTimMessage(), userId, groupId, 0, false, info,
                                        new V2TIMSendCallback<V2TIMMessage>() {
                                            @Override
                                            public void onProgress(int i) {
                                            }

                                            @Override
                                            public void onSuccess(V2TIMMessage v2TIMMessage) {
                                                messageInfo.setStatus(2);
                                                messageInfo.setMsgTime(v2TIMMessage.getTimestamp());
                                            }

                                            @Override
                                            public void onError(int code, String desc) {
                                                messageInfo.setStatus(3);
                                            }
                                        }
                                );
                        // The id returned synchronously by sendMessage is stored right away,
                        // before the send callback fires.
                        messageInfo.setId(id);
                    }

                    @Override
                    public void warn(BaseDownloadTask task) {
                    }

                    @Override
                    public void pending(BaseDownloadTask task, int completedSize, int totalSize) {
                    }

                    @Override
                    public void progress(BaseDownloadTask task, int completedSize, int totalSize) {
                    }

                    @Override
                    public void paused(BaseDownloadTask task, int completedSize, int totalSize) {
                    }

                    @Override
                    public void error(BaseDownloadTask task, Throwable reason) {
                    }
                })
                .setTag(voiceUrl)
                .start();
    }

    @Override
    public void onCreate(@NonNull Application application) {
        // All setup is limited to the main process, so other processes never build the notice
        // views or subscribe to IM messages.
        if (SDKDeviceUtils.isMainProcess(application)) {
            FilteredMessageNoticeManager.getInstance().createView(application);
            MessageNoticeManager.getInstance().createView(application);
            FamilyNoticeManager.getInstance().createView(application);
            InviteCallHelper.getInstance().initView(application);
            SvgaQueuePlayer.getInstance().init(application);
            //注册eventBus
            if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
                org.greenrobot.eventbus.EventBus.getDefault().register(this);
            }
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onTerminate(@NonNull Application application) {
    }


    public final void showLorsaFenPopup(Context context) {
    }

    /**
     * Posts only the room id and ignores both the response and failures.
     */
    public final void joinLorsaFenRoom(String roomId) {
        JSONObject object = new JSONObject();
        try {
            object.put("roomId", roomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = ApiConfig.baseUrl + "/spring/lorsafen/join";
        OkHttpUtils.getInstance().postData(url, object.toString(), new OkHttpUtils.CallBackData() {
            @Override
            public void onResponse(String uri, String response) {
            }

            @Override
            public void onFail(String uri) {
            }

        });
    }

    /**
     * 底部提示弹窗，点击按钮打开设置页面
     * @param activity      所在的页面
     * @param title         标题
     * @param subTitle      副标题
     */
    public final void showGreetPopup(Activity activity, String title, String subTitle) {
        // The subtitle goes into the cancel view, padded 20 dp on each side. The content text view
        // is restyled as a fixed "set greeting" button with 70 dp side margins, which opens the
        // help page at 0.6 and closes this popup.
        BottomPopup popup = new BottomPopup(activity);
        popup.getTitleView().setText(title);
        popup.getCancelView().setText(subTitle);
        popup.getCancelView().setPadding(QMUIDisplayHelper.dpToPx(20), 0, QMUIDisplayHelper.dpToPx(20), 0);
        popup.getTitleView().setVisibility(View.VISIBLE);
        popup.getCancelView().setVisibility(View.VISIBLE);

        TextView textView = popup.getContentTextView();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.setMargins(QMUIDisplayHelper.dpToPx(70), QMUIDisplayHelper.dpToPx(20), QMUIDisplayHelper.dpToPx(70), QMUIDisplayHelper.dpToPx(20));
        textView.setTextColor(Color.parseColor("#975CF2"));
        textView.setBackgroundResource(R.drawable.shape_c16_stroke);
        textView.setText(R.string.to_set_greet);
        textView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                new WebPopup(activity, ApiConfig.AgreementLinks.helpUrl, 0.6f).showPopupWindow();
                popup.dismiss();
            }
        });

        popup.showPopupWindow();
    }


    /**
     * For "c2c_call" the room data must be Serializable, and for voice "group_room" a String room
     * id; otherwise the cast throws. A video match still in "matching" reopens the match page.
     * Other video match states reopen the call room, and unknown type or mode values do nothing.
     */
    public final void handleVoiceFloatEnter(Context context, String type, String mode, String status, Object other) {
        if (type.equals("voice")) {
            if (mode.equals("c2c_call")) {
                RouteNavigator.openC2cCallRoomSeconds(context, status, "videoFloatPop", true, (Serializable) other);
            } else if (!mode.equals("c2c_match") && mode.equals("group_room")) {
                RouteNavigator.openLiveRoom(context, 2, (String) other, "", "", "");
            }
        } else if (type.equals("video")) {
            if (mode.equals("c2c_call")) {
                RouteNavigator.openC2cCallRoomSeconds(context, status, "videoFloatPop", true, (Serializable) other);
            } else if (mode.equals("c2c_match")) {
                if (status.equals("matching")) {
                    RouteNavigator.openVideoMatchWithAction(context, 0, "videoFloatPop");
                } else {
                    RouteNavigator.openC2cCallRoomSimple(context, status, "videoFloatPop", (Serializable) other);
                }
            }
        }
    }


    /**
     * Leaves the room for every call and video-match mode. Voice group rooms first notify the
     * server of the exit, using the room data as the id. A voice match in "matching" only reports
     * the call duration and does not leave.
     */
    public final void handleVoiceFloatClose(Context context, String type, String mode, String status, Object other) {
        if (type.equals("voice")) {
            if (mode.equals("c2c_call")) {
                LiveRoomManager.getInstance().leaveRoom();
            } else if (mode.equals("group_room")) {
                // 退出语音房
                String roomId = (String) other;
                JsonObject param = new JsonObject();
                param.addProperty("roomId", roomId);
                OkHttpUtils.getInstance().postData(ApiConfig.baseUrl + "/spring/chat-room/vp/exit_room", param.toString(), null);
                LiveRoomManager.getInstance().leaveRoom();
            } else if (mode.equals("c2c_match") && "matching".equals(status)) {
                ErrorReporter.report(context, CallTimerManager.getInstance().getCallDuration()
                        , false);
            }
        } else if (type.equals("video")) {
            if (mode.equals("c2c_call")) {
                LiveRoomManager.getInstance().leaveRoom();
            } else if (mode.equals("c2c_match")) {

                LiveRoomManager.getInstance().leaveRoom();
            }
        }
    }

    /**
     * Reads the current room type, mode, state and data once, then routes "enter" or "close"; any
     * other event string is ignored.
     */
    @Subscriber(tag = "EVENT_TAG_FLOAT")
    public void onReceiveFloatClickEvent(String event) {
        String type = LiveRoomManager.getInstance().roomType;
        String mode = LiveRoomManager.getInstance().roomMode;
        String status = LiveRoomManager.getInstance().getCallState();
        Object other = LiveRoomManager.getInstance().getRoomData();
        if (event.equals("enter")) {
            handleVoiceFloatEnter(ImSdkFacade.getContext(), type, mode, status, other);
        } else if (event.equals("close")) {
            handleVoiceFloatClose(ImSdkFacade.getContext(), type, mode, status, other);
        }
    }

    /**
     * Delivered on the main thread, so every UI step in onCustomMessage runs there. The
     * Application comes from AppHolder at delivery time.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverGlobalMessage(V2TIMMessage v2TIMMessage) {
        onCustomMessage(v2TIMMessage, AppHolder.getApplication());
    }

    @Override
    public void attachBaseContext(@NonNull Context base) {
    }
}
