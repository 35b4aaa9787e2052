/*
 * Gathers the app's runtime-permission helpers. One path checks camera, storage and phone-state
 * permissions and shows a custom popup when any is missing. The confirm button dismisses the popup
 * and runs the caller's callback, and cancel only shows a toast. A second path goes through
 * RxPermissions. It asks only for the permissions not yet granted and reports the result once
 * through PermissionCallback. Most other public methods only forward to requestPermission or
 * openAppSettings with fixed permission lists.
 */
package component.common.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import com.hjq.toast.Toaster
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import com.norvadex.needou.commonres.popup.MessagePopup
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

object PermissionHelper {

    /**
     * 跳转到应用的权限设置页
     */
    @JvmStatic
    fun openAppSettings(context: Context?) {
        // A null context makes this a silent no-op.
        if (null == context) {
            return
        }
        val localIntent = Intent()
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
        // context, such as the application context.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // This is the system's app-details settings action, and the package: URI picks this app's
        // own page.
        localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        localIntent.data = Uri.fromParts("package", context.packageName, null)
        context.startActivity(localIntent)
    }

    /**
     * 是否已获得全部权限
     */
    private fun hasPermissions(activity: Activity, permissions: Array<String>): Boolean {
        // Stops at the first permission not granted, and an empty array counts as all granted.
        for (permission in permissions) {
            val permissionState = ContextCompat.checkSelfPermission(activity, permission)
            //如果有权限未通过，返回false
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        //如果所有权限都通过，返回true
        return true
    }

    /**
     * 真人认证需要权限
     */
    @JvmStatic
    fun requestPermissions(activity: Activity?, callback: () -> Unit) {
        // With no activity, nothing is shown and the callback never runs.
        if (null == activity) {
            return
        }
        val permission =
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE)
        //判断权限是否已经获得
        val isAllowed = hasPermissions(activity, permission)
        // When all three are already granted, the callback runs at once and no popup appears.
        if (isAllowed) {
            callback.invoke()
            return
        }
        //没有获得权限，弹出自定义的提示框
        val popup = MessagePopup(activity)
        popup.titleView.text = "请求授权"
        popup.messageView.text =
            "真人认证需要使用您的摄像头权限、手机存储权限、设备信息权限"
        popup.confirmButton.text = "同意并且授权"
        // Confirm dismisses the popup and then invokes the callback. Cancel only shows a toast and
        // dismisses, so the callback never runs on that path.
        popup.confirmButton.setOnClickListener { view -> onConfirmClick(popup, callback, view) }
        popup.cancelButton.setOnClickListener { view -> onCancelClick(popup, view) }
        popup.showPopupWindow()
    }

