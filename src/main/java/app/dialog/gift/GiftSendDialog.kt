/*
 * Shows a centered dialog for confirming a gift send, with the gift's image, name and price, and
 * hands out its cancel and confirm views so the caller can wire up their actions.
 */
package app.dialog.gift

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import app.media.api.util.DensityUtil
import app.ui.dialog.BaseDialog
import com.norvadex.needou.commonsdk.utils.GlideUtil
import com.norvadex.needou.message.databinding.DialogSendingGiftLayoutBinding

class GiftSendDialog (
    contextActivity: Activity,
) : BaseDialog(contextActivity) {
    /**
     * Inflated in a property initializer, which runs before the init block, so setContentView
     * already has a root view.
     */
    var binding = DialogSendingGiftLayoutBinding.inflate(LayoutInflater.from(contextActivity))
    init {
        setContentView(binding.root)
        setupWindow()
    }

    /**
     * The dialog sets no click listeners itself; callers attach them through these views.
     */
    fun getCancelButton(): TextView {
        return binding.tvCancel
    }

    fun getConfirmButton(): TextView {
        return binding.tvOk
    }


    /**
     * Centers the window and sets its width to 78% of the screen; for example, 1080 px × 0.78 =
     * 842.4, truncated to 842 px.
     */
    override fun setupWindow() {
        super.setupWindow()
        val window = window ?: return
        window.setGravity(Gravity.CENTER)
        val params = window.getAttributes()
        if (params != null) {
            // 78% of the screen width
            params.width = (DensityUtil.getScreenWidth(activity) * 0.78).toInt()
        }
        window.setAttributes(params)
    }


    /**
     * A null URL or name becomes the text "null" through Kotlin's nullable toString.
     */
    fun setGiftInfo(imageUrl: String?, name: String?, price: String) {
        GlideUtil.load(binding.ivImg,imageUrl.toString())
        binding.tvName.text = name.toString()
        binding.tvPrice.text = price.toString()

    }

}
