// Stand-in for the Glide WebP decoder (com.bumptech.glide.integration.webp.decoder), not served: no
// animated WebP decoder is registered here, so Glide never makes one (it decodes WebP as a still
// image); the type lets the app name its transformation. Only what the app calls.
package com.bumptech.glide.integration.webp.decoder;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class WebpDrawable extends Drawable {
    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
