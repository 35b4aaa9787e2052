package app.common.utils.media.mime

import com.luck.picture.lib.config.PictureMimeType

/** True for an image mime type ("image/..."). */
fun String?.isImage(): Boolean = PictureMimeType.isHasImage(this)
