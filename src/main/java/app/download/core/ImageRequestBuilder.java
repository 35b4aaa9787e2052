package app.download.core;

import android.content.Context;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import app.image.load.ImageLoadCallback;
import app.image.load.ImageTask;

/**
 * Downloads a file (an SVGA animation, a voice, a picture) to a local path, through the served
 * FileDownloader: getInstance() gives the shared builder, setUrl(url) a new request for that url.
 */
public class ImageRequestBuilder {

    private static ImageRequestBuilder instance;

    private boolean cacheEnabled;
    private BaseDownloadTask task;

    /** Hands the context to FileDownloader; must run before the first request. */
    public static void init(Context context) {
        FileDownloader.setup(context);
    }

    /** Takes FileDownloader's instance now, after init, and starts over with a new shared builder. */
    public static void reset() {
        FileDownloader.getImpl();
        instance = new ImageRequestBuilder();
    }

    /** Same as reset(): the shared builder, made after init. */
    public static void setup() {
        reset();
    }

    public static ImageRequestBuilder getInstance() {
        if (instance == null) {
            synchronized (ImageRequestBuilder.class) {
                if (instance == null) instance = new ImageRequestBuilder();
            }
        }
        return instance;
    }

    /** With the cache on, a file already at the target path is kept unless a request overwrites it. */
    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public ImageRequestBuilder setUrl(String url) {
        ImageRequestBuilder request = new ImageRequestBuilder();
        request.cacheEnabled = cacheEnabled;
        request.task = FileDownloader.getImpl().create(url).setForceReDownload(!cacheEnabled);
        return request;
    }

    public ImageRequestBuilder setTargetPath(String path) {
        task.setPath(path);
        return this;
    }

    public ImageRequestBuilder setOverwrite(boolean overwrite) {
        task.setForceReDownload(overwrite || !cacheEnabled);
        return this;
    }

    public ImageRequestBuilder setRetryCount(int times) {
        task.setAutoRetryTimes(times);
        return this;
    }

    public ImageRequestBuilder setCacheKey(String key) {
        task.setTag(key);
        return this;
    }

    /** A builder of its own (not the shared one): setCache, then setUrl for the request. */
    public static ImageRequestBuilder create() {
        return new ImageRequestBuilder();
    }

    public void setCache(boolean cache) {
        setCacheEnabled(cache);
    }

    public ImageRequestBuilder setOutputPath(String path) {
        return setTargetPath(path);
    }

    /** Not async: the callbacks run on the download's own thread. */
    public ImageRequestBuilder setAsync(boolean async) {
        task.setSyncCallback(!async);
        return this;
    }

    public ImageRequestBuilder setTag(Object tag) {
        task.setTag(tag);
        return this;
    }

    public ImageRequestBuilder setListener(final ImageLoadCallback callback) {
        task.setListener(new FileDownloadSampleListener() {
            @Override
            protected void started(BaseDownloadTask t) {
                callback.onStart(new ImageTask(t));
            }

            @Override
            protected void progress(BaseDownloadTask t, int soFarBytes, int totalBytes) {
                callback.onProgress(new ImageTask(t), soFarBytes, totalBytes);
            }

            @Override
            protected void completed(BaseDownloadTask t) {
                callback.onSuccess(new ImageTask(t));
            }

            @Override
            protected void error(BaseDownloadTask t, Throwable e) {
                callback.onFailure(new ImageTask(t), e);
            }
        });
        return this;
    }

    /** Starts the download; returns its id. */
    public int start() {
        return task.start();
    }
}
