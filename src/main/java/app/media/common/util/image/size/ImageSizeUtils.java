/*
 * Reads an image's width and height through inJustDecodeBounds. Content URIs are opened through
 * the app's content resolver, and other URIs are read as file paths.
 */
package app.media.common.util.image.size;

import android.graphics.BitmapFactory;
import android.net.Uri;

import app.common.util.AppContextHolder;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片的宽高 (只读文件头, 不解码整张图).
 */
public class ImageSizeUtils {

    /** {宽, 高}; 读不出时 {0, 0}. */
    public static int[] getImageSize(Uri uri) {
        int[] size = new int[2];
        if (uri == null || uri.getPath() == null) {
            return size;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag no bitmap is allocated; only outWidth and outHeight are filled.
        options.inJustDecodeBounds = true;
        if ("content".equals(uri.getScheme())) {
            try (InputStream in = AppContextHolder.getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            } catch (IOException ignored) {
                // 读不出: {0, 0}
            }
        } else {
            BitmapFactory.decodeFile(uri.getPath(), options);
        }
        // A failed decode leaves the dimensions at -1; clamping turns that into {0, 0}.
        size[0] = Math.max(options.outWidth, 0);
        size[1] = Math.max(options.outHeight, 0);
        return size;
    }
}
