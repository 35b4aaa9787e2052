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

    public static String formatUrl(String url) {
        return toFullUrl(url);
    }

    /** The full address of a file path that the server gives: an absolute one stays, a path is taken on the API host. */
    public static String toFullUrl(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String host = app.network.ApiConfig.baseUrl;
        if (host.endsWith("/") && url.startsWith("/")) {
            return host + url.substring(1);
        }
        return host.endsWith("/") || url.startsWith("/") ? host + url : host + "/" + url;
    }
}
