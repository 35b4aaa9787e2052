/*
 * An OkHttp interceptor that writes a debug log line before each request and another after its
 * answer or failure. It hands the request on unchanged and returns the response untouched.
 */
package com.norvadex.needou.expose.wdget.popup.version;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request (method, url) and its answer (code, time taken) under the given tag.
 */
public class HttpLoggingInterceptor implements Interceptor {

    private final String tag;

    public HttpLoggingInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(tag, "--> " + request.method() + " " + request.url());
        // System.nanoTime is monotonic, so the elapsed time is not affected if the wall clock
        // changes.
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // Logs the failure and then rethrows it, so the caller still receives the IOException.
            Log.d(tag, "<-- failed: " + e.getMessage());
            throw e;
        }
        // Integer division turns nanoseconds into whole milliseconds, e.g. 2,700,000ns is logged
        // as 2 ms.
        Log.d(tag, "<-- " + response.code() + " " + request.url() + " ("
                + (System.nanoTime() - start) / 1000000 + " ms)");
        return response;
    }
}
