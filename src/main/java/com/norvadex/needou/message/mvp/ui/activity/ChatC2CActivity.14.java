package com.norvadex.needou.message.mvp.ui.activity;

import app.runtime.config.prefs.AppPrefs;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.call.session.ScamTipsStore;
import app.call.beautyoverlay.MediaPlayerController;
import app.call.beautyoverlay.live.room.voice.record.VoiceRecordRouter;
import app.chat.linkhandler.FilteredMessageNoticeManager;
import app.common.module.ui.call.CallActivityHelper;
import app.framework.core.integration.ActivityProvider;
import component.common.permission.PermissionHelper;
import app.conversation.callback.LongResultCallback;
import app.router.core.base.inject.RouteInjector;
import app.store.kv.prefs.KeyValueStore;
import roomDesc.log.AppLogger;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.opensource.svgaplayer.SVGAImageView;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.PermissionUtils;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.expose.model.C2CNoticeBean;
import com.norvadex.needou.expose.model.gift.KnapsackGiftItem;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.C2CChatData;
import com.norvadex.needou.message.mvp.model.entity.ChatRedPacket;
import com.norvadex.needou.message.mvp.model.entity.GoddessBean;
import com.norvadex.needou.message.mvp.model.entity.RedPacketBean;
import com.norvadex.needou.message.mvp.model.entity.ScamTips;
import com.norvadex.needou.message.mvp.model.entity.SendGiftEvent;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.norvadex.needou.message.mvp.ui.widget.VideoShowFloatView;
import com.norvadex.needou.tuikit.widget.AudioRecordConvertView;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgUserInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.LikePlaySvga;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@Route(path = "/message/c2c_chat")
public class ChatC2CActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks, LongResultCallback {

    public int pendingCount = 0;

    @Autowired(name = "user_id")
    public String userId;
    @Autowired(name = "face_url")
    public String faceUrl;
    @Autowired(name = "videoShowId")
    public String videoShowId;
    @Autowired(name = "video_cover")
    public String videoCover;
    @Autowired(name = "name")
    public String contactName;
    /**
     * Seconds since the epoch. The code compares it with currentTimeMillis() / 1000.
     */
    @Autowired(name = "limited_time")
    public long limitedTime;

    public boolean hasLoaded = false;
    public boolean hasNewMessage = false;

    public double coinBalance = 0;
    public C2CChatData chatData;
    public ImageView coverImageView;
    public SVGAImageView giftSvgaView;
    public SVGAImageView effectSvgaView;
    public AudioRecordConvertView audioRecordView;
    public UnreadCountTextView unreadCountView;
    //悬浮小视频
    public VideoShowFloatView videoShowFloatView;
    //视频女神
    public GoddessBean goddessBean;

    public ChatLayout chatLayout;

    public String chatId;

    public LinearLayout cardContainer;

    public Integer pageIndex;


    /**
     * While false, red-packet progress events only schedule markSkipRefresh and leave the progress
     * bar unchanged.
     */
    public boolean awaitingRedPacketReward;

