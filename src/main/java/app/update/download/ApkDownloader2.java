/*
 * Downloads a file over HTTP with Retrofit and RxJava, streams the response body into a
 * destination file and reports failures through a DownloadCallback. The constructor builds one
 * OkHttpClient whose ProgressInterceptor is handed the same callback, so one listener receives
 * both progress and failure reports. download() maps the response to its byte stream and hands it
 * to writeFile on a computation thread. writeFile reports its own I/O failures, and any other
 * error in the chain reaches the subscriber.
 */
package app.update.download;

import com.norvadex.needou.expose.wdget.popup.version.HttpLoggingInterceptor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApkDownloader2 {


    public final DownloadCallback callback;
    public final Retrofit retrofit;
    public final CompositeDisposable disposables;

    public ApkDownloader2(DownloadCallback callback) {
        this.callback = callback;
        // Interceptors are chained in the order added, with ProgressInterceptor outermost around
        // the logging interceptor; a failed connection is retried and connecting times out after
        // 30 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ProgressInterceptor(callback))
                .addInterceptor(new HttpLoggingInterceptor("download"))
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl("https://www.baidu.com")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Collects the download subscriptions so they can be disposed together.
        disposables = new CompositeDisposable();
    }

    private void saveStream(File destFile, InputStream stream) throws Exception {
        writeFile(stream, destFile);
    }

    /**
     * The request runs on io, the file is written on computation, and the result is observed on
     * main. Errors in the chain are printed and reported to the callback.
     */
    public final void download(String downUrl, File destFile) {
        Disposable d = retrofit.create(ApkService.class)
                .downloadApk(downUrl)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(ResponseBody::byteStream)
                .observeOn(Schedulers.computation())
                .doOnNext(inputStream -> saveStream(destFile, inputStream))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((inputStream) -> {
                }, throwable -> {
                    // The callback gets only the exception's simple class name, for example
                    // "SocketTimeoutException" for a read timeout.
                    throwable.printStackTrace();
                    callback.onFail(throwable.getClass().getSimpleName());
                });
        disposables.add(d);
    }

    public final void writeFile(InputStream is, File file) {
        if (file.exists()) {
            file.delete();
        }
        // Try-with-resources closes both streams even on failure; the loop copies 1024-byte chunks
        // and writes only len bytes, so a 2500-byte body is written as 1024, 1024 and 452.
        try (InputStream in = is; FileOutputStream fos = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            is.close();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Failures caught here go to the callback and stop here, so they never reach the error
            // consumer in download().
            callback.onFail("FileNotFoundException");
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFail("IOException");
        }
    }

}
