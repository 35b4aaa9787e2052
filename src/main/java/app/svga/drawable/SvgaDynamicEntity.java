package app.svga.drawable;

import android.text.StaticLayout;

import com.opensource.svgaplayer.SVGADynamicEntity;

/**
 * The SVGA player's replaced keys (texts, images) under the name the app uses.
 */
public class SvgaDynamicEntity extends SVGADynamicEntity {

    /** Taps on the layer key reach the view's key click listener. */
    public void setClickKey(String key) {
        setClickArea(key);
    }

    /** The laid-out text goes into the slot key. */
    public void addText(StaticLayout layout, String key) {
        setDynamicText(layout, key);
    }

    /** The picture at url goes into the slot key. */
    public void addImage(String url, String key) {
        setDynamicImage(url, key);
    }
}