    /**
     * Set by a successful payment and consumed once by the next onResume.
     */
    public boolean isBlocked2;

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is replaced before injection so the route extras are read from the new
        // intent. Injection must run before the views are rebuilt, because they read userId and
        // the other injected fields.
        setIntent(intent);
        // 重新注入路由参数
        RouteInjector.getInstance().inject(this);
        initTitleBar();
        initChatViews();
        reportEnterC2C();
        showLikePlayEffect();
    }

    @Subscriber(tag = "event_pay_success")
    public void paySuccess(String data) {
        isBlocked2 = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        FilteredMessageNoticeManager.getInstance().hide();

        boolean isNotificationEnable = PermissionUtils.isNotificationEnabled(this);
        // The notice card stays hidden when notifications are on or the notice is not due for this
        // user. Only otherwise is the popup shown.
        if (isNotificationEnable || !C2CNoticeBean.isShowC2CNoticeFloat(this, userId)) {
            cardContainer.setVisibility(View.GONE);
        } else {
            showMissionPopup();
        }

        if (!AppPrefs.isOnSH(this)) {
            // The goddess video plays only when isOnSH is false, a video URL exists and the player
            // is supported.
            if (videoShowFloatView != null && goddessBean != null && !TextUtils.isEmpty(goddessBean.getVideoUrl()) && MediaPlayerController.isSupported()) {
                videoShowFloatView.playVideo(goddessBean.getVideoUrl());
            }
        }
        if (presenter != null) {
            presenter.loadUserInfo(100, LoginUserService.getInstance().getId());
            presenter.loadBackpack(131, "c2c");
        }
        presenter.checkLike(226, userId);
        // The flag is cleared after one refresh, so one payment triggers one refresh.
        if (isBlocked2) {
            clearInputAndRefresh();
            isBlocked2 = false;
        }
    }

    /**
     * 举报
     */
    @Subscriber(tag = "EVENT_DRAINAGE_TIPS")
    public void onShowDrainage(String data) {
        KeyValueStore.getInstance().mark("sp_report_chat_tips");
        showReportTips();
    }

    @Subscriber(tag = "man_send_msg")
    public void onSendMsgEvent(CustomMsgUserInfo userInfo) {
        if (userInfo == null || userInfo.getReplyReward() == null) return;

        if (userInfo.getReplyReward() != null) {
            // The reward deadline is the reply time plus the valid time, both in seconds. Example:
            // reply at 1000 with 600 valid gives 1600. At now = 1300 the countdown runs for 300 s.
            limitedTime = userInfo.getReplyReward().getReplyRewardTime() + userInfo.getReplyReward().getRewardValidTime();
            chatId = userInfo.getReplyReward().getNote();
            // 判断倒计时是否过期
            if (limitedTime > System.currentTimeMillis() / 1000 && TextUtils.equals(userId, userInfo.getFromUser())) {
                startCountdown(limitedTime - System.currentTimeMillis() / 1000, chatId);
            }
        }
    }

    @Subscriber(tag = "woman_reply")
    public void onReplyEvent(CustomMsgUserInfo userInfo) {

    }

    @Subscriber(tag = "msg_reply_redbag")
    public void onReplyRedBag(RedPacketBean userInfo) {
        if (userInfo == null || userInfo.boyMessageReward == 0) {
            return;
        }
        ChatRedPacket messageRewardByBoyVO = chatData.getMessageRewardByBoyVO();
        messageRewardByBoyVO.setCurrentLeve(userInfo.boyMessageReward);
        messageRewardByBoyVO.setNote(userInfo.boyMessageRewardNote);
        updateRedPacketState(messageRewardByBoyVO);
        // Once the reward is applied, later progress events are deferred until the flag is set
        // again.
        awaitingRedPacketReward = false;

    }

    @Subscriber(tag = "update_redbag_progress")
    public void onUpdateProgress(CustomMsgUserInfo userInfo) {
            // With no reward pending, progress is not recomputed. markSkipRefresh runs after 1000
            // ms instead.
            if (!awaitingRedPacketReward) {
                coverImageView.postDelayed(this::markSkipRefresh, 1000);
                return;
            }
        // 更新进度
        if (userInfo != null && userInfo.getUsedGoldTotal() > 0) {
            ChatRedPacket messageRewardByBoyVO = chatData.getMessageRewardByBoyVO();
            AppLogger.logInfo("进度=%s", userInfo.getUsedGoldTotal());
            if (messageRewardByBoyVO != null) {
                List<Integer> levelGold = messageRewardByBoyVO.getLevelGold();
                // The last entry of levelGold is the full-progress amount, so the list must not be
                // empty.
                int max = levelGold.get(levelGold.size() - 1);
                // Percent of the top level, truncated by integer division. Example: 150 used of
                // 300 gives 50.
                int intergerSF = userInfo.getUsedGoldTotal() * 100 / max;
                // The stored progress is keyed by the logged-in user's id, so each account keeps
                // its own value.
                SPHelper.setIntergerSF(this, "sp_chat_redbag_progress" + LoginUserService.getInstance().getId(), intergerSF);
                chatLayout.getInputLayout().getPbRedBag().setProgress(intergerSF);
                messageRewardByBoyVO.setNote(userInfo.getBoyMessageRewardNote());
                updateRedPacketState(messageRewardByBoyVO);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The soft keyboard is hidden only while hasLoaded is false.
        if (chatLayout != null && !hasLoaded) {
            chatLayout.getInputLayout().hideSoftInput();
        }
    }

    /**
     * 系统推荐
     */
    @Subscriber(tag = "system_recommend")
    public void onSystemRecommend(String toString) {
        if (chatLayout != null) {
            releaseIconAnimator();
            chatLayout.sendMessage(MessageInfoUtil.buildTextMessage(toString), false);
        }
    }

    /**
     * 申请相机与存储权限，成功后交给 presenter 处理
     */
    @Subscriber(tag = "event_select_photo")
    public void onSelectPhoto(String fileString) {
        // Events that arrive after the screen starts finishing are dropped.
        if (isFinishing()) {
            return;
        }

        if (presenter == null) {
            return;
        }
        ((MessagePresenter) presenter).requestPermissions(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onRequestPermissionSuccess() {
                // Presenter is checked again because the permission result comes back later.
                if (presenter != null) {
                    ((MessagePresenter) presenter).configurePictureSelector();
                }
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                // A plain denial and a "never ask again" denial show the same toast.
                showToast(getResString(R.string.error_permission_camera));
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                showToast(getResString(R.string.error_permission_camera));
            }
        }, "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
    }

    @Subscriber(tag = "lotteryByChat")
    public void receiveLotteryByChatEvent(String userId) {
        // Lottery events for other chats are ignored.
        if (TextUtils.equals(this.userId, userId)) {
            refreshAdvertBanner();
        }
    }

    @Subscriber(tag = "event_headlines")
    public void showHeadlines(String msg) {
        showPendingHeadlines();
    }

    /**
     * 发起视频聊天
     */
    @Subscriber(tag = "event_send_video_invite")
    public void onSendVideoInvite(String msg) {
        // A goddess level below 1 gets the privilege popup instead of an invite. If there is no
        // login info, the invite is sent.
        if (LoginUserService.getInstance().getLoginUerInfo() != null && LoginUserService.getInstance().getLoginUerInfo().getGoddessLevel() < 1) {
            showPrivilegePopup();
        } else {
            if (presenter != null) {
                ((MessagePresenter) presenter).inviteUser(userId, "video");
            }
        }
    }

    @Subscriber(tag = "event_fanzha_tips")
    public void showFanzha(ScamTips msg) {
        if (msg == null) {
            return;
        }
        // 是当前聊天的信息提醒弹窗
        if (TextUtils.equals(msg.getFromUserId(), userId)) {
            // The tip is taken out of the pending store before it is shown. Tips for other chats
            // stay in the store.
            ScamTipsStore.getScamTips().remove(msg);
            showAntiFraudDialog(msg);
        }
    }

    @Override
    public void showRedPacketDialog2() {
        CallActivityHelper.showRedPacket(this);
    }

    @Override
    public void hideRedPacketDialog() {
        CallActivityHelper.hideRedPacket(this);
    }

    @Subscriber(tag = "sendIntimacy")
    public void showIntimateGift(boolean msg) {
        // Answers the request by posting the current coin balance under the "getIntimacy" tag.
        EventBus.getDefault().post(coinBalance, "getIntimacy");
    }

    @Subscriber(tag = "event_intimate_gift")
    public void showIntimateGift(String msg) {
        // Only the instance at the top of the stack opens the dialog, so chat screens underneath
        // ignore the event.
        if (!(ActivityProvider.getInstance().getTopActivity() instanceof ChatC2CActivity)) {
            return;
        }
        showIntimateGiftDialog();
    }

    @Subscriber(tag = "EVENT_REFRESH_GREETING")
    public void refresh(String msg) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        reportEnterC2C();
    }

    @Subscriber(tag = "backpack_red_dot")
    public void onSignEvent(boolean sign) {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        InputLayout inputLayout = chatLayout.getInputLayout();
        if (chatLayout != null && inputLayout != null) {
            inputLayout.setGiftUnread(false);
        }
    }

    /***
     * 送礼物
     */
    @Subscriber(tag = "SendGiftEvent")
    public void sendGiftEvent(SendGiftEvent menuSelectEvent) {
        if (chatLayout == null || presenter == null) {
            return;
        }
        KnapsackGiftItem giftBean = new KnapsackGiftItem();
        giftBean.setPrizeId(menuSelectEvent.giftId);
        presenter.sendKnapsackGift(10000, giftBean, false, "", userId, 1, menuSelectEvent.backpackId, videoShowId, videoCover, userId);

    }

    @Subscriber(tag = "EVENT_C2C_CHAT_PLAY_SVGA")
    public void playLikeSvga(LikePlaySvga svga) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // A like sent by the logged-in user plays the gift animation. A like from anyone else
        // plays the like effect.
        if (TextUtils.equals(svga.getUserId(), LoginUserService.getInstance().getId())) {
            playGiftSvga(svga);
        } else {
            showLikePlayEffect();
        }
    }

    @Subscriber(tag = "event_messgae_intimacy")
    public void playAnimation(String message) {
        applyIntimacyBackground(message);
    }


    @Subscriber(tag = "msg")
    public void receiveMsgEvent(int type) {
        // 120001 and 120010 are consumed without action. 10101 and 10102 both open the pay dialog
        // with code 106.
        switch (type) {
            case 120001:
            case 120010:
                break;
            case 10101:
                showPayDialog(106, faceUrl, null);
                break;
            case 10102:
                showPayDialog(106, faceUrl, null);
                break;
        }
    }

    @Subscriber(tag = "event_video_call_user")
    public void onVideoCallUser(String data) {
        if (presenter != null) {
            presenter.loadAdvertList(230, 103, userId, "c2cChat", "视频呼叫", 18);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Recording, the recorder view and the primary player are all stopped when the screen
        // pauses.
        VoiceRecordRouter.stopRecording();
        if (audioRecordView != null) {
            audioRecordView.setVisibility(View.GONE);
        }
        MediaPlayerController.getInstance().stopPrimaryPlayer();
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_more) {
            showUserMoreMenu(userId, contactName, faceUrl);
        }
        // The super result is returned for every item, including menu_more.
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String data) {
    }

}
