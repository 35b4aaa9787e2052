package app.log.core.util;

import lib.im.chat.support.core.util.ImLogger;

/**
 * The chat rows' debug log (the IM kit's log).
 */
public class AdErrorNotifier {
    public static void d(String tag, String msg) {
        ImLogger.d(tag, msg);
    }
}
