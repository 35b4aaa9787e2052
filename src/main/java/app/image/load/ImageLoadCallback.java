package app.image.load;

/**
 * What a download started with app.download.core.ImageRequestBuilder#setListener reports: started,
 * bytes so far of the total, failed, or done (the file is at the request's output path).
 */
public interface ImageLoadCallback {

    void onStart(ImageTask task);

    void onProgress(ImageTask task, int cur, int total);

    void onLoading(ImageTask task, int cur, int total);

    void onTranscode(ImageTask task, int cur, int total);

    void onFailure(ImageTask task, Throwable e);

    void onSuccess(ImageTask task);
}
