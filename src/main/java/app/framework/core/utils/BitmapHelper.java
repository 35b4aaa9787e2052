/*
 * Approximates a Gaussian blur by running a horizontal box blur and then a vertical box blur,
 * three times over, on the bitmap's packed ARGB pixels. The result is written back into the passed
 * bitmap or into a mutable ARGB_8888 copy. Null comes back for a null source, for a radius below
 * 1, or for a copy that fails.
 */
package app.framework.core.utils;

import android.graphics.Bitmap;

/**
 * 高斯模糊的近似 (三遍盒式模糊), 用作头像背景.
 */
public class BitmapHelper {

    /**
     * radius 是模糊半径 (像素); canReuseInBitmap 为 true 时直接改写传入的可变图, 否则在副本上模糊.
     * 返回模糊后的图, 失败时 null.
     */
    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
        if (source == null || radius < 1) {
            return null;
        }
        Bitmap bitmap;
        try {
            // The source is rewritten only when the caller allows it and the bitmap is mutable;
            // otherwise a copy is made, so the source stays untouched.
            bitmap = canReuseInBitmap && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        } catch (OutOfMemoryError e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[w * h];
        // Each box uses a third of the radius, at least 1: radius 9 gives r 3, and radius 2 gives
        // r 1.
        int r = Math.max(1, radius / 3);
        for (int pass = 0; pass < 3; pass++) {
            // Each pass blurs rows from pixels into buffer, then columns from buffer back into
            // pixels, so after the loop pixels holds the final image.
            boxBlur(pixels, buffer, w, h, r, true);
            boxBlur(buffer, pixels, w, h, r, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** 一个方向上的盒式模糊: 每个通道取前后 r 个像素的平均值. */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, green = 0, blue = 0, count = 0;
                // The window is clamped to the line's ends, and count keeps the average right
                // there: with r 1 the first pixel averages 2 values, not 3.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    green += (p >> 8) & 0xff;
                    blue += p & 0xff;
                    count++;
                }
                int index = horizontal ? line * w + i : i * w + line;
                out[index] = ((a / count) << 24) | ((red / count) << 16) | ((green / count) << 8) | (blue / count);
            }
        }
    }
}
