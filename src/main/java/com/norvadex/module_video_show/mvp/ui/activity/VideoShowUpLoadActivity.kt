/*
 * Lets the user pick one short video and one cover image, preview them, check the video's
 * resolution, then upload both and submit them through the presenter. Picker results arrive in
 * onActivityResult, where the pickingCover flag decides whether the file becomes videoPath
 * (refreshing the first-frame thumbnail) or coverPath (reloading the rounded cover view). Tapping
 * next checks both paths, measures the video width with MediaPlayer, and either shows a quality
 * popup or starts the upload chain. The uploads are chained through onResult by request code: the
 * video result starts the cover upload, the cover result starts the final submission, and that
 * result shows a success dialog. Playback draws into the texture view through the controller from
 * getInstance(), and showCover pauses it when the page stops.
 */
package com.norvadex.module_video_show.mvp.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.norvadex.module_video_show.R
import com.norvadex.module_video_show.databinding.ActivityVideoShowUploadLayoutBinding
import videoshow.component.DaggerVideoShowComponent
import com.norvadex.module_video_show.mvp.contract.TrendDetailView
import com.norvadex.module_video_show.mvp.presenter.VideoShowPresenter
import com.norvadex.module_video_show.mvp.ui.dialog.SelectPhotoPop
import app.video.dialog.UploadSuccessDialog
import com.norvadex.needou.commonres.popup.GalleryPopup
import com.norvadex.needou.commonres.popup.LeftRightButtonPop
import com.norvadex.needou.commonres.popup.MessagePopup
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity
import com.norvadex.needou.commonsdk.utils.GlideUtil
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper
import com.norvadex.needou.commonsdk.utils.QMUIStatusBarHelper
import app.file.storage.StoragePaths
import app.call.beautyoverlay.MediaPlayerController
import core.app.common.picture.GlideEngine
import app.media.api.getPath
import core.app.common.picture.OnRefreshListener
import app.lifecycle.api.impl.ImageListCompressor
import base.app.module.picker.PickerFilter
import app.common.core.picker.PickerFileEngine
import app.common.core.picker.PickerPermissionEngine
import com.luck.picture.lib.style.PictureSelectorStyle
import app.jsbridge.RouteNavigator
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import app.framework.core.mvp.ActivityNavigator
import app.common.util.log.Logger
import app.media.api.util.DensityUtil
import com.jess.arms.di.component.AppComponent

@Route(path = "/video_show/video_show_upload")
class VideoShowUpLoadActivity : YiQiBaseActivity<VideoShowPresenter?>(), TrendDetailView, View.OnClickListener {

    /**
     * Assigned in getLayoutResId; initData and every later view access read it afterwards, and as
     * a lateinit it throws if read before that.
     */
    private lateinit var mBinding: ActivityVideoShowUploadLayoutBinding
    /**
     * Inflates the binding and sets it as the content view itself, then returns 0 instead of a
     * layout resource id.
     */
    override fun getLayoutResId(savedInstanceState: Bundle?): Int {
        mBinding = ActivityVideoShowUploadLayoutBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        return 0
    };

    /**
     * Can arrive already set through the route's "path" extra, in which case initData shows that
     * video's first frame; later replaced by the picker's realPath.
     */
    @JvmField
    @Autowired(name = "path")
    var videoPath: String ?= null
    /**
     * Set only in onActivityResult while pickingCover is true; onNextClick requires it before any
     * upload starts.
     */
    private var coverPath:String ?= null
    private val logTag = this::class.java.simpleName
    /**
     * Created on first use; setupPlayer and showCover both drive playback through this one
     * instance.
     */
    private val mZegoPlayerManagerKit: MediaPlayerController by lazy { MediaPlayerController.getInstance() }
    /**
     * Filled by the first two upload steps; the final submission runs only when both are
     * non-empty.
     */
    private var uploadedVideoUrl: String? = null
    private var uploadedCoverUrl: String? = null
    /**
     * Tells which item the shared picker code 188 and SelectPhotoPop's choice apply to: true for
     * the cover, false for the video.
     */
    private var pickingCover = false

