/*
 * Pushes intensity values into beauty, micro and makeup tab layers and reports changes through
 * optional callbacks, which do nothing while unset. Values come from two injected sources keyed by
 * render type, and layers are matched by shapeId. Clearing writes zero to every layer, and a
 * makeup reset also restores size levels.
 */
package app.makeup.beauty.tabs

import app.makeup.beauty.model.IconLayer
import app.makeup.beauty.model.IntLayer
import app.makeup.beauty.model.MakeupTabData
import app.makeup.beauty.model.TabData

/**
 * Makeup Tab控制器
 * 负责设置和重置各 Tab 的强度值
 */
class MakeupTabController {

    var onRenderCleared: (() -> Unit)? = null

    var onMicroCleared: (() -> Unit)? = null

    var onListsChanged: ((List<IconLayer>, List<IconLayer>) -> Unit)? = null

    var onBeautyUpdated: (() -> Unit)? = null

    var onMakeupApplied: (() -> Unit)? = null

    var beautyValueSource: ((Int) -> Map<Int, Float>?)? = null

    var renderValueSource: ((IntLayer) -> Map<Int, Float>?)? = null

    /**
     * Fires the render-cleared callback before handing over the new lists, so listeners see the
     * clear first.
     */
    fun updateLists(beautyDataList: List<IconLayer>, microDataList: List<IconLayer>) {
        notifyRenderCleared()
        onListsChanged?.invoke(beautyDataList, microDataList)
    }

    fun applyBeautyValues(renderType: Int, beautyTabData: TabData, microTabData: TabData) {
        // Returns without touching any layer when no source is set or it yields null; e.g. map {3
        // to 0.5f} sets only layers with shapeId 3, to [0.5].
        val values = beautyValueSource?.invoke(renderType) ?: return
        beautyTabData.layers.forEach { layer ->
            values[layer.shapeId]?.let { layer.setValues(floatArrayOf(it)) }
        }
        microTabData.layers.forEach { layer ->
            values[layer.shapeId]?.let { layer.setValues(floatArrayOf(it)) }
        }
    }

    fun applyRenderValues(renderType: IntLayer, beautyTabData: TabData, microTabData: TabData) {
        val values = renderValueSource?.invoke(renderType) ?: return
        beautyTabData.layers.forEach { layer ->
            values[layer.shapeId]?.let { layer.setValues(floatArrayOf(it)) }
        }
        microTabData.layers.forEach { layer ->
            values[layer.shapeId]?.let { layer.setValues(floatArrayOf(it)) }
        }
    }

    fun clearTabValues(beautyTabData: TabData, microTabData: TabData) {
        beautyTabData.layers.forEach { it.setValues(floatArrayOf(0f)) }
        microTabData.layers.forEach { it.setValues(floatArrayOf(0f)) }
    }

    /**
     * Sets each sticker to size level 1 and each child to its own minLevel.
     */
    fun resetMakeupTabs(makeupTabData: MakeupTabData) {
        makeupTabData.stickerLayers.forEach { sticker ->
            sticker.setValues(floatArrayOf(0f))
            sticker.sizeLevel = 1
            sticker.children.forEach {
                it.setValues(floatArrayOf(0f))
                it.sizeLevel = it.minLevel
            }
            // Runs once per sticker; with no stickers it never runs, yet the applied callback
            // below still fires.
            makeupTabData.selectTab(makeupTabData.currentTab)
        }
        onMakeupApplied?.invoke()
    }

    fun notifyRenderCleared() {
        onRenderCleared?.invoke()
    }

    fun notifyBeautyUpdated() {
        onBeautyUpdated?.invoke()
    }
}
