// Stand-in for the SVGA player (com.opensource.svgaplayer), not served: nothing is parsed or drawn;
// this keeps what the app puts into the animation's slots, unshown.
package com.opensource.svgaplayer;

import android.text.StaticLayout;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {
    final Map<String, Object> slots = new HashMap<>();

    public void setDynamicText(StaticLayout layout, String forKey) {
        slots.put(forKey, layout);
    }

    /** The picture at url goes into the slot forKey. */
    public void setDynamicImage(String url, String forKey) {
        slots.put(forKey, url);
    }
}
