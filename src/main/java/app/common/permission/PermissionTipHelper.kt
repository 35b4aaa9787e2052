package app.common.permission

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * 权限申请前后的辅助：继续申请前的入口，以及被永久拒绝后打开本应用的系统设置页。
 */
class PermissionTipHelper {
    companion object {
        /** Goes on to the request; the request itself asks the system for what is missing. */
        fun hasPermissions(activity: Activity, next: () -> Unit) {
            if (!activity.isFinishing) {
                next()
            }
        }

        fun openAppSettings(activity: Activity) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", activity.packageName, null)
            activity.startActivity(intent)
        }
    }
}
