/*
 * Collects a remark name for the user given by the "user_id" extra and saves it through
 * MessagePresenter.setRemarkName, tagged with the request code remarkAction. When onResult returns
 * that code, the Remark it carries becomes the conversation's nickname in ConversationManager and
 * the screen finishes. Cancel, or confirm without a userId, just finishes. Loading, toast and tip
 * callbacks do nothing here.
 */
package com.norvadex.needou.message.mvp.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.message.di.DaggerMessageComponent
import app.lorsafen.contract.LorsaFenCallbacks
import com.jess.arms.di.component.AppComponent
import app.module.im.kit.tim.chat.conversation.ConversationManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvadex.needou.commonres.bean.Remark
import com.norvadex.needou.commonres.databinding.PopSetRemarkNameLayoutBinding
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity
import com.norvadex.needou.message.R
import com.norvadex.needou.message.mvp.presenter.MessagePresenter

/**
 * Description:设置备注弹窗页面
 *
 */
@Route(path = "/message/remark")
class SetRemarkNameDialogActivity : YiQiBaseActivity<MessagePresenter>(), LorsaFenCallbacks,View.OnClickListener {

    /**
     * View binding, created in getLayoutResId and read by initData and onClick.
     */
    var binding: PopSetRemarkNameLayoutBinding? = null

    /**
     * The request code passed to setRemarkName. onResult matches it to recognise the
     * result.
     */
    private val remarkAction = 1

    @Autowired(name = "user_id")
    @JvmField
    /** 用户ID**/
    var userId: String? = null


    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerMessageComponent
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    override fun getLayoutResId(savedInstanceState: Bundle?): Int {
        // This inflates and sets the content view itself, then returns 0 instead of a layout id.
        binding = PopSetRemarkNameLayoutBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        return 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding?.btnCancel?.setOnClickListener(this)
        binding?.btnConfirm?.setOnClickListener(this)
    }

    override fun onDataEmpty() {
    }

    override fun showToast(message: String) {
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.btnCancel->{
                close()
            }
            R.id.btnConfirm->{
                // Without a target user there is nothing to save, so confirm just closes.
                if (TextUtils.isEmpty(userId)){
                    close()
                    return
                }
                val remarkText=binding?.etInput?.text.toString()
                // The dialog stays open until onResult delivers remarkAction.
                presenter?.setRemarkName(remarkAction,userId,remarkText)
            }

            else -> {}
        }
    }

    override fun showLoading() {
    }

    override fun showLoadingDialog() {
    }

    override fun dismissLoadingDialog() {
    }

    override fun showTipDialog(show: Boolean) {
    }

    override fun getStringById(resourceId: Int): String {
        return resources.getString(resourceId)
    }

    override fun onResult(code: Int, obj: Any?) {
        if(code==remarkAction){
            // Assumes obj is a Remark. The nickname is stored under remark.userId rather than this
            // screen's userId.
            val remark=obj as Remark
            ConversationManager.getInstance().setC2CNickName(remark.nickName,remark.userId)
            close()
        }
    }

    override fun close() {
        finish()
    }

}
