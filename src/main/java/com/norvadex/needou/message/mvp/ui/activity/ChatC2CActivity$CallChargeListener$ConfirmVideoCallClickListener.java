/*
 * Confirm-button handler for the once-a-day free video call popup from
 * CallChargeListener.onVideoCall. It closes the popup, reports the call, then asks the presenter
 * to invite the chat partner to a video call.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.ui.voice.SingleClickListener;
import app.tracking.events.ErrorReporter;

import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;

public class ChatC2CActivity$CallChargeListener$ConfirmVideoCallClickListener extends SingleClickListener {
    public final ChatC2CActivity$CallChargeListener callChargeListener;
    public final MessagePopup popup;

    public ChatC2CActivity$CallChargeListener$ConfirmVideoCallClickListener(
        ChatC2CActivity$CallChargeListener callChargeListener,
        MessagePopup popup
    ) {
        this.callChargeListener = callChargeListener;
        this.popup = popup;
    }

    @Override
    public void onSingleClick() {
        // Dismissal comes first, so the popup closes even when no invite can be sent.
        popup.dismiss();
        //上报呼叫消息
        ErrorReporter.reportCall(callChargeListener.chatActivity.getApplicationContext(), callChargeListener.chatActivity.userId, "c2cChat");
        // The report goes out regardless, but with a null presenter the invite is skipped
        // silently.
        if (callChargeListener.chatActivity.presenter != null) {
            ((MessagePresenter) callChargeListener.chatActivity.presenter).inviteUser(callChargeListener.chatActivity.userId, "video");
        }
    }
}
