/*
 * Rectangle layer that maps its shape's primary value to a level through SizeTable, like the icon
 * layer, but reports icon or photo from the id's trailing digits.
 */
package app.makeup.beauty.model

import com.google.gson.JsonObject

class RectLayer : Layer() {
    var visible: Boolean = false
    var type: JsonObject? = null

    override fun isVisible(): Boolean = visible

    override fun setValues(values: FloatArray) { shape.setPrimary(values[0]) }

    override fun shapeType(): String = defaultShapeType()

    fun defaultShapeType(): String = "rect"

    override fun levels(): IntArray {
        val s = SizeTable.sizeFor(shapeId())
        return intArrayOf(SizeScale.toLevel(s.coefficient, s.intercept, shape.primaryValues()[0]))
    }

    override fun setLevel(level: Int) {
        val s = SizeTable.sizeFor(shape.typeId)
        shape.setPrimary(SizeScale.toValue(s.coefficient, s.intercept, level))
    }

    override fun secondaryValues(): FloatArray = shape.secondaryValues()

    /**
     * Id 123401 (suffixed, ends in 01) or 1200 (plain, ends in 00) is an icon and gives 0; plain
     * 1234 gives photo mode 1.
     */
    fun photoMode(): Int = if (!isIcon()) 1 else 0

    override fun displayMode(): Int = photoMode()

    override fun iconType(): String = resolveIconType()

    fun resolveIconType(): String = if (isIcon()) "icon" else "photo"

    /**
     * The percent is truncated toward zero.
     */
    override fun percentValues(): IntArray = intArrayOf((shape.primaryValues()[0] * 100).toInt())
}
