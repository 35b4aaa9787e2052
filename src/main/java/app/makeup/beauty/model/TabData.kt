package app.makeup.beauty.model

/** One tab of the beauty panel: its layers are the rows it lists. */
open class TabData : Shape() {
    var layers: List<Layer> = emptyList()

    override val children: List<Layer> get() = layers
}
