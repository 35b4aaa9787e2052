/*
 * Shows one tab's items at a time in a RecyclerView, keeping one Level1Adapter per tab id and
 * passing adapter events out through optional callbacks. selectTab takes a list position, looks up
 * that Shape, fetches or builds its adapter, attaches it to the view and records the tab id.
 * switchTab does the same but first resets the seek bar to 0. Each adapter's listeners cast the
 * tab's children to Layer and forward choose, seek bar, level-two, prepare and render events. The
 * listeners read the callback fields when an event fires, so callbacks set after an adapter is
 * built are still used.
 */
package com.galravan.extension.component.ui

import android.util.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import app.makeup.beauty.DebugLog
import app.makeup.beauty.model.Layer
import app.makeup.beauty.model.SpCache as LayerShape
import app.makeup.beauty.model.Shape
import com.galravan.extension.component.rv_adapter.Level1Adapter

class Level1Manager(
    private val recyclerView: RecyclerView,
    private val tabDataList: List<Shape>
) {

    /**
     * Keyed by Shape.id and built on first access; if two shapes share an id, the later one in the
     * list wins.
     */
    val tabDataMap: ArrayMap<Int, Shape> by lazy {
        ArrayMap<Int, Shape>().apply {
            for (mate in tabDataList) {
                put(mate.id, mate)
            }
        }
    }

    /**
     * Holds one adapter per tab id, so revisiting a tab reattaches the same adapter instance.
     */
    private val adapterCache = ArrayMap<Int, Level1Adapter>()

    @Volatile
    var selectedIndex = 0

    @Volatile
    private var currentTabId = 0

    /**
     * layer is a position in tabDataList, not a tab id; a position out of range throws.
     */
    fun selectTab(layer: Int) {
        val shape = tabDataList[layer]
        val adapter = getOrCreateAdapter(shape.id)
        recyclerView.adapter = adapter
        currentTabId = shape.id
    }

    fun switchTab(layer: Int) {
        // The seek bar is reset to level 0 before the new tab is shown; calling selectTab alone
        // skips this reset.
        onSeekBarSet?.invoke(0)
        selectTab(layer)
    }

    /**
     * Returns the cached adapter for the tab [id], creating and wiring it up on first use.
     * Returns null when the tab is unknown.
     */
    private fun getOrCreateAdapter(id: Int): Level1Adapter? {
        var adapter = adapterCache[id]
        val shape = tabDataMap[id]
        // An adapter is built only when none is cached and the id is known; otherwise this returns
        // the cached adapter, or null for an unknown id.
        if (adapter == null && shape != null) {
            adapter = Level1Adapter(shape)
            adapter.apply {
                // item chosen
                loadListener = { position ->
                    DebugLog.logInfo("L1 : itemOnChoose $position ${(shape.children[position] as Layer).label}")
                    selectedIndex = position
                    val layerShape = (shape.children[position] as Layer)
                    onItemChoose?.invoke(layerShape)
                }

                // whether the seek bar should show
                primaryListener = { position ->
                    DebugLog.logInfo("L1 : itemShouldShowSeekBar")
                    val layerShape = (shape.children[position] as Layer)
                    val level = layerShape.level
                    onSeekBarSet?.invoke(level)
                    if (level > 0) {
                        // The sizes array is sent only when level is above 0, so a level-0 item
                        // reports just its level.
                        onSeekBarValue?.invoke(layerShape.sizes)
                    }
                }

                // show level two
                selectionListener = { position ->
                    DebugLog.logInfo("L1 : itemOnShowLevel2")
                    onItemShowLevel2?.invoke(position)
                }

                // prepare an item that is not selected yet
                attachListener = { position ->
                    DebugLog.logInfo("L1 : itemOnPrepare")
                    if (!(shape.children[position] as Layer).shape.isSelected) {
                        // onPrepare fires only for items whose shape is not selected yet.
                        onPrepare?.invoke((shape.children[position] as Layer).shape)
                    }
                }

                // render the item as selected or unselected
                secondaryListener = { position ->
                    DebugLog.logInfo("L1 : itemOnRender")
                    val layerShape = (shape.children[position] as Layer).shape
                    if (layerShape.isSelected) {
                        // For a selected item the Pre callback runs first; for an unselected item
                        // the order is reversed and onItemUnselected runs before
                        // onItemUnselectedPre.
                        onItemSelectedPre?.invoke(layerShape)
                        onItemSelected?.invoke(layerShape)
                    } else {
                        onItemUnselected?.invoke(layerShape)
                        onItemUnselectedPre?.invoke(layerShape)
                    }
                }
            }
            // The adapter is stored under shape.id, the same key used for the lookup above.
            adapterCache.put(shape.id, adapter)
        }
        return adapter
    }

    /**
     * Before any tab is selected, currentTabId is 0, so this returns null unless a tab with id 0
     * has been cached.
     */
    fun getCurrentAdapter(): Level1Adapter? = adapterCache[currentTabId]

    /*
     * callback
     */

    /** level one selected listener */
    var onItemChoose: ((Layer) -> Unit)? = null

    /** level one value listener */
    var onSeekBarSet: ((Int) -> Unit)? = null

    /**
     * Receives the chosen item's sizes, only when its level is above 0.
     */
    var onSeekBarValue: ((IntArray) -> Unit)? = null

    /** 准备工作, 真正选择之前 */
    var onPrepare: ((LayerShape) -> Unit)? = null

    /** level one secondary listener */
    var onItemSelectedPre: ((LayerShape) -> Unit)? = null

    /**
     * Called after onItemSelectedPre for a selected item.
     */
    var onItemSelected: ((LayerShape) -> Unit)? = null

    /**
     * Called before onItemUnselectedPre for an unselected item.
     */
    var onItemUnselected: ((LayerShape) -> Unit)? = null

    /** level one secondary listener */
    var onItemUnselectedPre: ((LayerShape) -> Unit)? = null

    /** show level two */
    var onItemShowLevel2: ((Int) -> Unit)? = null

}
