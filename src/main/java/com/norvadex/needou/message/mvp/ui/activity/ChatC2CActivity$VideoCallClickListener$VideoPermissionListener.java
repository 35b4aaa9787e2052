/*
 * Callback for the camera and microphone request started by VideoCallClickListener. Both failure
 * outcomes show the video permission error toast, and only the never-ask-again case also opens the
 * app's settings page. On success it asks the presenter to place a video call to the chat partner.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import component.common.permission.PermissionHelper;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;

import java.util.List;

public class ChatC2CActivity$VideoCallClickListener$VideoPermissionListener implements PermissionHelper.PermissionCallback {
    public final ChatC2CActivity$VideoCallClickListener videoCallClickListener;

    public ChatC2CActivity$VideoCallClickListener$VideoPermissionListener(
        ChatC2CActivity$VideoCallClickListener videoCallClickListener
    ) {
        this.videoCallClickListener = videoCallClickListener;
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {
        ChatC2CActivity chatActivity = this.videoCallClickListener.chatActivity;
        chatActivity.showToast(chatActivity.getResString(R.string.error_permission_video));
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
        ChatC2CActivity chatActivity = this.videoCallClickListener.chatActivity;
        chatActivity.showToast(chatActivity.getResString(R.string.error_permission_video));
        // Toast first, then settings, since the system prompt can no longer be shown for
        // permissions marked never ask again.
        PermissionHelper.openAppSettings(this.videoCallClickListener.chatActivity);
    }

    @Override
    public void onRequestPermissionSuccess() {
        // The call goes out right after the grant, with the enclosing listener's source passed
        // along; a null presenter drops it without feedback.
        if (this.videoCallClickListener.chatActivity.presenter != null) {
            //获取权限后立即进行通话接口请求
            ((MessagePresenter) this.videoCallClickListener.chatActivity.presenter)
                .callUser4(104, 219,
                    this.videoCallClickListener.chatActivity.userId,
                    "video", "c2c_call", this.videoCallClickListener.source, "ImChat",
                    "视频呼叫", null, null, null
                );
        }
    }
}
