package ad.download.task;

import com.tp.adx.open.AdError;

import org.apache.http.conn.ConnectTimeoutException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * One file download that HttpDownloadTask runs: the record it fills, where the file goes, how far
 * it got (startPos and endPos, the bytes already saved and the whole length) and whom to tell. The
 * bytes go to savePath + ".tmp" first, so a broken download resumes from where it stopped.
 */
public class DownloadInfo {
    public String url;
    public long startPos;
    public long endPos;
    public long startTime;
    public long endTime;
    public int resultCode;

    private final ResourceRecord record;
    private final String savePath;
    private final Listener listener;
    private String errorDetail = "";

    /** Hears a download's saving and its end (error null on success). */
    public interface Listener {
        void onSavingStream(ResourceRecord record, long startPos, long endPos);

        void onFinished(ResourceRecord record, int resultCode, AdError error);
    }

    public DownloadInfo(ResourceRecord record, String savePath, Listener listener) {
        this.record = record;
        this.savePath = savePath;
        this.listener = listener;
        this.url = record.url != null ? record.url : record.key;
    }

    public static Listener getListener(DownloadInfo download) {
        return download.listener;
    }

    public static ResourceRecord getRecord(DownloadInfo download) {
        return download.record;
    }

    public static String getErrorDetail(DownloadInfo download) {
        return download.errorDetail;
    }

    /** Resumes from the bytes saved before when the whole length is known, else starts over. */
    public static void prepare(DownloadInfo download) {
        File tmp = new File(download.savePath + ".tmp");
        if (download.endPos > 0 && tmp.isFile()) {
            download.startPos = tmp.length();
        } else {
            tmp.delete();
            download.startPos = 0;
        }
    }

    /** Appends the stream to the file: 1 when it is whole (and moved to savePath), 2 when not, 0 on failure. */
    public static int saveStream(DownloadInfo download, String url, InputStream ins) {
        File tmp = new File(download.savePath + ".tmp");
        File parent = tmp.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(tmp, download.startPos > 0)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = ins.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            download.errorDetail = String.valueOf(e.getMessage());
            return 0;
        }
        if (tmp.length() < download.endPos) {
            return 2;
        }
        File target = new File(download.savePath);
        target.delete();
        if (!tmp.renameTo(target)) {
            download.errorDetail = "rename to " + target + " failed";
            return 0;
        }
        return 1;
    }

    public void onSuccess() {
        listener.onFinished(record, 1, null);
    }

    public void onPartial() {
        listener.onFinished(record, 2, new AdError(10002, "download incomplete"));
    }

    public void onFailure(AdError error) {
        listener.onFinished(record, 0, error);
    }

    public void onError(AdError error) {
        listener.onFinished(record, 0, error);
    }

    public void onConnectTimeout(ConnectTimeoutException e) {
        listener.onFinished(record, 0, new AdError(20001, String.valueOf(e.getMessage())));
    }
}
