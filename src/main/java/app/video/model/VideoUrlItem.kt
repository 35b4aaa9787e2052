/*
 * Holds a mutable, nullable URL. Equality and hashCode depend only on url, so items with equal
 * URLs, or with two null URLs, are treated as equal.
 */
package app.video.model

class VideoUrlItem(
    var url: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoUrlItem) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ManagerVideoShowItem(url=$url)"
    }


}
