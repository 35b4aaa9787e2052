package com.norvadex.needou.commonsdk.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Base64
import androidx.annotation.StringRes
import java.util.regex.Pattern

/**
 * base64解密，空白字符串返回原字符串
 *
 * @receiver String
 * @return String
 */
fun String.base64Decode(): String {
    return if (isBlank()) this
    else {
        val base64Decode = Base64.decode(this.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        String(base64Decode, Charsets.UTF_8)
    }
}

/**
 * base64加密,空白字符串返回原字符串
 *
 * @receiver String
 * @return String
 */
fun String.base64Encode(): String {
    // Base64.DEFAULT wraps encoded output at 76 characters and ends it with a newline.
    return if (isBlank()) this
    else Base64.encodeToString(this.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
}

/**
 * 复制到剪切板
 *
 * @param text CharSequence?
 * @param context Context
 */
fun copyToClipboard(text: CharSequence?, context: Context) {
    val clipData = ClipData.newPlainText("copy_text", text)
    val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    cmb.setPrimaryClip(clipData)
}

/**
 * 根据Unicode编码获取Emoji
 *
 * @param unicodeInt Int
 * @return String
 */
fun getEmojiStringByUnicode(unicodeInt: Int): String {
    // Code points above U+FFFF become a two-char surrogate pair. An invalid code point makes
    // toChars throw.
    return String(Character.toChars(unicodeInt))
}

/**
 * String格式化
 *
 * @param context Context
 * @param res Int
 * @param info Array<out Any>
 * @return String
 */
fun getStringFormat(context: Context, @StringRes res: Int, vararg info: Any): String {
    return String.format(context.resources.getString(res), *info)
}

/**
 * 字符串是否是Email
 *
 * @receiver CharSequence
 * @return Boolean
 */
val CharSequence.isEmail: Boolean
    get() {
        val v = "^[A-Za-z\\d]+([-_.][A-Za-z\\d]+)*@([A-Za-z\\d]+[-.])+[A-Za-z\\d]{2,}\$".toRegex()
        return matches(v)
    }

/**
 * 字符串是否是身份证号码
 *
 * @receiver CharSequence
 * @return Boolean
 */
val CharSequence.isIdCardNum: Boolean
    get() {
        // Accepts 18 characters (6 digits, a year starting with 1 or 2, month 01-12, 5 digits,
        // then a digit or x/X) or 15 characters whose last may be x/X.
        val v = "^(\\d{6}[12]\\d{3}((0[1-9])|(1[0-2]))\\d{5}(\\d|x|X))\$|^(\\d{14}(\\d|x|X))\$".toRegex()
        return matches(v)
    }

/**
 * json字符串判空
 *
 * @param data String?
 * @return Boolean
 */
fun isJsonNull(data: String?): Boolean {
    // True for null, blank, or "null" in any case with surrounding spaces, such as " NULL ".
    return data.isNullOrBlank() || data.lowercase().trim() == "null"
}

/**
 * 判空
 *
 * @param obj CharSequence?
 * @return Boolean
 */
fun isNotNullOrBlank(obj: CharSequence?): Boolean {
    return !obj.isNullOrBlank()
}

/**
 * 判空
 *
 * @param obj CharSequence?
 * @return Boolean
 */
fun isNotNullOrEmpty(obj: CharSequence?): Boolean {
    return !obj.isNullOrEmpty()
}

/**
 * 字符串是否是纯数字
 *
 * @receiver CharSequence
 * @return Boolean
 */
val CharSequence.isNumber: Boolean
    get() {
        val v = "^\\d+\$".toRegex()
        return matches(v)
    }

/**
 * 字符串是否是手机号码
 *
 * @receiver CharSequence
 * @return Boolean
 */
val CharSequence.isPhoneNum: Boolean
    get() {
        // Exactly 11 digits, the first being 1.
        val v = "^1[\\d]{10}\$".toRegex()
        return matches(v)
    }

/**
 * 是否是url
 *
 * @param url String?
 * @return Boolean
 */
fun isUrl(url: String?): Boolean {
    return when {
        url.isNullOrBlank() -> {
            false
        }
        else -> {
            // The whole string must match, so "#" or other characters outside the path class make
            // it false.
            val v = "^http(s)?://([\\w-]+\\.)+[\\w-]+(/[\\w- ./?%&=]*)?".toRegex()
            url.matches(v)
        }
    }
}

/**
 * 姓名加密
 *
 * @receiver String
 * @return String
 */
fun String.nameEncrypt(): String {
    return if (length < 2) {
        this
    } else {
        // indices is read once from the one-character builder, so "abc" becomes "a*".
        val encryptionName = StringBuilder(substring(0, 1))
        for (i in encryptionName.indices) {
            encryptionName.append("*")
        }
        encryptionName.toString()
    }
}

/**
 * 手机号加密
 *
 * @receiver String
 */
fun String.phoneEncrypt(): String {
    return if (this.isPhoneNum) {
        // isPhoneNum guarantees 11 digits: "13812345678" becomes "138****5678".
        val phone = this.substring(0, 3) + "****" + this.substring(length - 4, length)
        phone
    } else {
        this
    }
}

/**
 * 将unicode编码的中文字符串转换为标准中文
 *
 * @receiver String
 * @param unicodeString String
 * @return String
 */
fun String.unicodeToString(unicodeString: String): String {
    var ss = unicodeString
    val p = Pattern.compile("(\\\\u(\\p{XDigit}{4}))")
    val m = p.matcher(ss)
    var chair: Char
    while (m.find()) {
        chair = Integer.parseInt(m.group(2), 16).toChar()
        ss = ss.replace(m.group(1), chair.toString())
    }
    return ss
}
