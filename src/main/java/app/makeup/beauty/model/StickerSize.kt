package app.makeup.beauty.model

/** The coefficients of one id in [SizeTable]. */
data class StickerSize(val coefficient: Float, val intercept: Float)
