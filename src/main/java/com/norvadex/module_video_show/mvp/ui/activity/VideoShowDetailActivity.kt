/*
 * Detail screen for a video item. It injects its presenter through the video show Dagger
 * component, inflates its layout through view binding, and gives the recycler a vertical linear
 * layout manager. No adapter is attached in this class. Loading-dialog requests do nothing here.
 * Loading indicators and events go to CallActivityHelper, and close goes through
 * ActivityNavigator.
 */
package com.norvadex.module_video_show.mvp.ui.activity

import com.jess.arms.di.component.AppComponent
import app.framework.core.mvp.ActivityNavigator
import app.common.module.ui.call.CallActivityHelper
import videoshow.component.DaggerVideoShowComponent
import app.videoshow.feature.show.contract.VideoShowContract
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvadex.module_video_show.databinding.ActivityVideoShowDetailLayoutBinding
import com.norvadex.module_video_show.mvp.presenter.VideoShowPresenter
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity

@Route(path = "/video_show/video_show_detail")
class VideoShowDetailActivity : YiQiBaseActivity<VideoShowPresenter>(),
    VideoShowContract.View {
    lateinit var mBinding: ActivityVideoShowDetailLayoutBinding

    /**
     * The component is given this activity as its view, and the presenter is injected here.
     */
    override fun injectComponent(appComponent: AppComponent) {
        DaggerVideoShowComponent
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .injectVideoShowDetailActivity(this)
    }

    override fun getLayoutResId(savedInstanceState: Bundle?): Int {
        mBinding = ActivityVideoShowDetailLayoutBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        return 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        // mBinding was set in getLayoutResId, which must run before this method.
        mBinding.recycler.layoutManager=LinearLayoutManager(this)
    }

    /**
     * Loading-dialog requests have no effect on this screen.
     */
    override fun showLoadingDialog() {
    }

    override fun dismissLoadingDialog() {
    }

    override fun close() {
        ActivityNavigator.close(this)
    }

    override fun showLoading() {
        CallActivityHelper.showLoading(this)
    }

    override fun hideLoading() {
        CallActivityHelper.hideLoading(this)
    }

    override fun onEvent(what: Int, obj: Any?) {
        CallActivityHelper.onEvent(this, what, obj)
    }
}
