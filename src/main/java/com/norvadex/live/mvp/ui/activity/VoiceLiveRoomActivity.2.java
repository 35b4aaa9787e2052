package com.norvadex.live.mvp.ui.activity;

import app.live.di.api.ActivityComponent;
import GARTARA.UYY0.OUUUYO.image.model.TextOption;
import app.jsbridge.RouteNavigator;
import app.jsbridge.SchemeDispatcher;
import app.media.api.util.DensityUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.FacialExpressionBean;
import com.norvadex.live.mvp.model.entity.LiveRoomInfo;
import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.live.mvp.ui.fragment.GiftV2Fragment;
import com.norvadex.live.mvp.ui.popup.RedPacketPopup;
import com.norvadex.live.mvp.ui.popup.RoomSettingPopup;
import com.norvadex.live.mvp.ui.popup.VoiceExpressionPopup;
import com.norvadex.needou.commonres.popup.ListSingleChoosePopup;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.model.SVGAHeadlines;
import com.norvadex.needou.message.mvp.ui.popup.RedPacketGrabPopup;
import com.norvadex.uikit.chat.LiveChatLayout;
import com.norvadex.uikit.chat.base.entity.User;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgRedPacketData;
import java.util.ArrayList;
import java.util.List;
import razerdp.widget.QuickPopup;

/**
 * This is the voice live room screen, reached through the "/live/live_room" route. Every click
 * handler ends with the analytics tracking call on each return path.
 */
@Route(path = "/live/live_room")
public class VoiceLiveRoomActivity extends YiQiBaseActivity<MainPresenter> implements ActivityComponent {
    public LiveChatLayout chatLayout;
    public RoomSettingPopup roomSettingPopup;
    public VoiceExpressionPopup voiceExpressionPopup;
    public RedPacketPopup redPacketPopup;
    public RedPacketGrabPopup redPacketGrabPopup;
    public RadioGroup radioGroup;
    public YiQiBaseDialogFragment<?> dialogFragment;
    public SVGAHeadlines currentHeadlines;
    public GiftV2Fragment giftFragment;

    public String anchorName;
    public String roomTitle;
    public String liveTitle;
    public boolean hidden;
    public List<FacialExpressionBean> facialExpressions;

    /**
     * The route extras "user_id", "id" and "face_url" fill these fields at injection. coverUrl is
     * not injected.
     */
    @Autowired(name = "user_id")
    public String userId;

    @Autowired(name = "id")
    public String roomId;

    @Autowired(name = "face_url")
    public String faceUrl;
    public String coverUrl;

    public boolean enableHat;
    public boolean isMuteAll;


