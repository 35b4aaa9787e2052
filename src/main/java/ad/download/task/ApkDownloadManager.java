package ad.download.task;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.common.file.FileUriHelper;

import com.tp.adx.open.AdError;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Downloads the apps that download ads offer, one at a time, to StorageUtil.getCachePath(key) +
 * ".apk", and opens the installer on each that arrives whole. A download that stops part way waits
 * in waitingTasks (by key) until its confirm button is pressed again.
 */
public class ApkDownloadManager implements DownloadInfo.Listener {
    private static ApkDownloadManager instance;

    public final Context context;
    public final Map<String, ResourceRecord> waitingTasks = new HashMap<>();
    public ApkAdOptions downloadListener;
    private final LinkedList<ResourceRecord> queue = new LinkedList<>();
    private final Map<String, DownloadInfo> downloads = new HashMap<>();
    private boolean downloading;

    /** Hears how the download of an ad's app ends. */
    public interface ApkAdOptions {
        void onSuccess();

        void onFailure();

        void onCancel();
    }

    private ApkDownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ApkDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new ApkDownloadManager(context);
        }
        return instance;
    }

    public synchronized void enqueue(ResourceRecord record) {
        queue.add(record);
    }

    /** Starts the next queued download unless one runs. */
    public synchronized void startDownload() {
        if (downloading || queue.isEmpty()) {
            return;
        }
        ResourceRecord record = queue.poll();
        DownloadInfo download = downloads.get(record.key);
        if (download == null) {
            download = new DownloadInfo(record, StorageUtil.getCachePath(record.key) + ".apk", this);
            downloads.put(record.key, download);
        }
        downloading = true;
        new Thread(new HttpDownloadTask(download), "apk-download").start();
    }

    /** Opens the system installer on the record's downloaded app. */
    public void install(ResourceRecord record) {
        File apk = new File(StorageUtil.getCachePath(record.key) + ".apk");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = FileUriHelper.getUriForFile(context, apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public void onSavingStream(ResourceRecord record, long startPos, long endPos) {
    }

    @Override
    public void onFinished(ResourceRecord record, int resultCode, AdError error) {
        ApkAdOptions listener = downloadListener;
        synchronized (this) {
            downloading = false;
            if (resultCode == 1) {
                downloads.remove(record.key);
            } else if (resultCode == 2) {
                waitingTasks.put(record.key, record);
            } else {
                downloads.remove(record.key);
            }
        }
        if (resultCode == 1) {
            install(record);
            if (listener != null) {
                listener.onSuccess();
            }
        } else if (listener != null) {
            listener.onFailure();
        }
        startDownload();
    }
}
