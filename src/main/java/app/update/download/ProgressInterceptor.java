package app.update.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reports a download to the callback: onStart with the body's length, then the progress and the
 * end as ProgressResponseBody reads the body.
 */
public final class ProgressInterceptor implements Interceptor {

    public final DownloadCallback callback;

    public ProgressInterceptor(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        callback.onStart(body.contentLength());
        return response.newBuilder().body(new ProgressResponseBody(body, callback)).build();
    }
}
