/*
 * Click handler that asks MessagePresenter for audio and camera permissions, with
 * VideoPermissionListener receiving the outcome, and then closes the dialog it was built with.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.ui.voice.SingleClickListener;
import app.ui.popup.MessagePopup2;

import com.norvadex.needou.message.mvp.presenter.MessagePresenter;

public class ChatC2CActivity$VideoCallClickListener extends SingleClickListener {
    public final ChatC2CActivity chatActivity;
    public final String source;

    public final MessagePopup2 dialog;

    public ChatC2CActivity$VideoCallClickListener(ChatC2CActivity chatActivity, String source, MessagePopup2 dialog) {
        this.chatActivity = chatActivity;
        this.source = source;
        this.dialog = dialog;
    }

    @Override
    public void onSingleClick() {
        ((MessagePresenter) chatActivity.presenter).requestAudioAndCameraPermissions(chatActivity, new ChatC2CActivity$VideoCallClickListener$VideoPermissionListener(this));

        // Closing happens right after the request is issued; the call itself is placed later from
        // the permission callback.
        dialog.dismiss();
    }
}
