/*
 * A dialog with a fixed first-recharge layout that exposes its title, description, cancel and ok
 * TextViews for callers to fill in and wire up.
 */
package app.ui.dialog

import android.app.Activity
import android.widget.TextView
import com.norvadex.needou.commonres.R

class FirstRechargeDialog(contextActivity: Activity) : BaseDialog(contextActivity) {
    val titleView: TextView
    val descView: TextView
    val cancelView: TextView
    val okView: TextView

    init {
        setContentView(R.layout.dialog_first_recharge_pack)

        // The !! makes construction throw if the layout lacks any of these IDs.
        titleView = findViewById<TextView>(R.id.tv_title)!!
        descView = findViewById<TextView>(R.id.tv_desc)!!
        cancelView = findViewById<TextView>(R.id.tv_cancel)!!
        okView = findViewById<TextView>(R.id.tv_ok)!!
    }

}
