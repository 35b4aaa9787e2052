/*
 * Holds XML entity text for quote, apostrophe, ampersand, less-than and greater-than as char
 * arrays, plus an MD5 helper that returns a lowercase hex digest.
 */
package app.util.xml;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文本转义和 MD5 工具类。
 */
public class TextEscaper {
    /** XML 转义实体：{@code &quot;} */
    public static final char[] quotEntity = "&quot;".toCharArray();

    /** XML 转义实体：{@code &apos;} */
    public static final char[] aposEntity = "&apos;".toCharArray();

    /** XML 转义实体：{@code &amp;} */
    public static final char[] ampEntity = "&amp;".toCharArray();

    /** XML 转义实体：{@code &lt;} */
    public static final char[] ltEntity = "&lt;".toCharArray();

    /** XML 转义实体：{@code &gt;} */
    public static final char[] gtEntity = "&gt;".toCharArray();

    /**
     * MD5 哈希；失败时返回原字符串。
     */
    public static String md5(String raw) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            digest.update(raw.getBytes());
            byte[] bytes = digest.digest();
            StringBuffer hex = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF maps the signed byte to 0..255, and the loop pads to two
                // digits: byte -1 gives "ff" and byte 10 gives "0a". The 16 digest bytes therefore
                // give 32 characters.
                String s = Integer.toHexString(bytes[i] & 0xFF);
                while (s.length() < 2) {
                    s = "0" + s;
                }
                hex.append(s);
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return raw;
        }
    }
}
