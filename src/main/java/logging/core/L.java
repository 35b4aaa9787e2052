package logging.core;

import lib.im.chat.support.core.util.ImLogger;

/**
 * A short debug log (the IM kit's log, under the tag "L").
 */
public class L {
    public static void d(String msg) {
        ImLogger.d("L", msg);
    }
}
