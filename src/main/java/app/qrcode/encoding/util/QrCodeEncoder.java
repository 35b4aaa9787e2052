/*
 * Encodes text into a ZXing bit matrix, paints the modules row by row into an int array, builds a
 * bitmap from it and, when a logo is given, draws the logo centred on a mutable copy.
 */
package app.qrcode.encoding.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.uuzuche.lib_zxing.encoding.CorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws a QR code (ZXing): the dark modules in the given colour on white, with an optional logo
 * in the middle (a fifth of the side).
 */
public class QrCodeEncoder {

    public static Bitmap createQrCode(String content, int width, int height, Bitmap logo, int color,
            CorrectionLevel level) {
        // Empty content, a non-positive size or a WriterException all give null, so callers must
        // handle null.
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        // level must be non-null and share a name with ZXing's ErrorCorrectionLevel, or valueOf
        // throws.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.valueOf(level.name()));
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // color is a full ARGB value: 0xFF000000 gives black modules, while 0x000000, with
                // no alpha byte, makes them transparent.
                pixels[y * width + x] = matrix.get(x, y) ? color : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        if (logo != null) {
            // A bitmap made from a pixel array is immutable, so the Canvas needs a mutable copy to
            // draw on.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // For 500×400: side is 400/5 = 80, left is (500−80)/2 = 210 and top is (400−80)/2 =
            // 160.
            int side = Math.min(width, height) / 5;
            int left = (width - side) / 2;
            int top = (height - side) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + side, top + side), null);
        }
        return bitmap;
    }
}
