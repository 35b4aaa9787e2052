package app.svga.drawable;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * The SVGA player's drawable of a parsed animation, with or without replaced keys, under the name
 * the app uses.
 */
public class SvgaDrawable extends SVGADrawable {

    public SvgaDrawable(SVGAVideoEntity videoItem, SvgaDynamicEntity dynamicItem) {
        super(videoItem, dynamicItem);
    }

    public SvgaDrawable(SVGAVideoEntity videoItem) {
        super(videoItem);
    }
}
