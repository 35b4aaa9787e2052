package com.norvadex.live.mvp.ui.activity;

import core.base.common.utils.LogUtil;
import app.chat.linkhandler.SvgaGiftPlayer;
import app.jsbridge.RouteNavigator;
import app.call.beautyoverlay.LiveRoomManager;
import app.common.module.ui.call.CallActivityHelper;
import app.routing.core.api.launcher.ChatManagerHolder;
import app.live.di.api.ActivityComponent;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.live.mvp.ui.popup.ApplyVerifyPopup;
import com.norvadex.live.mvp.ui.popup.AuctionSettingPopup;
import com.norvadex.live.mvp.ui.popup.RoomInfoEditPopup;
import com.norvadex.live.mvp.ui.popup.RoomSettingPopup;
import com.norvadex.live.mvp.ui.popup.VoiceExpressionPopup;
import com.norvadex.needou.commonres.popup.UserInfoPopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.message.mvp.ui.popup.AirdropStatePopup;
import com.norvadex.needou.message.mvp.ui.popup.RedPacketGrabPopup;
import com.norvadex.needou.message.mvp.ui.popup.SuperPopup.SuperPopup;
import com.norvadex.uikit.chat.LiveChatLayout;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 语音直播页面
 */
@Route(path = "/live/live_room")
public class VoiceLiveRoomActivity extends YiQiBaseActivity<MainPresenter> implements ActivityComponent {
    private static final long GIFT_DELAY = 20000L;
    private static final long HEADLINES_DELAY = 120000L;

    private static final int GIFT_WHAT = 1;
    private static final int HEADLINES_WHAT = 2;
    public boolean isResumed2 = true;
    public boolean firstTipSent = false;
    public boolean isFullScreen = false;
    @Autowired(name = "id")
    public String roomId;
    @Autowired(name = "face_url")
    public String faceUrl;
    @Autowired(name = "giftId")
    public String giftId;

    public LiveChatLayout chatLayout;

    public SuperPopup superPopup;
    public SvgaGiftPlayer animationHelper;
    public ApplyVerifyPopup applyVerifyPopup;
    public RoomInfoEditPopup roomInfoEditPopup;
    public RoomSettingPopup roomSettingPopup;
    public UserInfoPopup userInfoPopup;
    public AuctionSettingPopup auctionSettingPopup;
    public AirdropStatePopup airdropStatePopup;
    public RedPacketGrabPopup redPacketGrabPopup;
    public VoiceExpressionPopup voiceExpressionPopup;

