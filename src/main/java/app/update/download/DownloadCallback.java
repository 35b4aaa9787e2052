/*
 * Listener for a download's start, progress, completion and failure.
 */
package app.update.download;

public interface DownloadCallback {

    void onStart(long fileSize);

    void onProgress(long progress, long total, int percentage);

    void onComplete(long fileSize);

    void onFail(String error);
}
