/*
 * Confirm button of the agree popup: it asks the MainPresenter to request audio and camera
 * permission, passing an AgreePermissionResultListener that reaches the activity and call user
 * through this object.
 */
package com.norvadex.live.mvp.ui.activity.c2c;

import app.ui.voice.SingleClickListener;
import app.ui.popup.MessagePopup2;

import com.norvadex.live.mvp.presenter.MainPresenter;

public class AgreePermissionAuthorizeListener extends SingleClickListener {
    public final AgreeClickListener clickListener;
    public final MessagePopup2 popup;

    public AgreePermissionAuthorizeListener(AgreeClickListener clickListener, MessagePopup2 popup) {
        this.clickListener = clickListener;
        this.popup = popup;
    }

    @Override
    public void onSingleClick() {
        ((MainPresenter) VideoMatchInviteActivity.getPresenterForAgreeAuthorize(clickListener.activity)).requestRecordAudioAndCamera(clickListener.activity, new AgreePermissionResultListener(this));
        // The popup is dismissed after the request starts, and the outcome arrives later through
        // the result listener.
        popup.dismiss();
    }
}
