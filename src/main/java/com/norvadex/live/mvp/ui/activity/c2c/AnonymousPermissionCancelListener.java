/*
 * Cancel button of the anonymous popup: it only dismisses the popup, so no permission request,
 * tracking or anonymous call follows, and the invite screen stays open.
 */
package com.norvadex.live.mvp.ui.activity.c2c;

import app.ui.voice.SingleClickListener;
import app.ui.popup.MessagePopup2;

public class AnonymousPermissionCancelListener extends SingleClickListener {
    public final AnonymousAgreeClickListener clickListener;
    public final MessagePopup2 popup;

    public AnonymousPermissionCancelListener(AnonymousAgreeClickListener clickListener, MessagePopup2 popup) {
        this.clickListener = clickListener;
        this.popup = popup;
    }

    @Override
    public void onSingleClick() {
        popup.dismiss();
    }
}
