package app.makeup.beauty.model

open class Layer {
    var label: String = ""

    /** The wrapped [SpCache] instance; not serialized. */
    @Transient var shape: SpCache = SpCache(-1)

    var tag: String = ""

    var iconName: String = ""

    /** A row that opens a second level: the panel reselects it on every tap. */
    var isFlagged: Boolean = false

    open fun isVisible(): Boolean = false
    open fun setValues(values: FloatArray) {}
    /**
     * Not open, so every subclass reports unselected.
     */
    fun isSelected(): Boolean = false
    open fun shapeType(): String = ""
    open fun levels(): IntArray = intArrayOf(0)
    open fun setLevel(level: Int) {}

    open fun secondaryValues(): FloatArray = floatArrayOf(0f)
    open fun setSubLevel(level: Int) {}
    open fun displayMode(): Int = 0

    open fun iconType(): String = ""
    open fun percentValues(): IntArray = intArrayOf(0)

    fun shapeId(): Int = shape.typeId

    /** The names the beauty panel (com.galravan.extension) reads these values by. */
    val shapeId: Int get() = shapeId()
    val kind: String get() = iconType()
    val shapeName: String get() = shapeType()
    val level: Int get() = displayMode()
    val sizes: IntArray get() = levels()
    val isPhoto: Boolean get() = iconType() == "photo"

    /** Ids above 99999 carry a level in their last two digits. */
    fun hasLevelSuffix(): Boolean = shapeId() > 99999

    /** True for a suffixed id whose level digits are 00. */
    fun isLevelZero(): Boolean = hasLevelSuffix() && shapeId() % 100 == 0

    /**
     * Suffixed ids count as icons when their level digits are 01, e.g. 300201; plain ids count as
     * icons when they end in 00, e.g. 3000.
     */
    fun isIcon(): Boolean = if (hasLevelSuffix()) shapeId() % 100 == 1 else shapeId() % 100 == 0

    /** The id without its level digits. */
    fun baseId(): Int = if (hasLevelSuffix()) shapeId() / 100 else shapeId()
}
