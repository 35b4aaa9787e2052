package app.im.kit.base.core.util;

/**
 * The chat's text of a resource for display: never null (an unknown resource shows as empty).
 */
public class CacheRegistry {
    public static String resolve(String text) {
        return text == null ? "" : text;
    }
}
