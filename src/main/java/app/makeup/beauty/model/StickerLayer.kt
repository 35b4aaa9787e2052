/*
 * Sticker layer whose visibility, display mode and icon type follow whether its id has level
 * digits; its value maps to a level through SizeTable and SizeScale.
 */
package app.makeup.beauty.model

import com.google.gson.JsonObject

class StickerLayer : Layer() {
    var type: JsonObject? = null
    @JvmField var sizeLevel: Int = 1
    var minLevel: Int = 1
    var children: List<StickerLayer> = emptyList()
    /** The index of the child the second level shows selected. */
    var sizeLevel2: Int = 0
    var isLocked: Boolean = false

    /**
     * Plain means the id is at most 99999; only plain stickers are visible.
     */
    fun isPlain(): Boolean = !hasLevelSuffix()

    override fun isVisible(): Boolean = isPlain()

    override fun setValues(values: FloatArray) { shape.setPrimary(values[0]) }

    fun currentSizeLevel(): Int = sizeLevel

    fun updateSizeLevel(v: Int) { sizeLevel = v }

    override fun shapeType(): String = defaultShapeType()

    fun defaultShapeType(): String = "circle"

    override fun levels(): IntArray {
        // Suffixed ids such as 300205 are not SIZES keys, so they get the fallback (1.0, 0.0).
        val s = SizeTable.sizeFor(shapeId())
        return intArrayOf(SizeScale.toLevel(s.coefficient, s.intercept, shape.primaryValues()[0]))
    }

    override fun setLevel(level: Int) {
        val s = SizeTable.sizeFor(shape.typeId)
        shape.setPrimary(SizeScale.toValue(s.coefficient, s.intercept, level))
    }

    override fun secondaryValues(): FloatArray = shape.secondaryValues()

    override fun displayMode(): Int = photoMode()

    /**
     * Gives 1 only for a suffixed id ending in neither 00 nor 01: 300205 gives 1, while 300200,
     * 300201 and 3002 give 0.
     */
    fun photoMode(): Int = if (hasLevelSuffix() && !isLevelZero() && !isIcon()) 1 else 0

    override fun iconType(): String = resolveIconType()

    /**
     * Same test as photoMode, so "photo" goes with mode 1.
     */
    fun resolveIconType(): String = if (!isIcon() && !isLevelZero() && hasLevelSuffix()) "photo" else "icon"

    override fun percentValues(): IntArray = intArrayOf((shape.primaryValues()[0] * 100).toInt())
}
