package app.media.api;

import io.reactivex.ObservableTransformer;

import app.ui.listener.OnSingleClickListener;

/**
 * Transformers for a presenter's requests: io thread, result on the main thread, the view's
 * loading where asked, and the end of the stream when the view is destroyed (the same as
 * OnSingleClickListener's).
 */
public final class RxThreadTransformers {

    public static <T> ObservableTransformer<T, T> bindToView(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }

    public static <T> ObservableTransformer<T, T> bindView(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }

    public static <T> ObservableTransformer<T, T> bindPresenter(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }

    public static <T> ObservableTransformer<T, T> lifecycleThread(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }

    public static <T> ObservableTransformer<T, T> bindToLifecycle(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }

    public static <T> ObservableTransformer<T, T> bindLifecycle(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }

    public static <T> ObservableTransformer<T, T> applyLifecycle(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }
}
