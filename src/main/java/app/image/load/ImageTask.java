package app.image.load;

import com.liulishuo.filedownloader.BaseDownloadTask;

/** One download of app.download.core.ImageRequestBuilder, as its ImageLoadCallback sees it. */
public class ImageTask {

    public final BaseDownloadTask task;

    public ImageTask(BaseDownloadTask task) {
        this.task = task;
    }
}
