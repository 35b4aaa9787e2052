// Stand-in for the SVGA player (com.opensource.svgaplayer), not served: nothing is parsed or drawn;
// this keeps what the app puts into the animation's slots, unshown.
package com.opensource.svgaplayer;

import android.text.StaticLayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SVGADynamicEntity {
    final Map<String, Object> slots = new HashMap<>();
    final Set<String> clickKeys = new HashSet<>();

    public void setDynamicText(StaticLayout layout, String forKey) {
        slots.put(forKey, layout);
    }

    /** The picture at url goes into the slot forKey. */
    public void setDynamicImage(String url, String forKey) {
        slots.put(forKey, url);
    }

    /** Taps on the layer clickKey reach the view's key click listener. */
    public void setClickArea(String clickKey) {
        clickKeys.add(clickKey);
    }
}
