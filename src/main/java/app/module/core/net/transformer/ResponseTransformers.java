package app.module.core.net.transformer;

import android.app.Activity;

import app.net.response.ResponseHandler;

import com.norvadex.needou.commonsdk.model.ResponseWrapBean;

import io.reactivex.ObservableTransformer;

/**
 * The message presenter's names for {@link ResponseHandler#dataOnly}: the backend's envelope is
 * unwrapped to its data, and a code other than success becomes an error (its tip handled for the
 * given activity).
 */
public final class ResponseTransformers {

    private ResponseTransformers() {
    }

    public static <T> ObservableTransformer<ResponseWrapBean<T>, T> dataOnly(Activity activity) {
        return ResponseHandler.dataOnly(activity);
    }

    public static <T> ObservableTransformer<ResponseWrapBean<T>, T> handleResponse(Activity activity) {
        return ResponseHandler.dataOnly(activity);
    }

    public static <T> ObservableTransformer<ResponseWrapBean<T>, T> unwrapResponse(Activity activity) {
        return ResponseHandler.dataOnly(activity);
    }
}
