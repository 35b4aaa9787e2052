/*
 * Shows a centered help dialog that cannot be cancelled and is 78% of the screen width. It fills
 * four description TextViews: the first gets plain text, and the other three are built by
 * SpanUtils chains that color each appended segment. The single button only dismisses the dialog
 * and leaves the activity open.
 */
package app.video.dialog

import android.view.Gravity
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.media.api.util.DensityUtil
import com.blankj.utilcode.util.SpanUtils
import com.norvadex.module_video_show.R
import com.norvadex.module_video_show.databinding.DialogVideoShowHelpLayoutBinding
import app.ui.dialog.BaseDialog

class VideoShowHelpDialog (
    val activity: FragmentActivity,
) : BaseDialog(activity) {

    private lateinit var binding: DialogVideoShowHelpLayoutBinding

    override fun setupWindow() {
        super.setupWindow()
        val mWindow = window
        mWindow?.setGravity(Gravity.CENTER)
        val wl = mWindow?.attributes
        // The width is truncated by toInt. For example, a 720 px wide screen gives (720 *
        // 0.78).toInt() = 561 px.
        wl?.width = (DensityUtil.getScreenWidth(context) * 0.78).toInt()
        mWindow?.attributes = wl
    }

    init {
        binding = DialogVideoShowHelpLayoutBinding.inflate(LayoutInflater.from(activity))
        setContentView(binding.root)
        setupWindow()
        // With setCancelable(false), the back key does not close the dialog, so the button's
        // dismiss call is what closes it here.
        setCancelable(false)
        // This item is set as a plain string with no spans, so it keeps the TextView's own text
        // color.
        binding.desc1Text.text =
            "1、可以展示自己的魅力获得更多异性的青睐和曝光机会，交友成功率增加90%；"
        // In SpanUtils, each setForegroundColor styles the segment appended just before it, and
        // create() writes the built text into desc2Text. Here the connecting text uses
        // color_333333 and each listed action uses cl7853FA, so the two colors alternate segment
        // by segment.
        SpanUtils.with(binding.desc2Text)
            .append("2、")
            .setForegroundColor(ContextCompat.getColor(activity, R.color.color_333333))
            .append("异性")
            .setForegroundColor(ContextCompat.getColor(activity, R.color.cl7853FA))
            .append("通过观看你的视频秀")
            .setForegroundColor(ContextCompat.getColor(activity, R.color.color_333333))
            .append("可以关注你")
            .setForegroundColor(ContextCompat.getColor(activity, R.color.cl7853FA))
            .append("、")
            .setForegroundColor(ContextCompat.getColor(activity, R.color.color_333333))
            .append("送礼物")
            .setForegroundColor(ContextCompat.getColor(activity, R.color.cl7853FA))
            .append("、")
            .setForegroundColor(ContextCompat.getColor(activity, R.color.color_333333))
            .append("搭讪")
            .setForegroundColor(ContextCompat.getColor(activity, R.color.cl7853FA))
            .append("、")
            .setForegroundColor(ContextCompat.getColor(activity, R.color.color_333333))
            .append("私聊")
            .setForegroundColor(ContextCompat.getColor(activity, R.color.cl7853FA))
            .append("和")
            .setForegroundColor(ContextCompat.getColor(activity, R.color.color_333333))
            .append("拨打视频")
            .setForegroundColor(ContextCompat.getColor(activity, R.color.cl7853FA))
            .append("；")
            .setForegroundColor(ContextCompat.getColor(activity, R.color.color_333333))
            .create()

        // This chain uses the same alternation for the third item: the linking words are in
        // color_333333 and the three highlighted phrases are in cl7853FA.
        SpanUtils.with(binding.desc3Text)
            .append("3、")
            .setForegroundColor(ContextCompat.getColor(activity, R.color.color_333333))
            .append("设置为视频名片，")
            .setForegroundColor(ContextCompat.getColor(activity, R.color.cl7853FA))
            .append("视频名片可以让")
            .setForegroundColor(ContextCompat.getColor(activity, R.color.color_333333))
            .append("异性查看你的时候播放")
            .setForegroundColor(ContextCompat.getColor(activity, R.color.cl7853FA))
            .append("你设置的视频，")
            .setForegroundColor(ContextCompat.getColor(activity, R.color.color_333333))
            .append("提高吸引力")
            .setForegroundColor(ContextCompat.getColor(activity, R.color.cl7853FA))
            .append("；")
            .setForegroundColor(ContextCompat.getColor(activity, R.color.color_333333))
            .create()

        // This chain has only one segment, so the whole fourth item takes color_333333.
        SpanUtils.with(binding.desc4Text)
            .append("4、长按视频页面可以删除视频秀。")
            .setForegroundColor(ContextCompat.getColor(activity, R.color.color_333333))
            .create()

        binding.button.setOnClickListener {
            dismiss()
        }

    }


}
