/*
 * Loads an image url into an ImageView with Glide, and Glide ties the request to the view. The
 * rounded versions first crop the image to fill the view and then cut the corners. Every overload
 * ends in load or loadRoundedImage.
 */
package app.framework.core.image.loader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jess.arms.http.imageloader.ImageLoader;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/** Loads an image url into a view with Glide, optionally with rounded corners (radius in px). */
public class ImageLoader2 extends ImageLoader {

    public static void load(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    public static void load(ImageView view, String url, int radius) {
        loadRoundedImage(view, url, radius);
    }

    public static void loadImage(ImageView view, String url) {
        load(view, url);
    }

    public static void loadImage(ImageView view, String url, int radius) {
        loadRoundedImage(view, url, radius);
    }

    public static void loadRoundedImage(ImageView view, String url, int radius) {
        // A radius of zero or less falls back to a plain load, because RoundedCorners accepts only
        // a positive radius.
        if (radius <= 0) {
            load(view, url);
            return;
        }
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image that
        // fills the view.
        Glide.with(view).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(view);
    }
}
