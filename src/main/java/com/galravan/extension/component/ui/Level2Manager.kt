/*
 * Shows the second-level list for one entry of dataList by installing a Level2Adapter on the
 * RecyclerView. Adapters are built once per shapeId and cached. Each adapter's listeners receive a
 * child position, look up that child in the entry's children, and forward the child or its shape
 * to the public callbacks. currentId and selectedIndex record the last entry shown and the last
 * child chosen.
 */
package com.galravan.extension.component.ui

import android.util.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.galravan.extension.component.rv_adapter.Level2Adapter
import app.makeup.beauty.model.Layer
import app.makeup.beauty.model.StickerLayer as MakeupData
import app.makeup.beauty.model.SpCache as Shape
import app.makeup.beauty.DebugLog

class Level2Manager(
    level2RecyclerView: RecyclerView,
    private val dataList: List<Layer>
) {

    var onBackToLevel1: (() -> Unit)? = null
    var onItemChoose: ((MakeupData) -> Unit)? = null
    var onItemRender: ((Shape) -> Unit)? = null
    var onNonLeafRender: (() -> Unit)? = null
    var onLeafItemRender: ((Shape) -> Unit)? = null
    var onItemPrepare: ((Shape) -> Unit)? = null
    var onItemSelected: ((Layer) -> Unit)? = null
    var onSeekBarRange: ((IntArray) -> Unit)? = null
    var onItemIndexChange: ((Int) -> Unit)? = null
    var onLevelReset: ((Int) -> Unit)? = null

    // One adapter per level-1 entry, keyed by its shape id
    private val adapterCache = ArrayMap<Int, Level2Adapter>()
    private val recyclerView = level2RecyclerView

    /**
     * Set on every getOrCreateAdapter call, including cache hits, so it tracks the entry last
     * requested.
     */
    @Volatile
    var currentId = 0
        private set

    /**
     * Written only by the loadListener of an adapter built here.
     */
    @Volatile
    var selectedIndex = 0

    private fun notifyItemIndexChange(index: Int) {
        onItemIndexChange?.invoke(index)
    }

    /**
     * Sends level 0 to onLevelReset before the adapter is swapped in.
     */
    fun resetAndShowAdapter(index: Int) {
        onLevelReset?.invoke(0)
        showAdapter(index)
    }

    fun showAdapter(index: Int) {
        val level2Adapter = getOrCreateAdapter(index)
        recyclerView.adapter = level2Adapter
    }

    /**
     * Entries sharing a shapeId get the same adapter. A layer that is not a StickerLayer fails the
     * cast.
     */
    fun getOrCreateAdapter(index: Int): Level2Adapter {
        val layer = dataList[index]
        var level2Adapter = adapterCache[layer.shapeId]
        currentId = layer.shapeId
        if (level2Adapter == null) {
            val stickerLayer = layer as MakeupData
            val level2Adapter2 = Level2Adapter(stickerLayer)
            val children = stickerLayer.children
            // Reports the child's first sizes element as the new index, so an empty sizes array
            // throws here.
            level2Adapter2.loadListener = { i3: Int ->
                DebugLog.logInfo("L2 : itemOnChoose")
                selectedIndex = i3
                val secondaryStickerLayer = children[i3]
                onItemChoose?.invoke(secondaryStickerLayer)
                notifyItemIndexChange(secondaryStickerLayer.sizes[0])
            }
            // The level is always reported, but the seek bar range only for a level above 0; a
            // level-0 child only resets and selects.
            level2Adapter2.primaryListener = { i4: Int ->
                DebugLog.logInfo("L2 : itemShouldShowSeekBar")
                val stickerLayer = children[i4]
                val level = stickerLayer.level
                onLevelReset?.invoke(stickerLayer.level)
                if (level > 0) {
                    onSeekBarRange?.invoke(stickerLayer.sizes)
                }
                onItemSelected?.invoke(stickerLayer)
            }
            level2Adapter2.lockedClickListener = {
                DebugLog.logInfo("L2 : itemOnBackToLevel1")
                onBackToLevel1?.invoke()
            }
            // Photo children are skipped; only other children are prepared.
            level2Adapter2.attachListener = { i2: Int ->
                DebugLog.logInfo("L2 : itemOnPrepare")
                val secondaryStickerLayer = children[i2]
                if (!secondaryStickerLayer.isPhoto) {
                    onItemPrepare?.invoke(children[i2].shape)
                }
            }
            // Photo children take the leaf path; other children fire onNonLeafRender before
            // onItemRender.
            level2Adapter2.secondaryListener = { i5: Int ->
                DebugLog.logInfo("L2 : itemOnRender")
                val secondaryStickerLayer = children[i5]
                if (secondaryStickerLayer.isPhoto) {
                    onLeafItemRender?.invoke(secondaryStickerLayer.shape)
                } else {
                    onNonLeafRender?.invoke()
                    onItemRender?.invoke(secondaryStickerLayer.shape)
                }
            }
            // Cached so later calls reuse this adapter and its listeners.
            adapterCache[layer.shapeId] = level2Adapter2
            level2Adapter = level2Adapter2
        }
        return level2Adapter
    }
}
