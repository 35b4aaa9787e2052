package app.makeup.beauty.model

/** Holds the values of one makeup layer: its type id and its primary and secondary values. */
open class SpCache(private val initialTypeId: Int) {
    open val typeId: Int get() = initialTypeId

    /** Whether the effect of this layer is on. */
    var isSelected: Boolean = false

    open fun setPrimary(v: Float) {}

    open fun primaryValues(): FloatArray = floatArrayOf(0f)

    open fun secondaryValues(): FloatArray = floatArrayOf(0f)
}
