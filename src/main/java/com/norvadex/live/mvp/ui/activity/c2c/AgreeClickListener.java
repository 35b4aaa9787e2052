/*
 * Handles a tap on the invite screen's agree button, and does nothing while the activity's
 * presenter is null. When PermissionUtils.checkPermission(3, activity) fails, it shows a
 * permission popup whose confirm and cancel buttons get listeners holding this object, so they can
 * later reach its activity and call user. When the check passes, it records an "agree" invite
 * action and asks the MainPresenter to call the inviting user at once.
 */
package com.norvadex.live.mvp.ui.activity.c2c;

import app.framework.core.integration.ActivityProvider;
import app.ui.voice.SingleClickListener;
import app.ui.popup.MessagePopup2;
import app.tracking.events.ErrorReporter;

import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo;
import com.norvadex.needou.commonsdk.utils.PermissionUtils;

public class AgreeClickListener extends SingleClickListener {
    public final VideoMatchInviteActivity activity;
    public final CallRoomInfo.CallUser callUser;

    public AgreeClickListener(VideoMatchInviteActivity activity, CallRoomInfo.CallUser callUser) {
        this.activity = activity;
        this.callUser = callUser;
    }

    @Override
    public void onSingleClick() {
        if (VideoMatchInviteActivity.getPresenterForAgreeClick(activity) != null) {
            if (!PermissionUtils.checkPermission(3, activity)) {
                // The popup is attached to ActivityProvider's current activity, not to the
                // activity field, and its text asks for camera and microphone access for video
                // calls.
                MessagePopup2 popup = new MessagePopup2(ActivityProvider.getInstance().getCurrentActivity());
                popup.getTitle().setText("申请视频通话相关权限");
                popup.getMessage().setText("示例应用需要摄像头权限、麦克风权限，以便为您视频通话服务。如您同意，请点击授权。");
                popup.getConfirmButton().setText("授权");
                popup.getCancelButton().setText("取消");
                popup.getConfirmButton().setOnClickListener(new AgreePermissionAuthorizeListener(this, popup));
                popup.getCancelButton().setOnClickListener(new AgreePermissionCancelListener(this, popup));
                popup.show();
            } else {
                if (VideoMatchInviteActivity.getPresenterForAgreeAction(activity) != null) {
                    // Uses the same tracking tag and callUser arguments (100, 102, "PopUps") as
                    // AgreePermissionResultListener uses once permission has been granted.
                    ErrorReporter.trackInviteAction(activity, callUser.getUserId(), "agree");
                    ((MainPresenter) VideoMatchInviteActivity.getPresenterForAgreeCall(activity)).callUser(100, 102,
                            callUser.getUserId(), activity.callRoomInfo.getCallType(), activity.callRoomInfo.getCallMode(), "PopUps");
                }

            }
        }
    }
}
