/*
 * Cancel-button handler for the microphone permission dialog in CallChargeListener.onVoiceCall: a
 * click closes the dialog without starting the voice call or asking for the permission.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.ui.voice.SingleClickListener;
import app.ui.popup.MessagePopup2;

public class ChatC2CActivity$CallChargeListener$DismissDialogClickListener extends SingleClickListener {
    public final ChatC2CActivity$CallChargeListener callChargeListener;
    public final MessagePopup2 dialog;

    public ChatC2CActivity$CallChargeListener$DismissDialogClickListener(
        ChatC2CActivity$CallChargeListener callChargeListener,
        MessagePopup2 dialog
    ) {
        this.callChargeListener = callChargeListener;
        this.dialog = dialog;
    }

    @Override
    public void onSingleClick() {
        dialog.dismiss();
    }
}
