package app.util.rx;

import io.reactivex.ObservableTransformer;

import app.ui.listener.OnSingleClickListener;

/**
 * Transformers for a presenter's requests: io thread, result on the main thread, the view's
 * loading where asked, and the end of the stream when the view is destroyed (the same as
 * OnSingleClickListener's).
 */
public final class RxTransformers {

    public static <T> ObservableTransformer<T, T> bindDefault(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }

    public static <T> ObservableTransformer<T, T> bindSimple(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }

    public static <T> ObservableTransformer<T, T> bindLifecycle(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }

    public static <T> ObservableTransformer<T, T> bindLifecycleOnce(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }

    public static <T> ObservableTransformer<T, T> applySchedulers(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }

    public static <T> ObservableTransformer<T, T> bindLoading(Object view, boolean showLoading) {
        return OnSingleClickListener.withLoading(view, showLoading);
    }
}
