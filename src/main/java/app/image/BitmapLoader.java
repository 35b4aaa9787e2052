/*
 * Downloads an image from a URL and decodes it on a new background thread for each call, then
 * reports the bitmap through a callback. The caller gets back at once whatever the shared bitmap
 * field held before this download. The callback runs on the worker thread. It receives this
 * request's result, or null when the URL is empty, malformed or the request fails.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 通过 HttpURLConnection 在子线程中下载位图
 */
public class BitmapLoader {

    /**
     * Written by each worker thread when its download completes, and read by loadBitmap when it
     * returns.
     */
    public Bitmap bitmap;

    public interface LoadCallback {
        /**
         * 图片下载完毕
         *
         * @param bitmap 下载的位图
         */
        void callback(Bitmap bitmap);
    }

    /**
     * 加载位图
     *
     * @param url      图片的URL
     * @param callback 下载后的回调
     * @return 上一次加载的位图，本次结果通过回调返回
     */
    public Bitmap loadBitmap(final String url, final LoadCallback callback) {
        // Each call starts a fresh thread, so concurrent loads run independently and the last one
        // to finish decides the field's value.
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL uri = null;
                try {
                    // An empty or null URL skips the network entirely and reports null at once.
                    if (TextUtils.isEmpty(url)) {
                        if (callback != null) {
                            callback.callback(null);
                        }
                        return;
                    }
                    uri = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.callback(null);
                    }
                    return;
                }
                Bitmap result = null;
                HttpURLConnection connection = null;
                InputStream inputStream = null;
                try {
                    connection = (HttpURLConnection) uri.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    inputStream = connection.getInputStream();
                    // Decoded into a local for this request's callback; the shared field only
                    // records the latest successful result. After an IOException the callback gets null.
                    result = BitmapFactory.decodeStream(inputStream);
                    bitmap = result;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed before the connection is disconnected; either may still
                    // be null if connect or getInputStream threw.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                if (callback != null) {
                    callback.callback(result);
                }
            }
        }).start();
        // This usually runs before the worker has finished, so it returns an earlier load's
        // bitmap, or null on the first call.
        return bitmap;
    }
}
