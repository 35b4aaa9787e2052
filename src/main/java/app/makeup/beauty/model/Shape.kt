package app.makeup.beauty.model

/** Base entry with an id, a name, a size and its child layers. */
open class Shape {
    var id: Int = 0
    var name: String = ""
    var width: Int = -1
    var height: Int = -1
    /**
     * Returns no children by default; GroupLayer overrides this with its items.
     */
    open val children: List<Layer> get() = emptyList()
}
