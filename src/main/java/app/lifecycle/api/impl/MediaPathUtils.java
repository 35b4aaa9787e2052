/*
 * Resolves one usable path from a selected LocalMedia.
 */
package app.lifecycle.api.impl;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

/** @Desc: 获取媒体文件路径 */
public class MediaPathUtils {
    /** 获取PictureSelector选取结果的文件路径，优先使用压缩路径 */
    public static String getMediaPath(LocalMedia media) {
        if (media == null) {
            return null;
        }
        // TextUtils.isEmpty counts null and "" alike, so an uncompressed item falls back to
        // getRealPath.
        if (!TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        } else {
            return media.getRealPath();
        }
    }
}
