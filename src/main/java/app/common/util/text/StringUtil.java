package app.common.util.text;

/** Text as a view shows it: null becomes empty, the ends are trimmed. */
public final class StringUtil {

    private StringUtil() {
    }

    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }
}
