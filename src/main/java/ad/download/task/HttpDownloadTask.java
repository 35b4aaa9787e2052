/*
 * Performs one HTTP request for a DownloadInfo and reports the outcome through that object's
 * callbacks. downloadFile records the start time and opens a connection. It then either asks for a
 * byte range from startPos or takes the total size from Content-Length, checks the response code,
 * and hands the stream to DownloadInfo.saveStream. The save result picks the success, partial or
 * failure callback. Thrown errors map to onError with code 20001 for socket timeouts and 10000
 * otherwise. The connection is disconnected on every exit path.
 */
package ad.download.task;

import android.util.Log;

import com.tp.adx.open.AdError;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.apache.http.conn.ConnectTimeoutException;

public class HttpDownloadTask extends AbstractDownloadTask {

    public final DownloadInfo download;

    public HttpDownloadTask(DownloadInfo downloadInfo) {
        this.download = downloadInfo;
    }

    public final void downloadFile(final String url) {
        download.startTime = System.currentTimeMillis();

        HttpURLConnection conn = null;
        try {
            String requestMsg = "REQUEST URL: " + url;
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Redirects are not followed, so a 3xx response fails the status check below and ends
            // with error 10001.
            conn.setInstanceFollowRedirects(false);
            conn.setConnectTimeout(60000);
            conn.setReadTimeout(60000);
            // A positive startPos means a resumed download: the Range header requests everything
            // from startPos onward, and endPos keeps the value already held in the DownloadInfo.
            if (download.startPos > 0) {
                String rangeMsg = "Range: startPos -> " + download.startPos + "  ,  endPos -> " + download.endPos;
                conn.setRequestProperty("Range", "bytes=" + download.startPos + "-");
            } else {
                download.endPos = conn.getContentLength();
            }

            // getContentLength returns -1 when the server sends no length, so a fresh download
            // with startPos 0 and no Content-Length ends here before any data is read.
            if (download.endPos <= 0) {
                Log.e("i", "downloadSize <= 0!");
                download.onError(new AdError(10000,
                        "downloadSize <= 0"));
                return;
            }
            conn.connect();
            int rc = conn.getResponseCode();
            // 200 is accepted for a full download and 206 for a ranged one; any other code reports
            // error 10001 with the server's reason phrase.
            if (rc != HttpURLConnection.HTTP_OK && rc != HttpURLConnection.HTTP_PARTIAL) {
                Log.e("i", "http respond status code is " + rc + " ! url=" + url);
                download.onError(new AdError(10001, conn.getResponseMessage()));
                return;
            }

            InputStream ins = conn.getInputStream();

            // 保存文件
            if (DownloadInfo.getListener(download) != null) {
                DownloadInfo.getListener(download).onSavingStream(DownloadInfo.getRecord(download), download.startPos, download.endPos);
            }
            // The value returned by saveStream is kept in resultCode and also chooses the callback
            // in the switch below.
            int saveState = DownloadInfo.saveStream(download, download.url, ins);
            download.resultCode = saveState;
            if (ins != null) {
                ins.close();
            }

            download.endTime = System.currentTimeMillis();
            // Elapsed milliseconds are stored on the record, e.g. start 1000 and end 4500 give
            // 3500.
            DownloadInfo.getRecord(download).expireTime = download.endTime - download.startTime;

            // 1 means success, 2 or 3 partial; any other value is a failure that includes
            // DownloadInfo's error detail.
            switch (saveState) {
                case 1:
                    String successMsg = "download success --> " + download.url;
                    download.onSuccess();
                    break;
                case 2:
                case 3:
                    download.onPartial();
                    break;
                default:
                    String failMsg = "download fail --> " + download.url;
                    download.onFailure(new AdError(10000,
                            "Save fail!(" + DownloadInfo.getErrorDetail(download) + ")"));
                    break;
            }
        } catch (SocketTimeoutException socketTimeoutException) {
            download.onError(new AdError(20001, socketTimeoutException.getMessage()));
            Log.e("i", socketTimeoutException.toString());
        } catch (ConnectTimeoutException connectTimeoutException) {
            download.onConnectTimeout(connectTimeoutException);
        } catch (java.lang.OutOfMemoryError oom) {
            System.gc();
            Log.e("i", String.valueOf(oom.getMessage()));
            String errMsg = "Http connect error!";
            if (oom.getMessage() != null) {
                errMsg = oom.getMessage();
            }
            download.onError(new AdError(10000, errMsg));
        } catch (StackOverflowError soe) {
            System.gc();
            Log.e("i", String.valueOf(soe.getMessage()));
            String errMsg = "Http connect error!";
            if (soe.getMessage() != null) {
                errMsg = soe.getMessage();
            }
            download.onError(new AdError(10000, errMsg));
        } catch (Exception e) {
            Log.e("i", String.valueOf(e.getMessage()));
            String errMsg = "Http connect error!";
            if (e.getMessage() != null) {
                errMsg = e.getMessage();
            }
            download.onError(new AdError(10000, errMsg));
        } catch (Error error) {
            System.gc();
            Log.e("i", String.valueOf(error.getMessage()));
            String errMsg = "Http connect error!";
            if (error.getMessage() != null) {
                errMsg = error.getMessage();
            }
            download.onError(new AdError(10000, errMsg));
        } finally {
            // Runs after the early returns as well, so every connection opened above is
            // disconnected.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
