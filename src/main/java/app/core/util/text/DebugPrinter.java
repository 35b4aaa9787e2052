/*
 * Passes every input through one rule: a null becomes the empty string, and any other string is
 * returned as it is. Each public method is another name for that same rule; none of them changes
 * the characters of the text.
 */
package app.core.util.text;

/**
 * Null-safe text for views, messages, keys and urls: a null becomes "", any other text is kept.
 */
public class DebugPrinter {

    /**
     * The whole behaviour of the class is here; each public method returns this result directly.
     */
    private static String nullToText(String text) {
        return text == null ? "" : text;
    }

    /**
     * Nothing is decoded: decode("a%20b") returns "a%20b", and decode(null) returns "".
     */
    public static String decode(String text) {
        return nullToText(text);
    }

    /**
     * Nothing is encoded: encode("a b") returns "a b".
     */
    public static String encode(String text) {
        return nullToText(text);
    }

    public static String filterText(String text) {
        return nullToText(text);
    }

    public static String format(String text) {
        return nullToText(text);
    }

    /**
     * The url comes back as given, so a relative path stays relative.
     */
    public static String formatImageUrl(String text) {
        return nullToText(text);
    }

    public static String formatMessage(String text) {
        return nullToText(text);
    }

    public static String convert(String text) {
        return nullToText(text);
    }

    public static String formatText(String text) {
        return nullToText(text);
    }

    public static String formatUrl(String text) {
        return nullToText(text);
    }

    public static String fromUrl(String text) {
        return nullToText(text);
    }

    public static String getFullUrl(String text) {
        return nullToText(text);
    }

    /**
     * The input itself is returned: getLanguageCode("en-US") is "en-US", not a code taken from it.
     */
    public static String getLanguageCode(String text) {
        return nullToText(text);
    }

    public static String localize(String text) {
        return nullToText(text);
    }

    /**
     * Writes nothing anywhere; only the null check runs.
     */
    public static String log(String text) {
        return nullToText(text);
    }

    public static String normalize(String text) {
        return nullToText(text);
    }

    public static String normalizeLanguage(String text) {
        return nullToText(text);
    }

    public static String normalizeText(String text) {
        return nullToText(text);
    }

    /**
     * The same rule under its plainest name.
     */
    public static String nullToEmpty(String text) {
        return nullToText(text);
    }

    public static String print(String text) {
        return nullToText(text);
    }

    public static String process(String text) {
        return nullToText(text);
    }

    public static String safeString(String text) {
        return nullToText(text);
    }

    public static String safeText(String text) {
        return nullToText(text);
    }

    public static String toSafeString(String text) {
        return nullToText(text);
    }

    /**
     * Like the rest, toSafeText(null) returns "", so callers can use the result without a null
     * check.
     */
    public static String toSafeText(String text) {
        return nullToText(text);
    }
}
