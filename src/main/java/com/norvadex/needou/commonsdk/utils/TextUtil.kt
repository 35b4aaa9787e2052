/*
 * Shortens text to a character limit for display. Both cut methods return "" for null or empty
 * text or for a limit of zero or below, and they return text no longer than the limit unchanged.
 */
package com.norvadex.needou.commonsdk.utils

import android.text.TextUtils

object TextUtil {  //文字截取，末尾加...
    fun textCutOut(text: String?, limit: Int): String {
        var s = text
        if (TextUtils.isEmpty(s)) {
            return ""
        }
        if (limit <= 0) {
            return ""
        }
        // Keeps the head, so "abcdef" with limit 3 becomes "abc..." and the result is three
        // characters longer than limit.
        if (s!!.length > limit) {
            s = s.substring(0, limit)
            s = "$s..."
        }
        return s
    }

    //文字裁剪，靠右
    fun textTailor(text: String?, limit: Int): String {
        var s = text
        if (TextUtils.isEmpty(s)) {
            return ""
        }
        if (limit <= 0) {
            return ""
        }
        // Keeps the tail, so "abcdef" with limit 2 becomes "*****ef".
        if (s!!.length > limit) {
            val length = s.length
            s = "*****" + s.substring(length - limit, length)
        }
        return s
    }

    /** A message to show (an error's message may be null): null becomes the empty string. */
    @JvmStatic
    fun formatMessage(text: String?): String = text ?: ""

    @JvmStatic
    fun formatText(text: String?): String = text ?: ""
}
