/*
 * Stores each download in the disk cache under a hashed form of its URL and reports the outcome to
 * every listener held by the CallbackRegistry singleton. Every listener receives every result
 * together with the URL, so each listener has to match the URL itself.
 */
package ad.download.task;

import com.tp.adx.open.AdError;
import com.tp.adx.sdk.common.GlobalInner;
import com.tp.adx.sdk.common.task.InnerWorkTaskManager;
import com.tp.adx.sdk.common.task.InnerWorker;
import com.tp.adx.sdk.util.FileUtil;
import com.tp.adx.sdk.util.ResourceDiskCacheManager;
import com.tp.adx.sdk.util.ResourceDownloadBaseUrlLoader;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Downloads a resource into the disk cache and notifies the registered download listeners.
 */
public class ResourceDiskLoader extends ResourceDownloadBaseUrlLoader {

    @Override
    public void startWorker(InnerWorker worker) {
        // The worker runs through the shared work-task manager, with 5 passed as the second
        // argument.
        InnerWorkTaskManager.getInstance().run(worker,5);
    }
    @Override
    public Map<String, String> onPrepareHeaders() {
        // Returns null, so this loader prepares no request headers of its own.
        return null;
    }
    @Override
    public void onLoadFailedCallback(String requestURL, String msg) {
        // A failure is wrapped as AdError 1006 carrying the message, and listeners receive mURL
        // rather than the requestURL parameter.
        AdError error = new AdError(1006, msg);
        List<CallbackRegistry.Listener> listeners = CallbackRegistry.getInstance().listeners;
        // When the registry list is null the result is dropped, because there is no one to notify.
        if (listeners != null) {
            for (CallbackRegistry.Listener listener : listeners) {
                listener.onFailed(mURL, error);
            }
        }
    }

    @Override
    public void onLoadFinishCallback() {
        List<CallbackRegistry.Listener> listeners = CallbackRegistry.getInstance().listeners;
        if (listeners != null) {
            for (CallbackRegistry.Listener listener : listeners) {
                listener.onFileReady(mURL);
            }
        }
    }
    @Override
    public boolean saveHttpResource(InputStream stream) {
        if (mURL != null && stream != null) {
            // The cache key is FileUtil.hashKeyForDisk(mURL), and 1 is passed as the first
            // argument of the save call.
            String key = FileUtil.hashKeyForDisk(mURL);
            return ResourceDiskCacheManager.getInstance(GlobalInner.getInstance().getContext())
                    .saveNetworkInputStreamToFile(1, key, stream);
        }
        // A missing URL or stream reports failure without touching the cache.
        return false;
    }

    @Override
    public void onErrorAgent(String act, String msg) {
    }

    public ResourceDiskLoader(String url) {
        super(url);
    }
}
