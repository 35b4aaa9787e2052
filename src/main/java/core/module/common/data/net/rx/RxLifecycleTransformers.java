package core.module.common.data.net.rx;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.io.IOException;

import app.ui.listener.OnSingleClickListener;
import io.reactivex.ObservableTransformer;

/**
 * Transformers for a presenter's requests (the same as OnSingleClickListener's): io thread, the
 * result on the main thread, the end of the stream when the view is destroyed; and a retry of a
 * request that failed on the network.
 */
public final class RxLifecycleTransformers {

    /** How many times a request that failed on the network is sent again. */
    private static final int RETRIES = 2;

    public static <T> ObservableTransformer<T, T> bindLifecycle(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }

    public static <T> ObservableTransformer<T, T> bindView(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }

    public static <T> ObservableTransformer<T, T> bindUntilEvent(Object view, ActivityEvent event) {
        return OnSingleClickListener.bindUntilEvent(view, event);
    }

    public static <T> ObservableTransformer<T, T> retryOnError() {
        return upstream -> upstream.retry(RETRIES, e -> e instanceof IOException);
    }

    // ---- the message presenters' names ----

    public static <T> ObservableTransformer<T, T> bindToLifecycle(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }

    /** DESTROY_VIEW ends the stream when the fragment's view is destroyed; any other event, when the fragment is. */
    public static <T> ObservableTransformer<T, T> bindUntilEvent(Object view, FragmentEvent event) {
        return OnSingleClickListener.bindUntilEvent(view, event);
    }

    public static <T> ObservableTransformer<T, T> bindLifecycleEvent(Object view, ActivityEvent event) {
        return OnSingleClickListener.bindUntilEvent(view, event);
    }

    public static <T> ObservableTransformer<T, T> bindLifecycleStop(Object view) {
        return OnSingleClickListener.bindUntilEvent(view, ActivityEvent.STOP);
    }

    /** With the view's loading while the request runs, when showLoading. */
    public static <T> ObservableTransformer<T, T> bindLifecycleLoading(Object view, boolean showLoading) {
        return OnSingleClickListener.withLoading(view, showLoading);
    }

    public static <T> ObservableTransformer<T, T> bindLifecycleOnce(Object view, boolean showLoading) {
        return OnSingleClickListener.withLoading(view, showLoading);
    }

    /** A request that failed on the network is sent again, and the stream ends with the view. */
    public static <T> ObservableTransformer<T, T> bindLifecycleRetry(Object view) {
        return upstream -> upstream.compose(RxLifecycleTransformers.<T>retryOnError()).compose(OnSingleClickListener.<T>bindLifecycle(view));
    }
}
