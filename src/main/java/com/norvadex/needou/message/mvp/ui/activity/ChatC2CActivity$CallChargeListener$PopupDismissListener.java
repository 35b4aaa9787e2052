/*
 * Runs when the chat-VIP web popup opened by CallChargeListener.onChatVipClick closes: it has the
 * presenter cancel its pending upload, then tells ChatC2CActivity the web popup was dismissed.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import com.norvadex.needou.message.mvp.presenter.MessagePresenter;

import razerdp.basepopup.BasePopupWindow;

public class ChatC2CActivity$CallChargeListener$PopupDismissListener extends BasePopupWindow.OnDismissListener {
    public final ChatC2CActivity$CallChargeListener callChargeListener;

    public ChatC2CActivity$CallChargeListener$PopupDismissListener(
        ChatC2CActivity$CallChargeListener callChargeListener
    ) {
        this.callChargeListener = callChargeListener;
    }

    @Override
    public void onDismiss() {
        ((MessagePresenter) callChargeListener.chatActivity.presenter).cancelPendingUpload();
        // Called second, so the activity is notified only after the presenter step has run.
        ChatC2CActivity.onWebPopupDismissed(callChargeListener.chatActivity);
    }
}
