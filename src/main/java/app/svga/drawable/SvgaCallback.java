package app.svga.drawable;

import com.opensource.svgaplayer.SVGACallback;

/**
 * The SVGA player's callback (pause, finished, repeat, step) under the name the app uses.
 */
public interface SvgaCallback extends SVGACallback {
}
