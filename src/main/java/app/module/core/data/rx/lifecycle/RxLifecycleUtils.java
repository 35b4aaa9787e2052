package app.module.core.data.rx.lifecycle;

import app.ui.listener.OnSingleClickListener;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.ObservableTransformer;

/**
 * The message presenter's names for the request transformers of {@link OnSingleClickListener}: io
 * thread, result on the main thread, ended when the view is destroyed, with the view's loading
 * shown where asked.
 */
public final class RxLifecycleUtils {

    private RxLifecycleUtils() {
    }

    public static <T> ObservableTransformer<T, T> bindLifecycle(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }

    /** Without the view's loading. */
    public static <T> ObservableTransformer<T, T> bindSilently(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }

    public static <T> ObservableTransformer<T, T> bindUntilEvent(Object view, ActivityEvent event) {
        return OnSingleClickListener.bindUntilEvent(view, event);
    }

    /** With the view's loading while the request runs, when showLoading. */
    public static <T> ObservableTransformer<T, T> bindWithTip(Object view, boolean showLoading) {
        return OnSingleClickListener.withLoading(view, showLoading);
    }

    /** With the view's loading while the request runs. */
    public static <T> ObservableTransformer<T, T> bindLifecycleWithRetry(Object view) {
        return OnSingleClickListener.withLoading(view, true);
    }
}