    public String liveTitle;
    public String anchorName;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked item is uploaded, and only when it has a compressed path. An empty
        // list or a missing path does nothing.
        if (requestCode == 188 && data != null) {
            List<LocalMedia> selectList = LogUtil.obtainMultipleResult(data);
            if (selectList.size() > 0 && selectList.get(0) != null && !TextUtils.isEmpty(selectList.get(0).getCompressPath())) {
                if (mPresenter != null) {
                    mPresenter.uploadImage(203, selectList.get(0).getCompressPath());
                }
            }
        } else if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // This local faceUrl hides the field, so the gift panel gets the picked user's
                // face URL, not the room's.
                final String userId = data.getStringExtra("user_id");
                final String name = data.getStringExtra("name");
                final String faceUrl = data.getStringExtra("face_url");
                // A missing "action" extra counts as 1, so it falls to the gift panel like any
                // value other than 2 or 3.
                int actionType = data.getIntExtra("action", 1);
                if (actionType == 3) {
                    chatLayout.getInputLayout().getEditText().insertMention("", userId, name);
                } else if (actionType == 2) {
                    if (mPresenter != null) {
                        String role = "";
                        // The invite role is "guest" only when the title is exactly "AUCTION".
                        // Otherwise an empty role is sent.
                        if (!TextUtils.isEmpty(liveTitle) && TextUtils.equals(liveTitle, "AUCTION")) {
                            role = "guest";
                        }
                        mPresenter.inviteUser(roomId, 0, role, userId);
                    }
                } else {
                    chatLayout.showGiftPanel(0, userId, name, faceUrl);
                }
            }
        } else if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // anchorName is replaced only on RESULT_OK with data. A cancelled result keeps the
                // old name.
                anchorName = data.getStringExtra("text");
            }
        }
    }

    /**
     * Back first closes the more-input view, then the gift panel. Each of these uses up the press.
     * Only when neither is visible does it open the live square and leave.
     */
    @Override
    public void onBackPressed() {
        if (chatLayout.getInputLayout().getInputMoreView().getVisibility() == View.VISIBLE) {
            chatLayout.getInputLayout().hideMoreView();
            return;
        }
        if (chatLayout.getLayoutGroupGift().getVisibility() == View.VISIBLE) {
            chatLayout.hideGiftPanel();
            return;
        }
        RouteNavigator.openLiveSquare(this);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Open popups are dismissed here so none stays attached to a destroyed window.
        if (superPopup != null && superPopup.isShowing()) {
            superPopup.dismiss();
        }
        if (airdropStatePopup != null && airdropStatePopup.isShowing()) {
            airdropStatePopup.dismiss();
        }
        // This popup is judged by its dialog, so a null dialog counts as not showing.
        if (userInfoPopup != null && userInfoPopup.getDialog() != null && userInfoPopup.getDialog().isShowing()) {
            userInfoPopup.dismiss();
        }
        if (roomSettingPopup != null && roomSettingPopup.isShowing()) {
            roomSettingPopup.dismiss();
        }
        if (roomInfoEditPopup != null && roomInfoEditPopup.isShowing()) {
            roomInfoEditPopup.dismiss();
        }
        if (applyVerifyPopup != null && applyVerifyPopup.isShowing()) {
            applyVerifyPopup.dismiss();
        }
        if (voiceExpressionPopup != null && voiceExpressionPopup.isShowing()) {
            voiceExpressionPopup.dismiss();
        }
        if (auctionSettingPopup != null && auctionSettingPopup.isShowing()) {
            auctionSettingPopup.dismiss();
        }
        if (redPacketGrabPopup != null && redPacketGrabPopup.isShowing()) {
            redPacketGrabPopup.dismiss();
        }
        if (chatLayout != null) {
            chatLayout.cancelCountDown();
        }

        // This clears both the gift and the headlines messages, so neither fires after destroy.
        handler.removeCallbacksAndMessages(null);
        animationHelper.onDetach();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras before the chat is set up
        // again.
        setIntent(intent);
        ChatManagerHolder.getInstance().register(this);
        setupChat();
    }

    @Override
    public void onPause() {
        super.onPause();
        // isResumed2 goes back to true only in onResume.
        isResumed2 = false;
        // Callbacks are cleared only when the activity is finishing, so the manager no longer
        // calls into it. A plain pause keeps them.
        if (isFinishing()) {
            LiveRoomManager.getInstance().setRoomCallback(null);
            LiveRoomManager.getInstance().setStreamListener(null);
            if (LiveRoomManager.getInstance().needsReport()) {
                LiveRoomManager.getInstance().reportEnter(roomId,
                        "voice",
                        "group_room",
                        "none", faceUrl, roomId);
                // The background flag is set only together with the report. onResume clears it.
                LiveRoomManager.getInstance().setInBackground(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed2 = true;
        // These delays are posted on every resume: 20 s for the gift tip unless it was already
        // sent, and 120 s for headlines unless in full screen.
        if (!firstTipSent) {
            handler.sendEmptyMessageDelayed(GIFT_WHAT, GIFT_DELAY);
        }
        if (!isFullScreen) {
            handler.sendEmptyMessageDelayed(HEADLINES_WHAT, HEADLINES_DELAY);
        }
        LiveRoomManager.getInstance().setInBackground(false);
    }

    @Subscriber(tag = "msg")
    public void receiveMsgEvent(int tag) {
        // Each pair of tags shares one presenter call. Any other tag is ignored.
        switch (tag) {
            case 120001:
            case 10101:
                if (mPresenter != null) {
                    mPresenter.handleMessageCode(60);
                }
                break;
            case 120010:
            case 10102:
                if (mPresenter != null) {
                    mPresenter.handleMessageType(61);
                }
                break;
            default:
                break;
        }
    }

    @Subscriber(tag = "event_headlines")
    public void showHeadlines(String url) {
        loadHeadlines();
    }

    @Override
    public void initStatusBar() {
        CallActivityHelper.setStatusBar(this);
    }

    @Override
    public void onRoomReady() {
        CallActivityHelper.initRoomLayout(this);
    }
}
