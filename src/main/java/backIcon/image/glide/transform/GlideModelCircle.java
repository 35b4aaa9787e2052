package backIcon.image.glide.transform;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Crops the image to the circle inscribed in it.
 */
public class GlideModelCircle extends CircleCrop {
}
