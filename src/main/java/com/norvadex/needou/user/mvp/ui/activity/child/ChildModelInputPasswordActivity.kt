/*
 * Runs the teen-mode guardian-password flow on one screen, with the step chosen by the injected
 * actionType. Step 1 only checks that the code is full length, then opens this same route as step
 * 2 and carries the typed text in resultValue. Step 2 compares the new entry with resultValue,
 * stores it in preferences and calls toggleChildMode. Step 3 checks the entry against the stored
 * value and asks the IM provider to exit the mode; on success ExitPasswordCallback clears the
 * stored password and returns to the main page. All three steps read or write the same preference
 * key, which is built from the logged-in user's id.
 */
package com.norvadex.needou.user.mvp.ui.activity.child

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.jsbridge.ProviderRouter
import app.jsbridge.RouteNavigator
import app.callback.listener.ResultListener
import app.ui.voice.SingleClickListener
import app.module.common.user.mvp.contract.UserInfoView
import app.storage.prefs.core.PreferenceHelper
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import com.jess.arms.di.component.AppComponent
import com.hjq.toast.Toaster
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity
import com.norvadex.needou.commonsdk.model.LoginUserService
import com.norvadex.needou.user.databinding.ActivityChildModelInputPasswordBinding
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter
import com.norvadex.needou.user.widget.VerificationCodeEditText

@Route(path = "/user/child_model_input_password_activity")
class ChildModelInputPasswordActivity  : YiQiBaseActivity<UserInfoPresenter>(), UserInfoView {

    // 1: set a guardian password, 2: confirm it, 3: enter it to leave teen mode
    @Autowired(name = "action")
    @JvmField
    var actionType: Int = 1
    /**
     * Holds the password typed in step 1, which step 2 compares against; it stays empty for the
     * other steps.
     */
    @Autowired(name = "result")
    @JvmField
    var resultValue: String = ""

    class PasswordInputListener : VerificationCodeEditText.OnInputTextListener {
        override fun onInputText(text: CharSequence) {

        }
    }

    class ConfirmInputListener : VerificationCodeEditText.OnInputTextListener {
        override fun onInputText(text: CharSequence) {

        }
    }


    /**
     * Receives the exit-mode result for step 3 and keeps the activity so it can navigate from it
     * and close it when the call ends.
     */
    class ExitPasswordCallback(
        activity: ChildModelInputPasswordActivity
    ) : ResultListener {

        private val mActivity = activity
        /**
         * On success the stored password is removed first, then the main page opens with 0 and
         * this page finishes.
         */
        override fun onResult(result: Any?) {
            PreferenceHelper.getInstance()
                .remove(LoginUserService.getInstance().loginUerInfo.id.toString() + "key_child_model_password")
            RouteNavigator.openMainWithChildCheck(mActivity, 0)
            mActivity.closePage()
        }

        /**
         * On failure only a toast is shown, so the page stays open, the stored password is kept
         * and the user can try again.
         */
        override fun onFailure(error: String?, code: Int, message: String?) {
            Toaster.show("退出青少年模式失败:${message}")
        }
    }

    /**
     * Inflated on first use, which happens when getLayoutResId sets the content view.
     */
    private val binding: ActivityChildModelInputPasswordBinding by lazy {
        ActivityChildModelInputPasswordBinding.inflate(layoutInflater)
    }

    override fun closePage() {
        finish()
    }

