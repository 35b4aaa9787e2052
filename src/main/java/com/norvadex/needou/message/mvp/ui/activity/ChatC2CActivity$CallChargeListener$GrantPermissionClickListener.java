/*
 * Grant-button handler for the microphone permission explanation dialog shown by
 * CallChargeListener.onVoiceCall.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.ui.voice.SingleClickListener;
import app.ui.popup.MessagePopup2;

public class ChatC2CActivity$CallChargeListener$GrantPermissionClickListener extends SingleClickListener {
    public final ChatC2CActivity$CallChargeListener callChargeListener;
    public final MessagePopup2 dialog;

    public ChatC2CActivity$CallChargeListener$GrantPermissionClickListener(
        ChatC2CActivity$CallChargeListener callChargeListener,
        MessagePopup2 dialog
    ) {
        this.callChargeListener = callChargeListener;
        this.dialog = dialog;
    }

    @Override
    public void onSingleClick() {
        // The click goes straight to ChatC2CActivity.startVoiceCall with the charge data's from
        // value, the same call used when the permission is already held; the dialog is closed
        // after it.
        ChatC2CActivity.startVoiceCall(callChargeListener.chatActivity, callChargeListener.chargeData.getFrom());
        dialog.dismiss();
    }
}
