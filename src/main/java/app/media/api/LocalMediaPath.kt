/*
 * Picks the file path for a selected media item: images prefer the compressed path, then the cut
 * path, each only when flagged and non-empty; otherwise the real path.
 */
package app.media.api

import android.text.TextUtils

import app.common.utils.media.mime.isImage
import com.luck.picture.lib.entity.LocalMedia

fun LocalMedia.getAvailablePath(): String {
    var availablePath = realPath

    if (mimeType.isImage() && isCompressed && !TextUtils.isEmpty(compressPath)) {
        availablePath = compressPath

    } else if (mimeType.isImage() && isCut && !TextUtils.isEmpty(cutPath)) {
        availablePath = cutPath
    }

    return availablePath
}

/** The path a pick is uploaded from: its available path. */
fun getPath(media: LocalMedia): String = media.getAvailablePath()
