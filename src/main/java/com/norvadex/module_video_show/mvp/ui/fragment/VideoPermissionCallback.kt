/*
 * Reacts to the outcome of the video permission request. Denial shows an error toast, and
 * permanent denial also opens the app settings. Granting asks the presenter for the call gold
 * using the fragment's position, type and source user. Every outcome then dismisses the dialog.
 */
package com.norvadex.module_video_show.mvp.ui.fragment

import component.common.permission.PermissionHelper
import app.ui.popup.MessagePopup2
import com.norvadex.module_video_show.R
import com.norvadex.module_video_show.mvp.presenter.VideoShowPresenter

class VideoPermissionCallback(
    private val fragment: PlayVideoFragment,
    private val dialog: MessagePopup2)
    : PermissionHelper.PermissionCallback {
    override fun onRequestPermissionFailure(permissions: List<String>) {
        fragment.showToast(fragment.getResString(R.string.error_permission_video))
        dialog.dismiss()
    }

    override fun onRequestPermissionFailureWithAskNeverAgain(permissions: List<String>) {
        fragment.showToast(fragment.getResString(R.string.error_permission_video))
        PermissionHelper.openAppSettings(fragment.context)
        dialog.dismiss()
    }

    override fun onRequestPermissionSuccess() {
        // A null presenter skips the request, but the dialog is still dismissed. The cast requires
        // the presenter to be a VideoShowPresenter.
        fragment.mPresenter?.let { (it as VideoShowPresenter).getCallGold2(fragment.mPosition, fragment.mType, fragment.mSourceBean.userId) }
        dialog.dismiss()
    }
}
