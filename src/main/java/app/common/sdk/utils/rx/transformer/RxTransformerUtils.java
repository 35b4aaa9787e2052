package app.common.sdk.utils.rx.transformer;

import app.ui.listener.OnSingleClickListener;

import io.reactivex.ObservableTransformer;

/** The group presenter's request transformers: io to main thread, loading, end with the view's life. */
public final class RxTransformerUtils {

    private RxTransformerUtils() {
    }

    public static <T> ObservableTransformer<T, T> bindLifecycle(Object view) {
        return OnSingleClickListener.withDefault(view);
    }

    public static <T> ObservableTransformer<T, T> lifecycle(Object view, boolean showLoading) {
        return OnSingleClickListener.withLoading(view, showLoading);
    }
}
