/*
 * Confirm button of the anonymous popup: it asks the MainPresenter to request audio and camera
 * permission with an AnonymousPermissionResultListener built on this object. That listener later
 * reaches the anonymous click listener's activity and call user.
 */
package com.norvadex.live.mvp.ui.activity.c2c;

import app.ui.voice.SingleClickListener;
import app.ui.popup.MessagePopup2;

import com.norvadex.live.mvp.presenter.MainPresenter;

public class AnonymousPermissionAuthorizeListener extends SingleClickListener {
    public final AnonymousAgreeClickListener clickListener;
    public final MessagePopup2 popup;

    public AnonymousPermissionAuthorizeListener(AnonymousAgreeClickListener clickListener, MessagePopup2 popup) {
        this.clickListener = clickListener;
        this.popup = popup;
    }

    @Override
    public void onSingleClick() {
        ((MainPresenter) VideoMatchInviteActivity.getPresenterForAnonymousAuthorize(clickListener.activity)).requestRecordAudioAndCamera(clickListener.activity, new AnonymousPermissionResultListener(this));
        // Dismissed right after the request is started, so the result comes back with the popup
        // already gone.
        popup.dismiss();
    }
}
