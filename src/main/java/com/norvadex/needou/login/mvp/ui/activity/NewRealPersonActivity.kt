/*
 * Drives a real-person verification screen: the user enters a name and ID number, accepts the
 * agreements and passes a liveness check in DetectionActivity. The presenter reports its results
 * back through onTaskStatus as numeric task codes. The main chain runs from onClick to
 * goDetectionAction and request 87654, then to verifyToken under code 996, which stores avatarPath
 * and compresses the image. Compression returns under 997 and feeds submitAuthImage, code 15
 * triggers loadUserInfo and checkVerifyStatus, submitRealNameAuth returns under 998 and leads to
 * checkAuthStatus, and code 99 chooses the next page. A separate avatar path runs from the tips
 * popup or the head image through PictureSelector (requests 188 and 1000) to uploadAvatar, and
 * codes 0 or 10 then show the new avatar. Most failure branches send the user to the main screen
 * unless RegisterAuthTimesUtil.isGoNewAuth() is true, in which case the user stays here with a
 * toast or nothing.
 */
package com.norvadex.needou.login.mvp.ui.activity

import com.luck.picture.lib.config.SelectMimeType
import com.norvadex.needou.commonsdk.model.DeviceService
import app.media.api.util.DensityUtil
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.common.module.ui.call.CallActivityHelper
import app.ui.voice.SingleClickListener
import app.network.ApiConfig
import app.network.NetworkErrorHandler
import app.ui.popup.MessagePopup2
import app.login.di.LoginActivityComponent
import app.login.hint.ExitRegisterPopups
import app.login.core.mvp.ui.view.LoginView
import lib.picture.selector.core.engine.GlideEngineFactory
import app.lifecycle.api.impl.ImageListCompressor
import app.lifecycle.api.impl.PermissionDeniedHandler
import app.lifecycle.api.impl.FileCompressor
import app.jsbridge.RouteNavigator
import component.common.permission.PermissionHelper
import app.tracking.events.ErrorReporter
import com.blankj.utilcode.util.SpanUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.hjq.toast.Toaster
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager
import com.jess.arms.utils.PermissionUtil
import com.luck.picture.lib.basic.PictureSelector
import com.norvadex.living_person.DetectionActivity
import com.norvadex.needou.commonres.popup.AvatarStandardTipsDialog
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity
import com.norvadex.needou.commonsdk.model.BaseResponse
import com.norvadex.needou.commonsdk.model.ConfigService
import com.norvadex.needou.commonsdk.model.LoginUserService
import com.norvadex.needou.commonsdk.utils.GlideUtil
import com.norvadex.needou.commonsdk.utils.OkHttpUtils
import com.norvadex.needou.commonsdk.utils.PermissionUtils
import com.norvadex.needou.expose.model.UserCache
import com.norvadex.needou.expose.utils.RegisterAuthTimesUtil
import com.norvadex.needou.expose.utils.UserInfoUtils
import com.norvadex.needou.login.R
import com.norvadex.needou.login.databinding.ActivityRealPersonBinding
import com.norvadex.needou.login.mvp.presenter.LoginPresenter
import com.tbruyelle.rxpermissions2.RxPermissions
import me.jessyan.rxerrorhandler.core.RxErrorHandler

/**
 * Opened through this route path. payEntrance and flag are filled from the launch intent by
 * NewRealPersonActivity$$ARouter$$Autowired.
 */
