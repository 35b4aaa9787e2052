/*
 * Cancel-button handler for the free video call popup built in CallChargeListener.onVideoCall: a
 * click only closes the popup, with no call report or invite.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.ui.voice.SingleClickListener;

import com.norvadex.needou.commonres.popup.MessagePopup;

public class ChatC2CActivity$CallChargeListener$CancelPopupClickListener extends SingleClickListener {
    public final ChatC2CActivity$CallChargeListener callChargeListener;
    public final MessagePopup popup;

    public ChatC2CActivity$CallChargeListener$CancelPopupClickListener(
        ChatC2CActivity$CallChargeListener callChargeListener,
        MessagePopup popup
    ) {
        this.callChargeListener = callChargeListener;
        this.popup = popup;
    }

    @Override
    public void onSingleClick() {
        popup.dismiss();
    }
}
