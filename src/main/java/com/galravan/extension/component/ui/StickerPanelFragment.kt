/*
 * Shows a horizontal tab strip above a horizontal data list, with the data list driven by a
 * Level1Manager built from tabDataList. Tapping a tab records the index and switches the manager's
 * tab. The manager's selection callbacks are passed on to the host's listeners. The confirm button
 * may hand the sticker tab's data to ResetManager, then refreshes the current list. A touch area
 * forwards press and release to the host.
 */
package com.galravan.extension.component.ui

import com.galravan.extension.component.manager.ResetManager
import app.makeup.beauty.model.SpCache as ItemData
import app.makeup.beauty.model.MakeupTabData as StickerTabData
import app.makeup.beauty.model.TabData

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.galravan.extension.component.rv_adapter.TabAdapter
import com.norvadex.beauty.databinding.FragmentStickerPanelBinding

// 1级容器：数据列表（横向列表）
// 标签数据：横向列表
class StickerPanelFragment : Fragment() {
    companion object {
        fun newInstance() = StickerPanelFragment()
    }

    private val resetManager by lazy { ResetManager() }
    /**
     * Recreated in setupViews for each new view and holds that view's RecyclerView and the tab
     * list seen at that moment, so tabDataList must be assigned before the view is created.
     */
    private lateinit var level1Manager: Level1Manager

    /**
     * Host callbacks are read at the moment they are invoked, so they can be assigned or replaced
     * after the view exists.
     */
    var resetCallback: (() -> Unit)? = null
    var level1Listener: ((ItemData) -> Unit)? = null
    var level2Listener: ((ItemData) -> Unit)? = null
    var onTouchDown: (() -> Unit)? = null
    var onTouchUp: (() -> Unit)? = null

    /**
     * Lives on the fragment rather than the view, so a recreated TabAdapter starts from the last
     * chosen tab.
     */
    @Volatile
    private var selectedIndex: Int = 0

    /**
     * Must be set before onCreateView, or the first read in setupViews throws.
     */
    lateinit var tabDataList: List<TabData>
    private var _binding: FragmentStickerPanelBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    /**
     * level1Manager is created for this view after the data list has its layout manager.
     * The tab adapter is attached last, once the level-1 callbacks
     * exist.
     */
    private fun setupViews(view: View) {
        setupResetManager()
        setupClickListeners()
        setupDataRecyclerView(view.context)
        level1Manager = Level1Manager(binding.dataRecyclerView, tabDataList)
        initLevel1Listeners()
        setupTabRecyclerView(view.context)
    }

    private fun initLevel1Listeners() {
        // The manager's onItemUnselectedPre goes to level1Listener and onItemSelected goes to
        // level2Listener.
        level1Manager.onItemUnselectedPre = {
            level1Listener?.invoke(it)
        }
        level1Manager.onItemSelected = {
            level2Listener?.invoke(it)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupClickListeners() {
        binding.confirmButton.setOnClickListener {
            // Only when the selected tab's id is 6 is the map entry under key 6 cast and selected;
            // the refresh below runs in every case.
            if (tabDataList[selectedIndex].id == 6) {
                resetManager.select(level1Manager.tabDataMap[6] as StickerTabData)
            }
            notifyAdapterChanged()
        }
        binding.touchArea.setOnTouchListener { _, event ->
            when(event.action) {
                MotionEvent.ACTION_DOWN -> onTouchDown?.invoke()
                // Counting CANCEL as a release ensures every onTouchDown is followed by onTouchUp,
                // even if the gesture is taken away.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onTouchUp?.invoke()
            }
            // Because it returns true for every event, nothing under the touch area receives
            // touches.
            true // 拦截事件防止穿透
        }
    }

    private fun setupResetManager() {
        resetManager.setResetListener { resetCallback?.invoke() }
    }

    private fun setupTabRecyclerView(context: Context) {
        binding.tabRecyclerView.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )

        // 适配器（传递初始选中状态，监听点击事件）
        val adapter = TabAdapter(
            tabs = tabDataList,
            initialPosition = selectedIndex
        ).apply {
            // The index is stored before switching, so a later confirm click reads the newly
            // chosen tab.
            onSelect = {
                selectedIndex = it
                level1Manager.switchTab(it)
            }
        }

        binding.tabRecyclerView.adapter = adapter
    }

    private fun setupDataRecyclerView(context: Context) {
        binding.dataRecyclerView.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyAdapterChanged() {
        // Only the current tab's adapter is redrawn; nothing happens if it is null.
        level1Manager.getCurrentAdapter()?.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStickerPanelBinding.inflate(inflater, container, false)
        setupViews(binding.root)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }
}