    /**
     * This annotation and the trackViewOnClick call at the end report the click to the Sensors
     * Data analytics SDK after the handler's own work.
     */
    @SensorsDataInstrumented
    private fun onCancelClick(popup: MessagePopup, view: View) {
        Toaster.showShort("请开启权限以获得更好地体验")
        popup.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onConfirmClick(popup: MessagePopup, callback: () -> Unit, view: View) {
        // The popup is dismissed before the callback runs, and the click is tracked last.
        popup.dismiss()
        callback.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /** The result of a runtime permission request. */
    interface PermissionCallback {
        /**
         * Called when every requested permission is granted, including when none needed asking.
         */
        fun onRequestPermissionSuccess()

        /** Denied, and the system will ask again next time. */
        fun onRequestPermissionFailure(permissions: List<String>)

        /** Denied with "don't ask again": only the app's settings page can grant it now. */
        fun onRequestPermissionFailureWithAskNeverAgain(permissions: List<String>)
    }

    /**
     * Adds no members, so any implementation can be passed wherever a PermissionCallback is
     * expected.
     */
    interface RequestPermission : PermissionCallback

    /**
     * Also adds no members, so it is interchangeable with PermissionCallback.
     */
    interface RequestCallback : PermissionCallback

    /**
     * Asks for the permissions that are not granted yet. All granted: onRequestPermissionSuccess
     * at once. Else the first denied one decides: failure when the system may ask again, failure
     * with ask-never-again when not.
     */
    @JvmStatic
    fun requestPermission(callback: PermissionCallback, rxPermissions: RxPermissions,
                          errorHandler: RxErrorHandler?, vararg permissions: String) {
        // Already-granted permissions are dropped so the system prompt shows only the rest. An
        // empty vararg leaves this list empty and reports success without prompting.
        val needRequest = permissions.filter { !rxPermissions.isGranted(it) }
        if (needRequest.isEmpty()) {
            callback.onRequestPermissionSuccess()
            return
        }
        // requestEach emits one Permission per name, and buffer(size) groups them so onNext runs
        // once with all results. For example, missing CAMERA and storage gives buffer(2) and one
        // list of two.
        rxPermissions.requestEach(*needRequest.toTypedArray())
            .buffer(needRequest.size)
            .subscribe(object : ErrorHandleSubscriber<List<Permission>>(errorHandler) {
                override fun onNext(results: List<Permission>) {
                    val denied = results.filter { !it.granted }
                    when {
                        denied.isEmpty() -> callback.onRequestPermissionSuccess()
                        // For example, if CAMERA is denied with rationale true and storage is
                        // denied for good, onRequestPermissionFailure receives both names, because
                        // only the first denied entry is checked.
                        denied.first().shouldShowRequestPermissionRationale ->
                            callback.onRequestPermissionFailure(denied.map { it.name })
                        else -> callback.onRequestPermissionFailureWithAskNeverAgain(denied.map { it.name })
                    }
                }
            })
    }

    /**
     * Same arguments and result as requestPermission.
     */
    @JvmStatic
    fun requestPermissions(callback: PermissionCallback, rxPermissions: RxPermissions,
                           errorHandler: RxErrorHandler?, vararg permissions: String) =
        requestPermission(callback, rxPermissions, errorHandler, *permissions)

    /**
     * Also forwards unchanged to requestPermission.
     */
    @JvmStatic
    fun requestCustomPermissions(callback: PermissionCallback, rxPermissions: RxPermissions,
                                 errorHandler: RxErrorHandler?, vararg permissions: String) =
        requestPermission(callback, rxPermissions, errorHandler, *permissions)

    /** Storage, to save pictures. */
    @JvmStatic
    fun requestExternalStorage(callback: PermissionCallback, rxPermissions: RxPermissions, errorHandler: RxErrorHandler?) =
        requestPermission(callback, rxPermissions, errorHandler, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Requests storage only, through requestExternalStorage.
     */
    @JvmStatic
    fun request(callback: PermissionCallback, rxPermissions: RxPermissions, errorHandler: RxErrorHandler?) =
        requestExternalStorage(callback, rxPermissions, errorHandler)

    /** Camera and storage, to take a photo or a video. */
    @JvmStatic
    fun requestCamera(callback: PermissionCallback, rxPermissions: RxPermissions, errorHandler: RxErrorHandler?) =
        requestPermission(callback, rxPermissions, errorHandler,
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Requests camera plus storage, the same as requestCamera.
     */
    @JvmStatic
    fun requestCameraPermission(callback: PermissionCallback, rxPermissions: RxPermissions, errorHandler: RxErrorHandler?) =
        requestCamera(callback, rxPermissions, errorHandler)

    /**
     * Also requests camera plus storage, despite the name.
     */
    @JvmStatic
    fun check(callback: PermissionCallback, rxPermissions: RxPermissions, errorHandler: RxErrorHandler?) =
        requestCamera(callback, rxPermissions, errorHandler)

    /**
     * Requests only RECORD_AUDIO.
     */
    @JvmStatic
    fun requestRecordAudio(callback: PermissionCallback, rxPermissions: RxPermissions, errorHandler: RxErrorHandler?) =
        requestPermission(callback, rxPermissions, errorHandler, Manifest.permission.RECORD_AUDIO)

    /**
     * Requests record-audio permission, the same as requestRecordAudio.
     */
    @JvmStatic
    fun checkPermission(callback: PermissionCallback, rxPermissions: RxPermissions, errorHandler: RxErrorHandler?) =
        requestRecordAudio(callback, rxPermissions, errorHandler)

    /** The app's settings page, where a permission denied for good can be granted. */
    @JvmStatic
    fun openSettings(context: Context?) = openAppSettings(context)

    /**
     * Opens the same app settings page, and a null context does nothing.
     */
    @JvmStatic
    fun goToSettings(context: Context?) = openAppSettings(context)

    /**
     * Forwards to openAppSettings.
     */
    @JvmStatic
    fun openPermissionSettings(context: Context?) = openAppSettings(context)

    /**
     * Opens the settings page directly and shows no prompt before leaving the app.
     */
    @JvmStatic
    fun onNeverAskAgain(context: Context?) = openAppSettings(context)

    /** The pages' own permission hooks: they handle the request themselves. */
    @JvmStatic
    fun checkAccess(page: Any?) {
    }

    @JvmStatic
    fun requestAccess(page: Any?, code: Int) {
    }

}
