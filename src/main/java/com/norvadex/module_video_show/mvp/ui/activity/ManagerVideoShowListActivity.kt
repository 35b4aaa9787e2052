/*
 * Shows a list of video items that can be reordered by dragging and opens a video item screen on
 * tap. initData builds seven placeholder items, attaches the drag helper and adapter, and sizes
 * the toolbar to sit below the status bar. The "more" button lazily creates one help dialog and
 * shows it. onDestroy dismisses that dialog. Loading and event callbacks go to CallActivityHelper.
 */
package com.norvadex.module_video_show.mvp.ui.activity

import com.jess.arms.di.component.AppComponent
import app.common.module.ui.call.CallActivityHelper
import app.videoshow.base.router.helper.VideoShowNavigator
import videoshow.component.DaggerVideoShowComponent
import app.videoshow.feature.show.contract.VideoShowContract
import app.video.model.VideoUrlItem
import app.video.dialog.VideoShowHelpDialog
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvadex.module_video_show.R
import com.norvadex.module_video_show.databinding.ActivityManagerVideoShowListLayoutBinding
import com.norvadex.module_video_show.mvp.presenter.VideoShowPresenter
import com.norvadex.module_video_show.mvp.ui.adapter.ManagerVideoShowListAdapter
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper
import com.norvadex.needou.commonsdk.utils.QMUIStatusBarHelper

@Route(path = "/video_show/video_manager_video_show_list")
class ManagerVideoShowListActivity : YiQiBaseActivity<VideoShowPresenter>(),
    VideoShowContract.View {
    /**
     * Assigned in initData; onMove dereferences it with !!, so drags rely on initData having run
     * first.
     */
    private var adapter: ManagerVideoShowListAdapter? = null
    lateinit var mBinding: ActivityManagerVideoShowListLayoutBinding
    private var dialog: VideoShowHelpDialog? = null

    // Lets the list items be dragged in any direction to reorder them; swiping does nothing
    private val rvCalback = object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            return makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                0
            )
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // The row is moved in the backing list by removing it, then inserting it at the target
            // index. For example, moving index 1 to 3 in [A,B,C,D,E] gives [A,C,D,E] and then
            // [A,C,D,B,E]. notifyItemMoved then animates the same move.
            val formPosition = viewHolder.adapterPosition
            val newPosition = target.adapterPosition
            val temp=adapter!!.data[formPosition]
            adapter!!.data.removeAt(formPosition)
            adapter!!.data.add(newPosition, temp)
            recyclerView.adapter?.notifyItemMoved(formPosition, newPosition)
            return true
        }
        // Swipe flags are 0, so this is not triggered.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

    }

    override fun injectComponent(appComponent: AppComponent) {
        DaggerVideoShowComponent
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .injectManagerVideoShowListActivity(this)
    }

    /**
     * The layout is set here through view binding, so mBinding exists before initData uses it, and
     * no resource id is returned.
     */
    override fun getLayoutResId(savedInstanceState: Bundle?): Int {
        mBinding = ActivityManagerVideoShowListLayoutBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        return 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        mBinding.recycler.layoutManager = LinearLayoutManager(this)
        // These seven items are all built from the same argument. The list becomes the adapter
        // data that onMove reorders.
        val list = ArrayList<VideoUrlItem>()
        list.add(VideoUrlItem(""))
        list.add(VideoUrlItem(""))
        list.add(VideoUrlItem(""))
        list.add(VideoUrlItem(""))
        list.add(VideoUrlItem(""))
        list.add(VideoUrlItem(""))
        list.add(VideoUrlItem(""))
        adapter = ManagerVideoShowListAdapter(list)
        ItemTouchHelper(rvCalback).attachToRecyclerView(mBinding.recycler)
        mBinding.recycler.adapter = adapter
        // The position is ignored, so every row opens the same destination.
        adapter?.setOnItemClickListener { adapter, view, position ->
            VideoShowNavigator.openItem(this)
        }
        val statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(this)
        val params = mBinding.toolbar.layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The height is the status bar height plus 40 dp. With a 72 px status bar at density 3,
        // that is 72 + 120 = 192 px.
        params.height = statusBarHeight + QMUIDisplayHelper.dp2px(this, 40)
        mBinding.toolbar.layoutParams = params
        // The top padding is the status bar height minus 8 dp, which is 72 − 24 = 48 px in the
        // same example.
        mBinding.toolbar.setPadding(
            mBinding.toolbar.paddingLeft,
            statusBarHeight - QMUIDisplayHelper.dp2px(this, 8),
            mBinding.toolbar.paddingRight,
            mBinding.toolbar.paddingBottom
        )
        mBinding.toolbar.setBackgroundColor(resources.getColor(R.color.color_FFFFFF))
        mBinding.ivBack.setOnClickListener {
            close()
        }
        mBinding.ivMore.setOnClickListener {
            // One dialog instance is created on the first tap and reused. It is shown only when it
            // is not already showing, so repeated taps do not stack it.
            if (dialog == null) {
                dialog = VideoShowHelpDialog(this)
            }
            val dialog = dialog
            if (dialog?.isShowing != true) {
                dialog?.show()
            }
        }
    }


    /**
     * The qualified super selects the base activity's implementation of this member.
     */
    override fun showLoadingDialog() {
        super<YiQiBaseActivity>.showLoadingDialog()
    }

    override fun dismissLoadingDialog() {
        super<YiQiBaseActivity>.dismissLoadingDialog()
    }

    override fun close() {
        finish()
    }

    /**
     * The dialog is dismissed before the activity is destroyed so its window does not outlive the
     * activity.
     */
    override fun onDestroy() {
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    override fun showLoading() {
        CallActivityHelper.showLoading(
            this
        )
    }

    override fun hideLoading() {
        CallActivityHelper.hideLoading(
            this
        )
    }

    override fun onEvent(what: Int, obj: Any?) {
        CallActivityHelper.onEvent(
            this,
            what,
            obj
        )
    }
}
