package com.norvadex.needou.commonsdk.utils;

import android.text.TextUtils;

/**
 * Text checks: what kind of animation a url holds, whether a text is a number, and the head or
 * tail of a text.
 */
public class StringUtils {

    public static boolean isSvga(String url) {
        return url != null && stripQuery(url).toLowerCase().endsWith(".svga");
    }

    public static boolean isMp4(String url) {
        return url != null && stripQuery(url).toLowerCase().endsWith(".mp4");
    }

    private static String stripQuery(String url) {
        int q = url.indexOf('?');
        return q >= 0 ? url.substring(0, q) : url;
    }

    /**
     * Whether text is a whole number of decimal digits (an empty text is not).
     */
    public static boolean isNumeric(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The first count characters of text (all of it when shorter; "" for null).
     */
    public static String getFirstStr(String text, int count) {
        if (text == null) {
            return "";
        }
        return text.length() <= count ? text : text.substring(0, count);
    }

    /**
     * The last count characters of text (all of it when shorter; "" for null).
     */
    public static String getLastStr(String text, int count) {
        if (text == null) {
            return "";
        }
        return text.length() <= count ? text : text.substring(text.length() - count);
    }
}
