/*
 * Process-wide lookup of ResultCallback instances by key, held in a static WeakHashMap so an entry
 * disappears once its key object is no longer strongly referenced elsewhere. getCallback returns
 * null for unknown keys.
 */
package app.update.download;

import java.util.WeakHashMap;

public class DownloadCallbackRegistry {
    public static final WeakHashMap<Object, ResultCallback> callbacks = new WeakHashMap<>();

    public static DownloadCallbackRegistry getInstance() {
        return Holder.getInstance();
    }

    public ResultCallback getCallback(Object key) {
        return callbacks.get(key);
    }

    public static class Holder {
        public static final DownloadCallbackRegistry instance =
                new DownloadCallbackRegistry();

        public static DownloadCallbackRegistry getInstance() {
            return instance;
        }
    }
}
