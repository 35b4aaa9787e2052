package app.media.api;

import android.content.Context;

import com.norvadex.needou.commonsdk.utils.SPHelper;

/**
 * Strings the app keeps between starts (a session handed over at the last start, the chat rooms of
 * the messages tab): the same store as SPHelper, read and removed by key.
 */
public class MessageCache {

    public static String get(Context context, String key) {
        return SPHelper.getStringSF(context, key);
    }

    public static void remove(Context context, String key) {
        SPHelper.removeSF(context, key);
    }
}
