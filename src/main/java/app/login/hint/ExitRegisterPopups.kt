/*
 * Builds and shows a two-button popup for leaving registration, and offers a direct exit route;
 * both paths end in RouteNavigator.logoutToPxone, though the popup takes it only when the exit
 * button is pressed.
 */
package app.login.hint

import android.graphics.Typeface
import app.jsbridge.RouteNavigator
import app.ui.voice.SingleClickListener
import com.norvadex.needou.commonres.popup.MessagePopup
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity
import com.norvadex.needou.login.R

class ExitRegisterPopups {

    companion object {
        fun showExitPopup(activity: YiQiBaseActivity<*>?) {
            // A null activity shows nothing, since both the popup and its strings need it.
            if (activity == null) {
                return
            }
            val messagePopup = MessagePopup(activity)
            messagePopup.titleView.text = activity.getString(R.string.exit_register)
            messagePopup.messageView.text = activity.getString(R.string.exit_register_go_login_view)
            messagePopup.confirmButton.text = activity.getString(R.string.resume_register)
            // The confirm button is labelled to resume registering, so it only closes the popup
            // and leaves the current screen in place.
            messagePopup.confirmButton.setOnClickListener(object : SingleClickListener() {
                public override fun onSingleClick() {
                    messagePopup.dismiss()
                }
            })
            messagePopup.cancelButton.text = activity.getString(R.string.exit)
            // A null typeface with NORMAL style puts the cancel label in the default, non-bold
            // face.
            messagePopup.cancelButton.setTypeface(null, Typeface.NORMAL)
            messagePopup.cancelButton.background =
                activity.getDrawable(R.drawable.bg_stoke_cl9)
            messagePopup.cancelButton.setOnClickListener(object : SingleClickListener() {
                public override fun onSingleClick() {
                    // Exit closes the popup first, then hands the same activity to the logout
                    // route.
                    messagePopup.dismiss()
                    RouteNavigator.logoutToPxone(activity)
                }
            })
            messagePopup.showPopupWindow()
        }

        /**
         * Takes the same route as the popup's exit button, with no popup and without the null
         * check that showExitPopup makes.
         */
        fun goToLogin(activity: YiQiBaseActivity<*>?) {
            RouteNavigator.logoutToPxone(activity)
        }
    }

}
