/*
 * Runs HTTP requests through OkHttp for native code and reports each result to a native callback
 * pointer. asyncRequest gives each request an increasing id, stores its Call in callMap under that
 * id and returns the id. cancel takes that id to stop one request, and close stops all of them and
 * turns off further callbacks. Callbacks run on OkHttp's threads and pass either the HTTP status
 * with the body bytes, or -1 with the exception text.
 */
package com.dorviria.xeengine.network;

import androidx.annotation.Keep;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.HttpMethod;

@Keep
public class XHttpManager {

    public final Map<Long, Call> callMap = new ConcurrentHashMap<>();
    public long callIndex = 0;
    public boolean enable = true;
    /**
     * Only the read timeout is set, to 5 seconds; the other timeouts keep OkHttp's defaults.
     */
    public final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .readTimeout(5, TimeUnit.SECONDS)
            .build();

    @Keep
    public XHttpManager() {
    }

    @Keep
    public long asyncRequest(final String url,
                             final String method,
                             final Map<String, String> headers,
                             final byte[] body,
                             final long callbackPtr) {
        // The counter is raised before use, so ids start at 1; -1 is returned instead when
        // building or enqueuing fails.
        ++callIndex;

        Call call = null;
        try {
            final RequestBody requestBody;
            // An empty body is treated like null, so the request is sent with no body, or with an
            // empty one for a method that must have a body (POST, PUT, PATCH ...).
            if (body == null || body.length <= 0) {
                requestBody = HttpMethod.requiresRequestBody(method) ? RequestBody.create(null, new byte[0]) : null;
            } else {
                requestBody = RequestBody.create(null, body);
            }

            final Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.method(method, requestBody);

            if (headers != null) {
                for (final Map.Entry<String, String> entry : headers.entrySet()) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }

            final Request request = builder.build();

            call = okHttpClient.newCall(request);
            callMap.put(callIndex, call);
            // The id is stored in the callback object, so each callback removes its own entry even
            // after later requests have moved callIndex on.
            call.enqueue(new RequestCallback2(callIndex) {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    callMap.remove(callId);
                    // Once close() clears enable, finished requests are dropped without reaching
                    // native code.
                    if (enable) {
                        executeCallback(callbackPtr, -1, e.toString().getBytes());
                    }
                }

                @Override
                public void onResponse(final Call call, final Response response) {
                    callMap.remove(callId);
                    if (enable) {
                        final int statusCode = response.code();
                        // Replaced by the body read below; a failed read is reported once, with -1.
                        byte[] responseBody = new byte[0];

                        try {
                            responseBody = response.body().bytes();
                        } catch (final IOException e) {
                            executeCallback(callbackPtr, -1, e.toString().getBytes());
                            e.printStackTrace();
                            return;
                        }

                        executeCallback(callbackPtr, statusCode, responseBody);
                    }
                }
            });
        } catch (final Throwable t) {
            if (call != null) {
                callMap.remove(call);
            }
            // A failure before enqueue, such as an invalid url, is reported through the same
            // callback with code -1 before this method returns.
            executeCallback(callbackPtr, -1, t.toString().getBytes());
            return -1;
        }

        return callIndex;
    }

    @Keep
    public void cancel(final long callId) {
        // An unknown or already finished id does nothing, since finished calls remove themselves.
        // A cancelled call still ends in onFailure, so native code gets -1 for it while enable is
        // set.
        final Call call = callMap.get(callId);
        if (call != null) {
            callMap.remove(callId);
            call.cancel();
        }
    }

    @Keep
    public void close() {
        // enable is cleared before cancelling, so the onFailure that each cancelled call triggers
        // does not reach native code.
        enable = false;
        for (final Call call : callMap.values()) {
            call.cancel();
        }
        callMap.clear();
    }

    @Keep
    public static native void executeCallback(long callbackPtr, int code, byte[] responsePayload);

    /**
     * Callback that carries the request id; subclasses still supply onFailure and onResponse.
     */
    public static abstract class RequestCallback2 implements Callback {
        public long callId;

        public RequestCallback2(final long callId) {
            this.callId = callId;
        }
    }
}
