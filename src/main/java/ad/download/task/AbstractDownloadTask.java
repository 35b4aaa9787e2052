/*
 * Runs a download as a Runnable: run() calls DownloadInfo.prepare on the task's download, then
 * downloadFile with its URL. Any Exception, OutOfMemoryError or StackOverflowError that escapes is
 * logged and turned into an onFailure callback with code 10000.
 */
package ad.download.task;

import android.util.Log;

import com.tp.adx.open.AdError;

public abstract class AbstractDownloadTask implements Runnable {
    @Override
    public void run() {
        String defErrMsg = "Http connect error!";
        TextBuilders.newBuilder("start download url -> ").append(((HttpDownloadTask) this).download.url).toString();
        try {
            DownloadInfo.prepare(((HttpDownloadTask) this).download);
            ((HttpDownloadTask) this).downloadFile(((HttpDownloadTask) this).download.url);
        } catch (java.lang.OutOfMemoryError | StackOverflowError oom) {
            System.gc();
            Log.e("i", String.valueOf(oom.getMessage()));

            // Uses the default text when the throwable has no message, so the AdError always
            // carries a message.
            String errMsg = defErrMsg;
            if (oom.getMessage() != null) {
                errMsg = oom.getMessage();
            }
            ((HttpDownloadTask) this).download.onFailure(new AdError(10000, errMsg));
        } catch (Exception e) {
            Log.e("i", String.valueOf(e.getMessage()));
            String errMsg = defErrMsg;
            if (e.getMessage() != null) {
                errMsg = e.getMessage();
            }
            ((HttpDownloadTask) this).download.onFailure(new AdError(10000,
                    errMsg));
        }
    }
}
