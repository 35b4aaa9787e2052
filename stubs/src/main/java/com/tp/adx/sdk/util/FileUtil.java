// Stand-in for the TP ADX SDK (com.tp.adx, com.tp.ads; its UI, com.tp.adx.sdk.ui, is in the app),
// not served: the ad exchange and its server are not rebuilt here, so no ad ever loads. Only what
// the app calls.
package com.tp.adx.sdk.util;

public class FileUtil {
    /** The key's MD5 in hex (a safe file name). */
    public static String hashKeyForDisk(String key) {
        return CMData.digest("MD5", key);
    }
}
