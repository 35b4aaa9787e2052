package com.norvadex.needou.message.mvp.ui.activity;

import app.storage.prefs.core.PreferenceHelper;
import app.chat.linkhandler.SvgaGiftPlayer;
import app.jsbridge.RouteNavigator;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.call.session.ScamTipsStore;
import app.network.ApiConfig;
import app.file.storage.FileUtils;
import app.svga.player.IntimateSvgaView;
import GARTARA.UYY0.OUUUYO.image.dialog.TipsDialog;
import app.tracking.events.ErrorReporter;
import app.im.chat.core.conversation.manager.impl.ConversationManager;
import app.conversation.callback.LongResultCallback;
import app.svga.drawable.SvgaCallback;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.hjq.toast.Toaster;
import com.opensource.svgaplayer.SVGAImageView;
import com.norvadex.needou.commonres.bean.C2cChatInfo;
import com.norvadex.needou.commonres.bean.IntimateIllustrate;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.GuardCardBean;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.SelectLikeBean;
import com.norvadex.needou.commonsdk.utils.DataTimeUtils;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.commonsdk.utils.VapUtil;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.ScamTips;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.norvadex.needou.message.mvp.ui.widget.VideoShowFloatView;
import com.norvadex.needou.message.utils.IconAnimator;
import com.norvadex.needou.tuikit.widget.AudioRecordConvertView;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CloudCustomData;
import java.util.TimeZone;
import org.simple.eventbus.EventBus;

/**
 * 聊天页
 */
@Route(path = "/message/c2c_chat")
public class ChatC2CActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks, LongResultCallback {

    @Autowired(name = "user_id")
    public String userId;

    @Autowired(name = "limited_time")
    public long limitedTime;

    public String chatId;
    public String draftText;
    @Autowired(name = "face_url")
    public String faceUrl;
    public boolean isBlocked;
    public boolean isCallBlocked;
    public TipsDialog bannerContainer;
    public ActivityResultLauncher<Intent> activityResultLauncher;
    public ChatLayout chatLayout;
    public String pageTag;
    public Gson gson = new Gson();

    @Autowired(name = "videoShowId")
    public String videoShowId;
    public LinearLayout chatBottomLayout;
    public Group advertGroup;
    public Group bannerGroup;
    public TextView hintText;
    public ImageView iconView;
    public ImageView closeIcon;
    public ImageView floatIcon;

    @Autowired(name = "video_cover")
    public String videoCover;

    @Autowired(name = "pageFrom")
    public String pageFrom;
    public IntimateIllustrate intimateIllustrate;
    public Toolbar mToolBar;
    public View chatBackgroundView;
    public IconAnimator iconAnimator;
    public SVGAImageView svgaImageView;
    public SVGAImageView effectSvgaView;
    public SVGAImageView animSvgaView;
    public SvgaGiftPlayer giftSender;
    public SvgaGiftPlayer chatPresenter;
    public VapUtil vapUtil;
    public VideoShowFloatView videoShowFloatView;
    public ImageView tipIcon;
    public int currentIndex = 0;
    public boolean tipsShown = false;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        IntimateSvgaView.getInstance().attach(this);
        initView();

        initToolbarWithDefaultIcon(true, "");

