package app.core.util.helper;

import app.ui.listener.OnSingleClickListener;

import io.reactivex.ObservableTransformer;

/** Ends a request's stream when the view (an activity or fragment) is destroyed. */
public final class RxViewHelper {

    private RxViewHelper() {
    }

    public static <T> ObservableTransformer<T, T> bindToLifecycle(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }
}
