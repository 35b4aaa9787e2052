package app.makeup.beauty.model

/**
 * Per-id coefficients used to convert between an integer level and the
 * stored value. Unknown ids fall back to (1.0, 0.0).
 */
object SizeTable {
    /**
     * The entries for 8000 and 8001 equal the fallback values.
     */
    val SIZES: Map<Int, StickerSize> = mapOf(
        3002 to StickerSize(1.0f, -1.0f),
        3004 to StickerSize(1.0f, -1.0f),
        3005 to StickerSize(1.0f, -1.0f),
        3008 to StickerSize(1.0f, -1.0f),
        3009 to StickerSize(1.0f, -1.0f),
        3010 to StickerSize(1.0f, -1.0f),
        3011 to StickerSize(1.0f, -1.0f),
        3012 to StickerSize(1.0f, -1.0f),
        3013 to StickerSize(1.0f, -1.0f),
        3014 to StickerSize(1.0f, -1.0f),
        3016 to StickerSize(1.0f, -1.0f),
        3017 to StickerSize(1.0f, -1.0f),
        8000 to StickerSize(1.0f, 0.0f),
        8001 to StickerSize(1.0f, 0.0f),
    )

    /**
     * Any id missing from SIZES, including suffixed ids such as 300205, gets (1.0, 0.0) rather
     * than an error.
     */
    fun sizeFor(id: Int): StickerSize = SIZES[id] ?: StickerSize(1.0f, 0.0f)
}