        mToolBar = (androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar);
        chatBackgroundView = findViewById(R.id.view_status);
        svgaImage = findViewById(R.id.svgaIv);
        svgaImage.setCallback(new SvgaCallback() {
            @Override
            public void onFinished() {
                // The SVGA view is hidden when playback finishes, so it does not cover the chat
                // between effects.
                svgaImage.setVisibility(View.GONE);
                svgaImage.Y0O0UY0YYY();
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
        bgImage = findViewById(R.id.iv_bg);
        mToolBar.setNavigationIcon(R.drawable.ic_message_back);
        initInputLayoutListeners();
        initTitleBar();
        initListener();
        initChatViews();
        reportEnterC2C();
        showGiftGuideIfNeeded();
        giftSender = new SvgaGiftPlayer(this);
        giftSender.bindView(svgaImageView);
        vapUtil = new VapUtil();
        // vapUtil is added as a lifecycle observer before init, so it follows this activity's
        // lifecycle from the start.
        getLifecycle().addObserver(vapUtil);
        vapUtil.init((SurfaceView) findViewById(R.id.fl_vap_contain), this);
        chatPresenter = new SvgaGiftPlayer(this);
        chatPresenter.bindView(effectSvgaView);


        // This activity receives the unread counts through onResult.
        ConversationManager.getInstance().addObserver(this);
        Intent intent = getIntent();
        chatId = intent.getStringExtra("award_note");
        String distance = intent.getStringExtra("distance");
        String relationship = intent.getStringExtra("relationship");

        // limitedTime is compared with the current time in whole seconds, so it is treated as
        // epoch seconds. The countdown runs only for non-male users while that moment is still
        // ahead. For example, limitedTime 1000 at a current second of 940 starts a 60-second
        // countdown.
        if (limitedTime > System.currentTimeMillis() / 1000 && !LoginUserService.getInstance().isMale()) {
            startCountdown(limitedTime - System.currentTimeMillis() / 1000, chatId);
        }
        ErrorReporter.trackChatEnter(this, userId, pageFrom, relationship, distance);


        if (presenter != null) {
            // && binds tighter than ||, so this reads as (not male and greeting not completed) or
            // male. Every male user loads the info; other users load it only while
            // getCompleteGreeting() is not 1.
            if (!LoginUserService.getInstance().isMale() && LoginUserService.getInstance().getCompleteGreeting() != 1 || LoginUserService.getInstance().isMale()) {
                presenter.loadUserInfo(100, LoginUserService.getInstance().getId());
            }
            // The banners are requested at most once per calendar day in the device's default time
            // zone. The day is checked against a timestamp stored per logged-in user id, and the
            // request is skipped when that timestamp falls on today.
            boolean b = DataTimeUtils.isSameDay(SPHelper.getLongSF(this, "sp_show_chant_banner_" + LoginUserService.getInstance().getId()), System.currentTimeMillis(), TimeZone.getDefault());
            if (!b) {
                presenter.
                        loadChatBanners(7);
            }
        }
        if (LoginUserService.getInstance().isMale()) {
            chatLayout.getInputLayout().updateChatVip(LoginUserService.getInstance().getLoginUerInfo().isChatVip());
        }
        showIntimateGiftDialog();
        // AndroidX requires this registration before the activity reaches STARTED, so it must stay
        // in this creation-time setup.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> handleActivityResult(result));


        // Only the first stored tip from this chat partner is taken. It is removed from the shared
        // store before the dialog opens, so reopening the chat does not show it again.
        if (ScamTipsStore.getScamTips().size() > 0) {
            ScamTips scamTipsLast = null;
            for (ScamTips scamTips : ScamTipsStore.getScamTips()) {
                if (TextUtils.equals(scamTips.getFromUserId(), this.userId)) {
                    scamTipsLast = scamTips;
                    break;
                }
            }
            if (scamTipsLast != null) {
                ScamTipsStore.getScamTips().remove(scamTipsLast);
                showAntiFraudDialog(scamTipsLast);
            }
        }

        showPendingHeadlines();
        ErrorReporter.trackPageView(this, "私聊");
        if (chatLayout != null && chatLayout.getInputLayout() != null) {
            chatLayout.getInputLayout().setmErrorHandler(((MessagePresenter) presenter).handler);
            chatLayout.getInputLayout().setMessageHandler(new InputLayout.MessageHandler() {
                @Override
                public void sendCustomMessage(MessageInfo info) {
                    getChatLayout(ChatC2CActivity.this).sendGroupCustomMessage(info, false);
                }

                @Override
                public void sendMessage(MessageInfo messageInfo) {
                    V2TIMMessage message = messageInfo.getTimMessage();
                    MessageInfo quoteMessage = getChatLayout(ChatC2CActivity.this).getInputLayout().getMessageInfo();
                    if (gson == null) {
                        gson = new Gson();
                    }
                    CloudCustomData.MessageReply messageReply = new CloudCustomData.MessageReply();
                    if (quoteMessage != null) {
                        // The empty string forces string concatenation, so the three numbers are
                        // joined as digits instead of being added. For example, random 12, seq 3
                        // and timestamp 1700 give "1231700". Dropping the "" would add random and
                        // seq numerically first.
                        messageReply.setMessageID(quoteMessage.getTimMessage().getRandom() + "" + quoteMessage.getTimMessage().getSeq() + quoteMessage.getTimMessage().getTimestamp());
                        messageReply.setMessageAbstract(String.valueOf(quoteMessage.getExtra()));
                        messageReply.setMessageSender(quoteMessage.getTimMessage().getNickName());
                        messageReply.setMessageType(quoteMessage.getMsgType());
                    }
                    CloudCustomData cloudCustomData = null;
                    // When the outgoing message already carries custom data, it is parsed and only
                    // the video fields and the reply are overwritten, so its other fields survive.
                    // The draft flag is only filled in when the data is built fresh below, where
                    // it is "1" if the trimmed text equals the draft text.
                    if (!TextUtils.isEmpty(message.getCloudCustomData())) {
                        CloudCustomData customData = gson.fromJson(message.getCloudCustomData(), CloudCustomData.class);
                        customData.setVideoUserId(userId);
                        customData.setVideoShowId(videoShowId);
                        customData.setVideoCover(videoCover);
                        customData.setMessageReply(messageReply);
                        message.setCloudCustomData(gson.toJson(customData));
                    } else {
                        cloudCustomData = new CloudCustomData(null,
                                videoShowId,
                                videoCover,
                                userId,
                                messageReply, TextUtils.equals(messageInfo.getExtra().toString().trim(), getDraftText(ChatC2CActivity.this)) ? "1" : "0");
                        message.setCloudCustomData(gson.toJson(cloudCustomData));
                    }

                    // The video context is cleared after the first send, so only the first message
                    // sent from this page carries the video show id and cover.
                    videoCover = null;
                    videoShowId = null;
                    // The quote is cleared before sending, so the next message is not sent as a
                    // reply to the same message.
                    getChatLayout(ChatC2CActivity.this).getInputLayout().setlyCiteDate(false, null);
                    getChatLayout(ChatC2CActivity.this).sendMessage(messageInfo, false);
                    // Only non-male users post the "msg_send_success" event, with an empty
                    // payload.
                    if (!LoginUserService.getInstance().isMale()) {
                        EventBus.getDefault().post("", "msg_send_success");
                    }
                }
            });
        }
        if (chatLayout.getMessageLayout() != null) {
            chatLayout.getMessageLayout().setOnItemClickListener2(new MessageLayout.OO000UUOO_2() {
                @Override
                public void OUUUYO(String linkUrl, String videoShowId) {
                    if (videoLinkPresenter(ChatC2CActivity.this) == null)
                        return;
                    if (LoginUserService.getInstance().isMale()) {
                        ((MessagePresenter) maleVideoLinkPresenter(ChatC2CActivity.this)).loadManVideoList(220, 1, linkUrl);
                    } else {
                        ((MessagePresenter) femaleVideoLinkPresenter(ChatC2CActivity.this)).loadWomanVideoList(221, linkUrl);
                    }
                }

                @Override
                public void U0YO0YUUOO(MessageInfo messageInfo, GuardCardBean customData) {
                    if (customData == null) {
                        return;
                    }
                    // Button types 1, 2 and 3 each open a different action; any other value does
                    // nothing.
                    if (customData.getBtnType() == 2) {
                        ((MessagePresenter) guardInvitePresenter(ChatC2CActivity.this)).sendInviteCard2(228, userId);
                    } else if (customData.getBtnType() == 1) {
                        openChatHeadline(ChatC2CActivity.this);
                    } else if (customData.getBtnType() == 3) {
                        RouteNavigator.openWebNoActionBar(ChatC2CActivity.this, ApiConfig.AgreementLinks.GUARD_CARD_URL, true);
                    }
                }

                @Override
                public void UYOO(MessageInfo messageInfo) {
                    if (messageInfo != null) {
                        // A like card whose status is 1 only shows a toast; no like request is
                        // sent.
                        if (messageInfo.getExtraData() instanceof SelectLikeBean) {
                            if (((SelectLikeBean) messageInfo.getExtraData()).status == 1) {
                                Toaster.show("你已经喜欢过她啦");
                                return;
                            }
                        }

                    }
                    if (likeCheckPresenter(ChatC2CActivity.this) == null) {
                        return;
                    }
                    ((MessagePresenter) likePresenter(ChatC2CActivity.this)).likeUser(224, userId, 1, messageInfo);
                }

                @Override
                public void Y0UOY(MessageInfo infoText) {
                    if (translateCheckPresenter(ChatC2CActivity.this) == null) {
                        return;
                    }
                    // Type 4099 is handled as audio. The sound element is either the message's own
                    // sound element or the element chained after its custom element; if neither
                    // exists, nothing is translated.
                    if (infoText.getMsgType() == 4099) {
                        V2TIMSoundElem soundElem = infoText.getTimMessage().getSoundElem();
                        if (soundElem == null) {
                            V2TIMElem v2TIMElem = infoText.getTimMessage().getCustomElem();
                            if (v2TIMElem == null) {
                                return;
                            }
                            V2TIMElem nextElem = v2TIMElem.getNextElem();
                            if (nextElem instanceof V2TIMSoundElem) {
                                soundElem = (V2TIMSoundElem) nextElem;
                            }
                        }
                        if (soundElem == null) {
                            return;
                        }
                        int duration = soundElem.getDuration();
                        // A zero duration is raised to 1 before it is passed on, so the translate
                        // request never gets a zero length.
                        if (duration == 0) duration = 1;
                        // 没有 url 时按本地录音文件处理
                        if (TextUtils.isEmpty(infoText.getUrl())) {
                            if (TextUtils.isEmpty(infoText.getDataPath()) || !FileUtils.pathExists(infoText.getDataPath())) {
                                showToast("文件损坏");
                                return;
                            }
                            if (localAudioCheckPresenter(ChatC2CActivity.this) == null) {
                                return;
                            }
                            String audioType = FileUtils.extractUrlExtension(infoText.getDataPath());
                            ((MessagePresenter) localAudioPresenter(ChatC2CActivity.this)).translateMessage(22, infoText.getDataPath(), audioType, duration, infoText, userId);

                        } else {
                            if (remoteAudioCheckPresenter(ChatC2CActivity.this) == null) {
                                return;
                            }
                            String audioType = FileUtils.extractUrlExtension(infoText.getUrl());
                            // The retry counter is reset to 15 on the message before every remote
                            // translate request.
                            infoText.retryAudioTransNum = 15;
                            ((MessagePresenter) remoteAudioPresenter(ChatC2CActivity.this)).translateMessage(22, userId, infoText, infoText.getUrl(), audioType, duration);
                        }
                    } else {
                        ((MessagePresenter) textTranslatePresenter(ChatC2CActivity.this)).translateMessage(288, userId, infoText.getExtra().toString(), infoText);
                    }
                }

                @Override
                public void GARTARA() {
                    if (isInviteShown(ChatC2CActivity.this)) {
                        return;
                    }
                    // The first tap only loads the illustration. The page opens on a later tap,
                    // once getIntimateIllustrate returns a value, and the greeting image is hidden
                    // then.
                    if (getIntimateIllustrate(ChatC2CActivity.this) == null) {
                        ((MessagePresenter) intimacyPresenter(ChatC2CActivity.this)).loadIntimateIllustrate(217, userId);
                    } else {
                        RouteNavigator.openWebNoActionBar(ChatC2CActivity.this, ApiConfig.AgreementLinks.INTIMACY_URL + "?data=" + new Gson().toJson(new C2cChatInfo(LoginUserService.getInstance().getAvatar(), faceUrl, userId, LoginUserService.getInstance().getId(), LoginUserService.getInstance().getNickname(), getIntimateIllustrate(ChatC2CActivity.this).getOtherNickName())), true);
                        getGreetingImageView(ChatC2CActivity.this).setVisibility(View.GONE);
                    }
                }

                @Override
                public void YUYO0UYU(MessageInfo info) {
                    // Once the user has chosen not to be asked again, the collect request is sent
                    // directly without the dialog. Like the dialog paths, it passes 0 where the
                    // like-card path passes 1.
                    if (PreferenceHelper.getInstance().getBoolean("sp_no_pop_coll_tips", false)) {
                        if (collectCheckPresenter(ChatC2CActivity.this) == null) {
                            return;
                        }
                        ((MessagePresenter) collectPresenter(ChatC2CActivity.this)).likeUser(224, userId, 0, info);
                        return;
                    }
                    // 未勾选不再提示时，先弹窗确认
                    if (bannerContainer == null) {
                        // One dialog is reused, but its listener is replaced on every call so the
                        // buttons act on the current message.
                        bannerContainer = new TipsDialog(ChatC2CActivity.this);
                    }
                    bannerContainer.setListener(new TipsDialog.Listener() {
                        @Override
                        public void onConfirm() {

                            if (confirmCheckPresenter(ChatC2CActivity.this) == null) {
                                return;
                            }
                            ((MessagePresenter) confirmPresenter(ChatC2CActivity.this)).likeUser(224, userId, 0, info);
                        }

                        @Override
                        public void onNoMoreTips() {
                            // The preference is saved before the presenter check, so the choice
                            // persists even when no request follows.
                            PreferenceHelper.getInstance().putBoolean("sp_no_pop_coll_tips", true);
                            if (noTipsCheckPresenter(ChatC2CActivity.this) == null) {
                                return;
                            }
                            ((MessagePresenter) noTipsPresenter(ChatC2CActivity.this)).likeUser(224, userId, 0, info);
                        }

                        @Override
                        public void close() {

                        }
                    });
                    bannerContainer.show();
                }
            });
        }
        if (presenter != null) {
            // For the user id "10000", initData returns here. That also skips showLikePlayEffect,
            // loadReadStatus and initAiTipsButton below.
            boolean isUpToId = TextUtils.equals(this.userId, "10000");
            if (isUpToId) return;
            presenter.loadUserDetails(222, userId, "");
        }
        showLikePlayEffect();
        presenter.loadReadStatus(231, userId);
        initAiTipsButton();
    }

    public AudioRecordConvertView audioRecordView;

    @Override
    public int getToolbarId() {
        return R.id.fragment_container_intimacy;
    }

    public UnreadCountTextView unreadCountView;

    public ImageView bgImage;
    public SVGAImageView svgaImage;

    public final void releaseIconAnimator() {
        if (iconAnimator != null) {
            iconAnimator.stopAnimation();
            iconAnimator = null;
        }
        // The AI bubble is hidden whenever the animator is released, even if no animator was
        // running.
        if (chatLayout.getInputLayout().getLlAiBubble() != null && chatLayout.getInputLayout().getLlAiBubble().getVisibility() != View.GONE) {
            chatLayout.getInputLayout().getLlAiBubble().setVisibility(View.GONE);
        }
    }

    /**
     * 未读数大于 0 时显示红点
     */
    @Override
    public void onResult(long count) {
        // A count of 0 or less hides the badge; any positive count shows it.
        if (unreadCountView != null) {
            unreadCountView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
