package app.makeup.beauty.model

/** Converts between a layer's integer level and its stored value: value = coefficient * level + intercept. */
object SizeScale {
    fun toValue(coefficient: Float, intercept: Float, level: Int): Float = coefficient * level + intercept

    fun toLevel(coefficient: Float, intercept: Float, value: Float): Int =
        Math.round((value - intercept) / coefficient)
}
