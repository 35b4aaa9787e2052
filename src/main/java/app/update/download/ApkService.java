/*
 * Retrofit endpoint that streams a file from an absolute URL as a raw response body, emitted
 * through an RxJava Observable.
 */
package app.update.download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApkService {
    @Streaming
    @GET
    Observable<ResponseBody> downloadApk(@Url String fileUrl);
}
