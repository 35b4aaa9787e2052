/*
 * Timeout for a DownloadTask. If the loader has not finished when this runs, it marks the loader
 * finished, sends error 1003 to its callback when one is set and unregisters the loader; otherwise
 * it does nothing.
 */
package ad.download.task;

import com.tp.adx.open.AdError;

public class LoadTimeoutTask implements Runnable {
    public final DownloadTask loader;

    public LoadTimeoutTask(DownloadTask loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (!loader.finished.get()) {
            AdError error = new AdError(1003, "load time out");
            loader.finished.set(true);
            DownloadTask.Callback2 callback = loader.callback;
            if (callback != null) {
                callback.onFailed(error);
            }
            loader.unregister();
        }
    }
}
