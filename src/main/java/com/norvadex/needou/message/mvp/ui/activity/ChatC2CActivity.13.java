package com.norvadex.needou.message.mvp.ui.activity;

import app.storage.prefs.core.PreferenceHelper;
import app.media.api.LocalMediaPathKt;
import app.framework.core.integration.ActivityProvider;
import app.conversation.callback.LongResultCallback;
import lib.im.kit.chat.core.conversation.manager.ConversationManager;
import app.conversation.util.IdChecker;
import app.conversation.util.DensityUtils;
import lib.im.kit.chat.core.cache.ChatSessionCache;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.call.session.SoftKeyboardHelper;
import GARTARA.UYY0.OUUUYO.image.dialog.TipsDialog;
import app.svga.player.IntimateSvgaView;
import app.call.beautyoverlay.MediaPlayerController;
import app.chat.linkhandler.SvgaGiftPlayer;
import app.chat.linkhandler.ChatLayoutHelper;
import app.jsbridge.RouteNavigator;
import lib.picture.selector.core.result.PictureSelectorHelper;
import lib.picture.selector.core.mime.MimeTypeChecker;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ThreadUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.opensource.svgaplayer.SVGAImageView;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.DataTimeUtils;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.SDKImageUtils;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.commonsdk.utils.SoftKeyBoardListener;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.UpdateCityInfoEventBean;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.norvadex.needou.message.mvp.ui.widget.VideoShowFloatView;
import com.norvadex.needou.tuikit.widget.AudioRecordConvertView;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.youth.banner.Banner;

import java.io.File;
import java.util.Date;
import java.util.TimeZone;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import razerdp.widget.QuickPopup;

/**
 * 聊天详情页
 */
@Route(path = "/message/c2c_chat")
public class ChatC2CActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks, LongResultCallback {
    public boolean aiHidden;
    public ImageView aiBubbleIcon;
    public ImageView bubbleImage;
    public ImageView coverImageView;
    public ImageView floatIcon;
    public ImageView ivFloatIcon;
    public ImageView selfAvatarFrame;
    /**
     * These are filled from the route extras of /message/c2c_chat.
     */
    @Autowired(name = "user_id")
    public String userId;
    @Autowired(name = "face_url")
    public String faceUrl;
    @Autowired(name = "name")
    public String contactName;
    public ImageView selfAvatarView;
    public ChatLayout chatLayout;
    public ImageView greetingImageView;
    public TextView intimacyText;
    public TextView placeholderText;
    public boolean hasNewMessage = false;
    public TextView redBagText;
    public FrameLayout chatFrameLayout;
    public TextView voicePartyTipsText;
    public UnreadCountTextView unreadCountView;
    public ProgressBar progressBar;
    public SVGAImageView giftSvgaView;
    public SVGAImageView svgaImage;
    public SVGAImageView effectSvgaView;
    public SVGAImageView svgaImageView;
    public boolean hasLoaded = false;
    public double coinBalance = 0;
    public View callView;
    public ConstraintLayout constraintRoot;
    public Group bannerGroup;
    public Group advertGroup;
    public ImageView tipsIcon;
    public Banner banner;
    public LinearLayout cardContainer;
    public ImageView closeIcon;
    public TextView nameTextView;
    public TextView missionBannerText;
    public TextView popupTitle;
    public QuickPopup privilegePopup;
    public SVGAImageView bannerSvgaView;
    public TextView missionTextView1;
    public SvgaGiftPlayer chatPresenter;
    public SvgaGiftPlayer giftSender;
    public boolean isCallEnabled = true;
    public CountDownTimer countDownTimer;
    public VideoShowFloatView videoShowFloatView;
    public TipsDialog bannerContainer;
    public AudioRecordConvertView audioRecordView;
    public ChatInfo chatInfo;
    public ChatLayoutHelper chatHelper;
    public LinearLayout chatBottomLayout;
    public TextView reportTipsText;

