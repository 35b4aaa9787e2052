package com.norvadex.needou.commonsdk.utils;

import app.svga.drawable.SvgaDrawable;

import java.util.HashMap;
import java.util.Map;

/**
 * The decoded SVGA avatar frames by url, so that the rows showing one frame share a drawable.
 */
public class SVGACacheManager {

    private static final Map<String, SvgaDrawable> CACHE = new HashMap<>();

    public static synchronized SvgaDrawable getSVGADrwable(String url) {
        return CACHE.get(url);
    }

    public static synchronized void putSVGADrawable(String url, SvgaDrawable drawable) {
        if (url != null && drawable != null) {
            CACHE.put(url, drawable);
        }
    }
}
