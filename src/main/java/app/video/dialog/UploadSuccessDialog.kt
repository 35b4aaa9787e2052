/*
 * Shows a centered dialog that cannot be cancelled and is 78% of the screen width. Both of its
 * controls dismiss it and then finish the host activity, and the main button first calls
 * RouteNavigator.openPublicAccount.
 */
package app.video.dialog

import android.view.Gravity
import android.view.LayoutInflater
import app.jsbridge.RouteNavigator
import app.media.api.util.DensityUtil
import com.norvadex.module_video_show.databinding.DialogUploadSuccessLayoutBinding
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity
import app.ui.dialog.BaseDialog

class UploadSuccessDialog (
    val activity: YiQiBaseActivity<*>
) : BaseDialog(activity) {

    private lateinit var binding: DialogUploadSuccessLayoutBinding

    init {
        binding = DialogUploadSuccessLayoutBinding.inflate(LayoutInflater.from(activity))
        setContentView(binding.root)
        setCancelable(false)
        setupWindow()

        binding.button.setOnClickListener {
            RouteNavigator.openPublicAccount(context)
            dismiss()
            // The activity is finished after the dialog is dismissed, so either choice also closes
            // the screen that showed the dialog.
            activity.finish()
        }

        binding.tvCancel.setOnClickListener {
            dismiss()
            activity.finish()
        }

    }

    override fun setupWindow() {
        super.setupWindow()
        val window = window
        window?.setGravity(Gravity.CENTER)
        val wl = window?.attributes
        // The width is truncated by toInt. For example, a 1080 px wide screen gives (1080 *
        // 0.78).toInt() = 842 px.
        wl?.width = (DensityUtil.getScreenWidth(context) * 0.78).toInt()
        window?.attributes = wl
    }


}
