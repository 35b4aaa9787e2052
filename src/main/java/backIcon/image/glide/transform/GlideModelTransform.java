package backIcon.image.glide.transform;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Blurs the image: radius (1 to 25) over a copy scaled down by sampling.
 */
public class GlideModelTransform extends BlurTransformation {

    public GlideModelTransform(int radius, int sampling) {
        super(radius, sampling);
    }
}
