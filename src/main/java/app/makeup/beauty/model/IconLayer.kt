/*
 * Circle icon layer that stores its value as the wrapped shape's primary float and converts it to
 * and from an integer level with the id's SizeTable coefficients through SizeScale.
 */
package app.makeup.beauty.model

import com.google.gson.JsonObject

class IconLayer : Layer() {
    var type: JsonObject? = null
    @JvmField var sizeLevel: Int = 1
    var visible: Boolean = true

    override fun isVisible(): Boolean = visible

    /**
     * Only the first value is used; an empty array throws.
     */
    override fun setValues(values: FloatArray) { shape.setPrimary(values[0]) }

    override fun shapeType(): String = defaultShapeType()

    fun defaultShapeType(): String = "circle"

    override fun levels(): IntArray {
        // Ids not in SizeTable use the fallback (1.0, 0.0).
        val s = SizeTable.sizeFor(shapeId())
        return intArrayOf(SizeScale.toLevel(s.coefficient, s.intercept, shape.primaryValues()[0]))
    }

    override fun setLevel(level: Int) {
        val s = SizeTable.sizeFor(shape.typeId)
        shape.setPrimary(SizeScale.toValue(s.coefficient, s.intercept, level))
    }

    override fun secondaryValues(): FloatArray = shape.secondaryValues()

    override fun displayMode(): Int = sizeLevel

    override fun iconType(): String = resolveIconType()

    fun resolveIconType(): String = "icon"

    /**
     * Truncates: a primary of 0.456 gives 45.
     */
    override fun percentValues(): IntArray = intArrayOf((shape.primaryValues()[0] * 100).toInt())
}
