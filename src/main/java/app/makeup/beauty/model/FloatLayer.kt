package app.makeup.beauty.model

/** Shape that holds a type id plus a primary and a secondary float value. */
class FloatLayer protected constructor() : SpCache(0) {
    @JvmField
    var value: Int = 0
    @JvmField
    var primary: Float = 0f
    @JvmField
    var secondary: Float = 0f

    /**
     * Only primary changes here; secondary keeps its previous value.
     */
    override fun setPrimary(v: Float) { primary = v }
    override val typeId: Int get() = value
    /**
     * Each call returns a fresh one-element array, so writing into it leaves primary unchanged.
     */
    override fun primaryValues(): FloatArray = floatArrayOf(primary)
    override fun secondaryValues(): FloatArray = floatArrayOf(secondary)
}
