/*
 * Starts the IM SDK during app startup and then routes every custom IM message to the screen,
 * event or service it drives. create registers the conversation listener, which gets this
 * instance, and subscribes the task to two event buses. V2TIMMessage events on the greenrobot bus
 * reach onReceiveCustomMessage, which parses the custom element's JSON into a CustomMessage and
 * branches on its integer type. Each branch opens screens through RouteNavigator, re-posts
 * payloads as tagged events on the simple EventBus, saves database records, queues SVGA animations
 * or makes HTTP calls. Voice-match state and the current video invite dialog live in fields that
 * several branches read and reset. Types strictly between 3100 and 3200 go to receiveC2CCall, and
 * DelayedMessageHandler holds back two dialog types until no call is in progress.
 */
package com.norvadex.needou.launcher.task;

import app.network.ApiConfig;
import app.chat.message.convert.ChatMessageConverter;
import app.db.dao.FirstSelectLikeDao;
import app.db.dao.LiveRoomGiftDao;
import app.ui.voice.SingleClickListener;
import app.file.storage.StoragePaths;
import app.svga.player.IntimateSvgaView;
import app.svga.player.SvgaQueuePlayer;
import app.svga.player.SvgaRequest;
import app.call.session.CallNotifier;
import app.call.session.CallTimerManager;
import app.call.session.IntimacyDialogHelper;
import app.call.session.ScamTipsStore;
import app.chat.messaging.LorsaFenFloatHelper;
import app.call.beautyoverlay.CallBeautyOverlay;
import app.call.beautyoverlay.LiveRoomManager;
import app.live.event.LiveEventHandler;
import app.audio.util.CallRoomQueue;
import app.chat.linkhandler.EmojiInitializer;
import app.chat.linkhandler.FamilyNoticeManager;
import app.chat.linkhandler.InviteCallHelper;
import app.runtime.config.SpKeys;
import app.jsbridge.ProviderRouter;
import app.jsbridge.RouteNavigator;
import app.jsbridge.SchemeDispatcher;
import app.runtime.config.prefs.AppPrefs;
import app.ui.baywindow.BayWindowManager;
import app.tracking.events.ErrorReporter;
import app.gift.svga.SvgaGiftPlayer;
import app.conversation.ImSdkFacade;
import app.conversation.config.ChatConfig;
import app.module.im.kit.tim.chat.conversation.ConversationManager;
import com.im.chat.kit.core.utils.ToastHelper;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import app.core.util.text.DebugPrinter;
import app.common.util.log.Logger;
import app.framework.core.integration.ActivityProvider;
import core.base.common.app.AppHolder;
import app.media.api.ScreenUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ThreadUtils;
import com.faceunity.core.faceunity.FURenderKit;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.bean.Stamp;
import com.norvadex.live.mvp.model.entity.TruthorSayReplyBean;
import com.norvadex.live.mvp.ui.popup.TruthorSayReplyDialog;
import com.norvadex.needou.R;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.PublishStreamParams;
import com.norvadex.needou.chat.zegoliveroomlibs.module.voiceroom.LorsaFenManager;
import com.norvadex.needou.commonres.bean.CustomMsgLinkTextData;
import com.norvadex.needou.commonres.bean.GameSameQuestionAnswer;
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
import com.rousetime.android_startup.AndroidStartup;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.imsdk.v2.V2TIMCallback;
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

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import timber.log.Timber;

/**
 * An AndroidStartup step with no result and no declared dependencies. Both thread flags return
 * false, so create is not forced onto the main thread and the main thread does not wait for it.
 * All later work is driven by bus events and listener callbacks, not by the startup framework.
 */
public class IMTask extends AndroidStartup<Object> {
  /**
   * One shared invite dialog, created on the first qualifying type 3104 invite and reused while it
   * is showing. Type 3409 likes also read it, to decide whether a like animation plays inside the
   * dialog or is passed on to the chat screen. It stays null until the first such invite.
   */
  public VideoInviteDialog videoInviteDialog;
  private static final String TAG = "IMTask";
  /**
   * Match data saved by type 1124. Type 1126 reads it to pick which party's account and name to
   * show in the closing popup, then clears it to null once the close message has a non-empty type.
   * It stays set even when type 1124 returns early after parsing.
   */
  private CustomMsgLorsaFen msgLorsaFen;
  /**
   * Raw topic JSON saved by jumpVoiceRoom and cleared to null by that room listener's onReset
   * callback.
   */
  private String agreeMsg;
  private boolean mShowRedBag = false;

