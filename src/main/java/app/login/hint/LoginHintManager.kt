/*
 * Places a LoginWayView marker beside whichever login option the saved LAST_LOGIN_WAY tag names,
 * on three login screens. register hooks the activity lifecycle, and each start of a matching
 * activity picks an anchor view and a pixel offset from the tag. The object-wide mode field, set
 * before the listener runs and read inside it, decides whether the marker sits at the anchor's
 * vertical centre or at its bottom. Placement waits for a global layout pass, because the anchor's
 * size and screen position are known only after layout.
 */
package app.login.hint

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import app.jsbridge.RouteNavigator
import app.media.api.util.DensityUtil
import com.norvadex.needou.login.R
import com.norvadex.needou.login.mvp.ui.view.LoginWayView
import app.storage.prefs.core.PreferenceHelper
object LoginHintManager {
    // 1: hint at the vertical centre of the anchor view, 2: hint at its bottom edge
    private var mode = 1

    /**
     * Only onActivityStarted does any work, so login screens started before this call get no
     * marker.
     */
    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(LoginHintLifecycleCallbacks(application))
    }

    class LoginHintLifecycleCallbacks(private val application: Application) :
        Application.ActivityLifecycleCallbacks {
        /**
         * Runs on every start, so coming back to a login screen repeats the lookup and adds a
         * fresh layout listener.
         */
        override fun onActivityStarted(activity: Activity) {
            val name = activity.javaClass.name
            if (TextUtils.equals(name, RouteNavigator.getUiProvider().getCmccLoginActivityName()) || TextUtils.equals(name, RouteNavigator.getUiProvider().getLoginActivity().name) || TextUtils.equals(name, RouteNavigator.getUiProvider().getYdQuickLoginActivityName())) {
                val lastTag = PreferenceHelper.getInstance()
                    .getString("LAST_LOGIN_WAY", "")
                // An empty or missing tag means no marker is shown.
                if (TextUtils.isEmpty(lastTag)) {
                    return
                }
                var v: View? = null
                var off = 0
                // The two quick-login screens share view IDs; a tag other than the three handled
                // here leaves v null, and the check below then returns.
                if (TextUtils.equals(name, RouteNavigator.getUiProvider().getCmccLoginActivityName()) || TextUtils.equals(name, RouteNavigator.getUiProvider().getYdQuickLoginActivityName())) {
                    if (TextUtils.equals(lastTag, "手机号")) {
                        // On these screens only the 手机号 tag uses the bottom edge (mode 2).
                        mode = 2;
                        v = activity.findViewById<View>(R.id.tv_other_number)
                        // The offset is dp2px of 51, smaller than the 71 used elsewhere, so this
                        // marker lands further right, because x1 subtracts it.
                        off = DensityUtil.dp2px(application, -20f + 71f)
                        if (v == null) {
                            return
                        }
                    } else if (TextUtils.equals(lastTag, "一键登录")) {
                        mode = 1;
                        v = activity.findViewById<View>(R.id.yd_btn_oauth)
                        off = DensityUtil.dp2px(application, 71f)
                        if (v == null) {
                            return
                        }
                    } else if (TextUtils.equals(lastTag, "微信")) {
                        mode = 1;
                        v = activity.findViewById<View>(R.id.cl_wx)
                        off = DensityUtil.dp2px(application, 71f)
                        if (v == null) {
                            return
                        }
                    }
                } else if (TextUtils.equals(name, RouteNavigator.getUiProvider().getLoginActivity().name)) {
                    // This screen always centres the marker vertically; tags other than 手机号 and 微信
                    // leave v null.
                    mode = 1;
                    if (TextUtils.equals(lastTag, "手机号")) {
                        v = activity.findViewById<View>(R.id.ll_mobile_login)
                        off = DensityUtil.dp2px(application, 71f)
                        if (v == null) {
                            return
                        }
                    } else if (TextUtils.equals(lastTag, "微信")) {
                        v = activity.findViewById<View>(R.id.ic_wechat_login)
                        off = DensityUtil.dp2px(application, 71f)
                        if (v == null) {
                            return
                        }
                    }
                }
                if (v == null) {
                    return
                }
                // Copied into vals so that the listener captures fixed values.
                val finalOff = off
                var longLoginWayView: LoginWayView? = null
                val finalV = v
                val vto = v.viewTreeObserver
                // Width, height and screen location are zero until the first layout, so position
                // is worked out here.
                vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The marker is created once per listener; on a later pass it is first
                        // detached from its parent, because addView throws for a child that
                        // already has a parent.
                        if (longLoginWayView == null) {
                            longLoginWayView = LoginWayView(application.applicationContext)
                        } else {
                            val parent = longLoginWayView?.parent as? ViewGroup
                            parent?.removeView(longLoginWayView)
                        }

                        val viewLocation = IntArray(2)
                        finalV.getLocationOnScreen(viewLocation)
                        val x: Int = viewLocation[0]
                        val y: Int = viewLocation[1]

                        val contentRoot = activity.findViewById<View>(android.R.id.content) as ViewGroup

                        val lastTagView = activity.findViewById<View>(R.id.iv_last_login_tag)
                        // If the layout already has an ImageView with the id iv_last_login_tag, no
                        // marker is added, and the listener stays registered and repeats this
                        // check on later passes.
                        if(lastTagView is ImageView){
                            return
                        }
                        contentRoot.addView(longLoginWayView)

                        if (longLoginWayView == null) {
                            return
                        }
                        // Right edge of the anchor minus the offset: for example x 40, width 600
                        // and off 213 give x1 = 427.
                        val x1 = x + finalV.width - finalOff
                        // Mode 1 puts the marker's top at the anchor's vertical middle and mode 2
                        // at its bottom; with y 1200 and height 120 that gives 1260 or 1320.
                        val y1 = if (mode == 1) {
                            y + finalV.height / 2
                        } else {
                            y + finalV.height
                        }
                        longLoginWayView?.x = x1.toFloat()
                        longLoginWayView?.y = y1.toFloat()

                        // Unregisters after the first placement, so later layout changes neither
                        // move nor re-add the marker.
                        finalV.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
            }
        }

        /**
         * The remaining callbacks are required by the interface and do nothing.
         */
        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {

        }

        override fun onActivityPaused(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        override fun onActivityDestroyed(activity: Activity) {

        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        }


    }
}