    /**
     * Sets the content view straight from the binding rather than through a layout id.
     */
    override fun getLayoutResId(savedInstanceState: Bundle?): Int {
        setContentView(binding.root)
        return 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        initToolbarWithDefaultIcon(true, "青少年模式")
        // The keyboard is raised after a 500 ms delay rather than at once, and tapping the field
        // below raises it again if it was dismissed.
        ThreadUtils.runOnUiThreadDelayed({ KeyboardUtils.showSoftInput(binding.passwordInput, 0) }, 500)
        binding.passwordInput.setOnClickListener(object : SingleClickListener(){
            override fun onSingleClick() {
                KeyboardUtils.showSoftInput(binding.passwordInput, 0)
            }
        })
        // Any action value other than 1, 2 or 3 attaches no okText listener and leaves the
        // layout's default texts.
        if (actionType == 1) {
            binding.forgetPasswordText.visibility = View.GONE
            binding.okText.setOnClickListener(object : SingleClickListener(){
                override fun onSingleClick() {
                    // Only a full-length code passes: with mCodeLength 4, "123" shows the prompt
                    // and "1234" moves on.
                    if (binding.passwordInput.text.toString().length >= binding.passwordInput.mCodeLength) {
                        // Step 2 opens as a new instance of this route, and finishing this one
                        // means Back does not return to step 1.
                        RouteNavigator.SettingRouter.openChildModeInput(this@ChildModelInputPasswordActivity, 2, binding.passwordInput.text.toString())
                        closePage()
                    }else{
                        Toaster.show("请输入密码")
                    }

                }
            })
            binding.titleText.text = "请设置监护密码"
            binding.descText.text = "设置后进入青少年模式，退出青少年模式时需要输入监护密码"
            binding.passwordInput.onInputTextListener = PasswordInputListener()
        } else if(actionType == 2) {
            binding.forgetPasswordText.visibility = View.GONE
            binding.titleText.text = "请再次确认密码"
            binding.descText.visibility = View.INVISIBLE
            binding.okText.setOnClickListener(object : SingleClickListener(){
                override fun onSingleClick() {
                    // Unlike step 3, this step checks the network before it compares the
                    // passwords.
                    if (!NetworkUtils.isConnected()) {
                        Toaster.show("无网络链接")
                        return
                    }

                    // resultValue comes from step 1's extra, so entering "1234" there and "1243"
                    // here reports a mismatch and saves nothing.
                    if(binding.passwordInput.text.toString() == resultValue) {
                        KeyboardUtils.hideSoftInput(this@ChildModelInputPasswordActivity)
                        // The key is the user id followed by the suffix, so id 42 gives
                        // "42key_child_model_password"; step 3 and ExitPasswordCallback read and
                        // remove this same key.
                        PreferenceHelper.getInstance().putString(LoginUserService.getInstance().loginUerInfo.id.toString()+ "key_child_model_password",binding.passwordInput.text.toString())
                        // This page is not closed at this point.
                        RouteNavigator.SettingRouter.toggleChildMode(this@ChildModelInputPasswordActivity)
                    }else{
                        Toaster.show("两次密码输入不一致")
                    }
                }
            })
            binding.passwordInput.onInputTextListener = ConfirmInputListener()
        }else if(actionType == 3) {
            binding.forgetPasswordText.visibility = View.VISIBLE
            binding.titleText.text = "请输入监护密码"
            binding.descText.visibility = View.VISIBLE
            binding.descText.text = "输入密码后退出青少年模式，之后可以正常使用App的功能"
            binding.forgetPasswordText.setOnClickListener(object : SingleClickListener(){
                override fun onSingleClick() {
                    // A forgotten password is cleared for this user, and the user is logged out
                    // instead of leaving the mode.
                    PreferenceHelper.getInstance().remove(LoginUserService.getInstance().loginUerInfo.id.toString()+ "key_child_model_password")
                    KeyboardUtils.hideSoftInput(this@ChildModelInputPasswordActivity)
                    ProviderRouter.getLogoutProvider(this@ChildModelInputPasswordActivity).logout(this@ChildModelInputPasswordActivity)
                }
            })
            binding.okText.setOnClickListener(object : SingleClickListener(){
                override fun onSingleClick() {
                    // Reads the password that step 2 saved for the current user.
                    var configPassword = PreferenceHelper.getInstance().getString(LoginUserService.getInstance().loginUerInfo.id.toString()+ "key_child_model_password")
                    if(binding.passwordInput.text.toString() == configPassword) {
                        // The network is checked only after a correct password, so a wrong
                        // password is reported as wrong even when offline.
                        if (!NetworkUtils.isConnected()) {
                            Toaster.show("无网络连接")
                            return
                        }

                        // The exit request goes through the IM provider with the user's id and
                        // imSign, and its outcome is delivered to ExitPasswordCallback.
                        ProviderRouter.getImProvider(this@ChildModelInputPasswordActivity).exitChildMode(LoginUserService.getInstance().id,LoginUserService.getInstance().imSign,ExitPasswordCallback(this@ChildModelInputPasswordActivity))
                    }else{
                        Toaster.show("密码错误")
                    }
                }
            })
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
    }


    override fun showTipDialog(dialog: Boolean) {

    }


    override fun showLoadingDialog() {

    }

    override fun dismissLoadingDialog() {

    }

}
