/*
 * Runs a temporary group chat screen on top of the Tencent IM chat layout. It builds the chat and
 * wires up gift, red packet, airdrop, GIF, quick reply and voice-to-text controls, and it shows a
 * countdown until the group is dissolved. Route extras fill groupId, groupName and faceUrl;
 * initData then runs initView, initTitleBar, initChat and requestData in that order, because each
 * later step uses views and fields set by an earlier one. User actions and chat events call
 * presenter methods with a numeric tag, and results handed to onResult are told apart by that same
 * tag. Popups built on first use are kept in fields and reused, and release stops players, timers
 * and observers when the screen goes away.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import com.jess.arms.di.component.AppComponent;

import org.greenrobot.eventbus.Subscribe;

import app.common.util.log.Logger;

import app.conversation.util.DensityUtils;
import app.media.api.ErrorLogger;
import app.im.kit.conversation.core.audio.AudioPlayer;
import core.uikit.tim.ui.kit.component.dialog.SendFileNoticeDialog;
import app.chat.group.custom.GroupChatManager;
import app.module.im.kit.tim.chat.conversation.ConversationManager;
import app.conversation.callback.LongResultCallback;
import app.chat.linkhandler.ChatLayoutHelper;
import app.chat.linkhandler.SvgaGiftPlayer;
import app.combo.gift.timer.ComboGiftHelper;
import app.notice.gift.GiftFrameManager;
import app.notice.gift.GiftInfo;
import app.jsbridge.ProviderRouter;
import app.jsbridge.SchemeDispatcher;
import app.jsbridge.RouteNavigator;
import app.callback.listener.CompletionCallback;
import app.runtime.config.prefs.AppPrefs;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.message.di.DaggerMessageComponent;
import app.chat.messaging.SignedParamsBuilder;
import app.ui.listener.OnItemClickListener;
import app.ui.model.TextOption;
import app.ui.voice.SingleClickListener;
import app.db.dao.GroupTemporaryDao;
import app.db.dao.SendFileNoticeDao;
import app.file.storage.FileUtils;
import app.file.storage.StoragePaths;
import com.alibaba.android.arouter.launcher.ARouter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.opensource.svgaplayer.SVGAImageView;
import com.norvadex.needou.chat.zegoliveroomlibs.module.voiceroom.LorsaFenManager;
import com.norvadex.needou.commonres.bean.CustomCursorData;
import com.norvadex.needou.commonres.popup.ListSingleChoosePopup;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonres.popup.MultilayerSelectPopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.db.entity.SendFileNoticeEntity;
import com.norvadex.needou.commonsdk.model.LoginService;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.GetChatIdEvent;
import com.norvadex.needou.expose.wdget.popup.BottomPopup;
import com.norvadex.needou.expose.wdget.popup.RealNameDialog;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.AudioConvertBean;
import com.norvadex.needou.message.mvp.model.entity.BoxGiftBean;
import com.norvadex.needou.message.mvp.model.entity.GetGroupTypeBean;
import com.norvadex.needou.message.mvp.model.entity.GroupEnterEventBean;
import com.norvadex.needou.message.mvp.model.entity.UpdateCityInfoEventBean;
import com.norvadex.needou.message.mvp.model.entity.airdrop.AirdropBean;
import com.norvadex.needou.message.mvp.model.entity.airdrop.AirdropCallBean;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.norvadex.needou.message.mvp.ui.fragment.GiftInputV2Fragment;
import com.norvadex.needou.message.mvp.ui.popup.AirdropStatePopup;
import com.norvadex.needou.message.mvp.ui.popup.RedPacketGrabPopup;
import com.norvadex.needou.message.mvp.ui.popup.RedPacketStatusPopup;
import com.norvadex.needou.message.mvp.ui.popup.SuperPopup.SuperPopup;
import com.norvadex.needou.tuikit.widget.AirdropFloatView;
import com.norvadex.needou.tuikit.widget.AudioRecordConvertView;
import com.norvadex.needou.tuikit.widget.combo.ComboGiftFloatView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.AdmissionLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputTextQuickReplyLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.gif.GifData;
import com.tencent.qcloud.tim.uikit.modules.group.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomGoldPigRedPackage;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomInviteSendGiftBean;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMessageUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgAirdropData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGroupJoinData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgRedPacketData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgSvgaAnimData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgUserInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgVoiceRoom;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * MessageChat 的 V 层，展示 View 和发送消息事件
 */
@Route(path = "/message/temporary_group_chat")
public class ChatTemporaryGroupActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks, LongResultCallback {

    /**
     * Plays SVGA animations through svgaGiftPlayer, which binds to this view in initData.
     */
    public SVGAImageView svgaImage;
    public TextView titleText;
    public ImageView backIcon;
    /**
     * Shows the whole seconds left before the group is dissolved; startCountDown rewrites it on
     * every tick.
     */
    public TextView timingText;
    public ChatLayout chatLayout;
    /**
     * Set up in initChat to route taps on messages to the listener there; release clears its
     * context.
     */
    public ChatLayoutHelper accountPopupHelper;
    /**
     * Created on first use by showRedPacketGrabPopup and reused for every later red packet.
     */
    public RedPacketGrabPopup redPacketGrabPopup;
    /**
     * One popup serves both sending red packets and calling airdrops; showSuperPopup builds it
     * once, and the tag 70 and tag 81 results in onResult dismiss it.
     */
    public SuperPopup superPopup;
    public Group bannerGroup;
    public Banner banner;
    public ImageView bannerCloseIcon;
    /**
     * Kept across balance checks and rebuilt only when it reports itself released; see
     * showPayDialog.
     */
    public YiQiBaseDialogFragment<?> payDialog;
    /**
     * 特效礼物控制相关
     */
    public GiftFrameManager giftFrameManager;
    /**
     * Chat info handed to chatLayout, rebuilt from the route extras each time initChat runs.
     */
    public GroupInfo groupInfo;
    public SvgaGiftPlayer svgaGiftPlayer;
    /**
     * Holds the running dissolve countdown so release can cancel it; it stays null until group
     * info with an expiry has been read.
     */
    public CountDownTimer countDownTimer;
    /**
     * Filled by ARouter from the route extra "group_id" and read by the requests, popups and group
     * exits below; onNewIntent injects it again.
     */
    @Autowired(name = "group_id")
    public String groupId;
    @Autowired(name = "name")
    public String groupName;
    @Autowired(name = "face_url")
    public String faceUrl;
    /**
     * Added in initChat to the chat's float area; it lists pending airdrops from the enter event
     * and from incoming airdrop messages.
     */
    public AirdropFloatView airdropFloatView;
    /**
     * 空投状态总控弹窗
     */
    public AirdropStatePopup airdropStatePopup;
    /**
     * 连击礼物浮窗
     */
    public ComboGiftFloatView comboGiftView;
    /**
     * Made visible only when onResult(long) receives a positive value.
     */
    public UnreadCountTextView unreadView;
    /**
     * Receives group-join notices from the group handler set in initChat.
     */
    public AdmissionLayout admissionLayout;
    /**
     * Handles press-to-record input and shows the conversion results delivered with tags 20 and
     * 21.
     */
    public AudioRecordConvertView recordAudioView;

