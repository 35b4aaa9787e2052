package app.media.common.util.image.size;

import android.graphics.BitmapFactory;
import android.net.Uri;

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
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri.getPath(), options);
        size[0] = Math.max(options.outWidth, 0);
        size[1] = Math.max(options.outHeight, 0);
        return size;
    }
}
