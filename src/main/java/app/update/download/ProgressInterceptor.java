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
        // An error status's body is no download: Retrofit reads it for its HttpException, which
        // reaches the callback as a failure, not as a finished download.
        if (body == null || !response.isSuccessful()) {
            return response;
        }
        callback.onStart(body.contentLength());
        return response.newBuilder().body(new ProgressResponseBody(body, callback)).build();
    }
}
