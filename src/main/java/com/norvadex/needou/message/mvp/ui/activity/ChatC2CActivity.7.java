package com.norvadex.needou.message.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.base.BaseApplication;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norvadex.needou.commonres.bean.CustomCursorData;
import com.norvadex.needou.commonres.bean.CustomMsgLinkTextData;
import com.norvadex.needou.commonres.popup.CustomMessagePopup;
import com.norvadex.needou.commonres.popup.GalleryPopup;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.db.entity.AccostEntity;
import com.norvadex.needou.commonsdk.db.entity.ChatDetailEntity;
import com.norvadex.needou.commonsdk.db.entity.SendFileNoticeEntity;
import com.norvadex.needou.commonsdk.db.entity.UserDetailCardEntity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.SelectLikeBean;
import com.norvadex.needou.commonsdk.model.VapVideoInfo;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.commonsdk.utils.StringUtils;
import com.norvadex.needou.expose.model.AppLaunchEvent;
import com.norvadex.needou.expose.model.IMConfigBean;
import com.norvadex.needou.expose.model.InvitePopupBean;
import com.norvadex.needou.expose.model.UserPhotoBean;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.C2CChatData;
import com.norvadex.needou.message.mvp.model.entity.GetGroupTypeBean;
import com.norvadex.needou.message.mvp.model.entity.UserInfo;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.norvadex.needou.message.mvp.ui.fragment.GiftInputV2Fragment;
import com.norvadex.needou.message.mvp.ui.popup.FreeGiftDialog;
import com.norvadex.needou.message.mvp.ui.popup.WebPopup;
import com.norvadex.needou.message.mvp.ui.widget.VideoShowFloatView;
import com.norvadex.needou.message.utils.IconAnimator;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.AiReplayLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.AiReplayPanelLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputTextQuickReplyLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.gif.GifBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomInviteSendGiftBean;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMessageUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgChatVipTips;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGifData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgSvgaAnimData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgTrendData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomUserCardClickEvent;
import com.tencent.qcloud.tim.uikit.modules.message.custom.UserDetailCardData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.call.CustomMsgInviteVideoCallData;
import com.zhangyf.gift.bean.SendGiftBean;
import com.zhangyf.gift.util.RewardLayoutUtil;

import core.app.common.chat.gift.bean.GiftBannerBean;
import core.app.common.chat.helper.ChatMessageHelper;
import core.app.common.data.config.UrlConfig;
import app.db.dao.AccostDao;
import app.db.dao.ChatDetailDao;
import app.db.dao.SendFileNoticeDao;
import app.db.dao.UserDetailCardDao;
import app.ui.voice.SingleClickListener;
import app.common.sdk.lib.utils.FileHelper;
import core.app.common.data.util.SvgaCacheUtils;
import core.app.common.data.util.svga.SvgaLoader;
import core.app.common.media.call.CallStateManager;
import core.app.common.media.call.audio.AudioDurationUtils;
import core.app.common.mvp.contract.message.MessageView;
import core.app.common.mvp.params.GifParams;
import core.app.common.service.config.AppConfigHelper;
import core.app.common.service.router.BannerJumpHelper;
import core.app.common.service.router.RouterHelper;
import core.arms.integration.manager.ActivityStackManager;
import core.common.util.base.LogHelper;
import core.common.util.base.TextHelper;
import app.svga.drawable.SvgaCallback;
import app.svga.drawable.SvgaDrawable;
import app.svga.drawable.SvgaDynamicEntity;
import core.uikit.tim.ui.kit.UIKitContext;
import core.uikit.tim.ui.kit.component.dialog.SendFileNoticeDialog;
import core.uikit.tim.ui.kit.modules.chat.C2CChatContract;
import core.uikit.tim.ui.kit.modules.chat.ai.AiReplyRefreshCallback;
import core.uikit.tim.ui.kit.modules.message.page.ChatPageView;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * Chat screen for one C2C conversation. The autowired fields come from the route extras and must
 * be filled before initChatLayout runs, because the chat info, the gift panel and every request
 * below read userId, contactName and faceUrl.
 */
@Route(path = "/message/c2c_chat")
public class ChatC2CActivity extends YiQiBaseActivity<MessagePresenter> implements MessageView, ChatPageView {
    @Autowired(name = "face_url")
    public String faceUrl;
    public UnreadCountTextView unreadCountView;
    public ConstraintLayout constraintRoot;
    public TextView nameTextView;
    public CountDownTimer countDownTimer;
    @Autowired(name = "user_id")
    public String userId;
    public RewardLayoutUtil rewardLayoutUtil;
    public Group advertGroup;
    public ImageView giftIcon;
    public ChatInfo chatInfo;
    @Autowired(name = "action")
    public int action;
    public TextView popupTitle;
    public IconAnimator iconAnimator;
    public ImageView closeIcon;
    public SVGAImageView effectSvgaView;
    public TextView reportTipsText;
    public ImageView advertIcon;
    public TextView inputtingTextView;
    @Autowired(name = "name")
    public String contactName;
    public ChatMessageHelper chatHelper;
    public YiQiBaseDialogFragment<?> dialogFragment;
    /**
     * Set while a quick-reply GIF is being sent from the chatLayout listener. It is cleared only
     * in that send's success callback.
     */
    public boolean isSendingGif;
    public UserDetailCardData userDetailCardData;
    public C2CChatData c2cChatData;
    public SVGAImageView giftSvgaView;
    public String pageTag;
    public Group bannerGroup;
    public ChatLayout chatLayout;
    public TextView intimacyTextView;
    public TextView hintView;
    @Autowired(name = "pageFrom")
    public String pageFrom;
    public FreeGiftDialog freeGiftDialog;
    public VideoShowFloatView videoShowFloatView;
    @Autowired(name = "videoShowId")
    public String videoShowId;
    public TextView missionTextView;
    public SVGAImageView svgaImageView;
    public ProgressBar progressBar;
    public TextView missionBannerText;
    public View callView;
    @Autowired(name = "limited_time")
    public long limitedTime;
    public ImageView floatIcon;
    public GiftInputV2Fragment giftInputFragment;
    public LinearLayout cardContainer;
    @Autowired(name = "video_cover")
    public String videoCover;
    public int pendingCount = 0;
    public Gson gson = new Gson();
    /**
     * Blocks repeated dress-up taps while a receiveDressUp request is pending. Nothing in
     * initChatLayout clears it.
     */
    public boolean isDressUpRequesting = false;
    public final boolean effectsEnabled;
    public boolean hasShownGuide;
    public AiReplyRefreshCallback aiReplyRefreshCallback;

