package app.svga.drawable;

import com.opensource.svgaplayer.SVGADynamicEntity;

/**
 * The SVGA player's replaced keys (texts, images) under the name the app uses.
 */
public class SvgaDynamicEntity extends SVGADynamicEntity {
}