    @SensorsDataInstrumented
    private void onRedPacketFloatClick(View view) {
        // The popup is shown only when a packet is currently floating.
        CustomMsgRedPacketData data = chatLayout.getRedPaketFloatView().getCurrentRedPacket();
        if (data != null) {
            showRedPacketPopup(data);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void enableChat() {
        chatEnabled = true;
    }
    public boolean chatEnabled = true;
    public boolean firstTipSent = false;

    private void updateSettingMenu(QuickPopup popup) {
        // The owner and room admins get the settings button and no report button. Everyone else
        // gets only the report button. Both checks use the logged-in user's id.
        if (isCurrentUser(LoginUserService.getInstance().getId())){
            popup.getContentView().findViewById(R.id.btnSetting).setVisibility(View.VISIBLE);
            popup.getContentView().findViewById(R.id.btnReport).setVisibility(View.GONE);
        } else if (isAdmin(LoginUserService.getInstance().getId())) {
            popup.getContentView().findViewById(R.id.btnSetting).setVisibility(View.VISIBLE);
            popup.getContentView().findViewById(R.id.btnReport).setVisibility(View.GONE);
        }else {
            popup.getContentView().findViewById(R.id.btnSetting).setVisibility(View.GONE);
            popup.getContentView().findViewById(R.id.btnReport).setVisibility(View.VISIBLE);
        }
    }

    private void onDurationChosen(ListSingleChoosePopup popup, String item, String text) {
        popup.dismiss();
        // Every choice other than the one-day label sends 1, and the one-day label sends 24. The
        // match is against the localized string, so the popup items must come from the same
        // resources.
        int banTime = 1;
        if (TextUtils.equals(text, getResString(R.string.one_day))){
            banTime = 24;
        }
        // The presenter may be null. When it is, the choice is dropped silently, and the same
        // holds for every presenter call below.
        if (presenter != null) {
            presenter.banUser(roomId, item, banTime);
        }
    }

    @SensorsDataInstrumented
    private void onSetUserAdmin(MessagePopup popup, String item, View view) {
        popup.dismiss();
        if (presenter != null) {
            presenter.manageRoomAdmin(206,1, roomId, new User().setUserId(item));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRemoveUserAdmin(MessagePopup popup, String item, View view) {
        popup.dismiss();
        if (presenter != null) {
            // This is the same call as for setting an admin, except the second argument is 2
            // instead of 1.
            presenter.manageRoomAdmin(206, 2, roomId, new User().setUserId(item));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onToggleRoomOption(MessagePopup popup, boolean enabled, View view) {
        popup.dismiss();
        if (presenter != null) {
            presenter.setRoomOption(roomId, enabled);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onNoticeClick(View view) {
        String notice = chatLayout.getNoticeView().getText().toString().trim();
        // A notice that is empty or only whitespace does nothing beyond tracking the click.
        if (TextUtils.isEmpty(notice)){
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        RouteNavigator.openLiveGiftHistory(this, roomId);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRedPacketDismiss(View view) {
        chatLayout.showGiftPanel(0);
        redPacketPopup.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onLiveToggleClick(View view) {
        showRoomSettingPopup();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onReportReasonChosen(ListSingleChoosePopup popup, String item) {
        popup.dismiss();
        // An item that matches none of the labels is still reported as "PRON".
        String reportType = "PRON";
        if (TextUtils.equals(item, getResString(R.string.report_pron))) {
            reportType = "PRON";
        } else  if (TextUtils.equals(item, getResString(R.string.report_advert))) {
            reportType = "ADVERT";
        } else  if (TextUtils.equals(item, getResString(R.string.report_abuse))) {
            reportType = "ABUSE";
        } else  if (TextUtils.equals(item, getResString(R.string.report_cheat))) {
            reportType = "CHEAT";
        } else  if (TextUtils.equals(item, getResString(R.string.report_illegal))) {
            reportType = "ILLEGAL";
        }
        if (presenter != null) {
            presenter.reportRoom(roomId, reportType, "");
        }
    }

    @SensorsDataInstrumented
    private void onShareClick(View view) {
        // The share call comes first, then the square is opened, and only then is the room exited.
        DensityUtil.getInstance().shareRoom(roomId, "voice", "group_room", "none", faceUrl, roomId);
        RouteNavigator.openLiveSquare(this);
        exitRoom();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onHeadlineClick(View view) {
        // The view tag must hold the SVGAHeadlines to act on. A null tag only records the click.
        SVGAHeadlines headlines = (SVGAHeadlines) view.getTag();
        if (headlines == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Only jumpType "1" goes through the scheme dispatcher. Any other value, including null,
        // opens the link as a web page.
        if (TextUtils.equals(headlines.getJumpType(), "1")) {
            SchemeDispatcher.dispatch(this, headlines.getActionCode(), headlines.getJumpParam(), "");
        } else {
            RouteNavigator.openWebUrl(this, headlines.getLink(), "");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onJoinRoomConfirm(MessagePopup popup, View view) {
        popup.dismiss();
        // The owner is sent to the room-close page before leaving, with logoutAndExit(false).
        // Every other user leaves with logoutAndExit(true).
        if (isCurrentUser(LoginUserService.getInstance().getId())) {
            RouteNavigator.openLiveRoomClose(this, roomId, userId, coverUrl, faceUrl);
            logoutAndExit(false);
        } else {
            logoutAndExit(true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onClearRoomConfirm(MessagePopup popup, View view) {
        // Only the owner can clear messages. The popup is dismissed for anyone.
        if (isCurrentUser(LoginUserService.getInstance().getId())) {
            if (presenter != null) {
                presenter.clearRoomMessages(12, roomId);
            }
        }
        popup.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public boolean firstPlay = true;
    public boolean isFullScreen = false;

    private void reportRoomStatus(String status, String duration, String top){
        if (presenter != null){
            presenter.reportRoomEvent(301,roomId, status, duration, top);
        }
    }

    private void updateGiftArguments(String[] ids, int noticeColor) {
        // Only an array of exactly three ids is passed on. Any other length is ignored without
        // notice.
        if (ids.length != 3) {
            return;
        }
        // Arguments reach the gift fragment only while it is added and visible. Otherwise they are
        // dropped, not kept for later.
        if (giftFragment.isAdded() && giftFragment.isVisible()) {
            giftFragment.setArguments(noticeColor, ids);
        }
    }

    private void onInviteSeatChosen(ListSingleChoosePopup popup, String cancelText) {
        // Only the invite label opens the online-user list. The popup closes whatever was chosen.
        if (TextUtils.equals(cancelText, getResString(R.string.voice_room_more_invite_seat))){
            RouteNavigator.openLiveOnlineUser(this,roomId,2,100);
        }
        popup.dismiss();
    }

    private void showRoomRedPacketPopup(LiveRoomInfo data, long endTime, String scene) {
        redPacketPopup = new RedPacketPopup(this, scene, endTime, data.getRoomId(), v ->{
            onRedPacketDismiss(v);
        });
        redPacketPopup.showPopupWindow();
        // An endTime of zero or less opens the packet straight away, after the popup is already
        // showing. A positive endTime leaves the popup waiting for the user.
        if (endTime <= 0) {
            redPacketPopup.receiveRedPacket();
        }
    }

    @SensorsDataInstrumented
    private void onRefreshClick(View view) {
        showExitPopup();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    public final void showInviteSeatPopup() {
        // No popup is built once the activity is finishing.
        if (isFinishing()){
            return;
        }
        List<TextOption> options = new ArrayList<>();
        options.add(TextOption.TextOptionBuilder.newBuilder()
                .setText(getResString(R.string.voice_room_more_invite_seat))
                .build());
        ListSingleChoosePopup popup = new ListSingleChoosePopup(VoiceLiveRoomActivity.this, options);
        popup.setTitleVisible(true);
        popup.setOnItemClickListener(cancelText -> onInviteSeatChosen(popup,cancelText));
        popup.showPopupWindow();
    }

}
