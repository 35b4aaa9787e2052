package app.makeup.beauty.model

/** The makeup (sticker) tab: its sticker layers and the tab shown. */
class MakeupTabData : TabData() {
    var stickerLayers: List<StickerLayer> = emptyList()
    var currentTab: Int = 0

    fun selectTab(tab: Int) {
        currentTab = tab
    }
}
