/*
 * A lazily created singleton wraps one OkHttpClient with a 15 s connect timeout and 20 s read and
 * write timeouts. postData and postFormData take the stored login token; getData takes a token
 * from the caller. All three build a request through newRequest, which adds the headers. enqueue's
 * OkHttp callback reads the body on a background thread and posts the result to the main looper.
 * init must run first for the device number header to be sent.
 */
package com.norvadex.needou.commonsdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.norvadex.needou.commonsdk.model.DeviceService;
import com.norvadex.needou.commonsdk.model.LoginUserService;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Plain HTTP calls to the backend outside Retrofit: a JSON post, a form post and a get. Each sends
 * the user's access token and the device number, and answers on the main thread: onResponse with
 * the url and the body of a successful answer, onFail with the reason otherwise. A null callback
 * fires and forgets.
 */
public class OkHttpUtils {

    /**
     * JSON media type with a UTF-8 charset, used only for postData bodies.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object.
     */
    private static volatile OkHttpUtils instance;

    /**
     * One shared client keeps one connection pool and one dispatcher for every call.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the application context, so a passed activity is not kept; null until init.
     */
    private Context mContext;

    public interface CallBackData {
        void onResponse(String url, String response);

        void onFail(String error);
    }

    private OkHttpUtils() {
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // A null context clears it, after which requests go without the yq-device-no header.
        mContext = context == null ? null : context.getApplicationContext();
    }

    public Context getmContext() {
        return mContext;
    }

    /**
     * Posts json (a JSON text, empty for no body) to url.
     */
    public void postData(String url, String json, CallBackData callBack) {
        // A null json is sent as an empty body, still with the JSON content type.
        RequestBody body = RequestBody.create(JSON, json == null ? "" : json);
        enqueue(newRequest(url, LoginUserService.getInstance().getToken()).post(body).build(), url, callBack);
    }

    /**
     * Posts the fields of the JSON object text params as a form (an empty form when params is empty).
     */
    public void postFormData(String url, String params, CallBackData callBack) {
        FormBody.Builder form = new FormBody.Builder();
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject object = new JSONObject(params);
                // Each top-level field becomes one form field; optString turns numbers and
                // booleans into text, and nested objects or arrays into their JSON text.
                for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    form.add(key, object.optString(key));
                }
            } catch (JSONException e) {
                // Malformed params stop the request before anything is sent; onFail gets the
                // parser's message.
                fail(callBack, e.getMessage());
                return;
            }
        }
        enqueue(newRequest(url, LoginUserService.getInstance().getToken()).post(form.build()).build(), url, callBack);
    }

    /**
     * Gets url with the given access token.
     */
    public void getData(String token, String url, CallBackData callBack) {
        // Unlike the posts, the token comes from the caller, so a null token sends an empty
        // access-token header.
        enqueue(newRequest(url, token).get().build(), url, callBack);
    }

    private Request.Builder newRequest(String url, String token) {
        Request.Builder builder = new Request.Builder().url(url)
                .addHeader("yq-device", "and")
                .addHeader("access-token", token == null ? "" : token);
        if (mContext != null) {
            // Only added once init has stored a context; a null device id becomes an empty value.
            String deviceId = DeviceService.getDeviceId(mContext);
            builder.addHeader("yq-device-no", deviceId == null ? "" : deviceId);
        }
        return builder;
    }

    private void enqueue(Request request, String url, CallBackData callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors, timeouts and cancelled calls land here, on an OkHttp worker
                // thread.
                fail(callBack, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // The body is read before the status check, so it is consumed either way;
                    // string() also closes the response body.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    fail(callBack, e.getMessage());
                    return;
                }
                if (!response.isSuccessful()) {
                    // A non-2xx answer reports only its status code as text, for example "404",
                    // and the body is dropped.
                    fail(callBack, String.valueOf(response.code()));
                    return;
                }
                if (callBack != null) {
                    // Delivery is posted to the main thread, so callers can touch views directly
                    // in onResponse.
                    mainHandler.post(() -> callBack.onResponse(url, body));
                }
            }
        });
    }

    private void fail(CallBackData callBack, String error) {
        if (callBack != null) {
            // A null error message, which IOException allows, becomes an empty string, so onFail
            // never gets null.
            mainHandler.post(() -> callBack.onFail(error == null ? "" : error));
        }
    }
}