    public boolean isBlocked2;
    public TextView hintView;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        // aiHidden is read only when the menu is built, so the menu must be rebuilt if aiHidden
        // changes later.
        menu.findItem(R.id.menu_more).setIcon(R.drawable.ic_menu_more).setVisible(!aiHidden);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The interceptor returns true only when the top activity's simple name contains the class
        // name from the route UI provider. It is a substring match, so any name that contains it
        // also counts. With no top activity it returns false.
        SoftKeyboardHelper.attach(this, new SoftKeyboardHelper.LayoutInterceptor() {
            @Override
            public boolean intercept() {
                if (ActivityProvider.getInstance().getTopActivity() == null) {
                    return false;
                }
                String simpleName = ActivityProvider.getInstance().getTopActivity().getClass().getSimpleName();
                String simpleName1 = RouteNavigator.getUiProvider().getActivityClass().getSimpleName();
                return simpleName.contains(simpleName1);
            }
        });
    }

    public final void initTitleBar() {
        // Official ids hide the custom title and the more menu, and show the contact name as plain
        // text instead. Every other id shows both avatars and the intimacy line.
        if (!TextUtils.isEmpty(userId) && IdChecker.isOfficialId(userId)) {
            aiHidden = true;
            constraintRoot.setVisibility(View.GONE);
            placeholderText.setVisibility(View.VISIBLE);
            placeholderText.setText(contactName);
            placeholderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            placeholderText.setTextColor(getResources().getColor(android.R.color.black));
            placeholderText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            aiHidden = false;
            constraintRoot.setVisibility(View.VISIBLE);
            placeholderText.setVisibility(View.GONE);
            intimacyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            intimacyText.setTextColor(getResources().getColor(R.color.color_999999));
            GlideUtil.loadRoundImage(faceUrl, bubbleImage, DensityUtils.dpToPx(4.0F));
            GlideUtil.loadRoundImage(LoginUserService.getInstance().getAvatar(), selfAvatarView, DensityUtils.dpToPx(4.0F));
            // The avatar frame loads only when the login info, its adornment and the frame URL are
            // all present. Otherwise the frame view is left as it was.
            if (LoginUserService.getInstance().getLoginUerInfo() != null && LoginUserService.getInstance().getLoginUerInfo().getNobleAdornment() != null && !TextUtils.isEmpty(LoginUserService.getInstance().getLoginUerInfo().getNobleAdornment().getAvatarFrame())) {
                GlideUtil.load(selfAvatarFrame, LoginUserService.getInstance().getLoginUerInfo().getNobleAdornment().getAvatarFrame());
            }
            // coinBalance starts at 0 until something updates it.
            updateIntimacy(coinBalance);
        }
        // The chat VIP entry shows only for non-official conversations.
        if (!aiHidden){
            chatLayout.getInputLayout().showChatVip(true);
        }
    }

    public final void initView() {
        svgaImageView = findViewById(R.id.svgaImage);
        giftSvgaView = (SVGAImageView) findViewById(R.id.svga_home_page);
        unreadCountView = (UnreadCountTextView) findViewById(R.id.toolbarUnreadView);
        bubbleImage = findViewById(R.id.toolbarLeftIcon);
        chatFrameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        floatIcon = (ImageView) findViewById(R.id.toolbarImage);
        intimacyText = findViewById(R.id.tvIntimacy);
        placeholderText = findViewById(R.id.tvService);
        constraintRoot = (ConstraintLayout) findViewById(R.id.layoutC2CTitle);
        aiBubbleIcon = (ImageView) findViewById(R.id.toolbarLove);
        effectSvgaView = (SVGAImageView) findViewById(R.id.svgaToutiao);
        coverImageView = (ImageView) findViewById(R.id.iv_msg_redbag);
        redBagText = findViewById(R.id.tv_msg_redbag);
        selfAvatarView = (ImageView) findViewById(R.id.toolbarRightIcon);
        chatLayout = (ChatLayout) findViewById(R.id.chatLayout);
        audioRecordView = (AudioRecordConvertView) findViewById(R.id.recordAudioView);
        tipsIcon = (ImageView) findViewById(R.id.toolbarLeftAvatarFrame);
        selfAvatarFrame = (ImageView) findViewById(R.id.toolbarRightAvatarFrame);
        bannerGroup = (Group) findViewById(R.id.groupFloatTask);
        bannerSvgaView = (SVGAImageView) findViewById(R.id.svgaImageTask);
        progressBar = (ProgressBar) findViewById(R.id.progressBarTask);
        missionTextView1 = (TextView) findViewById(R.id.tvTaskTips);
        // A loop count of 0 makes the task SVGA repeat indefinitely.
        bannerSvgaView.setLoops(0);
        advertGroup = (Group) findViewById(R.id.groupBanner);
        banner = (Banner) findViewById(R.id.banner);
        ivFloatIcon = (ImageView) findViewById(R.id.ivBannerClose);
        voicePartyTipsText = findViewById(R.id.tvVoicePartyTips);
        cardContainer = (LinearLayout) findViewById(R.id.layoutFloatNotice);
        popupTitle = (TextView) findViewById(R.id.tvNoticeTitle);
        nameTextView = (TextView) findViewById(R.id.tvNoticeMessage);
        missionBannerText = findViewById(R.id.tvOpenNotice);
        closeIcon = findViewById(R.id.ivClose);
        greetingImageView = findViewById(R.id.iv_intimation);
        callView = (View) findViewById(R.id.v_online);
        chatBottomLayout = (LinearLayout) findViewById(R.id.ll_jubao);
        reportTipsText = (TextView) findViewById(R.id.tv_report);
        hintView = (TextView) findViewById(R.id.tv_close_jubao);
        initBanner();

        showReportTips();
        // 男用户进入非官方会话时，头像抖动提示
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (LoginUserService.getInstance().isMale() && !TextUtils.isEmpty(userId) && !TextUtils.equals(userId, "10000")) {
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, 6, 0, 0);
                    translateAnimation.setDuration(500);
                    translateAnimation.setInterpolator(new CycleInterpolator(4));
                    getAvatarView(ChatC2CActivity.this).startAnimation(translateAnimation);
                }
            }
        }, 500);
        initVoiceInput();

        SoftKeyBoardListener.setListener(ChatC2CActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int j) {
                // While the keyboard is up, quick replies and the message list are hidden. The
                // scroll is posted so it runs after the layout change.
                getChatLayout(ChatC2CActivity.this).getInputLayout().getTextQuickReplyLayout().setVisibility(View.GONE);
                getChatLayout(ChatC2CActivity.this).getRecyclerView().setVisibility(View.GONE);
                getChatLayout(ChatC2CActivity.this).post(new Runnable() {
                    @Override
                    public void run() {
                        getChatLayout(ChatC2CActivity.this).scrollToEnd();
                    }
                });
            }

            @Override
            public void keyBoardHide(int j) {
                // Quick replies come back only for non-male users, while the message list always
                // returns.
                if (!LoginUserService.getInstance().isMale()) {
                    getChatLayout(ChatC2CActivity.this).getInputLayout().getTextQuickReplyLayout().setVisibility(View.VISIBLE);
                }
                getChatLayout(ChatC2CActivity.this).getRecyclerView().setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onActivityResult(int i, int i2, @Nullable Intent intent) {
        String str;
        super.onActivityResult(i, i2, intent);
        // resultCode -1 is RESULT_OK. Request 100 reloads 5 common words for the user's sex, sends
        // the returned "text", and handles "id" only when it is non-empty.
        if (i2 == -1 && i == 100) {
            if (presenter != null)
                presenter.loadCommonWords(5, LoginUserService.getInstance().getSex());

            if (intent != null) {
                str = intent.getStringExtra("text");
                chatLayout.sendMessage(MessageInfoUtil.buildTextMessage(str), false);
                String content = intent.getStringExtra("id");
                if (!TextUtils.isEmpty(content)) {
                    presenter.handleSelectedTarget(content, userId);
                }
            }
            return;
        }
        if (i == 188 && i2 == -1) {
            // Images are sent only when an available path exists. Videos are sent with an
            // extracted thumbnail and its size, where [0] is the width and [1] is the height.
            // Other MIME types are ignored.
            for (LocalMedia media : PictureSelectorHelper.obtainSelectorList(intent)) {
                if (MimeTypeChecker.isImage(media.getMimeType())) {
                    if (!TextUtils.isEmpty(LocalMediaPathKt.getAvailablePath(media)))
                        chatLayout.sendMessage(MessageInfoUtil.buildImageMessage(Uri.fromFile(new File(LocalMediaPathKt.getAvailablePath(media))), true), false);
                } else if (MimeTypeChecker.isVideo(media.getMimeType())) {
                    str = SDKImageUtils.getRealVideoPath(this, media.getPath(), media.getFileName());
                    String imageFromVideo = SDKImageUtils.getImageFromVideo(this, str);
                    int[] imageWidthHeight = SDKImageUtils.getImageWidthHeight(imageFromVideo);
                    chatLayout.sendMessage(MessageInfoUtil.buildVideoMessage(imageFromVideo, str, imageWidthHeight[0], imageWidthHeight[1], media.getDuration()), false);
                }
            }
        } else if (i == 1900 && i2 == -1) {// 举报后进入聊天界面
            reportEnterC2C();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // These checks run after super.onBackPressed(), so the dialog is decided while the
        // activity is already finishing. They skip female users, balances under 10, users who
        // already follow the official account, and a second showing on the same calendar day as
        // the stored date.
        if (!LoginUserService.getInstance().isMale())
            return;
        if (coinBalance < 10)
            return;
        if (LoginUserService.getInstance().getLoginUerInfo().isFollowOfficialStatus())
            return;
        if (DataTimeUtils.isSameDay(System.currentTimeMillis(), SPHelper.getLongSF(getBaseContext(), "wechat_dialog_date"), TimeZone.getDefault()))
            return;
        int showDialogNum = PreferenceHelper.getInstance().getInt("weachat_show_dialog_num", 0);// 已展示次数
        // A weekly cap of two. If the stored date falls in the current week and fewer than two
        // were shown, the dialog shows and the count goes up. If the stored date is in an earlier
        // week, the count restarts at 1 with this showing. In the same week with a count of 2 or
        // more, nothing shows. Example: shown Monday (1) and Tuesday (2), then nothing on
        // Wednesday until the next week.
        if (DataTimeUtils.isThisWeek(new Date(SPHelper.getLongSF(getBaseContext(), "wechat_dialog_date"))) && showDialogNum < 2) {
            showWechatOfficialAccountDialog();
            // 记录本次日期,记录次数加1
            SPHelper.setLongSF(ChatC2CActivity.this, "wechat_dialog_date", System.currentTimeMillis());
            PreferenceHelper.getInstance().putInt("weachat_show_dialog_num", showDialogNum + 1);
        } else if (!DataTimeUtils.isThisWeek(new Date(SPHelper.getLongSF(getBaseContext(), "wechat_dialog_date")))) {
            // 记录本次日期,记录次数归1
            SPHelper.setLongSF(ChatC2CActivity.this, "wechat_dialog_date", System.currentTimeMillis());
            PreferenceHelper.getInstance().putInt("weachat_show_dialog_num", 1);
            showWechatOfficialAccountDialog();
        }
    }

    @Override
    public void onDestroy() {
        // isCallEnabled is cleared first, and the timer is cancelled before any view is torn down.
        isCallEnabled = false;
        if (countDownTimer != null)
            countDownTimer.cancel();

        if (SoftKeyboardHelper.listener != null) {
            SoftKeyboardHelper.detach();
        }
        if (bannerContainer != null) {
            bannerContainer.dismiss();
            bannerContainer = null;
        }
        svgaImageView.stopAnimation();
        svgaImageView.clear();
        giftSender.onDetach();
        chatPresenter.onDetach();
        svgaImage.stopAnimation();
        svgaImage.clear();
        giftSvgaView.stopAnimation();
        giftSvgaView.clear();
        // super.onDestroy() runs between the view cleanup and the releases below. Player release,
        // the event post and observer removal all happen after it.
        super.onDestroy();

        // 释放音频播放器
        if (MediaPlayerController.isSupported()) {
            MediaPlayerController.getInstance().releaseAllPlayers();
        }

        // The event is posted only if a new message arrived in this session, and it is keyed by
        // the peer's userId.
        if (hasNewMessage) {
            EventBus.getDefault().post(new UpdateCityInfoEventBean(userId), "UpdateCityInfoEventBean");
        }

        if (null != chatHelper) {
            chatHelper.clearContext();
        }
        if (chatInfo != null) {
            chatInfo = null;
        }
        if (null != banner) {
            banner.destroy();
        }
        if (null != privilegePopup) {
            privilegePopup.dismiss();
        }

        // The session cache is cleared whenever this chat page is destroyed.
        ChatSessionCache.getInstance().clear();

        ConversationManager.getInstance().removeObserver(this);
        IntimateSvgaView.getInstance().detach(this);
    }

    @Subscriber(tag = "event_rechargeing")
    public void onMsg(String str) {
        // Female users with a non-empty string get the title bar replaced by that text. Male users
        // poll for recharge status only on "recharge" and cancel the pending upload for any other
        // value. Female users with an empty string fall through to showChatContent().
        if (!LoginUserService.getInstance().isMale() && !TextUtils.isEmpty(str)) {
            constraintRoot.setVisibility(View.GONE);
            placeholderText.setVisibility(View.VISIBLE);
            placeholderText.setText(str);
        } else if (LoginUserService.getInstance().isMale()) {
            if (TextUtils.equals("recharge", str)) {
                // userId must parse as an int here. A non-numeric or empty id throws
                // NumberFormatException.
                presenter.requestRechargeStatus(0, 3000, Integer.parseInt(userId));
            } else {
                presenter.cancelPendingUpload();
            }
        } else {
            showChatContent();
        }
    }

    @Subscriber(tag = "msg_send_success")
    public void onMsgSend(String str) {
        cancelCountdown();
        // The unread indicator is shown only when it is not already visible.
        if (null != chatLayout && chatLayout.getInputLayout().getTvUnRead().getVisibility() != View.VISIBLE)
            showUnreadIndicator();
    }


}
