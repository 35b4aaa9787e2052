/*
 * Receives the outcome of the permission request started from the agree popup, and reaches the
 * activity and call user through the authorize listener and its click listener. Either kind of
 * denial shows the permission_error_video toast, and a denial marked never ask again also opens
 * the app settings through PermissionHelper. On success it repeats the granted branch of
 * AgreeClickListener, provided the presenter is not null.
 */
package com.norvadex.live.mvp.ui.activity.c2c;

import component.common.permission.PermissionHelper;
import app.tracking.events.ErrorReporter;

import android.annotation.SuppressLint;

import com.norvadex.live.R;
import com.norvadex.live.mvp.presenter.MainPresenter;

import java.util.List;

public class AgreePermissionResultListener implements PermissionHelper.PermissionCallback {
    public final AgreePermissionAuthorizeListener authorizeListener;

    public AgreePermissionResultListener(AgreePermissionAuthorizeListener authorizeListener) {
        this.authorizeListener = authorizeListener;
    }

    @Override
    public void onRequestPermissionFailure(List<String> denyList) {
        authorizeListener.clickListener.activity.showToast(authorizeListener.clickListener.activity.getResString(R.string.permission_error_video));
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> denyList) {
        authorizeListener.clickListener.activity.showToast(authorizeListener.clickListener.activity.getResString(R.string.permission_error_video));
        // Opens the app settings because, once a permission is marked never ask again, the system
        // no longer shows its request prompt.
        PermissionHelper.goToSettings(authorizeListener.clickListener.activity);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onRequestPermissionSuccess() {
        if (VideoMatchInviteActivity.getPresenterForAgreePermission(authorizeListener.clickListener.activity) != null) {
            // Uses the same "agree" tag and callUser arguments as the already-granted branch of
            // AgreeClickListener.
            ErrorReporter.trackInviteAction(authorizeListener.clickListener.activity, authorizeListener.clickListener.callUser.getUserId(), "agree");
            ((MainPresenter) VideoMatchInviteActivity.getPresenterForAgreePermissionCall(authorizeListener.clickListener.activity)).callUser(100, 102,
                    authorizeListener.clickListener.callUser.getUserId(), authorizeListener.clickListener.activity.callRoomInfo.getCallType(), authorizeListener.clickListener.activity.callRoomInfo.getCallMode(), "PopUps");
        }
    }
}
