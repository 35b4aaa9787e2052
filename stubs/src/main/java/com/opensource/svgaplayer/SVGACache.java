// Stand-in for the SVGA player (com.opensource.svgaplayer), not served: nothing is parsed or drawn;
// the cache only names the files the app downloads itself.
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

public class SVGACache {
    public static final SVGACache INSTANCE = new SVGACache();

    private File dir = new File(System.getProperty("java.io.tmpdir"), "svga");

    public enum Type {
        DEFAULT, FILE
    }

    public void onCreate(Context context, Type type) {
        dir = new File(context.getCacheDir(), "svga");
    }

    /** The MD5 of the URL, in hex. */
    public String buildCacheKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(url).getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return Integer.toHexString(String.valueOf(url).hashCode());
        }
    }

    /** The cache file for a key. */
    public File buildSvgaFile(String cacheKey) {
        return new File(dir, cacheKey + ".svga");
    }
}
