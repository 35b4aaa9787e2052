/*
 * Shape whose child layers are its items list, returned on each read.
 */
package app.makeup.beauty.model

class GroupLayer : Shape() {
    var items: List<GroupItem> = emptyList()

    override val children: List<Layer> get() = items
}