    /**
     * Layout whose view ids initView and initChat look up.
     */
    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_chat_group_temporary;
    }

    /**
     * The order matters: initView must find the views before initTitleBar and initChat use them.
     * svgaGiftPlayer is only created after initChat returns, which is why the group handler checks
     * it for null. The ConversationManager registration at the end is undone in release.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initView();
        initTitleBar();
        initChat();
        requestData();
        svgaGiftPlayer = new SvgaGiftPlayer(this);
        svgaGiftPlayer.bindView(svgaImage);
        ConversationManager.getInstance().addObserver(this);
    }

    /**
     * @Description 初始化出和会话相关的东西
     */
    public final void initChat() {
        chatLayout.initDefault();
        // A fresh GroupInfo built from the route extras, with its type set to 2, becomes the chat
        // layout's chat info.
        groupInfo = new GroupInfo();
        groupInfo.setId(groupId);
        groupInfo.setChatName(groupName);
        groupInfo.setFaceUrl(faceUrl);
        groupInfo.setType(2);
        chatLayout.setChatInfo(groupInfo);
        // The group handler receives parsed custom group messages. Callbacks with empty bodies
        // make this screen ignore those kinds of message.
        chatLayout.setGroupHandler(new GroupChatManager.GroupHandler() {

            @Override
            public void onAirdropRemoved(String airdropId) {
                airdropFloatView.removeAirdrop(airdropId);
            }

            @Override
            public void onAirdrop(CustomMsgAirdropData airdropData) {
                // Each airdrop is added to the float list and also queues its drop animation; both
                // steps skip a null target.
                if (airdropFloatView != null) {
                    airdropFloatView.addAirdrop(airdropData);
                }
                if (svgaGiftPlayer != null) {
                    svgaGiftPlayer.addAirdropAnim(airdropData);
                }
            }

            @Override
            public void onSvgaAnim(CustomMsgSvgaAnimData animData) {
                // A null animData or a missing player means no animation; the SVGA url is passed
                // with an empty local path.
                if (svgaGiftPlayer != null && animData != null) {
                    svgaGiftPlayer.addSvgaAnim(animData.getSvgUrl(), "", animData.getSvgParam());
                }
            }

            @Override
            public void onGiftMessage(MessageInfo info, CustomMsgGiftData data) {
                //播放礼物特效动画
                if (svgaGiftPlayer != null) {
                    // A message that has a gift id, or that has no SVGA url, goes through
                    // showGift. Only a message without an id that does carry an SVGA url is played
                    // straight from that url, with a local cache path derived from the url.
                    if (!TextUtils.isEmpty(data.gift_id) || TextUtils.isEmpty(data.giftSvgaUrl)) {
                        svgaGiftPlayer.showGift(data);
                    } else {
                        svgaGiftPlayer.addSvgaAnim(data.giftSvgaUrl, StoragePaths.svgaGiftLocalPath(ChatTemporaryGroupActivity.this, data.giftSvgaUrl),
                                data.svgaParamList);
                    }
                }
                // Scrolls to the bottom only for gifts sent by the logged-in user; an empty
                // from_account never matches.
                if (!TextUtils.isEmpty(data.from_account) && TextUtils.equals(data.from_account, LoginUserService.getInstance().getId())) {
                    chatLayout.getMessageLayout().scrollToEnd();
                }
            }

            @Override
            public void onGroupJoin(CustomMsgGroupJoinData groupJoinData) {
                // Join notices go to the admission layout. If the notice carries an SVGA url, an
                // animation with the join's parameters is queued as well.
                if (admissionLayout != null) {
                    admissionLayout.addGroupJoin(groupJoinData);
                }
                if (!TextUtils.isEmpty(groupJoinData.getSvgaUrl())) {
                    if (svgaGiftPlayer != null) {
                        svgaGiftPlayer.addSvgaAnim(groupJoinData.getSvgaUrl(), StoragePaths.svgaGiftLocalPath(ChatTemporaryGroupActivity.this, groupJoinData.getSvgaUrl()),
                                groupJoinData.getParam());
                    }
                }
            }

            @Override
            public void onGiftFrame(CustomMsgGiftData data) {
                // Copies the gift message fields, including comboCount, into a GiftInfo for the
                // top gift banner; nothing happens if the manager is missing.
                if (giftFrameManager != null) {
                    GiftInfo giftData = GiftInfo.Builder.create()
                            .giftId(data.gift_id)
                            .giftName(data.giftName)
                            .giftIcon(data.url)
                            .giftNum(data.nums)
                            .fromUserId(data.from_account)
                            .fromUserName(data.from_name)
                            .toUserId(data.give_user_id)
                            .toUserName(data.giveName)
                            .toUserAvatar(data.give_user_img)
                            .comboCount(data.comboCount)
                            .build();
                    giftFrameManager.addGift(giftData);
                }
            }

            @Override
            public void onStateReset() {
                // A reset reported by the handler makes the chat layout exit the chat.
                if (chatLayout != null) {
                    chatLayout.exitChat();
                }
            }

            @Override
            public void onEntityStateChanged(int entityState) {
                if (chatLayout != null) {
                    // Any positive entityState shows the unread marker on the input bar; zero or a
                    // negative value hides it.
                    chatLayout.getInputLayout().showUnRead(entityState > 0);
                }
            }

            @Override
            public void onRefresh() {
            }

            @Override
            public void onMessageCustomUpdate(String msgId, int customInfo, int customStatus, long customId) {

            }

            @Override
            public void onAvatarEffect(String svgaUrl, String text, String avatarStatusImg, String avatarUrl, long expireTime) {

            }

            @Override
            public void onVoiceRoom(CustomMsgVoiceRoom customMsgVoiceRoom) {
            }


            @Override
            public void onCodeMode(int codeMode, long time) {

            }

            @Override
            public void onLocation(double lat, double lon) {

            }

            @Override
            public void onTextNotice(String content) {
            }

            @Override
            public void onGoldPigRedPackage(CustomGoldPigRedPackage customGoldPigRedPackage) {

            }
        });
        // Message-level taps are routed to the listener below, where each gift, user, red packet
        // or airdrop tap opens a popup or another screen.
        accountPopupHelper = new ChatLayoutHelper(this);
        accountPopupHelper.configureChatLayout(true,
                chatLayout, new ChatLayoutHelper.RedPacketActionListener() {
                    @Override
                    public void onGiftClick(MessageInfo info, CustomMsgGiftData data) {
                        // Hides the keyboard before opening the gift panel. If the gift went to
                        // the logged-in user, the panel targets the message's sender; otherwise it
                        // targets the gift's recipient. The array holds id, avatar and name in
                        // that order.
                        chatLayout.getInputLayout().hideSoftInput();
                        if (LoginUserService.getInstance().isSelf(data.give_user_id)) {
                            chatLayout.getInputLayout().showGiftInputFragment(null, 0,
                                    new String[]{info.getFromUser(), info.getTimMessage().getFaceUrl(), info.getTimMessage().getNickName()});
                        } else {
                            chatLayout.getInputLayout().showGiftInputFragment(null, 0,
                                    new String[]{data.give_user_id, data.give_user_img, data.giveName});
                        }
                    }

                    @Override
                    public void onUserInfoClick(String userId, String userName, String avatarUrl, CustomMsgUserInfo userInfo) {
                        // Tapping your own avatar opens the shorter self menu without private
                        // chat, while other users get the full menu. The avatar URL travels as the
                        // third argument.
                        if(LoginUserService.getInstance().isSelf(userId)){
                            showSelfMorePopup(userId,userName,avatarUrl);
                        }else{
                            showUserMorePopup(userId,userName,avatarUrl);
                        }
                    }

                    @Override
                    public void onCursorDataClick(CustomCursorData customCursorData) {
                        if(presenter != null){
                            // Forwards the cursor link and its data to the presenter with tag 204.
                            presenter.requestCursorLink(204,customCursorData.link,customCursorData.data);
                        }
                    }

                    @Override
                    public void onInviteGiftClick(MessageInfo msgInfo, CustomInviteSendGiftBean sendGiftBean) {

                    }

                    @Override
                    public void onRedPacketClick(String url, int redStatus, CustomMsgRedPacketData data) {
                        // Status 0 or 1701 opens the grab popup; any other status goes straight to
                        // the red packet details page for that sender.
                        if (redStatus == 0 || redStatus == 1701) {
                            showRedPacketGrabPopup(data);
                        } else {
                            RouteNavigator.openRedPacketDetailById(ChatTemporaryGroupActivity.this,data.getRedId(),data.getSendAvatarUrl(),data.getSenderName(),data.getSenderId());
                        }
                    }

                    @Override
                    public void onAitPrivateClick() {

                    }

                    @Override
                    public void onMessageCollect(MessageInfo msgInfo) {
                        // A voice message from another user whose url contains ".m4a" is refused
                        // with a notice before any conversion starts.
                        if (!msgInfo.isSelf() && msgInfo.getUrl().contains(".m4a")) {
                            showMessage(getString(R.string.tips_other_not_lastext_version));
                            return;
                        }
                        // The sound element is taken either directly or as the element that
                        // follows a custom element. Any other shape returns without converting.
                        V2TIMSoundElem soundElem = msgInfo.getTimMessage().getSoundElem();
                        if (soundElem == null) {
                            V2TIMElem customElem = msgInfo.getTimMessage().getCustomElem();
                            if (customElem == null) {
                                return;
                            }
                            V2TIMElem elem = customElem.getNextElem();
                            if (elem instanceof V2TIMSoundElem) {
                                soundElem = (V2TIMSoundElem) elem;
                            } else {
                                return;
                            }
                        }
                        // A zero duration is raised to 1, so the conversion request on this path
                        // never gets a zero length.
                        int duration = soundElem.getDuration();
                        if (duration == 0) {
                            duration = 1;
                        }
                        // With no remote url, the local file is converted through
                        // startAudioConvert if it still exists; otherwise a damaged-file notice is
                        // shown. With a url, the remote file is converted instead. Both paths use
                        // tag 22, whose result in onResult opens the membership or daily-limit
                        // popup.
                        if (TextUtils.isEmpty(msgInfo.getUrl())) {
                            if (!TextUtils.isEmpty(msgInfo.getDataPath()) && FileUtils.pathExists(msgInfo.getDataPath())) {
                                if (presenter != null) {
                                    String fileName = FileUtils.getFileName(msgInfo.getDataPath());
                                    presenter.startAudioConvert(22, msgInfo.getDataPath(), fileName, duration, msgInfo);
                                }
                            } else {
                                showMessage("文件损坏");
                            }
                        } else {
                            if (presenter != null) {
                                String fileName = FileUtils.getFileName(msgInfo.getUrl());
                                presenter.convertAudioToText(22, msgInfo, msgInfo.getUrl(), fileName, duration);
                            }
                        }
                    }

                    @Override
                    public void onAirdropClick(String airdropId, int state, CustomMsgAirdropData airdropData) {
                        // State 0 opens the grab popup; any other state opens the airdrop detail
                        // page for that group and airdrop.
                        if (state == 0) { //点击空投接口
                            showAirdropStatePopup(airdropData);
                        } else {
                            RouteNavigator.openAirdropDetail(ChatTemporaryGroupActivity.this,
                                    airdropData.getGroupId(), airdropData.getAirdropId());
                        }
                    }

                    @Override
                    public void onMessageItemClick(View view, int type, MessageInfo info) {
                        if (presenter != null) {
                            // Tag 2's result, handled in onResult, records the sender for this
                            // group and opens a private chat with them.
                            presenter.selectTemporary(2, groupId, info);
                        }
                    }

                    @Override
                    public void onJumpToChat(String id, String title, String avatarUrl, boolean isGroup) {
                        // For a group link, the presenter is first asked for the group type with
                        // tag 205, and onResult then decides how to join. A user link opens a
                        // private chat directly.
                        if (isGroup) {
                            if (presenter != null) {
                                presenter.loadGroupType(205, new GetGroupTypeBean(id, title));
                            }
                        } else {
                            RouteNavigator.openC2cChatDefault(ChatTemporaryGroupActivity.this, id, title, avatarUrl,
                                    "groupChat");
                        }
                    }

                    @Override
                    public void onTaskCompleteClick(String link, long linkType, int cursorFrom) {

                    }

                    @Override
                    public void onMessageForward(MessageInfo msgInfo) {

                    }
                });
        chatLayout.getInputLayout().getTextQuickReplyLayout().setOnClickListener(new InputTextQuickReplyLayout.OnClickListener() {

            @Override
            public void onClickMore() {
                // Opens the quick-reply screen with request code 100.
                RouteNavigator.openQuickReply(ChatTemporaryGroupActivity.this, 100);
            }

            @Override
            public void onClickText(InputTextQuickReplyLayout.CommonWordBean bean) {
                // Greeting entries are not sent from this tap; every other entry is sent at once
                // as plain text.
                if (!bean.isGreeting()) {
                    chatLayout.sendMessage(MessageInfoUtil.buildTextMessage(bean.getContent()), false);
                }
            }

            @Override
            public void clickImage(InputTextQuickReplyLayout.ImageBean bean) {

            }
        });
        // Tapping the group notice opens the info page for the current group.
        chatLayout.getNoticeLayout().setOnNoticeClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openGroupInfo(ChatTemporaryGroupActivity.this,
                        groupId, groupName, faceUrl);
            }
        });
        //顶部浮窗（礼物动画特效）
        giftFrameManager = new GiftFrameManager(this);
        // Gift banners render into giftComboLayout, with 2 as the second setting.
        giftFrameManager.init((LinearLayout) findViewById(R.id.giftComboLayout), 2);
        // The float area is cleared first, so calling initChat again, as onNewIntent does, does
        // not stack duplicate float views.
        chatLayout.getChatMoreFloatLayout().removeAllViews();
        // Both float views share one wrap-content layout params object aligned to the end.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.END;
        airdropFloatView = new AirdropFloatView(this);
        airdropFloatView.setPadding(0, 0, 0, DensityUtils.dp2px(20.0F));
        airdropFloatView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Only a current item of type 1 that carries airdrop data opens the popup; a null
                // item or any other item ignores the tap.
                AirdropFloatView.FloatItem airdrop = airdropFloatView.getCurrentAirdrop();
                if (airdrop == null || airdrop.type != 1 || airdrop.airdrop == null) {
                    return;
                }
                showAirdropStatePopup(airdrop.airdrop);
            }
        });
        chatLayout.getChatMoreFloatLayout().addView(airdropFloatView, param);
        //礼物连击浮窗
        comboGiftView = new ComboGiftFloatView(this);
        comboGiftView.setPadding(0, 0, 0, DensityUtils.dp2px(20.0F));
        comboGiftView.setOnComboClickListener(new ComboGiftFloatView.ComboGiftFloatListener() {
            @Override
            public void onGiftSend(CustomMsgGiftData data) {
                // A combo resend charges again, so the balance is checked first against gold times
                // nums; nums must be a numeric string or parseInt throws. For example, gold "10"
                // with nums "3" needs 30 coins. If the check passes, the combo count goes up,
                // "COST_GOLD" is posted and the data is marked as a combo.
                if (checkGold(data.gold, Integer.parseInt(data.nums), data.give_user_img)) {
                    ComboGiftHelper.getInstance().incrementCombo();
                    EventBus.getDefault().post("", "COST_GOLD");
                    data.combo = true;
                    data.comboCount = ComboGiftHelper.getInstance().getComboCount();
                    // Gift ids "5555" and "5556" go through giveBlackBox4 as types 1 and 2 with
                    // tag 23, after their animation plays. The tag 23 result then sends one gift
                    // message per returned box item.
                    if (TextUtils.equals(data.gift_id, "5555") || TextUtils.equals(data.gift_id, "5556")) {
                        if (presenter != null) {
                            List<String> list = new ArrayList<>();
                            list.add(data.give_user_id);
                            svgaGiftPlayer.showGift(data);
                            presenter.giveBlackBox4(23, TextUtils.equals(data.gift_id, "5555") ? 1 : 2, groupId, list,
                                    Integer.parseInt(data.nums));
                        }
                    } else {
                        // giftType 2 plays locally and is sent through sendGift on the gift's
                        // interfaceUrl with tag 24. Any other type is sent as an IM gift message.
                        if (data.giftType == 2) {
                            svgaGiftPlayer.showGift(data);
                            if (presenter != null) {
                                presenter.sendGift(24, data.interfaceUrl, "", data.give_user_id, String.valueOf(data.nums), data.gift_id);
                            }
                        } else {
                            sendGiftMessage(data);
                        }
                    }
                }
            }

            @Override
            public void onClick() {
                // A plain tap on the combo view opens the gift panel with argument 0 instead of
                // resending.
                chatLayout.getInputLayout().hideSoftInput();
                chatLayout.getInputLayout().showGiftInputFragment(0);
            }

            @Override
            public void onComboSend(int type, JsonObject param) {
                // Type 1 calls an airdrop again and type 2 creates a red packet again, matching
                // the types that showSuperPopup hands to comboGiftView.showGift. Any other type
                // only raises the combo count.
                ComboGiftHelper.getInstance().incrementCombo();
                if (presenter != null) {
                    if (type == 1) {
                        presenter.callAirdrop(81, 83, param);
                    } else if (type == 2) {
                        presenter.createRedPacket(70, param);
                    }
                }
            }
        });
        chatLayout.getChatMoreFloatLayout().addView(comboGiftView, param);
        chatLayout.getInputLayout().setInputHandler(new InputLayout.GroupInputHandler() {
            @Override
            public void onCallAirdrop() {
                if (presenter != null) {
                    // Loads airdrop gifts with tag 80; the result reaches showAirdropCall, which
                    // opens the airdrop tab.
                    presenter.loadAirdropGifts(80, 0, true);
                }
            }

            @Override
            public void onSendRedPacket() {
                showSendRedPacket(100);
            }

            @Override
            public void onShowReplyDialog() {

            }

            @Override
            public void onSelectPhoto() {
                // The file-send notice keeps appearing until this user confirms it. Confirming
                // saves a record, after which photo picking starts directly.
                if (SendFileNoticeDao.getInstance().hasRecord(LoginUserService.getInstance().getId())) {
                    if (presenter != null) {
                        presenter.configurePictureSelector();
                    }
                } else {
                    new SendFileNoticeDialog(ChatTemporaryGroupActivity.this).init().setConfirmListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            SendFileNoticeEntity entity = new SendFileNoticeEntity();
                            entity.userId = LoginUserService.getInstance().getId();
                            SendFileNoticeDao.getInstance().save(entity);
                            if (presenter != null) {
                                presenter.configurePictureSelector();
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    }).show();

                }
            }

            @Override
            public void onClickChatVip() {

            }

            @Override
            public void onLoadHotGif(int page, int size) {
                if (presenter != null) {
                    // GIF requests use tag 5 for hot GIFs and tag 6 for search; handleGifData
                    // handles both.
                    presenter.loadHotGif(5, SignedParamsBuilder.buildBaseParams(page, size));
                }
            }

            @Override
            public void onSearchGif(String word, int page, int size) {
                if (presenter != null) {
                    presenter.searchGif(6, SignedParamsBuilder.buildSearchParams(word, page, size));
                }
            }
        });
        // The gift panel is built for this group and cast to GiftInputV2Fragment before it is
        // attached to the chat layout.
        BaseInputFragment inputFragment = (GiftInputV2Fragment) RouteNavigator.getGiftInputFragment(this, false, false, true, 0, 3, groupId, groupName, faceUrl);
        chatLayout.getInputLayout().addGiftInputFragment(inputFragment.setChatLayout(chatLayout));
        chatLayout.getInputLayout().setChatInputHandler(new InputLayout.ChatInputHandler() {
            @Override
            public void onInputAreaClick() {
                // Posting defers the scroll to a later pass of the UI thread, after the current
                // input handling.
                chatLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        chatLayout.scrollToEnd();
                    }
                });

            }

            @Override
            public void onInputting(boolean isInputting) {

            }

            @Override
            public void onRecordTouchEvent(MotionEvent event) {
                // Recording is blocked with a notice while the user is logged into a live voice
                // room.
                if (LorsaFenManager.getInstance().isLoginLiveRoom()) {
                    showMessage(getResString(R.string.in_voice));
                    return;
                }
                if (recordAudioView != null) {
                    recordAudioView.handleRecordTouch(event);
                }
            }
        });
    }

    /**
     * 判断弹窗
     */
    public final void showPayDialog(String avatarUrl) {
        // A new pay dialog is built only when none exists or the old one was released. It is shown
        // only when not already added, so repeated balance failures do not add the fragment twice.
        // The extras carry page code 100 and the avatar passed in.
        if (payDialog == null || payDialog.isReleased()) {
            payDialog = RouteNavigator.getFastPayDialog(this);
        }
        if (!payDialog.isAdded()) {
            Intent intent = new Intent().putExtra("pageFrom", 100)
                    .putExtra("other_avatar", avatarUrl);
            payDialog.setIntentData(intent);
            payDialog.show(getSupportFragmentManager(), "payDialog");
        }
    }

    /**
     * 发送礼物消息
     */
    public void sendGiftMessage(CustomMsgGiftData data) {
        // Wraps the gift JSON as custom type 1111 inside message type 4354. The preview text is
        // the gift label, the name, "x" and the count; for example, name Rose with nums "3" gives
        // the label followed by "Rosex3". The data is also attached as extra data before sending.
        MessageInfo info = MessageInfoUtil.buildCustomMessage(4354,
                CustomMessageUtil.buildCustomMessage(1111, new Gson().toJson(data)),
                getResString(R.string.msg_type_gift) + data.giftName + "x" + data.nums);
        info.setExtraData(data);
        chatLayout.sendMessage(info, false);
    }

    /**
     * 检查弹出弹窗
     *
     * @param content 弹窗信息
     */
    public final void showTemporaryRule(String content) {
        //显示临时群规则
        LoginService.updateTemporaryRuleIds(this, groupId);
        // The group id has already been recorded through updateTemporaryRuleIds by this point,
        // whether or not the user confirms.
        MessagePopup popup = new MessagePopup(this);
        popup.getTitleView().setText(R.string.temporary_rule);
        popup.getTitleView().setTextColor(getResources().getColor(android.R.color.black));
        popup.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        popup.getMessageView().setText(content);
        popup.getMessageView().setTextColor(getResources().getColor(R.color.color_333333));
        popup.getMessageView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        popup.getMessageView().setGravity(Gravity.START);

        // The confirm button is stretched to full width with 20dp side margins, and the cancel
        // button is hidden below.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) popup.getConfirmButton().getLayoutParams();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.leftMargin = DensityUtils.dp2px(this, 20);
        lp.rightMargin = DensityUtils.dp2px(this, 20);
        popup.getConfirmButton().setLayoutParams(lp);

        popup.getCancelButton().setVisibility(View.GONE);
        popup.getCheckBox().setVisibility(View.VISIBLE);


        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) popup.getCheckBox().getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.leftMargin = DensityUtils.dp2px(this, 8);
        layoutParams.rightMargin = DensityUtils.dp2px(this, 8);
        popup.getCheckBox().setLayoutParams(layoutParams);
        popup.getConfirmButton().setOnClickListener(new SingleClickListener() {

            @Override
            public void onSingleClick() {
                // Only a checked box stores the per-user rule flag; confirming with the box
                // unchecked just closes the popup.
                if (popup.getCheckBox().isChecked()) {
                    LoginService.updateShowTemporaryRule(ChatTemporaryGroupActivity.this, LoginUserService.getInstance().getId());
                }
                popup.dismiss();
            }
        });
        popup.showPopupWindow();
    }

    /**
     * 判断余额是否充足
     */
    public final boolean checkGold(String price, int nums, String avatar) {
        // If price does not parse, total stays 0 and the check passes. Otherwise, price "10" with
        // nums 3 gives 30, and a balance of 25 opens the pay dialog and returns false.
        int total = 0;
        try {
            total = Integer.parseInt(price) * nums;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (LoginUserService.getInstance().getGold() < total) {
            showPayDialog(avatar);
            return false;
        }
        return true;
    }

    /**
     * 关闭空投弹窗
     */
    public final void dismissAirdropPopup() {
        // Only acts on an existing popup that is on screen.
        if (airdropStatePopup != null && airdropStatePopup.isShowing()) {
            airdropStatePopup.dismiss();
        }
    }

    /**
     * Switches a visible airdrop popup to its all-grabbed state rather than closing it; a hidden
     * popup is left alone.
     */
    public final void finishAirdropPopup() {
        if (airdropStatePopup != null && airdropStatePopup.isShowing()) {
            airdropStatePopup.showAllGrabbed();
        }
    }

    /**
     * Receives the tag 80 result and passes it to the super popup's airdrop tab with code 100,
     * unless the activity is finishing.
     */
    public final void showAirdropCall(AirdropCallBean data) {
        if (isFinishing()) {
            return;
        }
        showSuperPopup(0, 100, data);
    }

    public final void updateAirdropPopup(CustomMsgAirdropData data) {
        if (airdropStatePopup != null && airdropStatePopup.isShowing()) {
            airdropStatePopup.showAirdrop(data);
        }
    }

    /**
     * Starts the airdrop gift load with tag 80 and flag false, then opens the red packet tab
     * straight away. When the tag 80 result arrives, showAirdropCall passes its data in but
     * switches tabs only if the popup is not showing.
     */
    public final void showSendRedPacket(int code) {
        if (isFinishing()) {
            return;
        }
        if (presenter != null) {
            presenter.loadAirdropGifts(80, 0, false);
        }
        showSuperPopup(1, code, null);
    }


    //弹窗点击实名
    @SensorsDataInstrumented
    private void onRealPersonAuthClick(MessagePopup popup, View view) {
        // Opens real-person auth, dismisses the popup, then reports the click to Sensors
        // Analytics.
        RouteNavigator.openRealPersonAuth(this);
        popup.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * 显示弹窗
     */
    public final void showRealPersonAuthPopup() {
        // Shown when an airdrop grab returns status 4005.
        MessagePopup popup = new MessagePopup(this);
        popup.getTitleView().setText(R.string.tips_reminder);
        popup.getMessageView().setText(R.string.dialog_tips_garb);
        popup.getConfirmButton().setText(R.string.real_person_auth);
        popup.getConfirmButton().setOnClickListener(view -> {
            onRealPersonAuthClick(popup, view);
        });
        popup.getCancelButton().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                popup.dismiss();
            }
        });
        popup.showPopupWindow();
    }

    /**
     * Tag 1 loads the group enter event, whose airdrops fill the float view. Quick replies (tag 7)
     * are loaded only when getSex() returns 2, passing 1 and 50.
     */
    public final void requestData() {
        if (presenter != null) {
            presenter.loadGroupEnterEvent(1, groupId);
            if (LoginUserService.getInstance().getSex() == 2) {
                presenter.loadCommonWords(7, LoginUserService.getInstance().getSex(), 1, 50);
            }
        }
    }

    public final void initView() {
        // The views used by initTitleBar, initChat and initBanner are looked up here, which is why
        // initData calls this first.
        svgaImage = findViewById(R.id.svgaImage);
        backIcon = findViewById(R.id.titleBarReturnBtn);
        unreadView = findViewById(R.id.titleBarUnreadView);
        titleText = findViewById(R.id.titleBarTitle);
        timingText = findViewById(R.id.titleBarTiming);
        admissionLayout = findViewById(R.id.chat_admission_layout);
        chatLayout = findViewById(R.id.chatLayout);
        bannerGroup = findViewById(R.id.groupBanner);
        banner = findViewById(R.id.banner);
        bannerCloseIcon = findViewById(R.id.ivBannerClose);
        recordAudioView = findViewById(R.id.recordAudioView);
        recordAudioView.setOnRecordAudioListener(new AudioRecordConvertView.OnRecordAudioListener() {
            @Override
            public void onMessageReady(MessageInfo info) {
                if (chatLayout != null) {
                    chatLayout.sendMessage(info, false);
                }
            }

            @Override
            public void onAudioRecorded(String cloudUrl, String url, long duration) {
                if (presenter != null) {
                    // The duration arrives in milliseconds and is sent in whole seconds, so 4500
                    // becomes 4. The tag 20 result brings the text back to recordAudioView.
                    presenter.convertAudioToText(20, cloudUrl, url, duration / 1000);
                }
            }
        });
        initBanner();
        //检测是否是临时群规则
        List<String> list = new ArrayList<>();
        list.add(groupId);
        // Reads this group's custom info to find its expiry, start the countdown and possibly show
        // the rule popup. Error codes 10010 or 7012 make the user leave the group.
        V2TIMManager.getGroupManager().getGroupsInfo(list, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                Logger.log("===========onSuccess -groupId: " + groupId);
                // Only the first result is used, and only when its result code is 0 and custom
                // info is present.
                if (v2TIMGroupInfoResults != null && v2TIMGroupInfoResults.size() > 0) {
                    V2TIMGroupInfoResult info = v2TIMGroupInfoResults.get(0);
                    if (info.getResultCode() != 0) {
                        return;
                    }
                    V2TIMGroupInfo groupInfo = info.getGroupInfo();
                    Map<String, byte[]> infoMap = groupInfo.getCustomInfo();
                    if (infoMap == null || infoMap.isEmpty()) {
                        return;
                    }
                    if (infoMap.containsKey("YouAreOneExpTime")) {
                        byte[] bytes = infoMap.get("YouAreOneExpTime");
                        // The stored value is parsed as epoch milliseconds. If parsing fails, time
                        // stays 0, the difference is negative, and startCountDown exits the group
                        // at once.
                        String timeStr = new String(bytes);
                        long time = 0;
                        try {
                            time = Long.parseLong(timeStr);
                        } catch (Exception e) {
                        }
                        long difference = time - System.currentTimeMillis();
                        startCountDown(difference);
                        // Converts the remaining milliseconds to whole minutes for the rule text,
                        // adding one when difference % 60 is positive. For example, 125000 ms
                        // gives 125000 / 60 / 1000 = 2, and 125000 % 60 = 20, so the text shows 3.
                        time = difference / 60 / 1000;
                        if (difference % 60 > 0) {
                            time = time + 1;
                        }
                        // Shown only if LoginService still reports the rule as due for this user
                        // and group. The text template is chosen by getSex() == 2 and receives the
                        // minute count.
                        if (LoginService.isShowTemporaryRule(ChatTemporaryGroupActivity.this, LoginUserService.getInstance().getId(), groupId)) {
                            String content = MessageFormat.format(getResString(LoginUserService.getInstance().getSex() == 2 ? R.string.temporary_girl_rule_detail : R.string.temporary_boy_rule_detail), time);
                            showTemporaryRule(content);
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Logger.log("===========onError -code: " + errorCode + " -msg:" + errorMsg);
                if (errorCode == 10010 || errorCode == 7012) {
                    GroupChatManager.getInstance().exitGroup(groupId);
                }
            }
        });
        // The member list itself is not used; the call only leads to leaving the group on error
        // codes 10010 or 7012.
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 1, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (errorCode == 10010 || errorCode == 7012) {
                    GroupChatManager.getInstance().exitGroup(groupId);
                }
            }
        });
    }

    /**
     * 头部更新倒计时
     */
    public final void startCountDown(long mills) {
        // A remaining time of zero or less exits the group at once and starts no timer.
        if (mills <= 0) {
            GroupChatManager.getInstance().exitGroup(groupId);
            return;
        }
        // Ticks every second, showing whole seconds left, so 45300 ms left shows 45s. When the
        // timer ends, destroyTemporaryChat runs with tag 3, and its result exits the group.
        countDownTimer = new CountDownTimer(mills, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timingText.setText(MessageFormat.format("{0}s\n后解散", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                if (presenter != null) {
                    presenter.destroyTemporaryChat(3, groupId);
                }
            }
        };
        countDownTimer.start();
    }


    @Override
    public void onPause() {
        // Hides the keyboard. When the activity is finishing, cleanup runs here instead of waiting
        // for onDestroy.
        super.onPause();
        if (chatLayout != null) {
            chatLayout.getInputLayout().hideSoftInput();
        }
        if (isFinishing()) {
            release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // A finishing activity has already released in onPause.
        if (!isFinishing()) {
            release();
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Re-injects the route extras so groupId, groupName and faceUrl follow the new intent,
        // then rebuilds the title, chat and data. initView is not run again, so the banner,
        // group-info check and countdown are not restarted here.
        super.onNewIntent(intent);
        setIntent(intent);
        ARouter.getInstance().inject(this);
        initTitleBar();
        initChat();
        requestData();
    }

    /**
     * Stops animations, audio, the countdown and the banner. It also posts an
     * UpdateCityInfoEventBean with this groupId on the simple EventBus, closes a visible grab
     * popup and unregisters from ConversationManager.
     */
    public void release() {
        svgaGiftPlayer.onDetach();
        AudioPlayer.getInstance().stop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventBus.getDefault().post(new UpdateCityInfoEventBean(groupId), "UpdateCityInfoEventBean");
        if (giftFrameManager != null) {
            giftFrameManager.release();
        }
        if (accountPopupHelper != null) {
            accountPopupHelper.clearContext();
        }
        if (banner != null) {
            banner.stopAutoPlay();
        }
        if (redPacketGrabPopup != null && redPacketGrabPopup.isShowing()) {
            redPacketGrabPopup.onDismiss();
        }
        ConversationManager.getInstance().removeObserver(this);
    }


    public final void initTitleBar() {
        // The back button finishes the screen through killMyself and records the click.
        backIcon.setOnClickListener(view -> onBackClick(view));
        titleText.setText(groupName);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        killMyself();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Subscriber(tag = "msg")
    public void receiveMsgEvent(int type) {
        // Codes 120001, 10101, 120010 and 10102 all open the pay dialog with the group's face url;
        // any other code is ignored.
        switch (type) {
            case 120001:
            case 10101:
                showPayDialog(faceUrl);
                break;
            case 120010:
            case 10102:
                showPayDialog(faceUrl);
                break;
        }
    }


    @Override
    public void onResult(int tag, Object response) {
        // Branches on the tag given with each presenter request. The response is cast without
        // checks, so each tag must carry the type expected by its branch.
        if (tag == 1) {
            GroupEnterEventBean bean = (GroupEnterEventBean) response;
            // A missing or empty airdrop list leaves the float view unchanged.
            if (bean.getAirdrops() != null && bean.getAirdrops().size() > 0) {
                setAirdrops(bean.getAirdrops());
            }
        } else if (tag == 5 || tag == 6) {
            GifData gifData = (GifData) response;
            handleGifData(tag, gifData);
        } else if (tag == 7) {
            List<InputTextQuickReplyLayout.CommonWordBean> dataList = (List<InputTextQuickReplyLayout.CommonWordBean>) response;
            // An empty list for a male user gets one add-reply placeholder. The list is copied
            // before it is handed to the quick-reply layout.
            if (dataList.isEmpty() && LoginUserService.getInstance().isMale()) {
                InputTextQuickReplyLayout.CommonWordBean bean = new InputTextQuickReplyLayout.CommonWordBean();
                bean.setAddReply(true);
                bean.setContent(getString(R.string.add_reply_tips));
                dataList.add(bean);
            }
            chatLayout.getInputLayout().getTextQuickReplyLayout().setDatas(new ArrayList<>(dataList), this);
        } else if (tag == 11) {
            // Tags 11 and 12 are the mute and blacklist requests; both only show a success notice.
            showMessage(getResString(R.string.tips_success));
        } else if (tag == 12) {
            showMessage(getResString(R.string.tips_success));
        } else if (tag == 70) {
            // Tags 70 and 81 close the super popup after a red packet is created or an airdrop is
            // called.
            if (superPopup != null && superPopup.isShowing()) {
                superPopup.dismiss();
            }
        } else if (tag == 71) {
        } else if (tag == 72) {
            CustomMsgRedPacketData redPacketData = (CustomMsgRedPacketData) response;
            // Tag 72 is the grab result: it stores the new red packet status on its message and
            // shows the status popup.
            chatLayout.getChatManager().updateMessageCustomInfo(redPacketData.getMsgId(), redPacketData.getRedPacketStatus());
            showRedPacketStatusPopup(redPacketData);
        } else if (tag == 80) {
            showAirdropCall((AirdropCallBean) response);
        } else if (tag == 81) {
            if (superPopup != null && superPopup.isShowing()) {
                superPopup.dismiss();
            }
        } else if (tag == 83) {
            // Tag 83, the second tag passed to callAirdrop, opens the pay dialog.
            showPayDialog(faceUrl);
        } else if (tag == 82) {
            // Tag 82 is the airdrop grab result. The message status is updated and the airdrop
            // leaves the float list. Then 4009 refreshes the popup, 4002 shows all grabbed, 4005
            // closes it and asks for real-person auth, 4004 leaves it as it is, and any other
            // status closes it.
            CustomMsgAirdropData data = (CustomMsgAirdropData) response;
            chatLayout.getChatManager().updateMessageCustomInfo(data.getMsgId(), data.getStatus());
            airdropFloatView.removeAirdrop(data.getAirdropId());
            if (data.getStatus() == 4009) {
                updateAirdropPopup(data);
            } else if (data.getStatus() == 4002) {
                finishAirdropPopup();
            } else if (data.getStatus() == 4005) {
                dismissAirdropPopup();
                showRealPersonAuthPopup();
            } else if (data.getStatus() != 4004) {
                dismissAirdropPopup();
            }
        } else if (tag == 23) {
            // Tag 23 returns the box gift results; each one becomes its own non-combo gift message
            // for this group, with a fixed from value.
            List<BoxGiftBean> beans = (List<BoxGiftBean>) response;
            for (BoxGiftBean bean : beans) {
                sendGiftMessage(CustomMsgGiftData.Builder.builder()
                        .giftId(bean.getGiftId())
                        .giftName(bean.getGiftName())
                        .giftSvgaUrl(bean.getGiftSvg())
                        .giftPlayNum(bean.getGiftPlayNum())
                        .gold(bean.getGiftCoin())
                        .nums(bean.getGiftNum())
                        .url(bean.getGiftImg())
                        .giveUserId(bean.getToUserId())
                        .giveName(bean.getToUserName())
                        .giveUserImg(bean.getToUserAvatar())
                        .GroupId(groupId)
                        .combo(false)
                        .from("manghe")
                        .build());
            }
        } else if (tag == 2) {
            // Tag 2 records the sender as a user of this group and sets the message's custom info
            // to 3. It then refreshes all messages and opens a private chat with the sender.
            MessageInfo info = (MessageInfo) response;
            GroupTemporaryDao.getInstance().addUser(groupId, info.getFromUser());
            chatLayout.getChatManager().updateMessageCustomInfo(info.getId(), 3);
            chatLayout.getChatManager().updateAllMessage();
            RouteNavigator.openC2cChatDefault(this, info.getFromUser(), info.getTimMessage().getNickName(), info.getTimMessage().getFaceUrl(), "groupChat");
        } else if (tag == 3) {
            // Tag 3 follows destroyTemporaryChat at the end of the countdown and leaves the group.
            GroupChatManager.getInstance().exitGroup(groupId);
        } else if (tag == 20) {
            // Tag 20 carries either a conversion bean or an error string, and a null response is
            // ignored. A passing bean shows the text, while non-members and members get different
            // failure texts.
            if (response == null) {
                return;
            }
            if (response instanceof AudioConvertBean) {
                AudioConvertBean audioData = (AudioConvertBean) response;
                //音频转文字调用成功
                if (audioData.isPass()) {
                    recordAudioView.showConvertResult(true, audioData.getTranslate());
                } else {
                    //是否是会员
                    if (!audioData.isMember()) {
                        recordAudioView.showConvertResult(false, "开通会员即可继续使用语音转文字");
                    } else {
                        recordAudioView.showConvertResult(false, "语音转文字功能已达到每日使用上限");
                    }
                }
            } else if (response instanceof String) {
                String msg = String.valueOf(response);
                recordAudioView.showConvertResult(false, msg);
            }
        } else if (tag == 21) {
            // Tag 21 resets the record view's convert state to 0.
            recordAudioView.applyConvertState(0);
        } else if (tag == 22) {
            // Tag 22 comes from converting an existing message. Non-members see the membership
            // popup and members see the daily-limit popup.
            AudioConvertBean audioData = (AudioConvertBean) response;
            //是否是会员
            if (!audioData.isMember()) {
                showOpenVipPopup();
            } else {
                showConvertLimitPopup();
            }
        } else if (tag == 200) {
            MessageInfo info = (MessageInfo) response;
            // Tag 200 replaces the stored message info in the chat provider.
            chatLayout.getChatManager().getChatProvider().updateMessageInfo(info);
        } else if (tag == 205) { //查询是否是官方允许的链接
            // Tag 205 resolves a tapped group link, and nothing happens unless the type was
            // fetched. Type -1 opens the group directly and 0 joins through the presenter. Types 1
            // or 2 join through the IM provider behind a loading indicator and open the group on
            // success; any other type does nothing.
            GetGroupTypeBean temp = (GetGroupTypeBean) response;
            if (temp.isHasGet()) {
                int type = temp.type;
                if (type != -1) { //加入官方的群
                    if (type == 0) {
                        if (presenter != null) {
                            presenter.joinGroup(temp.id, temp.title, "");
                        }
                    } else {
                        if (type == 1 || type == 2) {
                            showLoading();
                            ProviderRouter.getImProvider(getApplicationContext()).joinGroup(temp.id, temp.title, "", new CompletionCallback() {
                                @Override
                                public void onSuccess() {
                                    hideLoading();
                                    RouteNavigator.openGroupChatWithFlag(ChatTemporaryGroupActivity.this, temp.id, temp.title, "", false);
                                }

                                @Override
                                public void onError(int errorCode) {
                                    // Error 10038 gets its own notice; other errors add the code
                                    // to a generic join-failure text. Loading is hidden in both
                                    // cases.
                                    if (errorCode == 10038) {
                                        showMessage(getResString(R.string.chat_room_hot));
                                    } else {
                                        showMessage(getResString(R.string.error_join_chat_room) + errorCode);
                                    }
                                    hideLoading();
                                }
                            });
                        }
                    }
                } else {
                    RouteNavigator.openGroupChatWithFlag(ChatTemporaryGroupActivity.this, temp.id, temp.title, "", false);
                }
            }
        }
    }


    /**
     * Routes to the LorsaFenCallbacks default implementation instead of the base activity, as
     * hideLoading and updateWindowState below do too.
     */
    @Override
    public void showLoading() {
        LorsaFenCallbacks.super.showLoading();
    }

    @Override
    public void hideLoading() {
        LorsaFenCallbacks.super.hideLoading();
    }

    /**
     * Resolves strings through the base activity.
     */
    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void updateWindowState(boolean state) {
        LorsaFenCallbacks.super.updateWindowState(state);
    }

    /**
     * 显示语音转文字升级提示弹窗
     */
    public final void showConvertLimitPopup() {
        // Shown when a member reaches the daily conversion limit; confirming opens a support chat.
        MessagePopup popup = new MessagePopup(this);
        popup.getTitleView().setText(R.string.tips_reminder);
        popup.getMessageView().setText("语音转文字已达到每日使用上限，如有疑问请联系客服~");
        popup.getCancelButton().setText(R.string.btn_cancel);
        popup.getConfirmButton().setText("联系客服");
        popup.getCancelButton().setOnClickListener(view -> {
            popup.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        popup.getConfirmButton().setOnClickListener(view -> {
            onContactServiceClick(popup, view);
        });
        popup.showPopupWindow();
    }

    //弹窗点击客服
    @SensorsDataInstrumented
    private void onContactServiceClick(MessagePopup popup, View view) {
        // Opens a private chat with the fixed account "10003", using the service title.
        popup.dismiss(false);
        RouteNavigator.openC2cChatDefault(this, "10003", getResString(R.string.mine_service), "", "groupChat");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void showOpenVipPopup() {
        // Shown to non-members after a failed conversion; confirming opens the VIP page.
        MessagePopup popup = new MessagePopup(this);
        popup.getTitleView().setText(R.string.tips_reminder);
        popup.getMessageView().setText("开通会员即可无限使用语音转文字功能哦~");
        popup.getCancelButton().setText(R.string.btn_cancel);
        popup.getConfirmButton().setText("开通会员");
        popup.getCancelButton().setOnClickListener(view -> {
            popup.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        popup.getConfirmButton().setOnClickListener(view -> {
            onOpenVipClick(popup, view);
        });
        popup.showPopupWindow();
    }


    //弹窗点击开通会员
    @SensorsDataInstrumented
    private void onOpenVipClick(MessagePopup popup, View view) {
        popup.dismiss(false);
        RouteNavigator.openVideoVip(this, false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * banner相关操作
     */

    public final void initBanner() {
        // Uses banner style 1 and a 5000 ms delay between slides. Images load through Glide, with
        // each path cast to a String url.
        banner.setBannerStyle(1);
        banner.setDelayTime(5000);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load((String) path).into(imageView);
            }
        });
        bannerCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Closing hides the banner group and stores the current time as the advert close
                // time.
                bannerGroup.setVisibility(View.GONE);
                AppPrefs.saveAdvertCloseTime(ChatTemporaryGroupActivity.this, System.currentTimeMillis());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The banner is shown only when stored adverts exist and AppPrefs reports them as due.
        List<AdvertBean> advertBeans = AppPrefs.getAdverts(ChatTemporaryGroupActivity.this);
        if (advertBeans != null && advertBeans.size() > 0) {
            if (AppPrefs.isAdvertDue(this)) {
                showBanner(advertBeans);
            }
        }
    }

    public final void showBanner(List<AdvertBean> advertBeans) {
        bannerGroup.setVisibility(View.VISIBLE);
        // Banner images are the adverts' img values in list order, so a click position maps back
        // to the same advert.
        List<String> list = new ArrayList<>();
        for (AdvertBean bean : advertBeans) {
            list.add(bean.getImg());
        }
        banner.update(list);
        banner.setOnBannerListener(position -> {
            onBannerClick(advertBeans, position);
        });
    }

    private void onBannerClick(List<AdvertBean> advertBeans, int position) {
        // Type "1" opens a web page tied to this group and type "2" is dispatched as a scheme
        // link; other types do nothing.
        AdvertBean bean = advertBeans.get(position);
        switch (bean.getType()) {
            case "1":
                RouteNavigator.openWebToGroup(this, bean.getUrl(), bean.getTitle(), groupId);
                break;
            case "2":
                SchemeDispatcher.dispatch(this, bean.getUrl(), "", "chatBanner");
                break;
        }
    }

    /**
     * 显示红包/空投弹窗
     */
    public void showSuperPopup(int state, int code, AirdropCallBean data) {
        // The popup and its listener are created once. Later calls only refresh the group
        // settings, set the airdrop data if given, and switch to tab state when not already
        // showing; this class passes 0 for airdrops and 1 for red packets.
        if (superPopup == null) {
            superPopup = new SuperPopup(ChatTemporaryGroupActivity.this, false);
            superPopup.setOnPopupClickListener(new SuperPopup.OnPopupClickListener() {
                /**
                 * 发红包回调
                 */
                @Override
                public void onRedPacketCreate(String restrict, String sex, int time, String name, int gold, int count, String
                        customName) {
                    // Builds the red packet request and sends it with tag 70. The same params go
                    // to comboGiftView as type 2, which onComboSend turns back into
                    // createRedPacket.
                    superPopup.dismiss();
                    if (presenter != null) {
                        JsonObject param = new JsonObject();
                        param.addProperty("user_id", LoginUserService.getInstance().getId());
                        param.addProperty("group_id", groupId);
                        param.addProperty("name", name);
                        param.addProperty("money", gold);
                        param.addProperty("num", count);
                        param.addProperty("restrict", restrict);
                        param.addProperty("sex", sex);
                        param.addProperty("timeLimit", time);
                        param.addProperty("custom_name", customName);
                        presenter.createRedPacket(70, param);
                        comboGiftView.showGift(2, param);
                    }
                }

                @Override
                public void onAirdropCall(int sex, int realVerify, int timeLimit, int type, int batchId) {
                    // Follows the same pattern for airdrops: tags 81 and 83, and combo type 1 for
                    // onComboSend.
                    superPopup.dismiss();
                    if (presenter != null) {
                        JsonObject param = new JsonObject();
                        param.addProperty("sex", sex);
                        param.addProperty("realVerify", realVerify);
                        param.addProperty("timeLimit", timeLimit);
                        param.addProperty("type", type);
                        param.addProperty("batchId", batchId);
                        param.addProperty("groupId", groupId);
                        presenter.callAirdrop(81, 83, param);
                        comboGiftView.showGift(1, param);
                    }
                }
            });
        }
        // Reapplied on every call, so the popup always uses the current groupName and code.
        superPopup.configureRedPacketGroup(true, code, groupName);
        if (data != null) {
            superPopup.setAirdropCallData(data);
        }
        if (!superPopup.isShowing()) {
            superPopup.selectTab(state);
        }
    }

    public final void showForbiddenWordsPopup(String userId, String userName) {
        if (isFinishing()) {
            return;
        }
        // The day option mutes for 24 * 60 * 60 = 86400 seconds and forever passes -1. The choice
        // is matched by its label text.
        List<TextOption> items = new ArrayList<>();
        items.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.forbidden_words_day)).build());
        items.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.forbidden_words_forever)).build());
        ListSingleChoosePopup listSingleChoosePopup = new ListSingleChoosePopup(this, items);
        listSingleChoosePopup.setTitleVisible(true);
        listSingleChoosePopup.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String title) {
                listSingleChoosePopup.dismiss();
                if (TextUtils.equals(title, getResString(R.string.forbidden_words_day))) {
                    showForbiddenReasonPopup(userId, userName, 24 * 60 * 60);
                } else if (TextUtils.equals(title, getResString(R.string.forbidden_words_forever))) {
                    showForbiddenReasonPopup(userId, userName, -1);
                }
            }
        });
        listSingleChoosePopup.showPopupWindow();
    }

    @Override
    public void showMessage(@NonNull String log) {
        // Records each message shown through this method with ErrorLogger before displaying it.
        ErrorLogger.record(log);
        LorsaFenCallbacks.super.showMessage(log);
    }

    public final void showBlackUserPopup(String userId, String userName) {
        if (isFinishing()) {
            return;
        }
        // Users whose real-name status is not 2 get a dialog that opens verification and finishes
        // this screen. Everyone else gets the blacklist confirm, which uses tag 12.
        if (LoginUserService.getInstance().getLoginUerInfo().getRealNameStatus() != 2) {
            RealNameDialog realNameDialog = new RealNameDialog(ChatTemporaryGroupActivity.this, new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    RouteNavigator.openRealNameVerify(ChatTemporaryGroupActivity.this, 111);
                    ChatTemporaryGroupActivity.this.finish();
                }
            });
            realNameDialog.showPopupWindow();
            return;
        }
        MessagePopup messagePopup = new MessagePopup(this);
        messagePopup.getTitleView().setText(R.string.chat_user_more_black_user_title);
        messagePopup.getMessageView().setText(MessageFormat.format(getResString(R.string.chat_user_more_black_user_hint), userName));
        messagePopup.getCancelButton().setText(R.string.btn_cancel);
        messagePopup.getConfirmButton().setText(R.string.btn_confirm);
        messagePopup.getCancelButton().setOnClickListener(view -> {
            messagePopup.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        messagePopup.getConfirmButton().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                messagePopup.dismiss();
                if (presenter != null) {
                    presenter.addToBlacklist(12, userId);
                }
            }
        });
        messagePopup.showPopupWindow();
    }


    public final void addUserMoreItems(String userId, List<TextOption> items) {
        // Adds send gifts and view info, plus private chat only when the user is not the logged-in
        // one.
        items.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.chat_user_more_send_gifts)).build());
        items.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.chat_user_more_view_info)).build());
        if (!LoginUserService.getInstance().isSelf(userId)) {
            items.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.chat_user_more_private_chat)).build());
        }
    }

    public final void showSelfMorePopup(String userId, String userName, String caUserId) {
        if (isFinishing()) {
            return;
        }
        // The self menu holds only send gifts and view info; taps go to onUserMoreItemClick like
        // the other menu.
        List<TextOption> items = new ArrayList<>();
        items.add(TextOption.TextOptionBuilder.newBuilder().
                setText(getResString(R.string.chat_user_more_send_gifts)).build());
        items.add(TextOption.TextOptionBuilder.newBuilder().
                setText(getResString(R.string.chat_user_more_view_info)).build());
        ListSingleChoosePopup listSingleChoosePopup = new ListSingleChoosePopup(ChatTemporaryGroupActivity.this, items);
        listSingleChoosePopup.setTitleVisible(true);
        listSingleChoosePopup.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String text) {
                listSingleChoosePopup.dismiss(false);
                onUserMoreItemClick(text, userId, userName, caUserId);
            }
        });
        listSingleChoosePopup.showPopupWindow();
    }

    public final void showUserMorePopup(String userId, String userName, String caUserId) {
        if (isFinishing()) {
            return;
        }
        // Builds the menu for another user through addUserMoreItems.
        ArrayList<TextOption> items = new ArrayList<>();
        addUserMoreItems(userId, items);
        ListSingleChoosePopup listSingleChoosePopup = new ListSingleChoosePopup(this, items);
        listSingleChoosePopup.setTitleVisible(true);
        listSingleChoosePopup.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String text) {
                listSingleChoosePopup.dismiss(false);
                onUserMoreItemClick(text, userId, userName, caUserId);
            }
        });
        listSingleChoosePopup.showPopupWindow();
    }

    /**
     * 弹出禁言
     */
    public final void showForbiddenReasonPopup(String userId, String userName, int timer) {
        // The reasons come from R.array.punish_reason. A timer of -1 selects the forever wording;
        // any other value selects the day wording.
        String[] punish = getResources().getStringArray(R.array.punish_reason);
        List<TextOption> dataList = new ArrayList<>();
        for (String item : punish) {
            dataList.add(TextOption.TextOptionBuilder.newBuilder().setText(item).build());
        }
        MultilayerSelectPopup popup = new MultilayerSelectPopup(getWindow().getDecorView(), this, dataList);
        popup.getTitleView().setText(R.string.popup_title_group_forbidden_words);
        popup.getMessageView().setText(MessageFormat.format(getResString(timer == -1 ? R.string.popup_msg_group_forbidden_words_forever : R.string.popup_msg_group_forbidden_words_day), userName));
        popup.getSelectedText().setHint(R.string.hint_forbidden_reason);
        popup.getCancelButton().setText(R.string.btn_cancel);
        popup.getConfirmButton().setText(R.string.chat_user_more_forbidden_words);
        popup.getCancelButton().setOnClickListener(view -> {
            popup.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        popup.getConfirmButton().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // A reason is required: an empty selection shows an error and keeps the popup
                // open. Otherwise the mute request uses tag 11 with scope "group".
                String text = popup.getSelectedText().getText().toString();
                if (TextUtils.isEmpty(text)) {
                    showMessage(getString(R.string.error_choose_punish_reason));
                    return;
                }
                popup.dismiss();
                if (presenter != null) {
                    presenter.forbidGroup(11, groupId, userId, timer, "group", text);
                }
            }
        });
        popup.showPopupWindow();
    }

    public final void onUserMoreItemClick(String operate, String userId, String userName, String caUserId) {
        // Matches the chosen label against string resources. The clear-chat label, or one that
        // matches nothing, does nothing. The caUserId parameter carries the avatar URL passed in
        // by the menus.
        if (TextUtils.equals(operate, getResString(R.string.chat_user_more_view_info))) {
            RouteNavigator.openUserHome(this, userId, caUserId, "",
                    "groupUserInfoCard");
        } else if (!TextUtils.equals(operate, getResString(R.string.chat_user_more_clear_chat))) {
            if (TextUtils.equals(operate, getResString(R.string.chat_user_more_report_user))) {
                showReportPopup(userId, userName);
            } else if (TextUtils.equals(operate, getResString(R.string.chat_user_more_black_user))) {
                showBlackUserPopup(userId, userName);
            } else if (TextUtils.equals(operate, getResString(R.string.chat_user_more_send_gifts))) {
                chatLayout.getInputLayout().showGiftInputFragment(null, 0, new String[]{userId, caUserId, userName});
            } else if (TextUtils.equals(operate, getResString(R.string.chat_user_more_ait_user))) {
                chatLayout.getInputLayout().updateInputText("@", userName, userId);
            } else if (TextUtils.equals(operate, getResString(R.string.chat_user_more_forbidden_words))) {
                showForbiddenWordsPopup(userId, userName);
            } else if (TextUtils.equals(operate, getResString(R.string.chat_user_more_private_chat))) {
                RouteNavigator.openC2cChatDefault(this, userId, userName, caUserId, "groupChat");
            }
        }
    }


    @Override
    public void onResult(long lastRead) {
        // Shows the title-bar unread view for a positive lastRead and hides it for zero or less.
        TextView view = unreadView;
        if (view != null) {
            view.setVisibility(lastRead > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger message component with this activity as the view and injects its
        // dependencies.
        DaggerMessageComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    public final void setAirdrops(List<AirdropBean> list) {
        // Airdrops from the group enter event are added for this group.
        airdropFloatView.addAirdrops(list, groupId);
    }


    public final void showReportPopup(String userId, String userName) {
        if (isFinishing()) {
            return;
        }
        // Uses the same real-name gate as blacklisting. Verified users get a bottom popup whose
        // tap opens the report page with type 3 for this user.
        if (LoginUserService.getInstance().getLoginUerInfo().getRealNameStatus() != 2) {
            RealNameDialog realNameDialog = new RealNameDialog(ChatTemporaryGroupActivity.this, new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    RouteNavigator.openRealNameVerify(ChatTemporaryGroupActivity.this, 111);
                    ChatTemporaryGroupActivity.this.finish();
                }
            });
            realNameDialog.showPopupWindow();
            return;
        }
        BottomPopup bottomPopup = new BottomPopup(this, new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openReport(ChatTemporaryGroupActivity.this, 3, 0, userId, "", "", true);
            }
        });
        bottomPopup.contentView.setText(R.string.report);
        bottomPopup.showPopupWindow();
    }


    /**
     * 弹出空投状态弹窗
     */
    public final void showAirdropStatePopup(CustomMsgAirdropData airdropCallBack) {
        if (isFinishing()) {
            return;
        }
        // Built once: its grab action calls grabAirdrop with tag 82, and cancel dismisses it. Each
        // call loads the new airdrop before showing.
        if (airdropStatePopup == null) {
            airdropStatePopup = new AirdropStatePopup(this);
            airdropStatePopup.setOnCallAirdropListener(new AirdropStatePopup.AirdropActionListener() {
                @Override
                public void onGrab(CustomMsgAirdropData airdropCallBack) {
                    if (presenter != null) {
                        presenter.grabAirdrop(82, airdropCallBack);
                    }
                }

                @Override
                public void onCancel() {
                    airdropStatePopup.dismiss();
                }
            });
        }
        airdropStatePopup.showAirdrop(airdropCallBack);
        airdropStatePopup.showPopupWindow();
    }

    /**
     * 弹出收到的红包详情
     */
    public final void showRedPacketStatusPopup(CustomMsgRedPacketData redPacketData) {
        if (isFinishing()) {
            return;
        }
        // A new popup is made for each result; its send-gift action opens the gift panel aimed at
        // the red packet's sender.
        RedPacketStatusPopup redPacketStatusPopup = new RedPacketStatusPopup(this, redPacketData);
        redPacketStatusPopup.setOnGiftListener(new RedPacketStatusPopup.OnSendGiftListener() {
            @Override
            public void onSendGift() {
                chatLayout.getInputLayout().showGiftInputFragment(null, 0, new String[]{redPacketData.getSenderId(), redPacketData.getSendAvatarUrl(), redPacketData.getSenderName()});
            }
        });
        redPacketStatusPopup.showPopupWindow();
    }


    /**
     * 弹出抢红包弹窗
     */
    public final void showRedPacketGrabPopup(CustomMsgRedPacketData data) {
        if (isFinishing()) {
            return;
        }
        // Built once: grabbing dismisses it and calls robRedPacket with tag 72. Each call binds
        // the new red packet before showing.
        if (redPacketGrabPopup == null) {
            redPacketGrabPopup = new RedPacketGrabPopup(this);
            redPacketGrabPopup.setOnClickListener(new RedPacketGrabPopup.OnGrabListener() {
                @Override
                public void onGrab(CustomMsgRedPacketData data) {
                    redPacketGrabPopup.dismiss();
                    if (presenter != null) {
                        presenter.robRedPacket(72, data);
                    }
                }
            });
        }
        redPacketGrabPopup.bindRedPacket(data);
        redPacketGrabPopup.showPopupWindow();
    }

    /**
     * 处理 GIF 数据
     */
    public final void handleGifData(int tag, GifData gifData) {
        // Missing data or meta is ignored, and any status other than 200 shows the meta message
        // instead.
        if (gifData == null || gifData.getMeta() == null) {
            return;
        } else if (gifData.getMeta() != null && gifData.getMeta().getStatus() != 200) {
            showMessage(gifData.getMeta().getMsg());
            return;
        }
        // More pages remain while offset is below totalCount. An offset of 20 or less replaces the
        // list with a titled first page (hot for tag 5, recommended for tag 6); a larger offset
        // appends. For example, offset 20 of 100 refreshes with hasMore true, and offset 100 of
        // 100 appends with hasMore false.
        boolean hasMore = gifData.getPagination().getOffset() < gifData.getPagination().getTotalCount();
        if (gifData.getPagination().getOffset() <= 20) {
            String name = getResString(R.string.hot_gif);
            if (tag == 5) {
                name = getResString(R.string.hot_gif);
            } else if (tag == 6) {
                name = getResString(R.string.recom_gif);
            }
            chatLayout.getInputLayout().getInputGifLayout().refreshGif(hasMore, name, gifData.getData());
        } else {
            chatLayout.getInputLayout().getInputGifLayout().loadMoreGif(hasMore, gifData.getData());
        }
    }

    @Subscribe
    public void getChatIdEvent(GetChatIdEvent event) {
        // Answers by filling in the posted event: it marks a group chat with this groupId, and
        // front reflects isResumed.
        event.setGroup(true);
        event.setChatId(groupId);
        event.setFront(isResumed);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showPageState() {
        // Page state maps onto the loading dialog, shown here and dismissed in hidePageState.
        showLoadingDialog();
    }

    @Override
    public void hidePageState() {
        dismissLoadingDialog();
    }
}
