/*
 * Handles the three actions of the call charge popup shown in ChatC2CActivity: opening the
 * chat-VIP web page, a voice call and a video call. Both call paths close the popup, stop unless
 * the live room library is ready and no room is joined, then branch on the user's sex value and
 * the popup's flags. They invite the partner through MessagePresenter, start the call through
 * ChatC2CActivity's static helpers, or show a dialog whose buttons are the small listener classes
 * holding this instance.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.media.api.ScreenUtils;
import com.norvadex.needou.commonsdk.utils.PermissionUtils;
import app.network.ApiConfig;
import app.ui.popup.MessagePopup2;
import app.call.beautyoverlay.LiveRoomManager;
import app.tracking.events.ErrorReporter;
import app.framework.core.integration.ActivityProvider;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.model.LoginService;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.model.CallChargeData;
import com.norvadex.needou.expose.wdget.popup.CallChargePopup;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.norvadex.needou.message.mvp.ui.popup.WebPopup;

public class ChatC2CActivity$CallChargeListener implements CallChargePopup.CallChargeListener {

    public final ChatC2CActivity chatActivity;
    public final CallChargePopup callChargePopup;

    /**
     * Source of the from value handed to startVoiceCall and startVideoCall.
     */
    public final CallChargeData chargeData;

    public ChatC2CActivity$CallChargeListener(
        ChatC2CActivity chatActivity,
        CallChargePopup callChargePopup,
        CallChargeData chargeData
    ) {
        this.chatActivity = chatActivity;
        this.callChargePopup = callChargePopup;
        this.chargeData = chargeData;
    }

    /**
     * Reports the click with the partner's userId parsed as an int, so a non-numeric userId throws
     * NumberFormatException before the page opens.
     */
    @Override
    public void onChatVipClick() {
        ((MessagePresenter) chatActivity.presenter).reportChatVipClick(0, 3000, Integer.parseInt(chatActivity.userId));

        final WebPopup webPopup = new WebPopup(chatActivity, ApiConfig.AgreementLinks.CHAT_VIP_URL + "?isDialog=1", 0.6f);
        webPopup.showPopupWindow();
        // The dismiss listener is attached after showPopupWindow; closing the page cancels the
        // presenter's pending upload.
        webPopup.setOnDismissListener(new ChatC2CActivity$CallChargeListener$PopupDismissListener(this));
    }

    @Override
    public void onVoiceCall(boolean needShare) {
        callChargePopup.dismiss();
        // 检测直播的lib的加载
        if (!LiveRoomManager.getInstance().isReady()) {
            // When the library isn't ready, no call is placed: the library for the device's 64 or
            // 32-bit ABI is requested through initSDK and the method returns, so the user has to
            // start the call again.
            chatActivity.showToast(chatActivity.getResString(R.string.error_init_live_room));
            //下载对应 64 或 32 位的 library
            String LIB_DOWNLOAD_ITEM = ScreenUtils.is64Bit() ? "https://cdn.example/app/zego/libzegoliveroom_220511-v6.10.0-64.so" : "https://cdn.example/app/zego/libzegoliveroom_220511-v6.10.0-32.so";
            LiveRoomManager.getInstance().initSDK(LIB_DOWNLOAD_ITEM);
            return;
        }

        // A room already joined means a call is in progress, so a busy-line toast is shown
        // instead.
        if (LiveRoomManager.getInstance().isInRoom()) {
            chatActivity.showToast(chatActivity.getResString(R.string.error_live_room_busy_line));
            return;
        }
        // needShare false sends the user to the recharge tip with the voice call label instead of
        // calling.
        if (!needShare) {
            ChatC2CActivity.showRechargeTip(chatActivity, "语音呼叫");
            return;
        }

        // When getSex() returns 2 the partner is invited through the presenter; the report and the
        // invite both depend on a non-null presenter.
        if (LoginUserService.getInstance().getSex() == 2) {
            if (chatActivity.presenter != null) {
                //上报呼叫消息
                ErrorReporter.reportCall(
                    chatActivity.getApplicationContext(),
                    chatActivity.userId, "c2cChat"
                );
                ((MessagePresenter) chatActivity.presenter).inviteUser(chatActivity.userId, "voice");
            }
        } else {
            // Other users need RECORD_AUDIO: without it an explanation dialog comes first, whose
            // grant button starts the call while cancel just closes it.
            if (!PermissionUtils.hasPermission(chatActivity, "android.permission.RECORD_AUDIO")) {
                //未授予麦克风权限时先弹窗说明
                final MessagePopup2 dialog = new MessagePopup2(ActivityProvider.getInstance().getCurrentActivity());
                dialog.getTitle().setText("申请麦克风权限");
                dialog.getMessage().setText(
                    "示例App需要麦克风权限，以保证为您提供发送语音消息，语音/视频通话服务。如您同意，请点击授权。"
                );
                dialog.getConfirmButton().setText("授权");
                dialog.getCancelButton().setText("取消");

                dialog.getConfirmButton().setOnClickListener(
                    new ChatC2CActivity$CallChargeListener$GrantPermissionClickListener(this, dialog)
                );
                dialog.getCancelButton().setOnClickListener(
                    new ChatC2CActivity$CallChargeListener$DismissDialogClickListener(this, dialog)
                );
                // The dialog was built on the activity ActivityProvider reports as current, which
                // need not be chatActivity.
                dialog.show();
            } else {
                ChatC2CActivity.startVoiceCall(chatActivity, chargeData.getFrom());
            }
        }
    }

    @Override
    public void onVideoCall(boolean isFirstCall, boolean normalCall, boolean hasRecodVideo) {
        // Same library and busy-line gates as onVoiceCall; a failed gate returns before any dialog
        // or call.
        callChargePopup.dismiss();
        //检测直播的lib的加载
        if (!LiveRoomManager.getInstance().isReady()) {
            chatActivity.showToast(chatActivity.getResString(R.string.error_init_live_room));
            String LIB_DOWNLOAD_ITEM = ScreenUtils.is64Bit() ? "https://cdn.example/app/zego/libzegoliveroom_220511-v6.10.0-64.so" : "https://cdn.example/app/zego/libzegoliveroom_220511-v6.10.0-32.so";
            LiveRoomManager.getInstance().initSDK(LIB_DOWNLOAD_ITEM);
            return;
        }

        if (LiveRoomManager.getInstance().isInRoom()) {
            chatActivity.showToast(chatActivity.getResString(R.string.error_live_room_busy_line));
            return;
        }

        // hasRecodVideo true starts the video call at once, skipping the sex and free-call checks
        // below.
        if (hasRecodVideo) {
            ChatC2CActivity.startVideoCall(chatActivity, chargeData.getFrom());
            return;
        }
        if (LoginUserService.getInstance().getSex() == 2) {
            //当天首次提示免费视频通话
            if (isFirstCall && LoginService.isTodayFistShowVideoCallFreeTips(chatActivity)) {
                // The daily flag is updated as soon as the tip is chosen, before the user answers
                // the popup.
                LoginService.updateVideoCallFreeTips(chatActivity);
                final MessagePopup popup = new MessagePopup(chatActivity);
                popup.getTitleView().setText(R.string.dialog_title_free_video_call);
                popup.getMessageView().setText(R.string.dialog_desc_free_video_call);
                popup.getConfirmButton().setText(R.string.dialog_btn_confirm_call);
                popup.getCancelButton().setText(R.string.btn_cancel);

                popup.getConfirmButton()
                    .setOnClickListener(new ChatC2CActivity$CallChargeListener$ConfirmVideoCallClickListener(this, popup));
                popup.getCancelButton()
                    .setOnClickListener(new ChatC2CActivity$CallChargeListener$CancelPopupClickListener(this, popup));

                popup.showPopupWindow();
            } else if (LoginUserService.getInstance().getLoginUerInfo() != null &&
                LoginUserService.getInstance().getLoginUerInfo().getGoddessLevel() < 1) { //判断女神等级

                // Reached when the free tip isn't due and the user info exists with a goddess
                // level below 1; null user info falls through to the invite branch.
                ChatC2CActivity.showGoddessLevelTip(chatActivity);
            } else {
                //上报呼叫消息
                ErrorReporter.reportCall(
                    chatActivity.getApplicationContext(),
                    chatActivity.userId, "c2cChat"
                );
                // Unlike the voice path, the call is reported here even when the presenter is null
                // and no invite follows.
                if (chatActivity.presenter != null) {
                    ((MessagePresenter) chatActivity.presenter).inviteUser(chatActivity.userId, "video");
                }
            }
        } else {
            // Other users call directly on a first or normal call, else get the recharge tip with
            // the video call label.
            if (isFirstCall || normalCall) {
                ChatC2CActivity.startVideoCall(chatActivity, chargeData.getFrom());
            } else {
                ChatC2CActivity.showRechargeTip(chatActivity, "视频呼叫");
            }
        }
    }
}
