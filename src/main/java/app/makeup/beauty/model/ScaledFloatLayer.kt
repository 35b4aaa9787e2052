package app.makeup.beauty.model

/** Shape that holds a type id plus a primary and a secondary float value. */
class ScaledFloatLayer protected constructor() : SpCache(0) {
    @JvmField
    var value: Int = 0
    @JvmField
    var primary: Float = 0f
    @JvmField
    var secondary: Float = 0f

    /**
     * Only primary changes here; secondary keeps whatever value it already held.
     */
    override fun setPrimary(v: Float) { primary = v }
    override val typeId: Int get() = value
    /**
     * Returns a new single-element array on each call; edits to that array never reach primary.
     */
    override fun primaryValues(): FloatArray = floatArrayOf(primary)
    override fun secondaryValues(): FloatArray = floatArrayOf(secondary)
}