@Route(path = "/login/people_real_auth")
class NewRealPersonActivity : YiQiBaseActivity<LoginPresenter>(), LoginView,
    View.OnClickListener {
    /**
     * Read only by onBackPressed, where the value "splash" makes back log out instead of showing
     * the exit popup; it stays null when the extra is absent.
     */
    @Autowired(name = "KEY_PAY_ENTRANCE")
    @JvmField
    var payEntrance: String? = null

    @Autowired(name = "flag")
    @JvmField
    var flag: Boolean = false

    /**
     * Inflated on first access; getLayoutResId touches it first and installs its root as the
     * content view, so every later binding access sees the attached views.
     */
    private val binding by lazy { ActivityRealPersonBinding.inflate(layoutInflater) }

    //上传头像
    private val REQUEST_CODE_SELECT_AVATAR = 996

    /**
     * Task code handed to compressImage in the 996 branch; onTaskStatus passes whatever string
     * comes back under 997 on to submitAuthImage.
     */
    private val REQUEST_CODE_SELECT_BG = 997

    //提交认证
    private val REQUEST_CODE_AUTH = 998

    /**
     * Local image path set in the 996 branch of onTaskStatus. checkVerifyStatus refuses to submit
     * under status 3 while it is still empty, and otherwise sends it as the image argument of
     * submitRealNameAuth.
     */
    private var avatarPath = ""

    override fun dismissLoadingDialog() {
        super.dismissLoadingDialog()
    }

    /**
     * Shows the avatar-standard tips popup. isFirst is passed to setStyle together with style 3.
     * isHoleTouch false hides the close view and turns off outside dismissal, so the popup can
     * only be left through its confirm callback. Only a confirm with isKnow true dismisses it and
     * moves on to the picker: directly when the permission check passes, otherwise after the
     * rationale popup. Called with (false, false) when isEditSexFlag is set and with (true, true)
     * for task codes 2 and 12.
     */
    fun showAvatarTipsDialog(isFirst: Boolean, isHoleTouch: Boolean) {
        val avatarTipsDialog = AvatarStandardTipsDialog(this)
        // When closeView is null the lock-down is skipped entirely, so outside taps still dismiss
        // the popup even with isHoleTouch false.
        if (!isHoleTouch && avatarTipsDialog.closeView != null) {
            avatarTipsDialog.closeView.setVisibility(View.INVISIBLE)
            avatarTipsDialog.setOutSideDismiss(false)
            avatarTipsDialog.setOutSideTouchable(false)
        }
        avatarTipsDialog.setStyle(isFirst, 3)
        avatarTipsDialog.setOnConfirmClickListener { isKnow: Boolean ->
            if (isKnow) {
                avatarTipsDialog.dismiss()
                if (!PermissionUtils.checkPermission(
                        6,
                        this@NewRealPersonActivity
                    )
                ) {
                    // The rationale popup is attached to whichever activity AppManager reports on
                    // top, which need not be this one; the !! throws if none is tracked.
                    val activity = AppManager.getAppManager().getTopActivity()!!
                    val dialog = MessagePopup2(activity)
                    //申请相关权限
                    dialog.title.text = "申请上传头像相关权限"
                    //成双需要摄像头权限、存储权限，以便为您提供拍照、保存图片和上传图片的完整服务。如您同意，请点击授权。
                    dialog.message.text = "成双需要摄像头权限、存储权限，以便为您提供拍照、保存图片和上传图片的完整服务。如您同意，请点击授权。"
                    dialog.confirmButton.text = "授权"
                    dialog.cancelButton.text = "取消"
                    dialog.confirmButton.setOnClickListener(object :
                        SingleClickListener() {
                        override fun onSingleClick() {
                            // Requests storage and camera; success opens the gallery, and both
                            // kinds of denial only toast the camera error.
                            presenter!!.requestPermissions(object : PermissionHelper.PermissionCallback {
                                override fun onRequestPermissionFailure(permissions: List<String>) {
                                    showToast(getResString(R.string.error_permission_camera))
                                }

                                override fun onRequestPermissionFailureWithAskNeverAgain(permissions: List<String>) {
                                    showToast(getResString(R.string.error_permission_camera))
                                }

                                override fun onRequestPermissionSuccess() {
                                    openAvatarPicker()
                                }
                            }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                            // Dismissed as soon as the request is started, without waiting for its
                            // result.
                            dialog.dismiss()
                        }
                    })
                    dialog.cancelButton.setOnClickListener(object :
                        SingleClickListener() {
                        override fun onSingleClick() {
                            dialog.dismiss()
                        }
                    })
                    dialog.show()
                } else {
                    openAvatarPicker()
                }
            }
        }
        avatarTipsDialog.showPopupWindow()
    }

    /**
     * Every code is first handed to CallActivityHelper.handleEvent. Codes 2 and 12 then only show
     * the dismissable tips popup and stop, so their data is ignored here. The other codes are
     * routed by the when below, and codes not listed there have no further effect.
     */
    override fun onTaskStatus(code: Int, data: Any?) {
        CallActivityHelper.handleEvent(this, code, data)
        if (code == 12 || code == 2) {
            showAvatarTipsDialog(true, true)
            return
        }
        when (code) {
            // Avatar upload result: data must be a JsonObject. When it has avatar_url, the value
            // is stored in LoginUserService and ivHead is reloaded from that stored value with a
            // 13dp value converted to pixels. A missing key or null data changes nothing.
            0, 10 -> if (data != null) {
                val dataBean = data as JsonObject
                if (dataBean.has("avatar_url")) {
                    //头像修改成功
                    val headUrl = dataBean["avatar_url"].asString
                    //更新内存中的数据
                    LoginUserService.getInstance().setAvatar(headUrl)
                    GlideUtil.loadRoundImage(
                        LoginUserService.getInstance().avatar,
                        binding.ivHead,
                        DensityUtil.dp2px(
                            this,
                            13f
                        )
                    )
                }
            }
            // Result of verifyToken, started from onActivityResult. data is cast to a String path,
            // so any other type throws ClassCastException. The path is kept in avatarPath and
            // previewed in ivAuthHead. Once storage permission is granted, it is handed to
            // compressImage with a target file in the cache dir named from the current millis,
            // such as cacheDir/1234.jpg, and the result returns under 997.
            REQUEST_CODE_SELECT_AVATAR -> {
                //头像设置
                val path = data as String
                avatarPath = path
                GlideUtil.loadRoundImage(path, binding.ivAuthHead, DensityUtil.dp2px(this, 13f))
                PermissionUtil.externalStorage(object : PermissionUtil.RequestPermission {
                    override fun onRequestPermissionSuccess() {
                        presenter?.compressImage(
                            this@NewRealPersonActivity,
                            REQUEST_CODE_SELECT_BG,
                            path,
                            (cacheDir.absolutePath + "/"
                                    + System.currentTimeMillis() + ".jpg")
                        )
                    }

                    // Either kind of denial toasts and, unless isGoNewAuth() holds, leaves for the
                    // main screen through the top activity, which is not necessarily this one.
                    override fun onRequestPermissionFailure(permissions: List<String>) {
                        Toaster.show(R.string.error_permission_external_storage)
                        if (!RegisterAuthTimesUtil.isGoNewAuth()) {
                            RouteNavigator.navigateToMain(AppManager.getAppManager().getTopActivity(), 2, "", false)
                        }
                    }

                    override fun onRequestPermissionFailureWithAskNeverAgain(permissions: List<String>) {
                        Toaster.show(R.string.error_permission_external_storage)
                        if (!RegisterAuthTimesUtil.isGoNewAuth()) {
                                RouteNavigator.navigateToMain(
                                AppManager.getAppManager().getTopActivity(),
                                2,
                                "",
                                false
                                )
                        }
                    }
                }, RxPermissions(this), RxErrorHandler.builder().with(this).responseErrorListener(
                    NetworkErrorHandler()).build())
            }
            // data may be null; it is passed as the second argument of submitAuthImage, with an
            // empty first argument.
            REQUEST_CODE_SELECT_BG -> {
                val bgUrl = data as String?
                presenter?.submitAuthImage("", bgUrl)
            }
            // Refreshes the user record from the server and then runs the verification status
            // check.
            15 -> {
                loadUserInfo()
            }
            // Result of submitRealNameAuth. A null result leaves for the main screen unless
            // isGoNewAuth() holds. The cast to Int throws for a non-Int value. A result of 1
            // starts checkAuthStatus, and any other number toasts the failure and may also leave
            // for the main screen.
            REQUEST_CODE_AUTH -> {
                if (data == null) {
                    if (!RegisterAuthTimesUtil.isGoNewAuth()) {
                        RouteNavigator.navigateToMain(
                            this,
                            2,
                            "",
                            false
                        )
                    }
                    return
                }
                if (data as Int == 1) {
                    //人脸认证成功
                    presenter?.checkAuthStatus()
                    return
                } else {
                    Toaster.show(getString(R.string.real_people_auth_lose))
                    if (!RegisterAuthTimesUtil.isGoNewAuth()) {
                        RouteNavigator.navigateToMain(this, 2, "", false)
                    }
                }
            }
            // data must be a JsonObject with a boolean status: true opens the friendship settings
            // page and false opens the auth result page, and both close this screen. Without a
            // status key the screen stays open.
            99 ->
                if (data != null) {
                    val result = data as JsonObject
                    if (result.has("status")) {
                        val status = result["status"].asBoolean
                        if (status) {
                            //认证成功
                            RouteNavigator.openFriendShipSetting()
                            finish()
                        } else {
                            //认证失败
                            RouteNavigator.openNewGirlAuthResult()
                            finish()
                        }
                    }
                }
        }
    }

    override fun closePage() {
        finish()
    }

    /**
     * Builds the login component with this activity as its view and injects it, using the
     * AppComponent handed in by the base class.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        LoginActivityComponent.builder().appComponent(appComponent).view(this).build()
            .injectNewRealPerson(this)
    }

    /**
     * ADJUST_PAN pans the window over the keyboard instead of resizing it. The content view is set
     * here from the binding, and the method then returns 0 instead of a layout id.
     */
    override fun getLayoutResId(savedInstanceState: Bundle?): Int {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(binding.root)
        initToolbarWithDefaultIcon(true, getString(R.string.guide_real_person))
        return 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Tapping ivHead goes straight to the permission request and the picker under request
        // 1000, skipping the tips popup that leads to openAvatarPicker.
        binding.ivHead.setOnClickListener {
            requestCameraPermission()
        }
        GlideUtil.loadRoundImage(
            LoginUserService.getInstance().avatar,
            binding.ivHead,
            DensityUtil.dp2px(
                this,
                13f
            )
        )
        binding.ivAuthHead.setOnClickListener(this)
        binding.btnConfirm.setOnClickListener(this)

        // Agreement line: a grey lead-in followed by two primary-colored links that open the user
        // register and fate match agreements in a web page with the same title. updateDrawState
        // keeps the links colored but removes the underline.
        SpanUtils.with(binding.tvAgreenTips)
            .append(getString(R.string.i_see_agreen))
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_999999))
            .append(getString(R.string.user_register_agreement))
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_primary))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    RouteNavigator.openWebPage(
                        this@NewRealPersonActivity, ApiConfig.AgreementLinks.USER_REGISTER,
                        getResString(
                            R.string.login_privacy_agreement
                        )
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }).append(getString(R.string.system_fate_match_agreement))
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_primary))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    RouteNavigator.openWebPage(
                        this@NewRealPersonActivity,
                        ApiConfig.AgreementLinks.FATE_MATCH,
                        getResString(
                            R.string.login_privacy_agreement
                        )
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }).create()

        // INVISIBLE keeps the link's space in the layout while hiding it once the sex has already
        // been edited.
        if (LoginUserService.getInstance().loginUerInfo.isEditSexFlag) {
            binding.tvModifySex.visibility = View.INVISIBLE
        } else {
            binding.tvModifySex.visibility = View.VISIBLE
        }
        // Only the second, primary-colored segment is clickable; it opens the sex editor with 1
        // and true.
        SpanUtils.with(binding.tvModifySex)
            .append("男用户走错了？")
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_333333))
            .append("改回真实性别")
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_primary))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    RouteNavigator.openEditSex(this@NewRealPersonActivity, 1, true)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }).create()

        // With the flag set, the tips popup is shown locked, so the user must confirm it before
        // using the screen.
        if (LoginUserService.getInstance().loginUerInfo.isEditSexFlag) {
            showAvatarTipsDialog(false, false)
        }

        // Opens the real-person agreement with an empty title.
        binding.llAgree.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick() {
                RouteNavigator.openWebPage(
                    this@NewRealPersonActivity,
                    ApiConfig.AgreementLinks.REAL_PERSON_AGREEMENT,
                    ""
                )
            }
        })
    }

    /**
     * Reached through event 15. A network failure (onFail) shows its message and still runs the
     * status check with the stored status.
     */
    fun loadUserInfo() {
        val userid = LoginUserService.getInstance().id
        // Posts a JSON body carrying only user_id to the base-info endpoint under
        // ApiConfig.BASE_URL.
        val url = ApiConfig.BASE_URL.toString() + "/user/base-info"
        val dataJson = JsonObject().apply {
            addProperty("user_id", userid)
        }
        val httpClient = OkHttpUtils.getInstance()
        httpClient.postData(url, dataJson.toString(), object : OkHttpUtils.CallBackData {
            override fun onResponse(url: String, response: String) {
                // The TypeToken keeps the generic UserCache type, so data is parsed into a
                // UserCache rather than a map.
                var baseResponse =
                    Gson().fromJson<BaseResponse<UserCache>>(
                        response,
                        object : TypeToken<BaseResponse<UserCache>>() {}.type
                    )
                // Code 0 saves data only when it is non-null. Any other code either leaves for the
                // main screen and returns without the status check or, when isGoNewAuth() holds,
                // toasts the server message and still runs the check.
                if (baseResponse.code == 0) {
                    baseResponse.data?.apply {
                        UserInfoUtils.saveUserInfo(this)
                    }
                } else {
                    if (!RegisterAuthTimesUtil.isGoNewAuth()) {
                        RouteNavigator.navigateToMain(
                            this@NewRealPersonActivity,
                            2,
                            "",
                            false
                        )
                        return
                    } else {
                        Toaster.show(baseResponse.message)
                    }
                }
                // checkVerifyStatus reads EditTexts and shows toasts, so it is posted to the UI
                // thread.
                this@NewRealPersonActivity.runOnUiThread {
                    checkVerifyStatus(baseResponse.data)
                }
            }

            override fun onFail(errMsg: String) {
                this@NewRealPersonActivity.runOnUiThread {
                    Toaster.show(errMsg)
                    checkVerifyStatus(null)
                }
            }
        })
    }

    /**
     * Decides from LoginUserService.realVerifyStatus, not from the argument. Statuses 0, 1 and 2
     * leave for the main screen unless isGoNewAuth() holds, and 1 also toasts that review is
     * pending. Status 3 submits only after avatarPath, name and ID number are all non-empty; any
     * other value does nothing.
     */
    fun checkVerifyStatus(cache: UserCache?) {
        when (LoginUserService.getInstance().realVerifyStatus) {
            0 -> {
                if (!RegisterAuthTimesUtil.isGoNewAuth()) {
                    RouteNavigator.navigateToMain(this, 2, "", false)
                }
            }
            1 -> run {
                Toaster.show(getString(R.string.auth_finish_wait_review))
                if (!RegisterAuthTimesUtil.isGoNewAuth()) {
                    RouteNavigator.navigateToMain(this, 2, "", false)
                }
            }
            2 -> run {
                if (!RegisterAuthTimesUtil.isGoNewAuth()) {
                    RouteNavigator.navigateToMain(this, 2, "", false)
                }
            }
            3 -> {
                // Each missing input in turn either leaves for the main screen or, when
                // isGoNewAuth() holds, shows its own toast; both paths return before the submit.
                if (TextUtils.isEmpty(avatarPath)) {
                    if (!RegisterAuthTimesUtil.isGoNewAuth()) {
                        RouteNavigator.navigateToMain(this, 2, "", false)
                        return
                    }
                    Toaster.show(getString(R.string.auth_failure))
                    return
                }
                if (TextUtils.isEmpty(binding.etName.text.toString())) {
                    if (!RegisterAuthTimesUtil.isGoNewAuth()) {
                        RouteNavigator.navigateToMain(this, 2, "", false)
                        return
                    }
                    Toaster.show(getString(R.string.please_input_name))
                    return
                }
                if (TextUtils.isEmpty(binding.etNumber.text.toString())) {
                    if (!RegisterAuthTimesUtil.isGoNewAuth()) {
                        RouteNavigator.navigateToMain(this, 2, "", false)
                        return
                    }
                    Toaster.show(getString(R.string.please_input_id_card_number))
                    return
                }
                // Submitted under code 998 with the ID number before the name, the fixed value 1
                // and the stored image path; the result comes back to onTaskStatus.
                presenter?.submitRealNameAuth(
                    REQUEST_CODE_AUTH,
                    binding.etNumber.text.toString(),
                    binding.etName.text.toString(),
                    1,
                    avatarPath
                )
            }
        }
    }

    /**
     * Runs PermissionHelper's outer request first and, inside its callback, asks the presenter for
     * camera, storage and phone state. Plain denial toasts, never-ask-again opens the app
     * settings, and success records the attempt with RegisterAuthTimesUtil.addTime() before
     * starting DetectionActivity under request 87654.
     */
    fun goDetectionAction() {
        //人脸活体检测
        PermissionHelper.requestPermissions(this) {
            presenter?.requestPermissions(object : PermissionHelper.PermissionCallback {
                override fun onRequestPermissionFailure(permissions: List<String>) {
                    showToast(getString(R.string.camera_call__file_permission_tips))
                }

                override fun onRequestPermissionFailureWithAskNeverAgain(permissions: List<String>) {
                    PermissionHelper.openAppSettings(this@NewRealPersonActivity)
                }

                override fun onRequestPermissionSuccess() {
                    //记录时间
                    RegisterAuthTimesUtil.addTime()
                    val intent =
                        Intent(this@NewRealPersonActivity, DetectionActivity::class.java)
                    startActivityForResult(intent, 87654)
                }
            }, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE")
        }
    }

    /**
     * Clears the saved avatar-standard tips flag, then opens a single-image gallery with a camera
     * entry and preview; the picked image returns to onActivityResult under request 188.
     */
    fun openAvatarPicker() {
        //照片选择
        ConfigService.saveTipsAvatarStandard(this, false)
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngineFactory.createGlideEngine())
            .isDisplayCamera(true)
            .isPreviewImage(true)
            .setCompressEngine(ImageListCompressor())
            .setSandboxFileEngine(FileCompressor())
            .setMaxSelectNum(1)
            .setPermissionDeniedListener(PermissionDeniedHandler())
            .forResult(188)
    }

    //显示加载中
    override fun showLoadingDialog() {
        super.showLoadingDialog()
    }

    override fun showLoading() {
    }

    /**
     * Only hideLoading and onLoadFailed delegate to CallActivityHelper; showLoading and
     * showMessage do nothing.
     */
    override fun hideLoading() {
        CallActivityHelper.hideLoading(this)
    }

    override fun showMessage(message: Int) {
    }

    override fun onLoadFailed() {
        CallActivityHelper.onLoadFailed(this)
    }

    /**
     * Same gallery setup as openAvatarPicker, but behind the presenter's storage and camera
     * request, without touching the tips flag, and returning under request 1000.
     */
    fun requestCameraPermission() {
        presenter?.requestPermissions(object : PermissionHelper.PermissionCallback {
            override fun onRequestPermissionFailure(permissions: List<String>) {
                showToast(getResString(R.string.error_permission_camera))
            }

            override fun onRequestPermissionFailureWithAskNeverAgain(permissions: List<String>) {
                showToast(getResString(R.string.error_permission_camera))
            }

            override fun onRequestPermissionSuccess() {
                PictureSelector.create(this@NewRealPersonActivity)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngineFactory.createGlideEngine())
                    .isDisplayCamera(true)
                    .isPreviewImage(true)
                    .setCompressEngine(ImageListCompressor())
                    .setSandboxFileEngine(FileCompressor())
                    .setMaxSelectNum(1)
                    .setPermissionDeniedListener(PermissionDeniedHandler())
                    .forResult(1000)
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
    }

    /**
     * Requests 1000 and 188 are handled alike. The first selected item supplies the path,
     * preferring the compressed file, then the cropped one, then the original, before
     * ErrorReporter.record and uploadAvatar are called. Neither checks resultCode, and null data
     * returns early. Request 87654 needs RESULT_OK and data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            if (data == null) {
                return
            }
            val selectList = PictureSelector.obtainSelectorList(data)
            val media = selectList[0]
            val photoPath =
                if (media.isCompressed) media.compressPath else if (media.isCut) media.cutPath else media.realPath
            if (presenter != null) {
                ErrorReporter.record(applicationContext)
                presenter?.uploadAvatar(photoPath)
            }
        } else if (requestCode == 188 && null != data) {
            val selectList = PictureSelector.obtainSelectorList(data)
            val media = selectList[0]
            val path =
                if (media.isCompressed) media.compressPath else if (media.isCut) media.cutPath else media.realPath
            if (presenter != null) {
                ErrorReporter.record(applicationContext)
                presenter?.uploadAvatar(path)
            }
        } else if (requestCode == 87654) {
            if (resultCode == Activity.RESULT_OK && null != data) {
                // An empty or missing key_token counts as a failed check: unless isGoNewAuth()
                // holds, the top activity opens the main screen and this page closes. Either way
                // no verification is sent.
                val verifyToken = data.getStringExtra("key_token")
                if (TextUtils.isEmpty(verifyToken)) {
                    if (!RegisterAuthTimesUtil.isGoNewAuth()) {
                        RouteNavigator.navigateToMain(
                            AppManager.getAppManager().getTopActivity(),
                            2,
                            "",
                            false
                        )
                        closePage()
                    }
                    return
                }
                // The token and device id go to verifyToken under code 996, whose result continues
                // the chain in onTaskStatus.
                presenter?.verifyToken(REQUEST_CODE_SELECT_AVATAR, verifyToken, DeviceService.getDeviceId(this))
            }
        }
    }

    /**
     * super is never called, so back never simply closes the page: a splash entrance logs out, and
     * every other entrance shows the exit popup.
     */
    override fun onBackPressed() {
        if (TextUtils.equals(payEntrance, "splash")) {
            RouteNavigator.logoutToPxone(this)
        } else {
            ExitRegisterPopups.showExitPopup(this)
        }
    }

    /**
     * Both the auth image and the confirm button run the same ordered checks: consent checkbox,
     * then name, then ID number. The first failure toasts and stops, and only a full pass starts
     * the liveness flow.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_auth_head, R.id.btn_confirm ->                 //人脸认证
                if (!binding.checkbox.isChecked) {
                    Toaster.show(getString(R.string.please_see_agreen))
                } else if (TextUtils.isEmpty(binding.etName.text.toString())) {
                    Toaster.show(getString(R.string.please_input_name))
                } else if (TextUtils.isEmpty(binding.etNumber.text.toString())) {
                    Toaster.show(getString(R.string.please_input_id_card_number))
                } else {
                    goDetectionAction()
                }
        }
    }

    /**
     * Repeats the tips popup and sex-link setup from initData, so a relaunch onto this instance
     * reflects the current isEditSexFlag; the popup here is shown before the link visibility is
     * updated.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (LoginUserService.getInstance().loginUerInfo.isEditSexFlag) {
            showAvatarTipsDialog(false, false)
        }

        if (LoginUserService.getInstance().loginUerInfo.isEditSexFlag) {
            binding.tvModifySex.visibility = View.INVISIBLE
        } else {
            binding.tvModifySex.visibility = View.VISIBLE
        }
        SpanUtils.with(binding.tvModifySex)
            .append("男用户走错了？")
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_333333))
            .append("改回真实性别")
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_primary))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    RouteNavigator.openEditSex(this@NewRealPersonActivity, 1, true)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }).create()
    }
}
