/*
 * Screen for moving the login phone number to a new one: the user types a number, asks the
 * injected presenter for a code, then submits the number and the code together. One text watcher
 * on both fields keeps the get-code and confirm buttons in step with the input, and countdown
 * callbacks drive the get-code label. When the change event arrives, the stored login way is
 * renamed from the old number to the new one, the session and IM login are cleared, and the login
 * screen opens. finish releases the presenter's timers and detaches the watcher.
 */
package com.norvadex.needou.user.mvp.ui.activity

import app.storage.prefs.core.PreferenceHelper
import com.jess.arms.di.component.AppComponent
import app.ui.voice.SingleClickListener
import app.module.common.user.mvp.contract.UserInfoView
import app.db.dao.LoginWayDao
import app.jsbridge.ProviderRouter
import app.jsbridge.RouteNavigator
import app.user.di.component.UserComponentImpl

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.Toaster
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity
import com.norvadex.needou.commonsdk.model.LoginUserService
import com.norvadex.needou.commonsdk.utils.ImLogoutCallback
import com.norvadex.needou.user.R
import com.norvadex.needou.user.databinding.ActivityModifyPhoneLayoutBinding
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter

@Route(path = "/user/modify_login_phone_activity")
class ModifyPhoneActivity : YiQiBaseActivity<UserInfoPresenter>() , UserInfoView , View.OnClickListener{

    /**
     * Inflated on first access in getLayoutResId, which attaches the view itself with
     * setContentView and returns 0 instead of a layout id.
     */
    private val binding: ActivityModifyPhoneLayoutBinding by lazy {
        ActivityModifyPhoneLayoutBinding.inflate(layoutInflater)
    }
    override fun getLayoutResId(savedInstanceState: Bundle?): Int {
        setContentView(binding.root)
        return 0
    }

    /**
     * Request types given to the presenter: 1 goes with sendCode, 2 with changePhone, and onEvent
     * acts only on event type 2.
     */
    private val sendCodeType = 1
    private val modifyPhoneType = 2
    override fun initData(savedInstanceState: Bundle?) {
        initToolbarWithDefaultIcon(true,getResString(R.string.modify_login_phone))
        binding.tvGetCode.setOnClickListener(object : SingleClickListener(){
            override fun onSingleClick() {
                val phone = binding.etPhone.text.toString()
                // Sending needs exactly 11 characters, but updateButtonStates enables the button
                // from 6. So with 8 characters typed, the button is enabled and a click only shows
                // the toast.
                if(TextUtils.isEmpty(phone) || phone.length != 11){
                    Toaster.show("请输入正确的手机号")
                    return
                }
                if(presenter != null){
                    // The countdown starts only when a presenter exists, and it starts before the
                    // request is sent.
                    binding.tvGetCode.startCountdown()
                    (presenter as UserInfoPresenter?)?.sendCode(getSendCodeType(),phone,null)
                }
            }
        })
        // Starts disabled; the watcher enables it once the phone field holds at least 6
        // characters.
        binding.tvGetCode.isEnabled = false
        binding.etPhone.addTextChangedListener(textWatcher)
        binding.etCode.addTextChangedListener(textWatcher)

        binding.btOk.setOnClickListener {
            // The text is trimmed here but not in the get-code click, so spaces count toward that
            // 11-character check.
            presenter?.changePhone(modifyPhoneType,binding.etPhone.text.toString().trim(),binding.etCode.text.toString().trim())
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            updateButtonStates()
        }
        override fun afterTextChanged(s: Editable) {}
    }

    private fun updateButtonStates() {
        val phone = binding.etPhone.text ?: ""
        // Under 6 characters both buttons are disabled. Otherwise get-code is re-enabled only when
        // its label is one of the two idle texts, so typing during a countdown, when the label
        // carries seconds, leaves it disabled. Confirm needs a code of exactly 4 characters.
        if(TextUtils.isEmpty(phone) || phone.length < 6){
            binding.tvGetCode.isEnabled = false
            binding.btOk.isEnabled = false
        }else{
            if(TextUtils.equals(binding.tvGetCode.text.toString(), "获取验证码") || TextUtils.equals(binding.tvGetCode.text.toString(), "重新获取")){
                binding.tvGetCode.isEnabled = true
            }
            val code = binding.etCode.text ?: ""
            if(TextUtils.isEmpty(code) || code.length != 4){
                binding.btOk.isEnabled = false
            }else{
                binding.btOk.isEnabled = true
            }
        }

    }

    fun getSendCodeType(): Int {
        return sendCodeType
    }

    /**
     * Builds the user component with this activity as its view module and injects into this
     * activity.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        UserComponentImpl.builder()
            .appComponent(appComponent)
            .userInfoModule(this)
            .build()
            .injectModifyPhoneActivity(this)
    }

    override fun initCache() {}

    /**
     * Cleanup runs after super.finish: the countdown timers are released through the presenter,
     * and both fields drop the shared watcher.
     */
    override fun finish() {
        super.finish()
        presenter?.releaseTimers()
        binding.etPhone.removeTextChangedListener(textWatcher)
        binding.etCode.removeTextChangedListener(textWatcher)
    }

    override fun showLoadingDialog() {
        super.showLoadingDialog()
    }

    override fun dismissLoadingDialog() {
        super.dismissLoadingDialog()

    }

    override fun showTipDialog(cancelable: Boolean) {
        super.showTipDialog(cancelable)

    }

    /**
     * At 0 or below, the button is re-enabled and shows the plain retry label, which
     * updateButtonStates accepts as idle. A positive value such as 30 shows the retry text with
     * (30s) and keeps the button disabled.
     */
    override fun onCountdown(second: Int) {
        if(second <= 0){
            binding.tvGetCode.isEnabled = true
            binding.tvGetCode.text = "重新获取"
        }else{
            binding.tvGetCode.isEnabled = false
            binding.tvGetCode.text = "重新获取(${second}s)"
        }
    }

    /**
     * No view id is matched, so clicks routed here do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            else -> {}
        }
    }

    override fun onEvent(eventType: Int, any: Any?) {
        // On success the old number is read before the login session is cleared. The stored login
        // way is then renamed from the old number to the new one, using the trimmed field text.
        if(eventType == modifyPhoneType){
            Toaster.show("换绑成功")
            val phone : String = PreferenceHelper.getInstance().getString("sp_login_current_phone_number");
            if(!TextUtils.isEmpty(phone)) {
                LoginWayDao.getInstance().updatePhoneNumber(phone,binding.etPhone.text.toString().trim());
            }
            LoginUserService.getInstance().clearLoginUserInfo()
            // The IM logout result is ignored, and the login screen opens right after the call
            // without waiting for the callback.
            val logoutListener = ProviderRouter.getLogoutProvider(this)
            logoutListener.logoutIm(this,object : ImLogoutCallback{
                override fun callBack(success: Boolean) {}
            })
            RouteNavigator.openLoginWithAlias(this);
        }
    }





    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
