package app.common.base.rx.lifecycle.utils;

import app.ui.listener.OnSingleClickListener;
import io.reactivex.ObservableTransformer;

/**
 * Request transformers of the user presenter: bound to the view's life, and with the view's
 * loading shown while the request runs (handed on to OnSingleClickListener's).
 */
public final class RxLifecycleUtils {

    private RxLifecycleUtils() {
    }

    public static <T> ObservableTransformer<T, T> bindLifecycle(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }

    public static <T> ObservableTransformer<T, T> bindLifecycleWithRetry(Object view) {
        return OnSingleClickListener.withLoading(view, true);
    }
}
