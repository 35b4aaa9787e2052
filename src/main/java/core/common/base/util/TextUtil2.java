package core.common.base.util;

/**
 * Text that may be null, made safe to show or send: null becomes the empty string.
 */
public class TextUtil2 {

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String ensureNonNull(String text) {
        return nullToEmpty(text);
    }

    public static String safeText(String text) {
        return nullToEmpty(text);
    }

    public static String format(String text) {
        return nullToEmpty(text);
    }

    public static String normalize(String text) {
        return nullToEmpty(text);
    }
}
