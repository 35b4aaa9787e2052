package app.makeup.beauty.model

/** Shape that only carries a type id. */
class IntLayer protected constructor() : SpCache(0) {
    @JvmField
    var value: Int = 0

    /**
     * The type id is whatever was last written to value; it starts at 0.
     */
    override val typeId: Int
        get() = value
}