  @Nullable @Override public Object create(@NonNull Context context) {
    initIM(BaseApplication.application);
    if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
      org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }
    EventBus.getDefault().register(this);
    return null;
  }

  /**
   * Returning false here and in waitOnMainThread lets the startup framework run this task off the
   * UI thread without blocking it. Any UI work in the handlers therefore depends on how their
   * events are delivered, not on create.
   */
  @Override public boolean callCreateOnMainThread() {
    return false;
  }

  @Override public boolean waitOnMainThread() {
    return false;
  }

  @Nullable @Override public List<String> dependenciesByName() {
    return null;
  }

  /**
   * Registers the SDK with the channel app id and the result of initialising emoji. It then
   * installs an IMTaskListener holding this task and the application, so conversation callbacks
   * can reach the handlers below.
   */
  private void initIM(Application application) {
    ImSdkFacade.registerCallback(application, ApiConfig.ImChannel.appId, new EmojiInitializer().initEmoji(application));
    ImSdkFacade.setConversationListener(new IMTaskListener(this, application));
  }


  /**
   * Opens the video-card web dialog only when all four checks pass: the call type is "video", the
   * user is male, the stored exit time is not on today's date in the default time zone, and
   * getIsVideoVip is not 1. For example, an exit time saved yesterday gives isSameDay false, so a
   * non-VIP male ending a video call sees the dialog. A time saved earlier today suppresses it.
   */
  private void jumpShowDialogActivity(String callType) {
    if (TextUtils.equals(callType,"video")&&LoginUserService.getInstance().isMale()&&!DataTimeUtils.isSameDay(SPHelper.getLongSF(BaseApplication.application,SpKeys.buyVideoCardExitTimeCallRoomKey()),
        System.currentTimeMillis(), TimeZone.getDefault())&& LoginUserService.getInstance().getLoginUerInfo().getIsVideoVip()!=1){
      // The route key is set on ActivityProvider before the dialog opens, and the intent extras
      // set the dialog's height, close-on-overlay and button behaviour for the "/app/web_dialog"
      // route.
      ActivityProvider.getInstance().setRouteKey(RouteNavigator.getUiProvider().getRouteKey());
      Intent intent=new Intent();
      intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      intent.putExtra("url", ApiConfig.AgreementLinks.videoCardUrl);
      intent.putExtra("btnBack",false);
      intent.putExtra("btnClose",false);
      intent.putExtra("closeOnClickOverlay",true);
      intent.putExtra("height",65);
      intent.putExtra("isLoadFinishAlpha",true);
      intent.putExtra("closeIsShowRecharge",false);
      RouteNavigator.openSignTopDialog(ActivityProvider.getInstance().getCurrentActivity(),"/app/web_dialog",intent);
    }
  }

  /**
   * Holds the last dialog built by truthorSayReplyDialog so that a type 3601 call-end message can
   * dismiss it.
   */
  public TruthorSayReplyDialog sayReplyDialog;
  /**
   * Lets type 1127 open the coin popup at most once per match. Type 1126 sets it back to false
   * when it resets the match state.
   */
  private boolean showGoldPopup;

  /**
   * Dispatches a received custom IM message by its type.
   */
  final void onReceiveCustomMessage(@NonNull V2TIMMessage v2TIMMessage, Application application) {
    // Every branch below runs inside one try block that catches Exception. A malformed payload, a
    // missing field that is later dereferenced, or a JSONException from showReportDialog only
    // prints a stack trace and ends the handling of that message.
    Timber.d("===========================onReceiveCustomMessage FromUserId: " + v2TIMMessage.getUserID());
    V2TIMCustomElem v2TIMCustomElem = v2TIMMessage.getCustomElem();
    if (v2TIMCustomElem != null) {
      // The payload bytes are decoded with the platform default charset before being compared or
      // parsed as JSON.
      String json = new String(v2TIMCustomElem.getData());
      // The literal "group_create" marker and typing-status payloads are skipped before any
      // parsing. Every other custom element is treated as a CustomMessage JSON object with an
      // integer type and a custom_data string.
      if (!json.equals("group_create") && !MessageInfoUtil.isTyping(v2TIMCustomElem.getData())) {
        try {
          Gson gson = new Gson();
          CustomMessage customMessage = gson.fromJson(json, CustomMessage.class);
          Timber.d("===========================onReceiveCustomMessage " + customMessage.toString() + "type:" + customMessage.type);
          // The evaluation screen opens 2000 ms later on the UI thread. custom_data is parsed
          // inside that runnable, so a parse failure there happens after this method has returned
          // and is not caught by the surrounding try.
          if (customMessage.type == 3609) {
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
              @Override public void run() {
                CustomMsgCallEndData customMsgCallEndData =
                    gson.fromJson(customMessage.custom_data, CustomMsgCallEndData.class);
                RouteNavigator.openEvaluation(ActivityProvider.getInstance().getCurrentActivity(),
                    customMsgCallEndData.getToUserId(),
                    DataTimeUtils.getTime(customMsgCallEndData.getEpochSeconds()),
                    customMsgCallEndData.getRoomId());
              }
            }, 2000);
          } else if (customMessage.type == 99999999) {
            RouteNavigator.openUserVertifyDialog(ActivityProvider.getInstance().getCurrentActivity());
          } else if (customMessage.type == 6187) {
            // The answer is marked as selected before the small-game screen opens, so the screen
            // receives it already flagged.
            GameSameQuestionAnswer gameSameQuestionAnswer =
                gson.fromJson(customMessage.custom_data, GameSameQuestionAnswer.class);
            gameSameQuestionAnswer.setSelAnswer(true);
            RouteNavigator.openGameSmallSame(ActivityProvider.getInstance().getCurrentActivity(),
                gameSameQuestionAnswer);
          } else if (customMessage.type == 6188) {
            EventBus.getDefault()
                .post(customMessage.custom_data, "event_game_same_answer");
          } else if (customMessage.type == 3601) {
            // Clears the voice-call activity stack and dismisses any open truth-or-say reply
            // dialog. The parsed call type then decides in jumpShowDialogActivity whether the
            // video-card dialog follows.
            ActivityProvider.getInstance().clearStackByName(RouteNavigator.getUiProvider().getVoiceCallClass().getName());
            if (sayReplyDialog != null) sayReplyDialog.dismiss();
            CustomMsgCallEndData customMsgCallEndData =
                gson.fromJson(customMessage.custom_data, CustomMsgCallEndData.class);
            jumpShowDialogActivity(customMsgCallEndData.getCallType());
          } else if (customMessage.type == 3409) {
            // Handles a like animation. If the liker is the current user and the invite dialog is
            // showing in liking mode, the dialog plays it; in every other case for a non-null
            // payload the payload is posted to the chat screen. A like from another user is also
            // saved first, so it can be looked up later.
            LikePlaySvga likePlaySvga =
                gson.fromJson(customMessage.custom_data, LikePlaySvga.class);
            if (likePlaySvga == null) {
              return;
            }
            if (TextUtils.equals(likePlaySvga.getUserId(), LoginUserService.getInstance().getId())) {
              if (videoInviteDialog != null && videoInviteDialog.isShowing()) {
                if (videoInviteDialog.isLiking()) {
                  videoInviteDialog.playSvga(likePlaySvga);
                } else {
                  EventBus.getDefault()
                      .post(likePlaySvga, "EVENT_C2C_CHAT_PLAY_SVGA");
                }
              } else {
                EventBus.getDefault().post(likePlaySvga, "EVENT_C2C_CHAT_PLAY_SVGA");
              }

              Logger.d(TAG, "点赞了对方，播放动画");
            } else {
              Logger.d(TAG, "收到对方的点赞，保存");

              // Sender id, receiver id and animation value each pass through DebugPrinter.encode
              // before the entity is built and saved.
              FirstSelectLikeEntity firstSelectLikeEntity =
                  new FirstSelectLikeEntity(DebugPrinter.encode(likePlaySvga.getUserId()),
                      DebugPrinter.encode(LoginUserService.getInstance().getId()),
                      DebugPrinter.encode(likePlaySvga.getSvag()));
              FirstSelectLikeDao.getInstance().save(firstSelectLikeEntity);
              EventBus.getDefault().post(likePlaySvga, "EVENT_C2C_CHAT_PLAY_SVGA");
            }
          } else if (customMessage.type == 1513) {
            EventBus.getDefault().post("",
                "EVENT_DRAINAGE_TIPS");
          } else if (customMessage.type == 1514) {
            // For type 1514 the "text" field holds a second JSON document as a string, so it is
            // read with JSONObject and then parsed again with Gson into CustomMsgLinkTextData.
            JSONObject jsonObject = new JSONObject(customMessage.custom_data);
            String data = jsonObject.optString("text");
            CustomMsgLinkTextData drainageTips = gson.fromJson(data, CustomMsgLinkTextData.class);
            EventBus.getDefault().post(drainageTips,
                "EVENT_DRAINAGE_TIPS");
          } else if (customMessage.type == 1101) {
            CustomMsgGiftData customMsgGiftData =
                gson.fromJson(customMessage.custom_data, CustomMsgGiftData.class);
            // Only gift id "124" changes the cached chat-up card count, by subtracting nums. For
            // example, a count of 5 and nums "2" leaves 3 and posts the refresh event. A
            // non-numeric nums throws inside the local try, so the count and the event are both
            // skipped.
            if (customMsgGiftData!=null&& TextUtils.equals(customMsgGiftData.gift_id, "124")){
              try {
                int nums=Integer.parseInt(customMsgGiftData.nums);
                int chatUpCardNum =LoginUserService.getInstance().getLoginUerInfo().getChatUpCardNum();
                LoginUserService.getInstance().getLoginUerInfo().setChatUpCardNum(chatUpCardNum-nums);
                EventBus.getDefault().post(1, "EVENT_CHATUP_NUMS");
              }catch (Exception e){
                e.printStackTrace();
              }
            }
          } else if (customMessage.type == 1511) {
            BayWindowBean bayWindowBean = gson.fromJson(customMessage.custom_data, BayWindowBean.class);
            BayWindowManager.getInstance().enqueue(bayWindowBean);
          } else if (!TextUtils.isEmpty(customMessage.custom_data) && customMessage.custom_data.contains("joinFamilyParams")){
            FamilyNoticeManager.getInstance().update(customMessage.custom_data);
          } else if (customMessage.type==1502){
            EventBus.getDefault().post(
                customMessage.custom_data, "rising_star");
          } else if (customMessage.type == 3603) {
            // The invite is always posted for open chat screens. Only a male user with non-empty
            // data also adds the parsed InviteCallBean to InviteCallHelper.
            EventBus.getDefault().post(customMessage.custom_data, "event_c2c_call_invite");
            if (!TextUtils.isEmpty(customMessage.custom_data) && LoginUserService.getInstance().isMale()) {
              InviteCallBean inviteCallBean = new Gson().fromJson(customMessage.custom_data, InviteCallBean.class);
              InviteCallHelper.getInstance().addInviteCall(inviteCallBean);
            }
          } else if (customMessage.type == 3602) {
            EventBus.getDefault().post(customMessage.custom_data, "event_hide_chat_timer");
          } else if (customMessage.type == 1124) {
            Timber.d("=================语音速配匹配成功 " + customMessage.custom_data);
            Timber.d("=================onReceive语音速配匹配成功" +customMessage.custom_data);
            // The match is saved to the field before any checks. The message is dropped if no user
            // id is logged in, if it is more than 60 seconds old, or if the user's sex is 1 while
            // voiceEnabled is false.
            msgLorsaFen = gson.fromJson(customMessage.custom_data, CustomMsgLorsaFen.class);
            if (msgLorsaFen == null) {
              return;
            }
            if (TextUtils.isEmpty(LoginUserService.getInstance().getId())){
              return;
            }
            Timber.d("============onReceive v2TIMMessage.getTimestamp() "+System.currentTimeMillis()+"            "+v2TIMMessage.getTimestamp());
            // The SDK timestamp is compared in seconds against the current time divided by 1000.
            // For example, now at 1,000,000 s and a timestamp of 999,930 s gives 70, which is over
            // 60, so the stale match is ignored.
            if (System.currentTimeMillis()/1000-v2TIMMessage.getTimestamp()>60){
              return;
            }
            Timber.d("==============onReceive ConfigConstants.      " +ApiConfig.voiceEnabled);
            if (LoginUserService.getInstance().getSex() == 1&&!ApiConfig.voiceEnabled) {
              return;
            }
            // After the popup event, sex 2 with the "voice_girl" preference (default true) enters
            // the match only when voiceEnabled is set; otherwise it opens the match message
            // screen. All other users go straight to enterLorsaFen.
            EventBus.getDefault().post(1, "voice_match_popup");
            Timber.d("=============onReceive语音速配匹配成功的消息");
            if (LoginUserService.getInstance().getSex() == 2&&SPHelper.getBooleanSF(application.getApplicationContext(),"voice_girl",true)){
              if (ApiConfig.voiceEnabled){
                enterLorsaFen(application.getApplicationContext());
              }else {
                RouteNavigator.openLorsaFenMessage(application.getApplicationContext(),msgLorsaFen);
              }
            }else {
              enterLorsaFen(application.getApplicationContext());
            }
          } else if (customMessage.type == 1126) {
            Timber.d("=================语音速配关闭 " + customMessage.custom_data);
            // Every non-null close payload posts "voice_match_success". Types "0" and "120001"
            // additionally leave the room if logged in and show the duration popup for the other
            // party. If the stored accord account contains the current id, the passive side's
            // account and name are shown; otherwise the accord side's are shown. The account test
            // is a substring contains, not an equality test.
            CloseLorsaFen closeLorsaFen = gson.fromJson(customMessage.custom_data, CloseLorsaFen.class);
            if (closeLorsaFen == null) {
              return;
            }
            Timber.d("==============111===onReceiveApp kitMessage关闭语音速配   "+closeLorsaFen.getType());
            EventBus.getDefault().post(1, "voice_match_success");
            if (!TextUtils.isEmpty(closeLorsaFen.getType())){
              if (closeLorsaFen.getType().equals("0")){//正常关闭
                Timber.d("=================onReceive0 {  //正常关闭");
                if (LorsaFenManager.getInstance().isLoginLiveRoom()) {
                  LorsaFenManager.getInstance().logoutRoom();
                  if (msgLorsaFen == null) {
                    Timber.d("=================onReceive 无匹配消息");
                  } else if(msgLorsaFen.getAccordAccount().contains(LoginUserService.getInstance().getId())){
                    RouteNavigator.openLorsaFenPopupDetail(application.getApplicationContext(), closeLorsaFen.getType(), LorsaFenFloatHelper.getInstance().getDurationText(), msgLorsaFen.getPassiveAccount(), msgLorsaFen.getPassiveName());
                  }else {
                    RouteNavigator.openLorsaFenPopupDetail(application.getApplicationContext(), closeLorsaFen.getType(), LorsaFenFloatHelper.getInstance().getDurationText(), msgLorsaFen.getAccordAccount(), msgLorsaFen.getAccordName());
                  }
                }
              }else if (closeLorsaFen.getType().equals("120001")){//金币不足挂断
                Timber.d("=================onReceive120001 {//金币不足挂断");
                if (LorsaFenManager.getInstance().isLoginLiveRoom()) {
                  LorsaFenManager.getInstance().logoutRoom();
                  if (msgLorsaFen == null) {
                    Timber.d("=================onReceive 无匹配消息");
                  } else if(msgLorsaFen.getAccordAccount().contains(LoginUserService.getInstance().getId())){
                    RouteNavigator.openLorsaFenPopupDetail(application.getApplicationContext(), closeLorsaFen.getType(), LorsaFenFloatHelper.getInstance().getDurationText(), msgLorsaFen.getPassiveAccount(), msgLorsaFen.getPassiveName());
                  }else {
                    RouteNavigator.openLorsaFenPopupDetail(application.getApplicationContext(), closeLorsaFen.getType(), LorsaFenFloatHelper.getInstance().getDurationText(), msgLorsaFen.getAccordAccount(), msgLorsaFen.getAccordName());
                  }
                }
              }
              // Any non-empty close type, including ones other than "0" and "120001", resets the
              // shared match state. That covers the saved match, the three ApiConfig flags, the
              // coin-popup guard and the floating helper's call state, so the next type 1124
              // starts clean.
              msgLorsaFen = null;
              ApiConfig.lorsaFenActive = false;
              ApiConfig.voiceEnabled = false;
              showGoldPopup=false;
              ApiConfig.matchFlowActive = false;
              LorsaFenFloatHelper.getInstance().resetCallState();
              LorsaFenFloatHelper.getInstance().updateCallState(false,0);
            }
          } else if (customMessage.type == 1127) {
            Timber.d("=================语音速配60秒倒计时消息 " + customMessage.custom_data);
            CountdownLorsaFen countdownLorsaFen = gson.fromJson(customMessage.custom_data, CountdownLorsaFen.class);
            if (countdownLorsaFen == null) {
              return;
            }
            Timber.d("=================onReceiveApp kitMessagecountdownLorsaFen.getLastTime()"+countdownLorsaFen.getLastTime());
            // The coin popup opens only for sex 1 while lorsaFenActive is true, and showGoldPopup
            // keeps it to one popup per match even though type 1127 may arrive repeatedly.
            if (LoginUserService.getInstance().getSex() == 1&&!showGoldPopup&&ApiConfig.lorsaFenActive){
              RouteNavigator.openLorsaFenPopupActivity(application.getApplicationContext());
              showGoldPopup=true;
            }
          }else if (customMessage.type == 1121){
            Timber.d("-----------------------世界礼物 "+ customMessage.custom_data);
            SVGAWorldGiftMsgData svgaWorldGiftMsgData=new Gson().fromJson(customMessage.custom_data,SVGAWorldGiftMsgData.class);
            // The world-gift payload is converted to an SVGA request and queued, so it plays after
            // any animations already queued.
            SvgaQueuePlayer.getInstance().enqueue(SVGAWorldGiftMsgData.convertData(application,svgaWorldGiftMsgData));
          }else if(customMessage.type==1311){
            Timber.d("盖章优化："+customMessage.custom_data);
            try {
              Gson gson1 = new Gson();
              // The stamp is parsed in its own try, so a bad stamp payload is logged here without
              // reaching the outer catch.
              Stamp stamp = gson1.fromJson(customMessage.custom_data, new TypeToken<Stamp>() {
              }.getType());
              RouteNavigator.openStamp(stamp);
            }catch (Exception e){
              e.printStackTrace();
            }
          }else if (customMessage.type == 1403) {
            Timber.d("-----------------------收到邀请红包弹窗 "+ customMessage.custom_data);
            // Opens the invite red-packet popup with a null first argument and then posts true on
            // "event_tag_close_popup", so other popups listening on that tag can close.
            RouteNavigator.openRedPacketPopup(null,new Gson().fromJson(customMessage.custom_data, InvitePopupBean.class));
            EventBus.getDefault().post(true,"event_tag_close_popup");
          }
          else if (customMessage.type == 1151) {
            showIntimateGift(customMessage.custom_data);
          } else if (customMessage.type == 1404) {
            // Posts the unread count only when the key exists; optInt would otherwise yield 0 and
            // clear the badge.
            JSONObject jsonTrendNotice = new JSONObject(customMessage.custom_data);
            if (jsonTrendNotice.has("unreadCnt")) {
              EventBus.getDefault().post(jsonTrendNotice.optInt("unreadCnt"), "trend_notice_unread");
            }
          }
          else if (customMessage.type == 1130) {
            JSONObject jsonTrendNotice = new JSONObject(customMessage.custom_data);
            RouteNavigator.openHonorMedal(jsonTrendNotice.optString("img"),
                jsonTrendNotice.optString("name"),jsonTrendNotice.optString("desc"));
          }else if (customMessage.type == 1104) {
            // A read receipt goes out first, before any branching. The "register" type opens the
            // new-user packet 1500 ms later on the UI thread and returns, skipping the generic
            // popup at the end of this branch.
            sendMessageReadReceipts(v2TIMMessage);
            Timber.d("-----------------------收到红包弹窗 "+ customMessage.custom_data+" \n发送时间："+v2TIMMessage.getTimestamp());
            final RedPacketBean redPacketBean=gson.fromJson(customMessage.custom_data, RedPacketBean.class);
            if("register".equals(redPacketBean.type)){
              ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                  EventBus.getDefault().post(redPacketBean,"msg_red_packet");
                  RouteNavigator.openNewPersonRedPacket("",redPacketBean.text,redPacketBean.gold,redPacketBean.purpose,
                      redPacketBean.unit,redPacketBean.type,redPacketBean.giftName,redPacketBean.giftId,redPacketBean.giftImg,
                      redPacketBean.giftGolds,redPacketBean.giftSvga,redPacketBean.giftNum,redPacketBean.backpackId,
                      redPacketBean.priceNote,redPacketBean.backgroundImg,redPacketBean.link,redPacketBean.payOrderId);
                }
              },1500);
              return;
            }
            // Family-task packets go to the group-chat task tag. Otherwise a male user with a
            // non-zero boyMessageReward gets the reply-packet event, and only when that fails does
            // "withDynamic" navigate to the route name with -1.
            if ("toJoinFamily".equals(redPacketBean.type)){
              EventBus.getDefault().post(redPacketBean,"msg_group_chat_task");
            }else {
              if (LoginUserService.getInstance().isMale() && redPacketBean.boyMessageReward != 0) {
                EventBus.getDefault().post(redPacketBean, "msg_reply_redbag");
              } else if ("withDynamic".equals(redPacketBean.type)){
                ActivityProvider.getInstance().navigateTo(RouteNavigator.getUiProvider().getRouteName(),-1);
              }
            }
            // The generic red-packet popup is skipped only when giftName equals the literal
            // compared here and the type is "chat". Every other packet that reaches this point
            // opens it, after whatever event was posted above.
            if("撩一下".equals(redPacketBean.giftName)&&"chat".equals(redPacketBean.type)){
              return;
            }
            RouteNavigator.openRedPacketWithParams("",redPacketBean.text,redPacketBean.gold,redPacketBean.purpose,
                redPacketBean.unit,redPacketBean.type,redPacketBean.giftName,redPacketBean.giftId,redPacketBean.giftImg,
                redPacketBean.giftGolds,redPacketBean.giftSvga,redPacketBean.giftNum,redPacketBean.backpackId,
                redPacketBean.priceNote,redPacketBean.backgroundImg,redPacketBean.link,redPacketBean.payOrderId);
          }
          else if (customMessage.type == 1475) {
            // Opens the join-family screen only when custom_data is non-empty; mShowRedBag is set
            // to false in either case.
            mShowRedBag=false;
            Timber.d("family="+customMessage.custom_data);
            if (!TextUtils.isEmpty(customMessage.custom_data)){
              RouteNavigator.openJoinFamily(customMessage.custom_data);
            }
          } else if (customMessage.type == 1112) {
            Timber.d("===========================@消息 " + customMessage.custom_data);
            // Messages the current user sent are ignored. A null payload makes the field access
            // throw, which lands in the outer catch. The group is highlighted once for each
            // mention entry whose user id equals the current id, so duplicate entries call
            // setGroupHighlight more than once.
            CustomMsgMakerAitData tempAit = gson.fromJson(customMessage.custom_data, CustomMsgMakerAitData.class);
            if (tempAit.aceTex == null || v2TIMMessage.isSelf()) return;
            for (CustomMsgAboutUser aceTex : tempAit.aceTex) {
              if (TextUtils.equals(aceTex.getUserId(), LoginUserService.getInstance().getId())) {
                ConversationManager.getInstance().setGroupHighlight(v2TIMMessage.getGroupID());
              }
            }
          } else if (customMessage.type == 1119) {
            Timber.d("===========================群内私聊 " + customMessage.custom_data);
            // toUsers is a string, and ChatMessageConverter.containsUserId decides whether it
            // names the current user; the user's own messages are ignored.
            CustomMsgMakerPrivateData tempprivate = gson.fromJson(customMessage.custom_data, CustomMsgMakerPrivateData.class);
            if (TextUtils.isEmpty(tempprivate.toUsers) || v2TIMMessage.isSelf()) return;
            if (ChatMessageConverter.containsUserId(tempprivate.toUsers, LoginUserService.getInstance().getId())) {
              ConversationManager.getInstance().setGroupHighlight(v2TIMMessage.getGroupID());
            }
          } else if (customMessage.type == 1460) {
            // The TypeToken asks Gson for a List, and Gson builds an ArrayList for that type, so
            // the assignment works. A null or empty list opens nothing.
            ArrayList<CustomMsgHeartConfirmData> dataList=gson.fromJson(customMessage.custom_data,new TypeToken<List<CustomMsgHeartConfirmData>>() {
            }.getType());
            if (dataList==null||dataList.size()==0){
              return;
            }
            RouteNavigator.openCardiacSuccess(application,dataList);
          } else if (customMessage.type == 1134) {
            JSONObject obj1 = new JSONObject(customMessage.custom_data);
            if (obj1.has("status")) {
              int status = obj1.optInt("status");
              EventBus.getDefault().post(status, "newcomer_task");
            }
          } else if (customMessage.type == 1135) {
            // Type 0 sends the user's verified voice intro to groupId, and only when
            // getVerifyVoiceStatus is 3. Any other type needs a userId and sends the match voice
            // to that user. The unused target is passed as an empty string.
            JSONObject jsonObject = new JSONObject(customMessage.custom_data);
            if (jsonObject.has("groupId") && jsonObject.has("type")) {
              String groupId = jsonObject.optString("groupId");
              if (jsonObject.optInt("type") == 0) {
                if (LoginUserService.getInstance().getLoginUerInfo().getVerifyVoiceStatus() != 3)
                  return;
                sendAudioMessage(application, groupId, "", LoginUserService.getInstance().getLoginUerInfo().getVoice(), LoginUserService.getInstance().getLoginUerInfo().getVoiceTime());
              } else if (jsonObject.has("userId")) {
                sendAudioMessage(application, "", jsonObject.optString("userId"), LoginUserService.getInstance().getLoginUerInfo().getMatchVoice(), LoginUserService.getInstance().getLoginUerInfo().getMatchVoiceTime());
              }
            }
          } else if (customMessage.type == 1406) {
            JSONObject jsonObject = new JSONObject(customMessage.custom_data);
            if (jsonObject.has("num") && jsonObject.has("desc")) {
              RouteNavigator.openRechargeRedPacket(jsonObject.optString("desc"), jsonObject.optString("num"));
            }
          } else if (customMessage.type == 1153) {
            JSONObject jsonObject = new JSONObject(customMessage.custom_data);
            if (jsonObject.has("text")) {
              EventBus.getDefault().post(jsonObject.optString("text"), "event_rechargeing");
            }
          } else if (customMessage.type == 1154) {
            // showReportDialog declares JSONException; a bad payload there is caught by the outer
            // handler.
            showReportDialog(application, customMessage);
          }
          else if (customMessage.type == 1407) {
            RouteNavigator.openRedPacketJoinGroup(customMessage.custom_data);
          }
          else if (customMessage.type == 1408) {
            RouteNavigator.openHighQualityGirl(customMessage.custom_data);
          }
          else if (customMessage.type == 1409) {
            // While a call is in progress, types 1409 and 1509 are handed to
            // DelayedMessageHandler, which checks again every 1500 ms. Otherwise they show at
            // once.
            if (RouteNavigator.getUiProvider().isInCall()) {
              ThreadUtils.runOnUiThreadDelayed(new DelayedMessageHandler(customMessage), 1500);
            } else {
              RouteNavigator.openCommonImageDialog(customMessage.custom_data);
            }
          }
          else if (customMessage.type == 1509) {
            // The read receipt is sent immediately even when the intimacy dialog itself is
            // deferred until the call ends.
            sendMessageReadReceipts(v2TIMMessage);
            if (RouteNavigator.getUiProvider().isInCall()) {
              ThreadUtils.runOnUiThreadDelayed(new DelayedMessageHandler(customMessage), 1500);
            } else {
              IntimacyDialogHelper.getInstance().addData(customMessage.custom_data);
            }

          }
          else if (customMessage.type == 1510) {
            EventBus.getDefault().post(customMessage.custom_data, "event_messgae_intimacy");
          }
          else if (customMessage.type == 1512) {
            EventBus.getDefault().post(customMessage.custom_data, "event_video_break_rule");
          }
          else if (customMessage.type == 1481) {
            showVideoVipDialog(customMessage.custom_data);
          }
          else if (customMessage.type == 1482) {
            // Both paths post the parsed params as a sticky event, so a subscriber that registers
            // later still receives them. If the payload cannot be parsed or there is no current
            // activity, nothing happens.
            final Activity mCurrentActivity = ActivityProvider.getInstance().getCurrentActivity();
            JSONObject params = null;
            try {
              params = new JSONObject(customMessage.custom_data);
            } catch (Exception e) {
              e.printStackTrace();
            }
            if (mCurrentActivity != null && params != null) {
              // When the pay-result screen is already current, or AppPrefs.isLoaded() is true, the
              // sticky post happens at once. Otherwise it waits 300 ms on the current activity's
              // decor view, posts, and opens the simple pay-result screen on whatever is then the
              // top activity, unless that is already a PayResultActivity.
              if (mCurrentActivity.getClass().getSimpleName().contains("PayResultActivity") || AppPrefs.isLoaded()) {
                org.greenrobot.eventbus.EventBus.getDefault()
                    .postSticky(params);
              } else {
                final JSONObject finalParams = params;
                mCurrentActivity.getWindow().getDecorView().postDelayed(() -> {final Activity newActivity = ActivityProvider.getInstance().getTopActivity();
                  org.greenrobot.eventbus.EventBus.getDefault()
                      .postSticky(finalParams);
                  if (newActivity != null && !newActivity.getClass().getSimpleName().contains("PayResultActivity")) {
                    RouteNavigator.openPayResultSimple(newActivity, "pay_result_status_success", "", 0);
                  }
                }, 300L);
              }
            }
          }
          else if (customMessage.type == 1483) {
            EventBus.getDefault().post(customMessage.custom_data, "event_toutiao_heartbeat");
          }
          else if (customMessage.type == 1484) {
            // The flag is set before the event is posted, so a subscriber reacting to the event
            // already sees setShowNewReport(true).
            LoginUserService.getInstance().setShowNewReport(true);
            EventBus.getDefault().post(customMessage.custom_data, "event_new_report");
          }
          else if (customMessage.type == 1416) {
            JSONObject params = new JSONObject(customMessage.custom_data);
            if (params.has("ticketsNum")
                && params.has("content")) {
              RouteNavigator.openGiveMessage(params.optInt("ticketsNum"), params.optString("content"));
            }
          }
          else if(customMessage.type==1410){
            // Refreshes the cached user profile. The response is saved only when it answers this
            // URL, has code 0 and carries data; failures are ignored.
            final String url = ApiConfig.baseUrl + "/user/base-info";
            OkHttpUtils.getInstance().postData(url, "", new OkHttpUtils.CallBackData() {
              @Override
              public void onResponse(String requestUrl, String jsonStr) {
                if (TextUtils.equals(requestUrl, url)) {
                  ResponseWrapBean<UserCache> responseWrapBean = new Gson().fromJson(jsonStr, new TypeToken<ResponseWrapBean<UserCache>>() {}.getType());
                  if (responseWrapBean.getCode() == 0) {
                    UserCache userInfo = responseWrapBean.getData();
                    if (userInfo != null) {
                      UserInfoUtils.saveUserInfo(userInfo);
                    }
                  }
                }
              }

              @Override
              public void onFail(String errorMsg) {

              }
            });
          } else if (customMessage.type == 1412) {
            Timber.d("getMessage"+customMessage.custom_data);
            // Empty data ends handling here. The chat-id event is posted and read back straight
            // away, so this branch relies on subscribers filling in chat id, group flag and front
            // state during delivery.
            if (TextUtils.isEmpty(customMessage.custom_data))return;
            CustomMsgTuhaoUpateData tuhaoUpateData = gson.fromJson(customMessage.custom_data, CustomMsgTuhaoUpateData.class);
            if (!TextUtils.isEmpty(tuhaoUpateData.getTuhaoLevelUrl())){
              final String tuhaoLevelUrl = tuhaoUpateData.getTuhaoLevelUrl();
              GetChatIdEvent getChatIdEvent = new GetChatIdEvent();
              org.greenrobot.eventbus.EventBus.getDefault()
                  .post(getChatIdEvent);
              String page = getChatIdEvent.isGroup() ? "group" : "c2c";
              final String chatId = getChatIdEvent.getChatId();
              // When a chat screen is in front with a known id, only a page report is posted, with
              // a secret made by MD5 over page, chat id and a fixed suffix; no animation is
              // queued. Otherwise the level-up SVGA is built and queued.
              if (getChatIdEvent.isFront()&&!TextUtils.isEmpty(chatId)){
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("page",page);
                jsonObject.addProperty("targetId",getChatIdEvent.getChatId());
                jsonObject.addProperty("secret",MD5Utils.getMD5String(page+chatId+"SECRET_SALT"));
                final String  uploadPageUrl = ApiConfig.baseUrl + "/spring/user/page/report";
                OkHttpUtils.getInstance().postData(uploadPageUrl, jsonObject.toString(), null);
              }else {
                SVGAWorldBean svgaWorldBean = new SVGAWorldBean();
                svgaWorldBean.setSvgaUrl(tuhaoLevelUrl);
                // An empty or null params list leaves the bean without params, so the animation is
                // queued with only its URL.
                if (tuhaoUpateData.getParams()==null||tuhaoUpateData.getParams().size()==0){
                }else {
                  List<SVGAWorldBean.Param> nameList = new ArrayList<>();
                  for (CustomMsgTuhaoUpateData.ParamBean param : tuhaoUpateData.getParams()) {
                    SVGAWorldBean.Param item = new SVGAWorldBean.Param();
                    item.setKey(param.getKey());
                    item.setType(param.getType());
                    item.setContent(param.getContent());
                    item.setFontColor(param.getFontColor());
                    item.setFontSize(param.getFontSize());
                    item.setBold(param.isBold());
                    nameList.add(item);
                  }
                  svgaWorldBean.setParams(nameList);
                }
                SvgaQueuePlayer.getInstance().enqueue(svgaWorldBean);
              }
            }

          }
          else if (customMessage.type == 1413) {
            EventBus.getDefault().post(customMessage, "uploadLog");
          }
          else if (customMessage.type == 1462) {
            EventBus.getDefault().post(customMessage.custom_data, "VP_ROOM_PUSH");
          }
          else if (customMessage.type == 1463) {
            // All six keys must be present or nothing happens. isJumpRoom true opens the live room
            // directly with mode 1; otherwise an invite carrying the online count and title is
            // shown.
            JSONObject params = new JSONObject(customMessage.custom_data);
            if (params.has("roomId")
                && params.has("ownerId")
                && params.has("avatar")
                && params.has("topic")
                && params.has("onlineCnt")
                && params.has("title")) {

              if (params.has("isJumpRoom") && params.optBoolean("isJumpRoom")) {
                RouteNavigator.openLiveRoom(application, 1, params.optString("roomId"), params.optString("topic"),
                    params.optString("ownerId"), params.optString("avatar"));
              } else {
                RouteNavigator.openLiveRoomInvite(params.optString("roomId"), params.optString("ownerId"),
                    params.optString("avatar"), params.optString("topic"),
                    params.optInt("onlineCnt"), params.optString("title"));
              }
            }
          }
          else if (customMessage.type == 1464) {
            // The SVGA is queued only when the sender is the current user or some chat screen
            // reports a non-empty chat id.
            GetChatIdEvent getChatIdEvent = new GetChatIdEvent();
            org.greenrobot.eventbus.EventBus.getDefault()
                .post(getChatIdEvent);
            SVGAWorldBean svgaWorldBean = gson.fromJson(customMessage.custom_data,SVGAWorldBean.class);
            if (svgaWorldBean==null){
              return;
            }
            if (LoginUserService.getInstance().isSelf(svgaWorldBean.getUserId())
                || !TextUtils.isEmpty(getChatIdEvent.getChatId())){
              SvgaQueuePlayer.getInstance().enqueue(svgaWorldBean);
            }
          }else if (customMessage.type == 1466) {
            // If the live-room SDK is not ready, it is first initialised with one of two library
            // URLs chosen by ScreenUtils.is64Bit(). The topic is then passed to jumpVoiceRoom
            // either way.
            if (!LiveRoomManager.getInstance().isReady()) {
              String soUrl;
              if (ScreenUtils.is64Bit()) {
                soUrl = "https://cdn.example/app/zego/libzegoliveroom_220511-v6.10.0-64.so";
              } else {
                soUrl = "https://cdn.example/app/zego/libzegoliveroom_220511-v6.10.0-32.so";
              }
              LiveRoomManager.getInstance().initSDK(soUrl);
            }
            jumpVoiceRoom(customMessage.custom_data);

          }else if (customMessage.type==1467){
            Timber.d("invite=%s",customMessage.custom_data);
            // A busy live room shows a toast and drops the invite. So does an open answer screen,
            // without the toast. A null current activity throws here and ends in the outer catch.
            if (ProviderRouter.getLiveRoomProvider(application).isBusy()) {
              Toaster.show(application.getString(R.string.error_live_room_busy_line));
              return;
            }

            String currentActivityClass = ActivityProvider.getInstance().getCurrentActivity().getClass().getSimpleName();
            String lorsaFenActivityClass = LorsaFenActivity.class.getSimpleName();
            if (currentActivityClass.equals(LorsaFenAnswerActivity.class.getSimpleName())) {
              return;
            }
            try {
              InviteUser inviteUser = new Gson().fromJson(customMessage.custom_data,InviteUser.class);
              // A non-male user already in the match activity, or waiting for a match, accepts
              // directly through agreeMatch. Everyone else gets the answer screen with the invite.
              if(!LoginUserService.getInstance().isMale() && (lorsaFenActivityClass.equals(currentActivityClass) || LorsaFenFloatHelper.getInstance().isWaitingForMatch())){
                agreeMatch(inviteUser.getRoomId());
              }else{
                RouteNavigator.openLorsaFenAnswer(application.getApplicationContext(),inviteUser);
              }


            } catch (Exception e) {
              e.printStackTrace();
            }
          }else if (customMessage.type==1468){
            Timber.d("invite=%s",customMessage.custom_data);
            EventBus.getDefault().post(customMessage.custom_data, "voice_match_answer");
          }else if (customMessage.type==1469){
            // optString returns "" for a missing key, so the preference may be written as empty.
            // The income event is posted only for a non-empty value.
            String income="";
            try {
              JSONObject jsonObject=new JSONObject(customMessage.custom_data);
              income=jsonObject.optString("income");
              SPHelper.setStringSF(application,"sp_income",income);
            }catch (Exception e){
              e.printStackTrace();
            }
            if (!TextUtils.isEmpty(income)){
              EventBus.getDefault().post(income, "voice_match_income");
            }
          }else if (customMessage.type==1470){
            Timber.d("金币不足=%s",customMessage.custom_data);
            EventBus.getDefault().post(customMessage.custom_data, "voice_match_close");
          }else if (customMessage.type==1471){
            Timber.d("lottery="+customMessage.custom_data);
          }else if (customMessage.type==2101 || customMessage.type==1111){
            // Types 2101 and 1111 are both saved as live-room gift records. Sender details come
            // from the message itself and the gift and receiver details from custom_data.
            CustomMsgGiftData giftData = gson.fromJson(customMessage.custom_data, CustomMsgGiftData.class);
            LiveRoomGiftEntity liveRoomGiftEntity = LiveRoomGiftEntity.build()
                .setTimestamp(v2TIMMessage.getTimestamp())
                .setRoomId(giftData.GroupId)
                .setSenderId(v2TIMMessage.getUserID())
                .setSenderName(v2TIMMessage.getNickName())
                .setSenderAvatar(v2TIMMessage.getFaceUrl())
                .setGiftName(giftData.giftName)
                .setGiftIcon(giftData.url)
                .setGiftCount(giftData.nums)
                .setGiftPrice(giftData.gold)
                .setReceiverId(giftData.give_user_id)
                .setReceiverName(giftData.giveName)
                .setReceiverAvatar(giftData.give_user_img);
            LiveRoomGiftDao.getInstance().save(liveRoomGiftEntity);
          }else if (customMessage.type==1411){
            // Each signalling action applies only when the target user is the current user. Types
            // 7 and 21 run the same seat-up check and start publishing with the returned stream id
            // and tokens. Type 8 shows a seat invite, 10 and 11 switch the microphone on and off,
            // and other types are ignored.
            VoicePartySignalling voicePartySignalling = gson.fromJson(customMessage.custom_data, VoicePartySignalling.class);
            if (voicePartySignalling.getType() == 7) {
              if (LoginUserService.getInstance().isSelf(voicePartySignalling.getTargetUserId())) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("roomId", voicePartySignalling.getRoomId());
                jsonObject.addProperty("seatNum", voicePartySignalling.getSeatNum());
                jsonObject.addProperty("seatType", voicePartySignalling.getSeatType());
                final String roomInfoUrl = ApiConfig.baseUrl + "/spring/chat-room/vp/seat_up_check";
                OkHttpUtils.getInstance().postData(roomInfoUrl, jsonObject.toString(), new OkHttpUtils.CallBackData() {
                  @Override
                  public void onResponse(String requestUrl, String jsonStr) {
                    // Publishing starts only for a response to this URL with code 0. The extra
                    // info carries the user's avatar and the pull-stream token so other listeners
                    // can fetch the stream.
                    if (TextUtils.equals(requestUrl, roomInfoUrl)) {
                      ResponseWrapBean<VoiceRoomOnCheck> responseWrapBean = new Gson().fromJson(jsonStr, new TypeToken<ResponseWrapBean<VoiceRoomOnCheck>>() {}.getType());
                      if (responseWrapBean.getCode() == 0) {
                        VoiceRoomOnCheck roomOnCheck = responseWrapBean.getData();
                        JsonObject extraInfo = new JsonObject();
                        extraInfo.addProperty("avatar", LoginUserService.getInstance().getAvatar());
                        extraInfo.addProperty("pullStreamToken", roomOnCheck.getPullStreamToken());
                        PublishStreamParams publishStreamParams = new PublishStreamParams();
                        publishStreamParams
                            .setStreamId(roomOnCheck.getStreamId())
                            .setStreamToken(roomOnCheck.getPushStreamToken())
                            .setTitle("")
                            .setExtraInfo(extraInfo.toString());
                        LiveRoomManager.getInstance().startPublishing(publishStreamParams);
                      }
                    }
                  }

                  @Override
                  public void onFail(String errorMsg) {

                  }
                });
              }
            } else if (voicePartySignalling.getType() == 8) {
              if (LoginUserService.getInstance().isSelf(voicePartySignalling.getTargetUserId())) {
                RouteNavigator.openSeatInvite(voicePartySignalling.getRoomId(), voicePartySignalling.getOwnerId(),
                    voicePartySignalling.getOwnerName(), voicePartySignalling.getOwnerAvatar(), voicePartySignalling.getSeatNum(),
                    voicePartySignalling.getSeatType());
              }
            } else if (voicePartySignalling.getType() == 10) {
              if (LoginUserService.getInstance().isSelf(voicePartySignalling.getTargetUserId())) {
                LiveRoomManager.getInstance().enableMic(true);
              }
            } else if (voicePartySignalling.getType() == 11) {
              if (LoginUserService.getInstance().isSelf(voicePartySignalling.getTargetUserId())) {
                LiveRoomManager.getInstance().enableMic(false);
              }
            } else if (voicePartySignalling.getType() == 21) {
              if (LoginUserService.getInstance().isSelf(voicePartySignalling.getTargetUserId())) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("roomId", voicePartySignalling.getRoomId());
                jsonObject.addProperty("seatNum", voicePartySignalling.getSeatNum());
                jsonObject.addProperty("seatType", voicePartySignalling.getSeatType());
                final String roomInfoUrl = ApiConfig.baseUrl + "/spring/chat-room/vp/seat_up_check";
                OkHttpUtils.getInstance().postData(roomInfoUrl, jsonObject.toString(), new OkHttpUtils.CallBackData() {
                  @Override
                  public void onResponse(String requestUrl, String jsonStr) {
                    if (TextUtils.equals(requestUrl, roomInfoUrl)) {
                      ResponseWrapBean<VoiceRoomOnCheck> responseWrapBean = new Gson().fromJson(jsonStr, new TypeToken<ResponseWrapBean<VoiceRoomOnCheck>>() {}.getType());
                      if (responseWrapBean.getCode() == 0) {
                        VoiceRoomOnCheck roomOnCheck = responseWrapBean.getData();
                        JsonObject extraInfo = new JsonObject();
                        extraInfo.addProperty("avatar", LoginUserService.getInstance().getAvatar());
                        extraInfo.addProperty("pullStreamToken", roomOnCheck.getPullStreamToken());
                        PublishStreamParams publishStreamParams = new PublishStreamParams();
                        publishStreamParams
                            .setStreamId(roomOnCheck.getStreamId())
                            .setStreamToken(roomOnCheck.getPushStreamToken())
                            .setTitle("")
                            .setExtraInfo(extraInfo.toString());
                        LiveRoomManager.getInstance().startPublishing(publishStreamParams);
                      }
                    }
                  }

                  @Override
                  public void onFail(String errorMsg) {

                  }
                });
              }
            }
          }else if (customMessage.type > 3100 && customMessage.type < 3200){
            receiveC2CCall(application,customMessage.type,gson,customMessage.custom_data);
          }
          else if (customMessage.type == 1306) {
            CustomMsgLinkTextData authenticationEntrance = gson.fromJson(customMessage.custom_data, CustomMsgLinkTextData.class);
            // Only tipsType 2 posts a group activity update with an empty red-packet payload.
            if (authenticationEntrance.tipsType == 2) {
              EventBus.getDefault()
                  .post(new UpdateGroupActivityInfoEventBean(v2TIMMessage.getGroupID(), new CustomMsgRedPacketData()),
                      "UpdateGroupActivityInfoEventBean");
            }
          } else if (customMessage.type == 1503) {
            JSONObject jsonObject = new JSONObject(customMessage.custom_data);
            if (jsonObject.has("title") && jsonObject.has("content")) {
              jsonObject.has("btnText");
            }

          } else if (customMessage.type == 1505) {
            // A null parse result shows nothing; otherwise the bottom popup opens on the top
            // activity.
            CustomMsgChatVipTips deleteTips =
                gson.fromJson(customMessage.custom_data, CustomMsgChatVipTips.class);
            if (deleteTips == null) {
              return;
            }
            Activity mCurrentActivity = ActivityProvider.getInstance().getTopActivity();
            showDeleteDialog(mCurrentActivity, deleteTips.getTitle(), deleteTips.getSubTitle());
          } else if (customMessage.type == 1506) {
            saveFanzha(customMessage.custom_data);
          } else if (customMessage.type == 6184) {
            truthorSayReplyDialog(customMessage.custom_data);
          } else if (customMessage.type == 6186) {
            // Both values are cast to String. A non-string value throws ClassCastException into
            // the outer catch, and a missing "anotherId" passes null as the user id.
            JSONObject giftSvgaJson = new JSONObject(customMessage.custom_data);
            if (giftSvgaJson.has("svag")) {
              String url = (String) giftSvgaJson.opt("svag");
              String userId = (String) giftSvgaJson.opt("anotherId");
              SvgaGiftPlayer.getInstance().playGift(url, userId);
            }
          } else if (customMessage.type == 6185) {
            JSONObject replyMsgJson = new JSONObject(customMessage.custom_data);
            if (replyMsgJson.has("msg")) {
              Toaster.show((String) replyMsgJson.opt("msg"));
            }
          }

          // This second check runs after the whole type chain, but only for group messages. It
          // forwards types 1414, 1115 and 1122 as group activity updates keyed by the group id,
          // since none of them matches an earlier branch.
          if (!TextUtils.isEmpty(v2TIMMessage.getGroupID())) {
            if (customMessage.type == 1414) {
              JSONObject activeHealthPresentationJson = new JSONObject(customMessage.custom_data);
              if (activeHealthPresentationJson.has("progress") && activeHealthPresentationJson.has("time")) {
                // getInt throws when "progress" is not an integer, so such a message posts
                // nothing.
                int progress = activeHealthPresentationJson.getInt("progress");
                EventBus.getDefault()
                    .post(new UpdateGroupActivityInfoEventBean(v2TIMMessage.getGroupID(), progress),
                        "UpdateGroupActivityInfoEventBean");
              }
            } else if (customMessage.type == 1115) {
              CustomMsgRedPacketData custom_data =
                  gson.fromJson(customMessage.custom_data, CustomMsgRedPacketData.class);
              if (custom_data != null) {
                EventBus.getDefault()
                    .post(new UpdateGroupActivityInfoEventBean(v2TIMMessage.getGroupID(), custom_data),
                        "UpdateGroupActivityInfoEventBean");
              }
            } else if(customMessage.type==1122){
              CustomMsgAirdropData airdropData =
                  gson.fromJson(customMessage.custom_data, CustomMsgAirdropData.class);
              if (airdropData != null) {
                EventBus.getDefault()
                    .post(new UpdateGroupActivityInfoEventBean(v2TIMMessage.getGroupID(), airdropData),
                        "UpdateGroupActivityInfoEventBean");
              }
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * The dialog is built on the top activity and stored even when parsing fails, so type 3601 can
   * dismiss it. It is filled and shown only for a non-null bean, and its content is refreshed
   * after it appears.
   */
  private void truthorSayReplyDialog(String customMsg) {
    TruthorSayReplyBean replyBean = null;
    try {
      replyBean = new Gson().fromJson(customMsg, TruthorSayReplyBean.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
    sayReplyDialog =
        new TruthorSayReplyDialog(ActivityProvider.getInstance().getTopActivity());
    if (replyBean != null) {
      sayReplyDialog.setReplyBean(replyBean);
      sayReplyDialog.showPopupWindow();
      sayReplyDialog.refreshContent();
    }
  }

  /**
   * Every parsed scam tip is stored in ScamTipsStore. The live event is posted only when the top
   * activity is a ChatC2CActivity that is neither finishing nor destroyed, so other screens pick
   * up the tip from the store later.
   */
  private void saveFanzha(String customMsg) {
    ScamTips scamTips = null;
    try {
      scamTips = new Gson().fromJson(customMsg, ScamTips.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (scamTips != null) {
      ScamTipsStore.addScamTips(scamTips);
      final Activity mCurrentActivity = ActivityProvider.getInstance().getTopActivity();
      if (mCurrentActivity != null
          && !mCurrentActivity.isFinishing()
          && !mCurrentActivity.isDestroyed()
          && mCurrentActivity instanceof ChatC2CActivity) {
        EventBus.getDefault()
            .post(scamTips, "event_fanzha_tips");
      }
    }
  }

  /**
   * The popup's cancel button is restyled with 70 dp side and 20 dp vertical margins and the
   * greeting text. Its single click opens the help page in a WebPopup at 0.6 of the height, then
   * dismisses the bottom popup.
   */
  private void showDeleteDialog(final Activity activity, String title, String subTitle) {
    final BottomPopup bottomPopup = new BottomPopup(activity);
    bottomPopup.getTitleView().setText(title);
    bottomPopup.getContentTextView().setText(subTitle);
    bottomPopup.getContentView().setPadding(QMUIDisplayHelper.dpToPx(20), 0,
        QMUIDisplayHelper.dpToPx(20), 0);
    bottomPopup.getTitleView().setVisibility(View.VISIBLE);
    bottomPopup.getContentView().setVisibility(View.VISIBLE);
    TextView cancelView = bottomPopup.getCancelView();
    LinearLayout.LayoutParams layoutParams =
        (LinearLayout.LayoutParams) cancelView.getLayoutParams();
    layoutParams.setMargins(QMUIDisplayHelper.dpToPx(70), QMUIDisplayHelper.dpToPx(20),
        QMUIDisplayHelper.dpToPx(70), QMUIDisplayHelper.dpToPx(20));
    cancelView.setTextColor(Color.parseColor("#975CF2"));
    cancelView.setBackgroundResource(R.drawable.shape_c16_stroke);
    cancelView.setText(R.string.to_set_greet);
    cancelView.setOnClickListener(new SingleClickListener() {
      @Override public void onSingleClick() {
        WebPopup webPopup = new WebPopup(activity, ApiConfig.AgreementLinks.helpUrl, 0.6f);
        webPopup.showPopupWindow();
        bottomPopup.dismiss();
      }
    });
    bottomPopup.showPopupWindow();
  }

  /**
   * Receipts go only for messages from others that asked for one. The single-item list suits the
   * SDK's list API, and the result callbacks ignore both success and error.
   */
  private void sendMessageReadReceipts(@NonNull V2TIMMessage v2TIMMessage) {
    if (!v2TIMMessage.isSelf() && v2TIMMessage.isNeedReadReceipt()) {
      List<V2TIMMessage> msgList = new ArrayList<>();
      msgList.add(v2TIMMessage);

      V2TIMManager.getMessageManager().sendMessageReadReceipts(msgList, new V2TIMCallback() {
        @Override public void onSuccess() {
        }

        @Override public void onError(int code, String desc) {
        }
      });
    }
  }

  /**
   * Downloads the voice file and sends it as an audio message to the group or user.
   */
  private void sendAudioMessage(Context context, String groupId, String userId, String voice,
      int duration) {
    // An empty voice URL sends nothing. The file is downloaded to a local path derived from the
    // URL, with up to three automatic retries and no forced re-download. The message is built and
    // sent only in completed, so download errors end silently.
    if (TextUtils.isEmpty(voice)) return;
    FileDownloader downloader = FileDownloader.getImpl();
    downloader.stopForeground(true);
    downloader.create(voice)
        .setPath(StoragePaths.voiceLocalPath(context, voice))
        .setForceReDownload(false)
        .setAutoRetryTimes(3)
        .setListener(new FileDownloadListener() {
          @Override public void completed(BaseDownloadTask task) {
            Timber.d("downloadVoice - completed:%s", task.getPath());
            final MessageInfo message =
                MessageInfoUtil.buildAudioMessage(task.getPath(), duration);
            // The offline-push ext carries JSON with the message extra, the sender and the
            // nickname and face URL from ChatConfig.
            OfflineMessageContainerBean containerBean = new OfflineMessageContainerBean();
            OfflineMessageBean entity = new OfflineMessageBean();
            entity.content = message.getExtra().toString();
            entity.sender = message.getFromUser();
            entity.nickname = ChatConfig.getInstance().getUserConfig().getNickname();
            entity.faceUrl = ChatConfig.getInstance().getUserConfig().getFaceUrl();
            containerBean.entity = entity;
            V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
            v2TIMOfflinePushInfo.setExt(new Gson().toJson(containerBean).getBytes());
            v2TIMOfflinePushInfo.setAndroidOPPOChannelID("OPPO_CHANNEL_ID");
            if (!TextUtils.isEmpty("IM")) {
              v2TIMOfflinePushInfo.setAndroidVIVOCategory("IM");
            }
            if (!TextUtils.isEmpty("IM")) {
              v2TIMOfflinePushInfo.setAndroidHuaWeiCategory("IM");
            }
            if (!TextUtils.isEmpty("XIAOMI_CHANNEL_ID")) {
              v2TIMOfflinePushInfo.setAndroidXiaoMiChannelID("XIAOMI_CHANNEL_ID");
            }

            // The push info is filled in but push is disabled, so the ext travels with the message
            // without producing an offline notification.
            v2TIMOfflinePushInfo.disablePush(true);
            message.getTimMessage().setNeedReadReceipt(true);
            // The audio goes to userId or groupId; the caller leaves the other one empty. The
            // returned id is stored on the MessageInfo, and the callbacks only update its status
            // and time.
            message.setId(V2TIMManager.getMessageManager()
                .sendMessage(message.getTimMessage(), userId, groupId,
                    V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, v2TIMOfflinePushInfo,
                    new V2TIMSendCallback<V2TIMMessage>() {
                      @Override public void onProgress(int progress) {
                      }

                      @Override public void onSuccess(V2TIMMessage timMessage) {
                        message.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                        message.setMsgTime(timMessage.getTimestamp());
                      }

                      @Override public void onError(int error, String errorMessage) {
                        message.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                      }
                    }));
          }

          @Override public void warn(BaseDownloadTask task) {

          }

          @Override public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

          }

          @Override public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

          }

          @Override public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

          }

          @Override public void error(BaseDownloadTask task, Throwable error) {

          }
        })
        .setTag(voice)
        .start();
  }

  /**
   * Posts an urgent-report request with an empty body. The toast shows for any response to this
   * URL, since the body is not checked, and failures are silent.
   */
  private void reviewReport() {
    final String url = ApiConfig.baseUrl + "/user/urgent-report";
    OkHttpUtils.getInstance().postData(url, "", new OkHttpUtils.CallBackData() {
      @Override
      public void onResponse(String requestUrl, String jsonStr) {
        if (TextUtils.equals(requestUrl, url)) {
          ToastHelper.showToast("已提交尽快审核");
        }
      }

      @Override
      public void onFail(String errorMsg) {

      }
    });
  }

  /**
   * Missing fields become empty strings through optString. The body joins subtitle and description
   * with a blank line, the cancel button is hidden, and a close icon dismisses. Outside taps are
   * disabled, so the popup closes only by the icon or the tips link.
   */
  private void showReportDialog(Application mContext, CustomMessage customMessage) throws JSONException {
    JSONObject params = new JSONObject(customMessage.custom_data);
    int actionType = params.optInt("type");
    String url = params.optString("action");
    String title = params.optString("title");
    String subTitle = params.optString("subTitle");
    String contentStr = params.optString("desc");
    String confirmStr = params.optString("btnTitle");
    String reportUid = params.optString("reportUid");
    String reportNickname = params.optString("reportNickname");
    String reportAvatar = params.optString("reportAvatar");
    String btnCancel = params.optString("btnCancel");
    MessagePopup popup = new MessagePopup(mContext);

    popup.getMessageView().setText(MessageFormat.format("{0}\n\n{1}", subTitle, contentStr));
    popup.getConfirmButton().setText(confirmStr);
    popup.getTitleView().setText(title);
    popup.getCancelButton().setVisibility(View.GONE);

    ImageView closeIconView = popup.getCloseIcon();
    closeIconView.setVisibility(View.VISIBLE);
    closeIconView.setImageResource(R.drawable.ic_close_grey);
    // The tips link shows only when btnCancel is non-empty. Tapping it submits the urgent report
    // and dismisses the popup.
    if (!btnCancel.isEmpty()) {
      popup.getTipsView().setVisibility(View.VISIBLE);
      popup.getTipsView().setText(btnCancel);
    } else {
      popup.getTipsView().setVisibility(View.GONE);
    }

    popup.setOutSideDismiss(false);
    closeIconView.setOnClickListener(new SingleClickListener() {
      @Override public void onSingleClick() {
        popup.dismiss();
      }
    });


    popup.getCancelButton().setVisibility(View.GONE);
    if (!btnCancel.isEmpty()) {
      popup.getTipsView().setVisibility(View.VISIBLE);
      popup.getTipsView().setText(btnCancel);
    } else {
      popup.getTipsView().setVisibility(View.GONE);
    }
    popup.getCancelButton().setOnClickListener(new SingleClickListener() {
      @Override public void onSingleClick() {
      }
    });
    // The confirm button does not dismiss. Action type 1 dispatches the scheme with the full
    // payload, while any other type opens the URL only when ApiConfig.isAppHost accepts it.
    popup.getConfirmButton().setOnClickListener(new SingleClickListener() {
      @Override public void onSingleClick() {
        if (actionType == 1) {
          SchemeDispatcher.dispatch(mContext, url, customMessage.custom_data, "");
        } else if (ApiConfig.isAppHost(url)) {
          RouteNavigator.openWebUrl(mContext, url, "");
        }
      }
    });

    popup.getTipsView().setOnClickListener(new SingleClickListener() {
      @Override public void onSingleClick() {
        reviewReport();
        popup.dismiss();
      }
    });


    popup.showPopupWindow();
  }

  /**
   * Outside the call room the VIP dialog shows at once, unless the activity is finishing or
   * destroyed or the data failed to parse. Inside the call room it is built 300 ms later on that
   * activity's decor view. In both paths getUrls() must have at least one entry, because the first
   * one is the dialog image.
   */
  private void showVideoVipDialog(String customMsg) {
    Activity mCurrentActivity = ActivityProvider.getInstance().getCurrentActivity();
    CommonWithImageData commonWithImageData = null;
    try {
      commonWithImageData = new Gson().fromJson(customMsg, CommonWithImageData.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (mCurrentActivity != null && !mCurrentActivity.getClass().getSimpleName().contains("C2CCallRoomActivity")) {
      if (mCurrentActivity.isFinishing() || mCurrentActivity.isDestroyed() || commonWithImageData == null) {
        return;
      }

      CloseVipDialog closeVipDialog =
          new CloseVipDialog(mCurrentActivity, commonWithImageData.getTitle(),
              commonWithImageData.getSubTitle(), commonWithImageData.getUrls().get(0),
              commonWithImageData.getButtonUrl(), v -> {
            // Only clicks on btn_buy open the recharge page; every click on the dialog's views is
            // passed to the analytics click tracker.
            if (v.getId() == R.id.btn_buy) {
              RouteNavigator.openWebUrl(mCurrentActivity, ApiConfig.AgreementLinks.rechargeUrl,"");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
          });
      closeVipDialog.showPopupWindow();
    } else {
      if (mCurrentActivity != null) {
        final CommonWithImageData finalCommonWithImageData = commonWithImageData;
        mCurrentActivity.getWindow().getDecorView().postDelayed(() -> {if (finalCommonWithImageData != null) {
          CloseVipDialog closeVipDialog =
              new CloseVipDialog(mCurrentActivity, finalCommonWithImageData.getTitle(),
                  finalCommonWithImageData.getSubTitle(),
                  finalCommonWithImageData.getUrls().get(0),
                  finalCommonWithImageData.getButtonUrl(), v -> {
                if (v.getId() == R.id.btn_buy) {
                  RouteNavigator.openWebUrl(mCurrentActivity, ApiConfig.AgreementLinks.rechargeUrl,"");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
              });
          closeVipDialog.showPopupWindow();
        }
        }, 300);
      }
    }
  }

  /**
   * ThreadMode.MAIN delivers each V2TIMMessage posted on the greenrobot bus on the main thread.
   * The dialogs and screens opened by the dispatcher therefore start from the UI thread on this
   * path.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onReceiverGlobalMessage(
      V2TIMMessage v2TIMMessage) {
    onReceiveCustomMessage(v2TIMMessage, AppHolder.getApplication());
  }

  /**
   * Handles clicks on the floating call window.
   */
  @Subscriber(tag = "EVENT_TAG_FLOAT")
  public void onReceiveFloatClickEvent(String evA) {
    // Reads the room type, mode, state and data from LiveRoomManager at the moment of the click,
    // so the route reflects the current call.
    String mediaType = LiveRoomManager.getInstance().roomType;
    String callMode = LiveRoomManager.getInstance().roomMode;
    String callState = LiveRoomManager.getInstance().getCallState();
    Object extra = LiveRoomManager.getInstance().getRoomData();

    // Only "enter" and "close" do anything; a null tag value throws on equals.
    if (evA.equals("enter")) {
      // 点击悬浮窗，进入房间
      onEnterLiveRoom(ImSdkFacade.getContext(),
          mediaType, callMode, callState, extra);
    } else if (evA.equals("close")) {
      // 点击关闭按钮
      onCloseLiveRoom(ImSdkFacade.getContext(),
          mediaType, callMode, callState, extra);
    }
  }

  /**
   * A parsed gift becomes an SVGA request built from the current user's avatar and the other
   * party's avatar. It is set as the pending intimate item with its tips, and then the raw data is
   * posted. A parse failure skips all of this.
   */
  public void showIntimateGift(String customData) {
    IntimateGift gift = null;
    try {
      gift = new Gson().fromJson(customData, IntimateGift.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (gift != null) {
      SvgaRequest wRequest = SVGAIntimateMsgData.convertData(gift,
          LoginUserService.getInstance()
              .getAvatar(),
          gift.getOtherAvatar());
      IntimateSvgaView.getInstance()
          .setPendingItemAndTips(wRequest, gift.getTips());
      EventBus.getDefault().post(customData, "event_intimate_gift");
    }
  }

  private void enterLorsaFen(Context mContext) {
  }

  /**
   * Joins the match room by posting its roomId; the response and failure callbacks are empty.
   */
  private void agreeMatch(String roomId) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("roomId", roomId);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    final String url = ApiConfig.baseUrl + "/spring/lorsafen/join";
    OkHttpUtils.getInstance().postData(url, jsonObject.toString(), new OkHttpUtils.CallBackData() {
      @Override
      public void onResponse(String requestUrl, String jsonStr) {
      }

      @Override
      public void onFail(String errorMsg) {

      }
    });
  }


  /**
   * Stores the raw topic and parses it; a null result stops here. If the match room is already
   * logged in, only the after-match screen opens. Otherwise the login data, user, event listener,
   * microphone on and built-in speaker off are all set before loginLiveRoom, so the listener is in
   * place when the user list arrives.
   */
  private void jumpVoiceRoom(String customData) {
    agreeMsg = customData;
    LorsaFenTopic value = null;
    try {
      value = new Gson().fromJson(customData, new TypeToken<LorsaFenTopic>() {}.getType());
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (value == null) return;
    if (LorsaFenManager.getInstance().isLoginLiveRoom()) {
      RouteNavigator.openLorsaFenAfter(ActivityProvider.getInstance().getCurrentActivity(), value);
    } else {
      LorsaFenManager.getInstance().setLiveRoomLoginData(value.getRoomId(), value.getRoomToken());
      LorsaFenManager.getInstance().setUser(LoginUserService.getInstance().getId(),
          LoginUserService.getInstance().getNickname());
      LorsaFenTopic finalValue = value;
      LorsaFenManager.getInstance().setLiveRoomAddListener(new LiveEventHandler() {
        @Override public void onLiveCode(String errCode, int type) {

        }

        @Override
        public void onReset() {
          agreeMsg = null;
        }

        // Each entry reads as stream id, ';', user id. For example, "s9;u2" with current id "u1"
        // plays stream s9, while an entry without ';' or with the current id is skipped.
        // Publishing starts before any playback.
        @Override public void onUserList(String key, List<String> userList) {
          super.onUserList(key, userList);
          ApiConfig.lorsaFenActive=true;
          LorsaFenManager.getInstance()
              .startPublishing(finalValue.getPushStreamToken(), finalValue.getStreamId(), "", "");
          for (String user:userList){
            String[] result=user.split(";");
            if (result.length>1&&!result[1].equals(LoginUserService.getInstance().getId())){
              LorsaFenManager.getInstance().startPlayingStream(result[0],"",null);
            }
          }
          Timber.d("=============语音速配房间加入成功 loginSuccess==roomId"+key);
          // The call timer, success event and after-match screen happen only when the reported
          // user list is empty.
          if (userList.size() <= 0) {
            LorsaFenFloatHelper.getInstance().resetCallState();
            LorsaFenFloatHelper.getInstance().startCallTimer();
            EventBus.getDefault().post(1, "event_tag_success_voice_match");
            RouteNavigator.openLorsaFenAfter(ActivityProvider.getInstance().getCurrentActivity(), finalValue);
          }
        }
      });
      LorsaFenManager.getInstance().enableMic(true);
      LorsaFenManager.getInstance().setBuiltInSpeakerOn(false);
      LorsaFenManager.getInstance().loginLiveRoom();
    }
  }

  /**
   * Voice direct calls log out. Group rooms post an exit request with the room id and then log
   * out. Voice matches only report the call duration while still "matching", with no logout. Both
   * video modes log out, and any other combination does nothing.
   */
  private void onCloseLiveRoom(Context mContext, String mediaType, String callMode, String callState, Object extra) {
    if (mediaType.equals("voice")) {
      if (callMode.equals("c2c_call")) {
        LiveRoomManager.getInstance().logoutRoom();
      } else if (callMode.equals("group_room")) {
        // 群聊房间关闭
        String roomId = (String) extra;
        JsonObject params = new JsonObject();
        params.addProperty("roomId", roomId);
        OkHttpUtils.getInstance().postData(ApiConfig.baseUrl + "/spring/chat-room/vp/exit_room", params.toString(), null);
        LiveRoomManager.getInstance().logoutRoom();
      } else if (callMode.equals("c2c_match")) {
        String myCallState = callState;
        if ("matching".equals(myCallState)) {
          ErrorReporter.report(mContext, CallTimerManager.getInstance().getCallDuration(), false);
        }
      }
    } else if (mediaType.equals("video")) {
      if (callMode.equals("c2c_call")) {
        LiveRoomManager.getInstance().logoutRoom();
      } else if (callMode.equals("c2c_match")) {
        LiveRoomManager.getInstance().logoutRoom();
      }
    }
  }

  /**
   * For group rooms, extra must be the room id String; for the other routes it is passed on as
   * Serializable. A voice c2c_match does nothing, and a video match opens the match screen while
   * "matching" and the call room otherwise.
   */
  private void onEnterLiveRoom(Context mContext, String mediaType, String callMode, String callState, Object extra) {
    if (mediaType.equals("voice")) {
      if (callMode.equals("c2c_call")) {
        RouteNavigator.openC2cCallRoom(mContext, callState, "videoFloatPop", (Serializable) extra, true);
      } else if (callMode.equals("c2c_match")) {
      } else if (callMode.equals("group_room")) {
        RouteNavigator.openLiveRoom(mContext, 2, (String) extra, "", "", "");
      }
    } else if (mediaType.equals("video")) {

      if (callMode.equals("c2c_call")) {
        RouteNavigator.openC2cCallRoom(mContext, callState, "videoFloatPop", (Serializable) extra, true);
      } else if (callMode.equals("c2c_match")) {
        if (callState.equals("matching")) {
          RouteNavigator.openVideoMatchWithAction(mContext, 0, "videoFloatPop");
        } else {
          RouteNavigator.openC2cCallRoomSimple(mContext, callState, "videoFloatPop", (Serializable) extra);
        }
      }
    }
  }

  /**
   * Handles C2C call signalling messages.
   */
  @SuppressLint("WrongConstant")
  private synchronized void receiveC2CCall(Context context, int customCall, Gson gson, String customData) {
    // The method is synchronized on the task, so two call signals never run it at once, and the
    // queue and room state change in arrival order.
    Timber.d("receiveC2CCall   " + customData);

    if (customCall == 3101) {
      // ========== 1. 来电呼叫（等待接听） ==========
      if (TextUtils.isEmpty(customData)) return;

      // 解析呼叫信息
      CallRoomInfo info = gson.fromJson(customData, CallRoomInfo.class);
      // The info is marked as an incoming call to answer before it is queued or routed.
      info.setAnswer(true);

      // 检查消息是否过期
      if (info.getMsgCreateTime() > 0) {
        long currentTime = System.currentTimeMillis() / 1000;
        if (currentTime - info.getMsgCreateTime() > 60) return;
      }

      // 入队列逻辑
      if (LiveRoomManager.getInstance().isStarted() ||
          ActivityProvider.getInstance().isActivityOpen(RouteNavigator.getUiProvider().getCurrentCallRoom().getName())) {
        if (TextUtils.isEmpty(customData)) return;
        Logger.d(TAG, "流 id：" + info.getStreamId());
        CallRoomQueue manager = CallRoomQueue.INSTANCE;
        manager.enqueueRoom(info);

        int queueSize = manager.getQueuedRooms().size();
        int queuePos = queueSize - 1;
        EventBus.getDefault().post(queuePos, "event_call_wait_answer");
      } else {
       // With the beauty overlay active, the camera renderer and the FURenderKit instance are
       // released first. Only a non-male user then gets the room info set to "calling" and the
       // room opened; a male user's call goes no further.
       if(CallBeautyOverlay.getInstance().isActive){
         if(CallBeautyOverlay.getInstance().cameraRenderer != null){
           CallBeautyOverlay.getInstance().cameraRenderer.release();
         }
         if(FURenderKit.getInstance().getFaceBeauty() != null){
           FURenderKit.getInstance().release();
         }
         if(!LoginUserService.getInstance().isMale()){
           LiveRoomManager.getInstance().setRoomInfo(info.getRoomId(),info.getCallType(),info.getCallMode(),"calling","",info);
           RouteNavigator.openC2cCallRoomSeconds(context,"calling","other",true,info);
         }
       } else{
         // The match cycle is stopped and a wait timer started for "c2c_match" or "c2c_call".
         // Older notifications are cancelled before the waiting notification appears, and the room
         // is marked waiting before the call screen opens.
         Logger.d(TAG, "流 id：" + info.getStreamId());
         // 等待接听
         CallTimerManager.getInstance().stopMatchCycle();

         if (info.getCallMode().equals("c2c_match")) {
           CallTimerManager.getInstance().startMatchWaitTimer();
         } else if (info.getCallMode().equals("c2c_call")) {
           CallTimerManager.getInstance().startCallWaitTimer();
         }
         CallNotifier callNotifier = new CallNotifier(ImSdkFacade.getContext());
         callNotifier.cancelAll();
         callNotifier.showCallNotification(info.getCallType(), info.getCallMode(), "waiting", info);

         LiveRoomManager.getInstance().setRoomInfo(info.getRoomId(),info.getCallType(),info.getCallMode(),"waiting","",info);
         LiveRoomManager.getInstance().setWaitingState(true);

         RouteNavigator.openC2cCallRoomSimple(context, "waiting", "other", info);

       }

      }

    } else if (customCall == 3102) {

      // ========== 2. 通话结束 ==========
      if(ActivityProvider.getInstance().getTopActivity().getClass().getSimpleName().contains(RouteNavigator.getUiProvider().getLorsaFenClass().getSimpleName()) && !LoginUserService.getInstance().isMale()){
        CallBeautyOverlay.getInstance().onActivityResumed(ActivityProvider.getInstance().getTopActivity());
      }
      CallRoomInfo info = gson.fromJson(customData, CallRoomInfo.class);

      Timber.i("ZOGO 收到消息 退出房间:logoutRoom：" + info.getRoomId());
      // The ended room leaves the queue and the remaining count is posted. The call timer stops
      // only when the ended room id equals the current room id, and the room is cleared only if it
      // matches.
      int queueSize=CallRoomQueue.INSTANCE.removeRoom(info);
      EventBus.getDefault().post(queueSize,"event_signal_c2c_call_end");

      CallNotifier callNotifier = new CallNotifier(ImSdkFacade.getContext());
      callNotifier.cancelAll();

      // 停止计时器
      if(!TextUtils.isEmpty(LiveRoomManager.getInstance().getRoomId()) &&
          TextUtils.equals(info.getRoomId(), LiveRoomManager.getInstance().getRoomId())){
        CallTimerManager.getInstance().stopCallTimer();
      }
      LiveRoomManager.getInstance().clearRoomIfMatch(info.getRoomId());

    } else if (customCall == 3103) {

      // ========== 3. 余额不足提醒 ==========
      if(LoginUserService.getInstance().isMale()){
        ToastHelper.showWarning("当前通话金币不足，请及时充值");
      }
      EventBus.getDefault().post(customData, "V2LiveCallRechargeReminder");

    } else if (customCall == 3104) {

      // ========== 4. 呼叫邀请 ==========
      EventBus.getDefault().post(customData, "event_c2c_call_invite");
      if (LiveRoomManager.getInstance().isInviteShowing()) return;
      // 解析邀请信息
      CallRoomInfo callRoomInfo = gson.fromJson(customData, CallRoomInfo.class);
      Timber.d("callRoomInfostart  " + callRoomInfo);
      // Dialog type 1 shows the video invite only while the current activity is the match screen
      // and a resumed YiQiBaseActivity. An existing showing dialog is updated in place; otherwise
      // a new one is created on the current activity.
      if (callRoomInfo.getDialogType() == 1) {
        // 弹窗邀请
        Activity activity = ActivityProvider.getInstance().getCurrentActivity();
        String simpleName = activity.getClass().getName();
        Timber.d("callRoomInfo1111" + simpleName);
        if(activity.equals(RouteNavigator.getUiProvider().getCallRoomClass().getName())){
          return;
        }
        if (simpleName.equals(RouteNavigator.getUiProvider().getLorsaFenClass().getName())
            && activity instanceof YiQiBaseActivity) {
          if (((YiQiBaseActivity) activity).isResumed) {

            if (videoInviteDialog != null && videoInviteDialog.isShowing()) {
              // With a video URL the cover loads first, then the info is bound and the video
              // plays. When it finishes, a reused dialog only stops the video on the match screen,
              // while a new dialog stops it and is shown. Away from the match screen both dismiss.
              if (callRoomInfo.getCallUser() != null && !TextUtils.isEmpty(callRoomInfo.getCallUser().getVideoUrl())) {
                videoInviteDialog.setCallInfo(callRoomInfo);
                videoInviteDialog.loadCoverImage(TextUtils.isEmpty(callRoomInfo.getCallUser().getVideoCover()) ? callRoomInfo.getCallUser().getAvatar() : callRoomInfo.getCallUser().getVideoCover(), new VideoInviteDialog.InviteCallback() {
                  private void checkActivity(String activityName){
                    if(activityName.equals(RouteNavigator.getUiProvider().getLorsaFenClass().getName())){
                      videoInviteDialog.stopVideo();
                    } else {
                      videoInviteDialog.dismiss();
                    }
                  }

                  @Override public void onFinish() {
                    videoInviteDialog.bindInfo(callRoomInfo, false);
                    videoInviteDialog.playVideo(callRoomInfo.getCallUser().getVideoUrl(), () -> {checkActivity(simpleName);});
                  }
                });

              } else {
                videoInviteDialog.showCall(callRoomInfo);
              }

            } else {
              videoInviteDialog = new VideoInviteDialog(ActivityProvider.getInstance().getCurrentActivity());
              if (callRoomInfo.getCallUser() != null && !TextUtils.isEmpty(callRoomInfo.getCallUser().getVideoUrl())) {
                videoInviteDialog.setCallInfo(callRoomInfo);
                videoInviteDialog.loadCoverImage(TextUtils.isEmpty(callRoomInfo.getCallUser().getVideoCover()) ? callRoomInfo.getCallUser().getAvatar() : callRoomInfo.getCallUser().getVideoCover(), new VideoInviteDialog.InviteCallback() {
                  private void checkActivity(String activityName){
                    if(activityName.equals(RouteNavigator.getUiProvider().getLorsaFenClass().getName())){
                      videoInviteDialog.stopVideo();
                      videoInviteDialog.showPopupWindow();
                    } else {
                      videoInviteDialog.dismiss();
                    }
                  }

                  @Override public void onFinish() {
                    videoInviteDialog.bindInfo(callRoomInfo, false);
                    videoInviteDialog.playVideo(callRoomInfo.getCallUser().getVideoUrl(), () -> {checkActivity(simpleName);});
                  }
                });
              } else{
                videoInviteDialog.showPopupWindow();
                videoInviteDialog.showCall(callRoomInfo);
              }
            }
            // Each handled invite binds the dialog to the current activity's lifecycle.
            videoInviteDialog.bindLifecycleOwner((YiQiBaseActivity)activity);
          }
        }
      } else{
        // Other dialog types open the invite call room, except while a one-to-one chat is current.
        if(ActivityProvider.getInstance().getCurrentActivity() instanceof ChatC2CActivity){
          return;
        }
        RouteNavigator.openC2cCallRoomInvite(context, callRoomInfo);
      }

    } else if (customCall == 3107) {

      // ========== 5. 通话结束提醒 ==========
      try {
        // The reminder opens only when both "img" and "desc" are present; bad JSON is logged
        // locally.
        JSONObject object = new JSONObject(customData);
        if (object.has("img") && object.has("desc")){
          RouteNavigator.openCallEndReminder(context, object.optString("img"), object.optString("desc"));
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }

    } else if (customCall == 3108) {

      // ========== 6. 通话余额不足，快捷充值 ==========
      try {
        // Quick pay needs "reason". The avatar falls back to "default" and the charge type to ""
        // when absent, and reason is passed as an int page source.
        JSONObject object = new JSONObject(customData);
        if (object.has("reason")){
            String avatarUrl = "default";
            if(object.has("avatar")){
              avatarUrl = object.optString("avatar");
            }

          String chargeType="";
          if (object.has("chargeType")){
            chargeType=object.getString("chargeType");
          }
          RouteNavigator.openDialogActivityNoKey(context,"/user/fast_pay",null,new Intent()
              .putExtra("pageFrom",object.optInt("reason"))
              .putExtra("comboType",chargeType)
              .putExtra("other_avatar",avatarUrl));
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }

    } else if (customCall == 3109) {

      // Non-empty data opens the common warning with the raw payload.
      if(!TextUtils.isEmpty(customData)){
        RouteNavigator.openCommonWarning(customData);
      }

    }
  }

  /**
   * Re-posts a message until no call is in progress, then shows it.
   */
  public class DelayedMessageHandler implements Runnable {
    /**
     * The message to show later; a null message makes run return without doing anything.
     */
    public CustomMessage message;

    public DelayedMessageHandler(CustomMessage message) {
      this.message = message;
    }

    /**
     * While a call is active, a fresh handler is scheduled 1500 ms later with no retry limit. Once
     * no call is active, 1409 opens the image dialog, 1509 adds intimacy data, and other types are
     * ignored.
     */
    @Override public void run() {
      if (message == null) {
        return;
      }
      if (RouteNavigator.getUiProvider().isInCall()) {
        ThreadUtils.runOnUiThreadDelayed(new DelayedMessageHandler(message), 1500);
      } else {
        CustomMessage customMessage = message;
        int type = customMessage.type;
        if (type == 1409) {
          RouteNavigator.openCommonImageDialog(customMessage.custom_data);
        } else if (type == 1509) {
          IntimacyDialogHelper.getInstance().addData(message.custom_data);
        }
      }
    }
  }

}
