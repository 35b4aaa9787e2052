/*
 * Receives the result of the storage permission request started by SaveAlbumClickListener. On a
 * grant it starts the download through VideoViewActivity.downloadVideo, reaching the activity and
 * URL through two listener hops; both kinds of denial show the same toast.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import component.common.permission.PermissionHelper;
import android.text.TextUtils;

import com.hjq.toast.Toaster;
import com.tencent.qcloud.tim.uikit.R;

import java.util.List;

public class SaveAlbumPermissionListener implements PermissionHelper.PermissionCallback {
    public final SaveAlbumClickListener saveAlbumClickListener;

    public SaveAlbumPermissionListener(SaveAlbumClickListener saveAlbumClickListener) {
        this.saveAlbumClickListener = saveAlbumClickListener;
    }

    @Override
    public void onRequestPermissionSuccess() {
        // A null or empty URL skips the download silently, with no toast, since the intent extra
        // may be absent.
        if (!TextUtils.isEmpty(saveAlbumClickListener.saveAlbumLongClickListener.downloadUrl)) {
            VideoViewActivity.downloadVideo(saveAlbumClickListener.saveAlbumLongClickListener.activity, saveAlbumClickListener.saveAlbumLongClickListener.downloadUrl);
        }
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {
        Toaster.show(R.string.error_permission_external_storage);
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
        // A permanent denial is treated exactly like a plain one; the list of denied permissions
        // is not inspected.
        Toaster.show(R.string.error_permission_external_storage);
    }
}
