/*
 * Draws a border of the given width and color just inside an image's edges, on a mutable ARGB_8888
 * copy of the bitmap Glide hands in. Glide tells transforms apart by equals, hashCode and the disk
 * cache key, and all three use both the width and the color.
 */
package imaging.glide.transform.border;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Glide 变换：在图片四周画一圈给定宽度和颜色的边框。 */
public class BorderTransform extends BitmapTransformation {
    private static final String ID = "imaging.glide.transform.border.BorderTransform";
    private final int borderWidth;
    private final int borderColor;

    public BorderTransform(int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = toTransform.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        // A stroke is centered on the rectangle's edges, so insetting the rectangle by half the
        // width keeps the whole stroke inside the bitmap: width 8 draws from 4 to width − 4, so
        // the left stroke covers pixels 0 to 8.
        float half = borderWidth / 2f;
        new Canvas(result).drawRect(half, half, result.getWidth() - half, result.getHeight() - half, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BorderTransform && ((BorderTransform) o).borderWidth == borderWidth
                && ((BorderTransform) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + borderWidth * 31 + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The comma keeps the two numbers apart in the key: width 1 with color 23 gives "1,23",
        // while width 12 with color 3 gives "12,3".
        messageDigest.update((ID + borderWidth + "," + borderColor).getBytes(Charset.forName("UTF-8")));
    }
}