    override fun initData(savedInstanceState: Bundle?) {
        // The toolbar grows by the status bar height and is padded by it plus 8dp, so its 40dp
        // content sits below the status bar; with a 72px status bar at density 3, height is
        // 120+72=192px and top padding 72+24=96px.
        val statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(this)
        val layoutParams = mBinding.toolbar.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = QMUIDisplayHelper.dp2px(this, 40) + statusBarHeight
        mBinding.toolbar.layoutParams = layoutParams
        mBinding.toolbar.setPadding(
            mBinding.toolbar.paddingLeft,
            statusBarHeight + QMUIDisplayHelper.dp2px(this, 8),
            mBinding.toolbar.paddingRight,
            mBinding.toolbar.paddingBottom
        )
        mBinding.toolbar.setBackgroundColor(resources.getColor(R.color.color_FFFFFF))
        mBinding.ivBack.setOnClickListener(this::onBackClick)
        mBinding.btOk.setOnClickListener(this::onNextClick)
        // Shows the placeholder, or the first frame of a videoPath passed in through the route,
        // before any picker has run.
        refreshThumbnail()
        mBinding.cardVideo.setOnClickListener(this)
        mBinding.ivPlay.setOnClickListener(this)
        mBinding.ivSelectPhoto.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            // With a video already chosen, the tap opens SelectPhotoPop (preview, replace,
            // example); otherwise it goes straight to the video picker.
            R.id.card_video ->{
                // Reset first so popSelect and onActivityResult treat the next choice as the
                // video.
                pickingCover = false
                if (!TextUtils.isEmpty(videoPath)) {
                    SelectPhotoPop(this, this::popSelect).showPopupWindow()
                } else {
                    selectVideo()
                }
            }
            R.id.iv_select_photo ->{
                // Set first so popSelect and onActivityResult treat the next choice as the cover.
                pickingCover = true
                if (!TextUtils.isEmpty(coverPath)) {
                    SelectPhotoPop(this, this::popSelect).showPopupWindow()
                } else {
                    selectCover()
                }
            }
            // Playback starts only on this tap.
            R.id.iv_play ->{
                setupPlayer()
            }
        }
    }
    /**
     * Builds the Dagger component with this activity passed to the module and injects this
     * activity's fields.
     */
    override fun injectComponent(appComponent: AppComponent) {
        DaggerVideoShowComponent
            .builder()
            .appComponent(appComponent)
            .videoShowModule(this)
            .build()
            .inject(this)
    }

    /**
     * Without a video it shows the placeholder and hides the play icon; otherwise it extracts the
     * first frame on an IO thread and applies it in onSuccess, falling back to the placeholder
     * when extraction returns null or throws.
     */
    private fun refreshThumbnail() {
        if (TextUtils.isEmpty(videoPath)) {
            mBinding.ivPlay.visibility = View.GONE
            mBinding.iv.setImageResource(R.drawable.ic_select_video_show_upload)
            return
        }

        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Bitmap?>() {
            override fun onSuccess(result: Bitmap?) {
                if (result != null) {
                    mBinding.ivPlay.visibility = View.VISIBLE
                    mBinding.iv.setImageBitmap(result)
                } else {
                    mBinding.ivPlay.visibility = View.GONE
                    mBinding.iv.setImageResource(R.drawable.ic_select_video_show_upload)
                }
            }
            override fun doInBackground(): Bitmap? {
                if (TextUtils.isEmpty(videoPath)) {
                    return null
                }
                // videoPath is read again on the background thread, so it is checked here as well
                // as on the main thread.
                return videoPath?.let { extractFrame(it) }
            }
            override fun onFail(t: Throwable?) {
                mBinding.ivPlay.visibility = View.GONE
                mBinding.iv.setImageResource(R.drawable.ic_select_video_show_upload)
            }
        })
    }

    /**
     * Returns the frame at time 0; an exception from setDataSource goes to the caller (onFail in
     * refreshThumbnail), while finally releases the retriever either way.
     */
    private fun extractFrame(videoFilePath: String): Bitmap? {
        if (TextUtils.isEmpty(videoFilePath)) {
            return null
        }
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(videoFilePath)
            return retriever.getFrameAtTime(0)
        } finally {
            retriever.release()
        }
    }

    fun setupPlayer() {
        // The listener is installed before any previous playback is stopped and this video loaded;
        // onFirstFrame hides the icon, thumbnail and progress view, while onError and onResume
        // return to the cover state.
        mZegoPlayerManagerKit.setBackgroundEventListener(object : MediaPlayerController.PlaybackEventListener {
            override fun onError() {
                showCover()
                Logger.d(logTag, "onPlayError---播放报错")
            }

            override fun onFirstFrame() {
                mBinding.ivPlay.visibility = View.GONE
                mBinding.iv.visibility = View.GONE
                mBinding.loadingProgress.visibility = View.GONE
                Logger.d(logTag, "onPlayStart---开始播放")
            }

            override fun onStall() {}

            override fun onResume() {
                showCover()
                Logger.d(logTag, "onPlayStop---播放暂停")
            }
        })

        // Stops whatever the controller was playing before configuring and loading this video.
        mZegoPlayerManagerKit.stopBackgroundPlayer()
        mZegoPlayerManagerKit.enableBackgroundLoop(100)
        mZegoPlayerManagerKit.setBackgroundVolume(-1)
        // The same texture view is bound as both the primary and the background view.
        mZegoPlayerManagerKit.bindPrimaryView(mBinding.texture)
        mZegoPlayerManagerKit.bindBackgroundView(mBinding.texture)
        mZegoPlayerManagerKit.loadAndPlayBackground(videoPath)
    }

    /**
     * Restores the thumbnail, hides the progress view and shows the play icon only when a video
     * path exists; also pauses the controller.
     */
    private fun showCover() {
        mBinding.iv.visibility = View.VISIBLE
        mBinding.loadingProgress.visibility = View.GONE
        if (!TextUtils.isEmpty(videoPath)) {
            mBinding.ivPlay.visibility = View.VISIBLE
        } else {
            mBinding.ivPlay.visibility = View.GONE
        }
        mZegoPlayerManagerKit.pauseBackgroundPlayer()
    }

    private fun onBackClick(view: View) {
        closePage()
    }

    /**
     * Each missing path shows its own toast and stops before the width check.
     */
    private fun onNextClick(view: View) {
        if (TextUtils.isEmpty(videoPath)) {
            ToastUtils.showShort("请上传视频")
            return
        }
        if (TextUtils.isEmpty(coverPath)) {
            ToastUtils.showShort("请上传图片")
            return
        }
        checkVideoAndUpload()
    }

    // 按视频宽度判断清晰度：过低必须重传，偏低可选择继续提交
    private fun checkVideoAndUpload() {
        // The player is prepared synchronously to read the width in pixels; any failure shows the
        // upload-video toast and returns, and finally releases the player on every path, including
        // that early return.
        val player = MediaPlayer()
        val videoWidth = try {
            player.setDataSource(videoPath)
            player.prepare()
            player.videoWidth
        } catch (e: Exception) {
            Logger.d(logTag, "checkVideoAndUpload---${e.message}")
            ToastUtils.showShort("请上传视频")
            return
        } finally {
            player.release()
        }
        // A width of 480 or less blocks the upload, 481 to 719 asks first, and 720 or more uploads
        // at once; for example, 640 opens the low-resolution popup and 1080 uploads directly.
        if (videoWidth <= 480) {
            this.showLowQualityPopup("为了保障你的视频秀能够吸引更多异性搭讪，请上传更高清晰度的视频")
            return
        }
        if (videoWidth in 481..719) {
            this.showLowResolutionPopup("建议上传清晰度更高的视频，可以更好的吸引异性搭讪")
            return
        }

        // First step of the chain; tagging it with videoRequestCode makes onResult continue with
        // the cover.
        presenter?.uploadVideoWithTencentSecret(
            videoRequestCode,
            "example-bucket-YOUR_APP_ID",
            StoragePaths.mobileImageObjectKey(videoPath),
            videoPath,
            true
        )
    }

    /**
     * Offers two ways out for a medium-width video: replace it or submit anyway.
     */
    private fun showLowResolutionPopup(message: String) {
        LeftRightButtonPop(this).apply {
            titleText.text = "视频清晰度较低"
            messageText.text = message
            cancelButton.text = "更换视频"
            confirmButton.text = "继续提交"
            cancelButton.setOnClickListener { view ->
                pickingCover = false
                selectVideo()
                dismiss()
            }
            // Checks both paths again, then starts the same video step as checkVideoAndUpload
            // without the width check.
            confirmButton.setOnClickListener { view ->
                if (TextUtils.isEmpty(videoPath)) {
                    ToastUtils.showShort("请上传视频")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(coverPath)) {
                    ToastUtils.showShort("请上传图片")
                    return@setOnClickListener
                }
                presenter?.uploadVideoWithTencentSecret(
                    videoRequestCode,
                    "example-bucket-YOUR_APP_ID",
                    StoragePaths.mobileImageObjectKey(videoPath),
                    videoPath,
                    true
                )
                dismiss()
            }
            showPopupWindow()
        }
    }

    /**
     * Its only button reopens the video picker, so a video 480 pixels wide or narrower cannot be
     * submitted from here.
     */
    private fun showLowQualityPopup(message: String) {
        MessagePopup(this).apply {
            titleView.text = "视频清晰度过低"
            messageView.text = message
            confirmButton.text = "重新上传"
            cancelButton.visibility = View.GONE
            confirmButton.setOnClickListener { view ->
                pickingCover = false
                selectVideo()
                dismiss()
            }
            showPopupWindow()
        }
    }

    private val galleryPopup: GalleryPopup by lazy {
        GalleryPopup(this)
    }

    /**
     * Shows one image in the gallery popup from index 0; null does nothing.
     */
    private fun previewImage(pictureUrl: String?) {
        if (pictureUrl != null) {
            val imageList =
                mutableListOf(pictureUrl)
            galleryPopup.showImages(imageList, 0)
        }
    }

    private fun previewVideo(pictureUrl: String?) {
        if (pictureUrl != null) {
            RouteNavigator.openTrendVideo(this, pictureUrl)
        }
    }

    /**
     * Opens the picker for one 5 to 15 second video, with camera, without GIFs; the result returns
     * with code 188, and pickingCover must be false then for the file to become the video.
     */
    private fun selectVideo() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofVideo())
            .setSelectorUIStyle(PictureSelectorStyle())
            .isDisplayCamera(true)
            .isPreviewImage(true)
            .setImageEngine(GlideEngine(this))
            .setCompressEngine(ImageListCompressor())
            .setCropEngine(OnRefreshListener())
            .setFilterVideoMaxSecond(15)
            .setFilterVideoMinSecond(5)
            .setSandboxFileEngine(PickerFileEngine())
            .isGif(false)
            .setMaxSelectNum(1)
            .setPermissionDeniedListener(PickerPermissionEngine())
            .setQueryFilterListener(PickerFilter())
            .forResult(188)
    }

    /**
     * Acts on the item pickingCover names: 0 previews the current file, with a toast when it is
     * null; 1 reopens the matching picker; 2 previews a fixed example. Other values are ignored.
     */
    private fun popSelect(i: Int) {
        when (i) {
            0 -> {
                if (pickingCover) {
                    if (coverPath == null) ToastUtils.showShort("请上传图片")
                    previewImage(coverPath)
                } else {
                    if (videoPath == null) ToastUtils.showShort("请上传视频")
                    previewVideo(videoPath)
                }
            }
            1 -> if (pickingCover) selectCover() else selectVideo()
            2 -> {
                if (pickingCover) {
                    previewImage("https://cdn.demo.example/h5/images/user/goddessLevel/coverDemo.png")
                } else {
                    previewVideo("https://cdn.demo.example/h5/images/user/goddessLevel/videoDemo.mp4")
                }
            }
            else -> {}
        }
    }

    /**
     * These codes keep the three upload steps apart in onResult, so they must stay distinct.
     */
    private val videoRequestCode = 0x01
    private val coverRequestCode = 0x02
    private val loadingRequestCode = 0x03

    // 先上传视频，再上传封面，最后提交视频秀
    override fun onResult(requestCode: Int, url: Any?) {
        super.onResult(requestCode, url)
        if (requestCode == videoRequestCode) {
            // A non-String result is stored as null; the cover upload still starts, and the
            // missing address stops the chain at the cover step.
            uploadedVideoUrl = (url as? String)
            presenter?.uploadVideoWithTencentSecret(
                coverRequestCode,
                "example-bucket-YOUR_APP_ID",
                StoragePaths.mobileImageObjectKey(coverPath),
                coverPath,
                true
            )
        } else if (requestCode == coverRequestCode) {
            uploadedCoverUrl = (url as? String)
            // A missing address from either step shows its toast; the submission below needs both
            // non-empty, so the chain ends here otherwise.
            if (uploadedVideoUrl == null) {
                ToastUtils.showShort("请上传视频")
            }
            if (uploadedCoverUrl == null) {
                ToastUtils.showShort("请上传图片")
            }
            if (TextUtils.isEmpty(uploadedVideoUrl) ||
                TextUtils.isEmpty(uploadedCoverUrl)
            ) {
                return
            }
            // Its result comes back with loadingRequestCode and reaches the last branch.
            presenter?.uploadVideoShowAndCover2(loadingRequestCode, 0, uploadedVideoUrl,uploadedCoverUrl)
        } else if (requestCode == loadingRequestCode) {
            // The dialog is created once and reused, and show is skipped while it is already
            // visible, so repeated results do not stack dialogs.
            if (loadingDialog3 == null) {
                loadingDialog3 = UploadSuccessDialog(this)
            }
            loadingDialog3?.let {
                if (!it.isShowing) {
                    loadingDialog3?.show()
                }
            }
        }
    }

    private var loadingDialog3: UploadSuccessDialog? = null

    fun closePage() {
        finish()
    }

    /**
     * Sets pickingCover itself because popSelect calls it too; picks one non-GIF image, with
     * camera, and returns with code 188.
     */
    private fun selectCover() {
        pickingCover = true
        val selector: PictureSelectionModel = PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
        selector.setSelectorUIStyle(PictureSelectorStyle())
            .isDisplayCamera(true)
            .isPreviewImage(true)
            .setImageEngine(GlideEngine(this))
        selector.setCompressEngine(ImageListCompressor())
            .setSelectorUIStyle(PictureSelectorStyle())
            .setCropEngine(OnRefreshListener())
            .setSandboxFileEngine(PickerFileEngine())
        selector.setCompressEngine(ImageListCompressor(500))
        selector.isGif(false)
            .setMaxSelectNum(1)
            .setPermissionDeniedListener(PickerPermissionEngine())
            .setQueryFilterListener(PickerFilter())
        selector.forResult(188)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only code 188 with data is handled; a cancelled picker or an empty selection leaves both
        // paths unchanged.
        if (requestCode == 188 && data != null) {
            val selectList = PictureSelector.obtainSelectorList(data)
            if (selectList.isEmpty() || selectList[0] == null) {
                return
            }
            // The cover goes through getPath and reloads the cover view; the video uses realPath
            // and refreshes the thumbnail.
            if (pickingCover) {
                coverPath = getPath(selectList[0])
                loadCoverImage()
            } else {
                videoPath = selectList[0]?.realPath
                refreshThumbnail()
            }
        }
    }

    /**
     * Loads the cover into its view with 16dp rounded corners.
     */
    private fun loadCoverImage() {
        GlideUtil.loadRoundImage(
            ActivityNavigator.fromPath(coverPath),
            mBinding.ivSelectPhoto,
            DensityUtil.dp2px(this, 16f),
        )
    }

    // ----------------------------------------------------------------
    // 其余生命周期
    // ----------------------------------------------------------------

    override fun onStop() {
        super.onStop()
        // Pauses playback and restores the thumbnail whenever the page leaves the foreground.
        showCover()
    }

    /**
     * Delegates explicitly to the YiQiBaseActivity implementation, as dismissLoadingDialog below
     * does.
     */
    override fun showLoadingDialog() {
        super<YiQiBaseActivity>.showLoadingDialog()
    }

    override fun dismissLoadingDialog() {
        super<YiQiBaseActivity>.dismissLoadingDialog()
    }
}
