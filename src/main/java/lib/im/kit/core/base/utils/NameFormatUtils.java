package lib.im.kit.core.base.utils;

/**
 * A member's name as chat tips show it: quoted and highlighted (HTML).
 */
public class NameFormatUtils {
    public static String format(String name) {
        return "\"<font color=\"#5B6B92\">" + (name == null ? "" : name) + "</font>\"";
    }
}