    // Sets up the chat layout, its message handlers, the input handlers and the gift input panel.
    public final void initChatLayout() {
        // Runs before any handler is attached or setChatInfo is called, so that the handlers below
        // are installed on the initialised layout.
        chatLayout.initDefault();
        chatInfo = new ChatInfo();
        chatInfo.setId(userId);
        chatInfo.setChatName(contactName);
        chatInfo.setFaceUrl(faceUrl);
        // 1 = C2C conversation
        chatInfo.setType(1);
        chatLayout.getInputLayout().getBottomAi().setAiLayoutCallback(new AiReplayPanelLayout.AiLayoutCallback() {
            @Override
            public void clickAiText(String text) {
                // A null selection is ignored and leaves the input field and panels as they are.
                if (text == null) {
                    return;
                }
                onAiTextSelected(text);
                chatLayout.getInputLayout().getInputText().setText(TextHelper.convert(text));
                KeyboardUtils.Y00Y(chatLayout.getInputLayout().getInputText());
                chatLayout.getInputLayout().getInputText().performClick();
                // Puts the caret after the inserted text so the user can keep typing at the end.
                chatLayout.getInputLayout().getInputText().setSelection(chatLayout.getInputLayout().getInputText().getText().length());
                // Posted so the scroll happens after the keyboard and input changes have been laid
                // out.
                chatLayout.post(() -> {
                    chatLayout.scrollToEnd();
                });
                // After an AI text is picked, the AI panel closes and the regular more view takes
                // its place.
                chatLayout.getInputLayout().getIvChatAiTips().setSelected(true);
                chatLayout.getInputLayout().getBottomAi().setAiVisibility(View.GONE);
                chatLayout.getInputLayout().getBottomMoreView().setVisibility(View.VISIBLE);
            }

            @Override
            public void clickLock() {
                String finalUrl = UrlConfig.H5.AI_REPLY_UNLOCK;
                Intent intent = new Intent();
                intent.putExtra("url", finalUrl);
                intent.putExtra("btnBack", false);
                intent.putExtra("btnClose", false);
                intent.putExtra("closeOnClickOverlay", true);
                // These extras configure the web dialog that opens the unlock page. It closes on
                // an overlay tap and has no back or close button.
                intent.putExtra("height", 70);
                intent.putExtra("isLoadFinishAlpha", true);
                RouterHelper.navigate(BaseApplication.U0YO0YUUOO, "/app/web_dialog", intent);
            }

            @Override
            public void clickTvChatTips() {
                mPresenter.loadChatTips(133);
            }
        });
        chatLayout.setChatInfo(chatInfo);
        // This is a static field, so the screen that was initialised most recently owns the AI
        // refresh callback.
        AiReplayLayout.mAiReplayRefreshCallBack = aiReplyRefreshCallback;

        chatLayout.getInputLayout().updateGifBtn(true);

        // The text quick-reply bar is made visible only for users who are not male. For male users
        // the layout's own default visibility is kept.
        if(!LoginUserService.getInstance().isMale()) {
            chatLayout.getInputLayout().getTextQuickReplyLayout().setVisibility(View.VISIBLE);
        }
        chatLayout.setC2CpHandler(new C2CChatContract.C2CHandler() {

            @Override
            public void onMessageReceived(MessageInfo messageInfo1) {
                // The list is created lazily. Every received message is appended at the end of
                // this handler, even when the presenter is null.
                if (messageList == null) {
                    messageList = new ArrayList<>();
                }
                if (mPresenter != null) {
                    // For this message type, the earlier message of the same type is only logged.
                    // No earlier card blocks the new card request.
                    if(messageInfo1.getMsgType() == 4370) {
                        for (MessageInfo msgInfo : messageList) {
                            if(msgInfo.getMsgType() == 4370) {
                                LogHelper.debug("ChatC2CActivity", msgInfo.getExtraData());
                                break;
                            }
                        }
                        mPresenter.loadUserDetailCard(203, messageInfo1.getId(), userId);
                        // Any cached card for this contact is attached at once, so the message
                        // carries data before the request returns. A missing, empty or unparsable
                        // cache leaves the extra data untouched.
                        UserDetailCardEntity entity = UserDetailCardDao.getInstance().query(userId);
                        if (entity != null && !TextUtils.isEmpty(entity.dataJson)) {
                            try {
                                UserDetailCardData data = new Gson().fromJson(entity.dataJson, UserDetailCardData.class);
                                messageInfo1.setExtraData(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (messageInfo1.getMsgType() != 4358 && messageInfo1.getMsgType() != 4352) {
                        if (messageInfo1.getMsgType() == 4616 && messageInfo1.getExtraData() != null
                                && messageInfo1.getExtraData() instanceof SelectLikeBean) {
                            mPresenter.loadSelectLike(223, userId);
                        }
                    } else if (messageInfo1.getExtraData() != null && messageInfo1.getExtraData() instanceof CustomMsgLinkTextData) {

                        CustomMsgLinkTextData data = (CustomMsgLinkTextData) messageInfo1.getExtraData();

                        if (data.isAddTrendsCommendInfo()) {
                            boolean has = false;
                            for(MessageInfo m : messageList) {
                                // && binds tighter than ||, so a message is skipped when it is of
                                // neither link type or has no link-text data.
                                if(m.getMsgType() != 4358 && m.getMsgType() != 4352
                                        || m.getExtraData() == null
                                        || !(m.getExtraData() instanceof CustomMsgLinkTextData)) {
                                    continue;
                                }
                                CustomMsgLinkTextData data1 = (CustomMsgLinkTextData) m.getExtraData();
                                // TextUtils.equals treats two null feedIds as equal, so a null
                                // feedId counts as a duplicate once one is already in the list.
                                if(TextUtils.equals(data.feedId, data1.feedId)) {
                                    has = true;
                                    break;
                                }
                            }
                            if(!has) {
                                mPresenter.loadTrendComment(207, data.feedId);
                            }
                        }
                    }
                }
                // The message is added after the duplicate scan, so the scan never matches the
                // incoming message against itself.
                messageList.add(messageInfo1);
            }

            @Override
            public void onGiftBanner(CustomMsgGiftData data) {
                // Banners are dropped when no banner manager exists.
                if (giftBannerManager != null) {
                    GiftBannerBean bean = GiftBannerBean.Builder.create()
                            .giftId(data.gift_id).giftName(data.giftName).giftUrl(data.url).count(data.nums)
                            .fromAccount(data.from_account).fromName(data.from_name).toUserId(data.give_user_id)
                            .toName(data.giveName).toAvatar(data.give_user_img).comboCount(data.comboCount).build();
                    giftBannerManager.show(bean);
                }
            }

            @Override
            public void onGiftMessage(MessageInfo messageInfo, CustomMsgGiftData data) {
                // Only gifts from the other side go to the reward layout. The user's own sends are
                // skipped here.
                if (rewardLayoutUtil != null && !messageInfo.isSelf()) {
                    // Blackbox gifts show the box's id, title and image instead of the gift's own.
                    if (TextUtils.equals(data.from, "blackbox") && data.getBlackboxInfo() != null) {
                        SendGiftBean sendGiftBean = new SendGiftBean(data.getFrom_account(),
                                data.getBlackboxInfo().getBlackboxId(), data.getSenderName(),
                                data.getBlackboxInfo().getBlackboxTitle(), data.getBlackboxInfo().getBlackboxImg(),
                                5000L);
                        sendGiftBean.setTheSendGiftSize(data.getTheSendGiftSize());
                        rewardLayoutUtil.UYOO(sendGiftBean);
                    } else {
                        SendGiftBean sendGiftBean = new SendGiftBean(data.getFrom_account(), data.gift_id, data.getSenderName(),
                                data.giftName, data.url, 5000L);
                        sendGiftBean.setTheSendGiftSize(data.getTheSendGiftSize());
                        rewardLayoutUtil.UYOO(sendGiftBean);
                    }
                }
                // With no VAP player, every animation path in this handler is skipped, SVGA ones
                // included.
                if (vapPlayer != null) {
                    // A gift with no gift_id but with an animation URL plays that URL directly. An
                    // MP4 goes to the VAP player, and an SVGA plays from its cached local path.
                    if (TextUtils.isEmpty(data.gift_id) && !TextUtils.isEmpty(data.giftSvgaUrl)) {
                        if (StringUtils.isMp4(data.giftSvgaUrl) && vapPlayer != null) {
                            try {
                                // A nums value that is not an integer lands in the catch, and the
                                // MP4 is not queued.
                                int count = Integer.parseInt(data.nums);
                                vapPlayer.putAnim(new VapVideoInfo(vapPlayer.urlGetFileName(data.giftSvgaUrl), null,
                                        data.giftSvgaUrl, data.giftPlayNum, count));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (StringUtils.isSvga(data.giftSvgaUrl)) {
                            String giftSvgaUrl = data.giftSvgaUrl;
                            svgaAnimator.play(giftSvgaUrl, SvgaCacheUtils.getLocalPath(ChatC2CActivity.this, giftSvgaUrl),
                                    data.svgaParamList);
                        }
                    } else if (messageInfo != null && data.level == 1) {
                        String sender = messageInfo.getTimMessage().getSender();
                        if (!TextUtils.isEmpty(messageInfo.getAttachUserInfo())) {
                            // The avatar frame comes from the attached user-info JSON. It is set
                            // only when that JSON is non-empty.
                            data.setAvatarFrameUrl(((UserInfo) new Gson()
                                    .fromJson(messageInfo.getAttachUserInfo(), new TypeToken<UserInfo>() {}.getType()))
                                    .getNobleParams().getAvatarFrameUrl());
                        }
                        // nums must parse as an int here; this parse is outside any try. When the
                        // count is below giftPlayNum, the gift is shown through the chat layout
                        // and the full animation is not played.
                        if (Integer.parseInt(data.nums) < data.giftPlayNum) {
                            // Level 1 gifts stay 2000 ms, half the 4000 ms used for level 2 below.
                            data.setTheGiftStay(2000L);
                            data.setAcceptId(data.give_user_id);
                            data.setSenderId(sender);
                            data.setSenderName(messageInfo.getTimMessage().getNickName());
                            data.setHeadUrl(messageInfo.getTimMessage().getFaceUrl());
                            chatLayout.UYOO(data);
                        } else {
                            // For level 1, the MP4 is queued before the SVGA. Level 2 below uses
                            // the opposite order.
                            if (StringUtils.isMp4(data.giftSvgaUrl) && vapPlayer != null) {
                                try {
                                    int count = Integer.parseInt(data.nums);
                                    vapPlayer.putAnim(new VapVideoInfo(vapPlayer.urlGetFileName(data.giftSvgaUrl), null,
                                            data.giftSvgaUrl, data.giftPlayNum, count));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (StringUtils.isSvga(data.giftSvgaUrl)) {
                                svgaAnimator.playGift(data);
                            }
                        }
                    } else if (messageInfo != null && data.level == 2) {
                        String sender = messageInfo.getTimMessage().getSender();
                        if (!TextUtils.isEmpty(messageInfo.getAttachUserInfo())) {
                            data.setAvatarFrameUrl(((UserInfo) new Gson()
                                    .fromJson(messageInfo.getAttachUserInfo(), new TypeToken<UserInfo>() {}.getType()))
                                    .getNobleParams().getAvatarFrameUrl());
                        }
                        if (Integer.parseInt(data.nums) < data.giftPlayNum) {
                            data.setTheGiftStay(4000L);
                            data.setAcceptId(data.give_user_id);
                            data.setSenderId(sender);
                            data.setSenderName(messageInfo.getTimMessage().getNickName());
                            data.setHeadUrl(messageInfo.getTimMessage().getFaceUrl());
                            chatLayout.YUYO0UYU(data);
                        } else {
                            if (StringUtils.isSvga(data.giftSvgaUrl)) {
                                svgaAnimator.playGift(data);
                            }
                            if (StringUtils.isMp4(data.giftSvgaUrl) && vapPlayer != null) {
                                try {
                                    int count = Integer.parseInt(data.nums);
                                    vapPlayer.putAnim(new VapVideoInfo(vapPlayer.urlGetFileName(data.giftSvgaUrl), null,
                                            data.giftSvgaUrl, data.giftPlayNum, count));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        // This covers other levels and a null messageInfo. vapPlayer is non-null
                        // here because of the outer check, and both formats are tried.
                        if (StringUtils.isSvga(data.giftSvgaUrl)) {
                            svgaAnimator.playGift(data);
                        }
                        if (StringUtils.isMp4(data.giftSvgaUrl)) {
                            try {
                                int count = Integer.parseInt(data.nums);
                                vapPlayer.putAnim(new VapVideoInfo(vapPlayer.urlGetFileName(data.giftSvgaUrl), null,
                                        data.giftSvgaUrl, data.giftPlayNum, count));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void onChatVipTips(CustomMsgChatVipTips tips) {
                // Paying users always get the tip. Other users get it only while the pending flag
                // is set, and showing it clears the flag, so they see it once.
                if (!LoginUserService.getInstance().isPayUser()) {
                    if (!AppConfigHelper.isVipTipsPending()) {
                        return;
                    }
                    AppConfigHelper.setVipTipsPending(false);
                }
                MessagePopup popup = new MessagePopup(ChatC2CActivity.this);
                popup.getTitleView().setText(tips.getTitle());
                popup.getContentView().setText(tips.getDesc());
                popup.getConfirmView().setText(tips.getBtn_2());
                if (!TextUtils.isEmpty(tips.getCon())) {
                    popup.getExtraView().setVisibility(View.VISIBLE);
                    popup.getExtraView().setText(tips.getCon());
                }
                popup.getConfirmView().setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        // Button type 1 opens a banner jump and type 2 a web page. Any other type
                        // does nothing in this listener.
                        if (tips.getBtn_2_type() == 1) {
                            BannerJumpHelper.jump(ChatC2CActivity.this, tips.getBtn_2_link(), "", "indexItemBanner");
                        } else if (tips.getBtn_2_type() == 2) {
                            RouterHelper.openWebPage(ChatC2CActivity.this, tips.getBtn_2_link(), "");
                        }
                    }
                });
                popup.getCancelView().setText(tips.getBtn_1());
                popup.getCancelView().setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        if (tips.getBtn_1_type() == 1) {
                            BannerJumpHelper.jump(ChatC2CActivity.this, tips.getBtn_1_link(), "", "indexItemBanner");
                        } else if (tips.getBtn_1_type() == 2) {
                            RouterHelper.openWebPage(ChatC2CActivity.this, tips.getBtn_1_link(), "");
                        }
                    }
                });
                popup.showPopupWindow();
            }

            @Override
            public void onBalanceNotEnough(String text) {
                // This uses the same pending flag as onChatVipTips. A non-paying user whose VIP
                // tip has not been shown yet gets no balance popup.
                if (!LoginUserService.getInstance().isPayUser() && AppConfigHelper.isVipTipsPending()) {
                    return;
                }
                MessagePopup popup = new MessagePopup(ChatC2CActivity.this);
                popup.getContentView().setText(text);
                popup.getConfirmView().setText(R.string.recharge);
                popup.getConfirmView().setTextColor(Color.parseColor("#ffffff"));
                popup.getConfirmView().setBackgroundResource(R.drawable.selector_btn_bg_primary);
                popup.getConfirmView().setOnClickListener(view -> RouterHelper.openRecharge(ChatC2CActivity.this, "c2cChatAd"));
                popup.getCancelView().setVisibility(View.GONE);
                popup.showPopupWindow();
            }

            @Override
            public void onSvgaAnim(CustomMsgSvgaAnimData data) {
                if (svgaAnimator != null && data != null) {
                    if(StringUtils.isSvga(data.getSvgUrl())) {
                        // An empty local path is passed, so this SVGA does not go through
                        // SvgaCacheUtils like gift animations do.
                        svgaAnimator.play(data.getSvgUrl(), "", data.getSvgParam());
                    }
                    if(StringUtils.isMp4(data.getSvgUrl()) && vapPlayer != null){
                        // The MP4 plays once, with count 1 and play number 1.
                        vapPlayer.putAnim(new VapVideoInfo(vapPlayer.urlGetFileName(data.getSvgUrl()),
                                null, data.getSvgUrl(), 1, 1));
                    }
                }
            }

            @Override
            public void onReplyProgress() {
                // Each reply moves the bar one step, and nothing happens once the bar reaches max.
                // For example, with max 5 and progress 4, one more reply brings it to 5 and later
                // replies are ignored.
                if (progressLayout.getVisibility() == View.VISIBLE) {
                    int max = progressBar.getMax();
                    int progress = progressBar.getProgress();
                    if (progress == max) {
                        return;
                    }
                    // The animated setProgress(int, boolean) overload exists only from API 24 (N).
                    // Older devices jump without animation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        progressBar.setProgress(progress + 1, true);
                    } else {
                        progressBar.setProgress(progress + 1);
                    }
                }
            }

            @Override
            public void onIntimacyChanged(String score) {
                // The raw score is stored and shown even when it is not numeric. Only the level
                // update depends on parsing.
                saveIntimacy(score);
                showIntimacy();
                intimacyTextView.setText(score);
                try {
                    updateIntimacyLevel(Double.parseDouble(score));
                } catch (Exception e) {
                    // Not a number: keep the current intimacy level.
                }
            }

            @Override
            public void onInputting(boolean inputting) {
                if (inputting) {
                    // The typing label takes the place of the user status view while the other
                    // side is typing.
                    userStatusView.setVisibility(View.GONE);
                    inputtingTextView.setVisibility(View.VISIBLE);
                    inputtingTextView.setText(R.string.other_inputting);
                    inputtingTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
                    inputtingTextView.setTextColor(getResources().getColor(android.R.color.black));
                    // Clears any drawables left on the label by other states.
                    inputtingTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    hideInputting();
                }
            }
        });

        chatHelper = new ChatMessageHelper(this);
        chatHelper.init(false, chatLayout, new ChatMessageHelper.Callback() {
            @Override
            public void onGiftClick(MessageInfo messageInfo, CustomMsgGiftData data) {
                chatLayout.getInputLayout().hideSoftInput();
                chatLayout.getInputLayout().showGiftInputFragment(0);
            }

            @Override
            public void onNoticeClick() {
                RouterHelper.openWebActivity(ActivityStackManager.getInstance().getTopActivity(), UrlConfig.H5.CHAT_NOTICE, true);
            }

            @Override
            public void onDressUpClick(String extraData) {
                if(TextUtils.isEmpty(extraData)) {
                    return;
                }
                // Taps are ignored while the effect view reports the state this call checks.
                if(effectSvgaView.OOYUUUU0()){
                    return;
                }
                if(isDressUpRequesting){
                    return;
                }
                // The flag is set before parsing, so a second tap is blocked even if the JSON
                // turns out to be invalid.
                isDressUpRequesting = true;
                try {
                    JSONObject object = new JSONObject(extraData);
                    // optInt returns 0 when "dressUpId" is missing or not numeric, and that 0 is
                    // still sent.
                    int dressUpId = object.optInt("dressUpId");
                    if(mPresenter != null) {
                        mPresenter.receiveDressUp(227, dressUpId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onInvitePopup(InvitePopupBean bean) {
                // The bean is kept before the package request is made, so it is available when the
                // result arrives.
                invitePopupBean = bean;
                if (mPresenter != null) {
                    mPresenter.loadInvitePackage(130, bean.getPackageId());
                }
            }

            @Override
            public void onPlayAnimation(String url) {
                if (StringUtils.isSvga(url) && svgaAnimator != null) {
                    svgaAnimator.play(url, SvgaCacheUtils.getLocalPath(ChatC2CActivity.this, url), null);
                }
                if (StringUtils.isMp4(url)) {
                    vapPlayer.putAnim(new VapVideoInfo(vapPlayer.urlGetFileName(url), null, url, 1, 1));
                }
            }

            @Override
            public void onGroupInviteClick(String is, String gid) {
                if(mPresenter != null) {
                    mPresenter.requestGroupInvite(is, gid);
                }
            }

            @Override
            public void onInviteVideoCall(String uid, CustomMsgInviteVideoCallData data) {
                // The local userId shadows the field. It takes the card's own user id and falls
                // back to uid when that is empty.
                String userId = !TextUtils.isEmpty(data.getUserId()) ? data.getUserId() : uid;
                String nickName = data.getNickname();
                // With no nickname on the card, the user's own nickname is used for their own
                // card, and the contact's name otherwise.
                if(TextUtils.isEmpty(nickName)) {
                    if(LoginUserService.getInstance().isSelf(userId)) {
                        nickName = LoginUserService.getInstance().getNickname();
                    } else {
                        nickName = contactName;
                    }
                }
                RouterHelper.openVideoInvite(ChatC2CActivity.this, userId, nickName, data.getVideoCover(), data.getAge(), data.getVideo(), data.getCity(), data.getPrice(), true, data.getLabelText(), "ImMsgInvite", 0);
            }

            @Override
            public void onPointRuleClick() {
                // Point rules are shown only to users who are not male, and only when a rule is
                // configured.
                if(!LoginUserService.getInstance().isMale()) {
                    IMConfigBean.PointRule rule = AppConfigHelper.getPointRule(ChatC2CActivity.this);
                    if(rule != null) {
                        CustomMessagePopup popup = new CustomMessagePopup(ChatC2CActivity.this);
                        CustomMessagePopup.Config config = new CustomMessagePopup.Config();
                        config.title(rule.getTitle()).subTitle(rule.getSubTitle()).content(rule.getContent())
                                .gravity(Gravity.START).showCancelButton(false).showConfirmButton(true).cancelable(true);
                        popup.setConfig(config);
                        popup.showPopupWindow();
                    }
                }
            }

            @Override
            public void onPlayDressUp(String extraData) {
                if (TextUtils.isEmpty(extraData)) {
                    return;
                }
                // A dress-up that arrives while the view reports the state this call checks is
                // dropped, not queued.
                if (svgaImageView != null && svgaImageView.OOYUUUU0()) {
                    return;
                }
                try {
                    // The callback is installed before the URL check, so it stays in place even
                    // when the URL turns out to be empty.
                    svgaImageView.setCallback(new SvgaCallback() {
                        @Override
                        public void onFinished() {
                            if (svgaImageView == null) {
                                return;
                            }
                            svgaImageView.Y0O0UY0YYY();
                        }

                        @Override
                        public void onRepeat() {}

                        @Override
                        public void onStep(int frame, double percentage) {}

                        @Override
                        public void onPause() {}
                    });
                    // optString returns "" for a missing key, and the empty check below then stops
                    // playback.
                    String svgaUrl = new JSONObject(extraData).optString("svgaUrl");
                    if (TextUtils.isEmpty(svgaUrl)) {
                        return;
                    }
                    SvgaLoader.getInstance().load(svgaUrl, new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity entity) {
                            try {
                                SvgaDynamicEntity dynamicEntity = new SvgaDynamicEntity();
                                SvgaDrawable drawable = new SvgaDrawable(entity, dynamicEntity);
                                svgaImageView.setImageDrawable(drawable);
                                // The dress-up plays a single loop.
                                svgaImageView.setLoops(1);
                                svgaImageView.setVisibility(View.VISIBLE);
                                svgaImageView.O00UOUYY00();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError() {}
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onVideoCallClick() {
                if(mPresenter != null) {
                    mPresenter.startCall(230, 103, userId, "c2cChatContent", "视频呼叫", 18);
                }
            }

            @Override
            public void onTrendClick(CustomMsgTrendData data) {
                RouterHelper.openTrendDetail(ChatC2CActivity.this, data.getFeed_id());
            }

            @Override
            public void onInviteSendGiftClick(MessageInfo messageInfo, CustomInviteSendGiftBean inviteSendGiftBean) {
                chatLayout.getInputLayout().hideSoftInput();
                String sendGiftId = inviteSendGiftBean.getData() != null ? "" + inviteSendGiftBean.getData().getGiftId() : "";
                chatLayout.getInputLayout().showGiftInputFragment(sendGiftId, 0, new String[0]);
            }

            @Override
            public void onAuthClick(String gid) {
                if (mPresenter != null) {
                    mPresenter.checkUserAuth(gid, "real");
                }
            }

            @Override
            public void onGroupJoinClick(String gid) {
                RouterHelper.createGroupJoinDialog(ChatC2CActivity.this, gid).show(getSupportFragmentManager(), "groupJoinFragment");
            }

            @Override
            public void onCursorCardClick(CustomCursorData data) {
                mPresenter.loadCursorCard(229, userId);
            }

            @Override
            public void onTranslateClick(MessageInfo messageInfo) {
                if(mPresenter != null) {
                    // Sound messages are translated from audio and all other types from the text
                    // in getExtra().
                    if (messageInfo.getMsgType() == 4099) {
                        // The sound element may be attached to the message directly or chained
                        // after its custom element. Neither present means there is nothing to
                        // translate.
                        V2TIMSoundElem elem = messageInfo.getTimMessage().getSoundElem();
                        if (elem == null) {
                            V2TIMElem elemData = messageInfo.getTimMessage().getCustomElem();
                            if (elemData == null) {
                                return;
                            }
                            V2TIMElem e = elemData.getNextElem();
                            if (e instanceof V2TIMSoundElem) {
                                elem = (V2TIMSoundElem) e;
                            }
                        }
                        if (elem == null) {
                            return;
                        }
                        int duration = elem.getDuration();
                        // A zero duration is raised to 1, so the request never carries 0 seconds.
                        if (duration == 0) {
                            duration = 1;
                        }

                        // With no remote URL, the local file is uploaded first. A missing path or
                        // a missing file stops with a toast.
                        if(TextUtils.isEmpty(messageInfo.getUrl())){
                            if(TextUtils.isEmpty(messageInfo.getDataPath()) || !FileHelper.exists(messageInfo.getDataPath())){
                                showToast("文件损坏");
                                return;
                            }
                            if(mPresenter != null) {
                                String md5File = FileHelper.md5(messageInfo.getDataPath());
                                mPresenter.uploadAudioAndTranslate(22, messageInfo.getDataPath(), md5File, duration, messageInfo, userId);
                            }
                        } else if(mPresenter != null) {
                            String md5File = FileHelper.md5(messageInfo.getUrl());
                            // The retry counter is reset to 15 before every URL-based translation.
                            messageInfo.retryAudioTransNum = 15;
                            mPresenter.translateAudio(22, userId, messageInfo, messageInfo.getUrl(), md5File, duration);
                        }
                    } else {
                        mPresenter.translateText(288, userId, messageInfo.getExtra().toString(), messageInfo);
                    }
                }
            }

            @Override
            public void onVoiceCallClick() {
                if(mPresenter != null) {
                    mPresenter.startCall(230, 102, userId, "c2cChatContent", "语音呼叫", 18);
                }
            }

            @Override
            public void onTipsLinkClick() {
                RouterHelper.openTipsPage(ChatC2CActivity.this);
            }

            @Override
            public void onQuickReplyClick() {
                boolean aiQuickReplyUnread = SPHelper.getBooleanSF(getApplicationContext(), "c2cQuickReplyUnread", true);
                SPHelper.setBooleanSF(getApplicationContext(), "c2cQuickReplyUnread", false);
                RouterHelper.openQuickReplySetting(ChatC2CActivity.this, 100, userId, aiQuickReplyUnread);
            }

            @Override
            public void onCursorLinkClick(CustomCursorData data) {
                if(mPresenter != null) {
                    mPresenter.openCursorLink(204, data.link, data.data);
                }
            }

            @Override
            public void onAudioToTextClick(MessageInfo msg) {

                // Received messages with a .m4a URL are refused with a toast before any audio
                // lookup.
                if (!msg.isSelf() && msg.getUrl() != null && msg.getUrl().contains(".m4a")){
                    showToast(getString(R.string.tips_other_not_lastext_version));
                    return;
                }
                V2TIMSoundElem elem = msg.getTimMessage().getSoundElem();
                if(elem == null){
                    V2TIMElem elemData = msg.getTimMessage().getCustomElem();
                    if(elemData == null){
                        return;
                    }
                    V2TIMElem e = elemData.getNextElem();
                    if(e instanceof V2TIMSoundElem){
                        elem = (V2TIMSoundElem) e;
                    }
                }
                if(elem == null){
                    return;
                }
                // Same rule as translation: a zero duration is sent as 1.
                int duration = elem.getDuration();
                if(duration == 0){
                    duration = 1;
                }

                if(TextUtils.isEmpty(msg.getUrl())){
                    if(TextUtils.isEmpty(msg.getDataPath()) || !FileHelper.exists(msg.getDataPath())){
                        showToast("文件损坏");
                        return;
                    }
                    if(mPresenter != null) {
                        String md5File = FileHelper.md5(msg.getDataPath());
                        mPresenter.uploadAudioAndConvert(22, msg.getDataPath(), md5File, duration, msg);
                    }
                } else if(mPresenter != null) {
                    String md5File = FileHelper.md5(msg.getUrl());
                    mPresenter.convertAudioToText(22, msg, msg.getUrl(), md5File, duration);
                }
            }

            @Override
            public void onGroupCardClick(String userId, String coverUrl, String contactName, boolean commentSend) {
                // A comment send resolves the group type through the presenter. A plain tap opens
                // the group detail page.
                if(commentSend) {
                    if(mPresenter != null) {
                        mPresenter.loadGroupType(205, new GetGroupTypeBean(userId, coverUrl));
                    }
                } else {
                    RouterHelper.openGroupDetail(ChatC2CActivity.this, userId, coverUrl, contactName, "c2cChat");
                }
            }

            @Override
            public void onUserCardClick(CustomUserCardClickEvent event) {
                String eventCode = null;
                int clickType = event.clickType;

                // Click type 1 reports "realVerify" and 5 reports "city". Type 3 reports "noAlbum"
                // for a null or empty album and "album" for 1 to 3 photos. With 4 or more photos
                // nothing is reported.
                if(clickType == 1) {
                    eventCode = "realVerify";
                } else if(clickType == 3) {
                    if(event.cardData.getAlbum() == null || event.cardData.getAlbum().size() == 0) {
                        eventCode = "noAlbum";
                    } else if(event.cardData.getAlbum().size() < 4) {
                        eventCode = "album";
                    }
                } else if(clickType == 5) {
                    eventCode = "city";
                }

                if(!TextUtils.isEmpty(eventCode) && mPresenter != null) {
                    mPresenter.reportCardClick(0, userId, eventCode);
                }

                // Navigation is separate from reporting. Types 2, 4 and 6 navigate, and types 1, 3
                // and 5 only report.
                switch (event.clickType) {
                    case 2:
                        RouterHelper.openUserDetail(ChatC2CActivity.this, userId, contactName, faceUrl, "c2cChat");
                        break;
                    case 4:
                        List<String> photos = new ArrayList<>();
                        for (UserPhotoBean bean : event.cardData.getAlbum()) {
                            photos.add(bean.getUrl());
                        }
                        // An album with no photos opens no gallery.
                        if (photos.size() != 0) {
                            new GalleryPopup(ChatC2CActivity.this).show(photos, event.clickImagePosition);
                        }
                        break;
                    case 6:
                        RouterHelper.openUserService(ChatC2CActivity.this, 1000, userId, contactName, faceUrl);
                        break;
                }
            }

        });
        chatLayout.setCallBack((messageInfo, isSelf) -> onChatCallBack(messageInfo, isSelf));
        chatLayout.getChatMoreFloatLayout().removeAllViews();
        // -2 is LayoutParams.WRAP_CONTENT for both width and height.
        LinearLayout.LayoutParams videoFloatLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        videoFloatLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // When video show is disabled, the float view is never created and the field stays null.
        // When enabled, it starts hidden.
        if(!AppConfigHelper.isVideoShowDisabled(this)) {
            videoShowFloatView = new VideoShowFloatView(this);
            videoShowFloatView.setVisibility(View.GONE);
            chatLayout.getChatMoreFloatLayout().addView(videoShowFloatView);
            videoShowFloatView.setLayoutParams(videoFloatLayoutParams);
        }

        chatLayout.getInputLayout().setInputHandler(new InputLayout.InputHandler() {
            @Override
            public void onClickChatVip() {
                String url;

                // Male users report the click, and Integer.parseInt requires a numeric userId
                // here.
                if(LoginUserService.getInstance().isMale()) {
                    url = UrlConfig.H5.CHAT_VIP_MALE;
                    mPresenter.reportChatVipClick(0, 3000, Integer.parseInt(userId));
                } else {
                    // Female users cannot open the card page once the other side already has chat
                    // VIP.
                    if(c2cChatData != null && c2cChatData.isOpenChatVip()) {
                        showToast("对方已开通畅聊卡");
                        return;
                    }
                    url = UrlConfig.H5.CHAT_VIP_FEMALE + "?toUserId=" + userId;
                }
                WebPopup chatVipH5Popup = new WebPopup(ChatC2CActivity.this, url, 0.6f);
                chatVipH5Popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    // On dismiss, male users reload their own profile and other users reload the
                    // chat detail. Both paths then refresh chat VIP state.
                    @Override
                    public void onDismiss() {
                        if(LoginUserService.getInstance().isMale()) {
                            mPresenter.loadUserInfo(100, LoginUserService.getInstance().getId());
                        } else {
                            ChatDetailEntity entity = ChatDetailDao.getInstance().query(LoginUserService.getInstance().getId(), userId);
                            // No stored chat detail means the detail request is sent with a null
                            // lastFeedId.
                            String lastFeedId = entity == null ? null : entity.lastFeedId;
                            AppLaunchEvent event = AppLaunchEvent.onEnterC2C(ChatC2CActivity.this);
                            mPresenter.loadChatDetail(0, LoginUserService.getInstance().getSex(), "1.0", userId, lastFeedId, event.getTodayEnterC2C(), event.getAppEnterC2C());
                        }
                        mPresenter.refreshChatVip();
                        onChatVipPopupDismiss();
                    }
                });
                chatVipH5Popup.showPopupWindow();
            }

            @Override
            public void onLoadHotGif(int start, int end) {
                if(mPresenter != null) {
                    mPresenter.loadHotGif(3, GifParams.hot(start, end));
                }
            }

            @Override
            public void onSearchGif(String key, int start, int end) {
                if(mPresenter != null) {
                    mPresenter.searchGif(4, GifParams.search(key, start, end));
                }
            }

            @Override
            public void onSelectPhoto() {
                KeyboardUtils.UYOO(ChatC2CActivity.this);
                // The file notice is shown until the current user confirms it once. Confirming
                // stores the user id and proceeds; closing it any other way stores nothing.
                if (SendFileNoticeDao.getInstance().contains(LoginUserService.getInstance().getId())) {
                    selectPhoto();
                } else {
                    new SendFileNoticeDialog(ChatC2CActivity.this)
                            .init()
                            .setConfirmListener(view -> {
                                SendFileNoticeEntity entity = new SendFileNoticeEntity();
                                entity.userId = LoginUserService.getInstance().getId();
                                SendFileNoticeDao.getInstance().insert(entity);
                                selectPhoto();
                            })
                            .show();
                }
            }

            @Override
            public void onShowReplyDialog() {
                showAddReplyDialog();
            }

            @Override
            public void onVideoCall() {
                if (mPresenter != null) {
                    mPresenter.startCall(230, 103, userId, "c2cChat", "视频呼叫", 18);
                }
            }

            @Override
            public void onVoiceCall() {
                if (mPresenter != null) {
                    mPresenter.startCall(230, 102, userId, "c2cChat", "语音呼叫", 18);
                }
            }
        });
        giftInputFragment = (GiftInputV2Fragment) RouterHelper.createGiftInputFragment(getApplicationContext(), false, false, true, 0, 0, userId, contactName, faceUrl);
        // The gift panel shares the activity's reward layout.
        giftInputFragment.setRewardLayout(rewardLayoutUtil);

        // The chat layout is set on the fragment before the fragment is added to the input layout.
        chatLayout.getInputLayout().addGiftInputFragment(giftInputFragment.setChatLayout(chatLayout));
        // Action 4 is checked first, so it sends the audio from the intent extras and never opens
        // the gift panel.
        if (action == 4) {
            String filePath = getIntent().getStringExtra("filePath");
            int duration = getIntent().getIntExtra("duration", 0);
            if(!TextUtils.isEmpty(filePath)){
                // A missing or zero duration extra is replaced by the duration measured from the
                // file.
                MessageInfo info = MessageInfoUtil.buildAudioMessage(filePath, duration == 0 ? AudioDurationUtils.getDuration(filePath) : duration);
                chatLayout.sendMessage(info, false);
                if (mPresenter != null) {
                    mPresenter.reportVoiceMessage(userId);
                }
            }
        } else if(action > 0) {
            chatLayout.getInputLayout().showGiftInputFragment(action - 1);
        }

        giftInputFragment.setGiftCallback(new GiftInputV2Fragment.GiftCallback() {
            @Override
            public void onDismiss() {
                onGiftInputDismiss();
            }

            @Override
            public void onGiftSent(CustomMsgGiftData giftData) {
            }
        });
        chatLayout.setmListener(new InputTextQuickReplyLayout.OnClickListener() {
            @Override
            public void clickImage(InputTextQuickReplyLayout.ImageBean imageBean) {
                // Only one GIF send at a time. Further taps are ignored until the current send
                // succeeds.
                if(isSendingGif){
                    return;
                }
                isSendingGif = true;
                GifBean bean = new GifBean();
                bean.setId("" + imageBean.getId());
                GifBean.ThumbBean thumbBean = new GifBean.ThumbBean();
                thumbBean.setGif(imageBean.getNetWorkImgPath());
                // Only the GIF URL and its size are sent. The webp variant is left empty.
                thumbBean.setWebp("");
                thumbBean.setW(imageBean.getWidth());
                thumbBean.setH(imageBean.getHeight());
                bean.setThumb(thumbBean);
                CustomMsgGifData customGifMessage = CustomMessageUtil.buildCustomGifMessage("", bean);
                MessageInfo info = MessageInfoUtil.buildCustomMessage(4353,
                        CustomMessageUtil.buildCustomMessage(1114, new Gson().toJson(customGifMessage)),
                        UIKitContext.getAppContext().getString(com.tencent.qcloud.tim.uikit.R.string.msg_type_gif_image));
                info.setExtraData(customGifMessage);
                chatLayout.sendMessage(info, false, new AbsChatLayout.SendMessageCallBack() {
                    @Override
                    public void sendMessageSuccess(MessageInfo info) {
                        chatLayout.deleteImg();
                        isSendingGif = false;
                        onQuickGifSent();
                    }
                });
            }

            @Override
            public void onClickMore() {

            }

            @Override
            public void onClickText(InputTextQuickReplyLayout.CommonWordBean commonWordBean) {

            }
        });
        // Unlike the listener above, this quick-reply listener has no in-flight guard, so each tap
        // sends a GIF.
        chatLayout.getInputLayout().getTextQuickReplyLayout().setOnClickListener(new InputTextQuickReplyLayout.OnClickListener() {
            @Override
            public void clickImage(InputTextQuickReplyLayout.ImageBean imageBean) {
                GifBean bean = new GifBean();
                bean.setId("" + imageBean.getId());
                GifBean.ThumbBean thumbBean = new GifBean.ThumbBean();
                thumbBean.setGif(imageBean.getNetWorkImgPath());
                thumbBean.setWebp("");
                thumbBean.setW(imageBean.getWidth());
                thumbBean.setH(imageBean.getHeight());
                bean.setThumb(thumbBean);
                CustomMsgGifData customGifMessage = CustomMessageUtil.buildCustomGifMessage("", bean);
                MessageInfo info = MessageInfoUtil.buildCustomMessage(4353,
                        CustomMessageUtil.buildCustomMessage(1114, new Gson().toJson(customGifMessage)),
                        UIKitContext.getAppContext().getString(com.tencent.qcloud.tim.uikit.R.string.msg_type_gif_image));
                info.setExtraData(customGifMessage);
                chatLayout.sendMessage(info, false, new AbsChatLayout.SendMessageCallBack() {
                    @Override
                    public void sendMessageSuccess(MessageInfo info) {
                        chatLayout.deleteImg();
                    }
                });
            }

            @Override
            public void onClickMore() {
                // Users with sex value 2 who have neither verify status 3 nor anchor
                // authentication are sent to real-person verification instead of reply settings.
                if(LoginUserService.getInstance().getRealVerifyStatus() != 3
                        && LoginUserService.getInstance().getLoginUerInfo().getIsAnchorAuthentication() != 1
                        && LoginUserService.getInstance().getSex() == 2) {
                    MessagePopup popup = new MessagePopup(ChatC2CActivity.this);
                    popup.getTitleView().setText(R.string.tips_reminder);
                    popup.getContentView().setText(R.string.dialog_tips_quick_reply_verify);
                    // Only one button is shown: the cancel view acts as the verify button and
                    // closes the popup.
                    popup.getConfirmView().setVisibility(View.GONE);
                    popup.getCancelView().setText(R.string.real_person_auth);
                    popup.getCancelView().setOnClickListener(view -> {
                        RouterHelper.openRealVerify(ChatC2CActivity.this);
                        popup.dismiss();
                    });
                    popup.showPopupWindow();
                    return;
                }
                chatLayout.getInputLayout().getIvGreetSet().setVisibility(View.GONE);
                // The unread flag defaults to true and is cleared on first read, so it is true
                // only on the first open.
                boolean aiQuickReplyUnread = SPHelper.getBooleanSF(getApplicationContext(), "c2cQuickReplyUnread", true);
                SPHelper.setBooleanSF(getApplicationContext(), "c2cQuickReplyUnread", false);

                if (LoginUserService.getInstance().isMale()) {
                    RouterHelper.openQuickReplySetting(ChatC2CActivity.this, 100, userId, aiQuickReplyUnread);
                } else {
                    RouterHelper.openQuickReplyManage(ChatC2CActivity.this);
                }
            }

            @Override
            public void onClickText(InputTextQuickReplyLayout.CommonWordBean commonWordBean) {
                if (commonWordBean.isAddReply()) {
                    showAddReplyDialog();
                } else if (commonWordBean.isGreeting()) {
                    if (commonWordBean.isGreetingComplete()) {
                        // With no saved greeting, this is the first one and it is recorded at
                        // once.
                        AccostEntity entity = AccostDao.getInstance().query(userId);
                        if (entity == null) {
                            AccostDao.getInstance().saveAccost(userId);
                        } else {
                            // A greeting may be sent again only after ten minutes.
                            if (System.currentTimeMillis() - entity.accostTime < 600000L) {
                                showToast(getString(R.string.not_repeat_send));
                                return;
                            }
                            // The greeting time is saved before the request, so the cooldown
                            // starts even when the presenter is null.
                            AccostDao.getInstance().saveAccost(userId);
                        }

                        if(mPresenter != null) {
                            mPresenter.sendGreeting(216, userId);
                        }
                    } else {
                        // An unfinished greeting opens the editor instead of sending.
                        editGreetingLauncher.launch(new Intent(ChatC2CActivity.this, EditGreetingActivity.class));
                    }
                } else {
                    chatLayout.sendMessage(MessageInfoUtil.buildTextMessage(commonWordBean.getContent()), false);
                    // Only users who are not male trigger the post-send hook for text quick
                    // replies.
                    if (!LoginUserService.getInstance().isMale()) {
                        onQuickReplySent();
                    }
                }
            }
        });
        chatLayout.getInputLayout().setChatInputHandler(new InputLayout.ChatInputHandler() {
            @Override
            public void onInputAreaClick() {
                chatLayout.post(() -> {
                    chatLayout.scrollToEnd();
                });
            }

            @Override
            public void onInputting(boolean inputting) {
                try {
                    JSONObject jsonData = new JSONObject();
                    // 1 means the keyboard is active and 0 means it is idle.
                    jsonData.put("keyboardStatus", inputting ? 1 : 0);
                    String msgData = CustomMessageUtil.buildCustomMessage(1485, jsonData.toString());
                    // Typing state: not counted as last message or unread, no read receipt.
                    V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(msgData.getBytes());
                    message.setExcludedFromLastMessage(true);
                    message.setExcludedFromUnreadCount(true);
                    message.setNeedReadReceipt(false);
                    // The onlineUserOnly argument is true, so the status reaches the peer only
                    // while they are online. The null callback ignores the send result.
                    V2TIMManager.getMessageManager().sendMessage(message, userId, null, 0, true, new V2TIMOfflinePushInfo(), null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRecordTouchEvent(MotionEvent event) {
                // Voice recording is refused while a call holds the line.
                if(CallStateManager.getInstance().isBusy()) {
                    showToast(getResString(R.string.error_live_room_busy_line));
                    return;
                }
                if(voiceRecordHelper != null) {
                    voiceRecordHelper.onRecordTouch(event);
                }
            }

        });

        // The input layout's unread indicator starts hidden.
        chatLayout.getInputLayout().showUnRead(false);
        // Arriving from a user detail page opens the gift panel at index 0. This also runs when
        // action already opened it.
        if (!TextUtils.isEmpty(pageFrom) && pageFrom.equals("userDetail")) {
            chatLayout.getInputLayout().showGiftInputFragment(0);
        }
    }
}
