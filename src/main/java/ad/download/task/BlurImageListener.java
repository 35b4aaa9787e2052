/*
 * Image-load callback for the end card. On success it shows the bitmap in the activity's end-card
 * image and stores a blurred copy on the activity. A null bitmap or a failed load leaves both
 * untouched.
 */
package ad.download.task;

import android.graphics.Bitmap;

import com.tp.adx.sdk.ui.InnerActivity;
import com.tp.adx.sdk.util.BitmapUtil;
import com.tp.adx.sdk.util.ImageLoader;

public class BlurImageListener implements ImageLoader.ImageLoaderListener {

    public final InnerActivity activity;

    public BlurImageListener(InnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url, Bitmap bitmap) {
        if (bitmap != null) {
            activity.endCardImage.setImageBitmap(bitmap);
            activity.blurBitmap = BitmapUtil.blurBitmap(activity, bitmap);
        }
    }

    @Override
    public void onFail(String url, String reason) {
    }
}
