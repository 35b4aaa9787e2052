/*
 * Shows a dialog that lets the user page through medal packages, with previous, next and close
 * buttons. When its data is initialized it asks the presenter to load medals, and the result comes
 * back through operateSuccess with the same request code. That callback attaches a MedalAdapter to
 * the ViewPager and keeps a description line, built from the selected item's price and day count,
 * in step with the visible page. The view binding exists only between initView and onDestroyView,
 * so every other method reaches views through null-safe calls. onStart centres the window, dims
 * the background and sets its width to 90% of the screen.
 */
package com.norvadex.needou.user.mvp.ui.fragment

import com.jess.arms.di.component.AppComponent
import app.module.common.user.mvp.contract.UserInfoView
import app.user.di.component.UserComponentImpl
import app.media.api.ScreenUtils
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment
import com.norvadex.needou.expose.model.MedalIdeBean
import com.norvadex.needou.user.R
import com.norvadex.needou.user.databinding.DialogfragmentMedalLayoutBinding
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter
import com.norvadex.needou.user.mvp.ui.adapter.MedalAdapter

/**
 * 购买勋章
 */
@Route(path = "/user/medel_show_dialog_fragment")
class MedalDialogFragment : YiQiBaseDialogFragment<UserInfoPresenter>(), UserInfoView,
    View.OnClickListener {
    // Request code passed to the presenter and matched in operateSuccess
    private val successCode = 1
    /**
     * Set in initView and cleared in onDestroyView, so clicks or presenter callbacks that arrive
     * after the view is gone do nothing.
     */
    private var binding: DialogfragmentMedalLayoutBinding? = null
    /**
     * Stays null until a non-empty medal list arrives, so the arrow buttons do nothing before
     * then.
     */
    private var adapter: MedalAdapter? = null;
    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogfragmentMedalLayoutBinding.inflate(LayoutInflater.from(context))
        binding?.ivLast?.setOnClickListener(this)
        binding?.ivNext?.setOnClickListener(this)
        binding?.ivClose?.setOnClickListener(this)

        return binding!!.root
    }

    override fun injectComponent(appComponent: AppComponent) {
        UserComponentImpl.builder().appComponent(appComponent).view(this).build()
            .injectMedalDialogFragment(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The presenter passes this code back in operateSuccess, which handles only results
        // carrying it.
        presenter?.loadMedals(successCode)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_last -> {
                val currentItem = binding?.viewPager?.currentItem ?: 0
                // When the pager is already on page 0, the previous arrow does nothing.
                if (currentItem > 0 && adapter != null) {
                    binding?.viewPager?.setCurrentItem(currentItem - 1)
                }
            }
            R.id.iv_next -> {
                val currentItem = binding?.viewPager?.currentItem ?: 0
                if (currentItem < (adapter?.count
                        ?: 0) && adapter != null
                ) {
                    binding?.viewPager?.setCurrentItem(currentItem + 1)
                }
            }
            R.id.iv_close -> {
                dismiss()
            }
        }
    }

    override fun getStringById(strResId: Int): String {
        return super.getStringById(strResId)
    }

    override fun operateSuccess(code: Int, data: Any?) {
        if (code == successCode) {
            // If the list is null or empty, the pager gets no adapter and the description keeps
            // its layout text.
            val list = data as ArrayList<MedalIdeBean>?
            if (!list.isNullOrEmpty()) {
                adapter = MedalAdapter(context, list)
                binding?.viewPager?.adapter = adapter
                // The first item sets the description directly, because onPageSelected fires only
                // when the page changes. For example, price 30 and day 90 give
                // "充值30元套餐，有效时长增加90天".
                val medalIdeBean = list[0]
                binding?.tvDesc?.text =
                    "充值" + medalIdeBean.price + "元套餐，有效时长增加" + medalIdeBean.day + "天"
                binding?.viewPager?.currentItem = 0
                binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        // The position indexes the same list that backs the adapter, so each page
                        // index maps to one list element.
                        val bean = list[position]
                        binding?.tvDesc?.text =
                            "充值" + bean.price + "元套餐，有效时长增加" + bean.day + "天"
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
            }
        }
    }

    override fun showToast(message: String) {
        super.showToast(message)
    }

    override fun showLoadingDialog() {
        super.showLoadingDialog()
    }

    override fun dismissLoadingDialog() {
        super.dismissLoadingDialog()
    }

    override fun onDataLoaded(data: Any?) {

    }

    override fun onDestroyView() {
        // The binding is dropped before the superclass tears down the view, so this fragment does
        // not keep references to destroyed views.
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The size is set here because the dialog's window exists by onStart. When there is no
        // dialog or no window, nothing is changed.
        dialog?.let {
            val window = it.window
            if (window != null) {
                window.setDimAmount(0.8f)
                window.setGravity(Gravity.CENTER)
                window.setWindowAnimations(R.style.AlphaDialog_Animation)
                val lp = window.attributes
                // For example, a screen 1080 px wide gives a dialog 972 px wide, while the height
                // wraps the content.
                lp.width = (ScreenUtils.getScreenWidth(context) * 0.9).toInt()
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                window.attributes = lp
            }
        }
    }

    override fun showTipDialog(show: Boolean) {
        super.showTipDialog(show)
    }
}
