/*
 * Responds to PictureSelector's permission-denial event by writing false to SpCache, keyed by the
 * name of the first permission in the request.
 */
package app.lifecycle.api.impl;

import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import lib.common.utils.storage.SpCache;
import androidx.fragment.app.Fragment;

/** @Desc: 权限请求失败的处理 */
public class PermissionDeniedHandler implements OnPermissionDeniedListener {

    @Override
    public void onDenied(
            Fragment fragment,
            final String[] permissions,
            final int requestCode,
            final OnCallbackListener<Boolean> callback) {
        // A null or empty array writes nothing, and entries after the first are never stored.
        if (permissions != null && permissions.length > 0) {
            // 以第一个权限为键，在本地记录 false
            SpCache.putBoolean(fragment.getContext(), permissions[0], false);
        }
    }
}
