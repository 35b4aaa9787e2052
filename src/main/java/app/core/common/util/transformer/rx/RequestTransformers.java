package app.core.common.util.transformer.rx;

import com.trello.rxlifecycle2.android.ActivityEvent;

import app.ui.listener.OnSingleClickListener;
import io.reactivex.ObservableTransformer;

/**
 * Request transformers of the user presenter, handed on to OnSingleClickListener's: bound to the
 * view's life, or until a lifecycle event.
 */
public final class RequestTransformers {

    private RequestTransformers() {
    }

    public static <T> ObservableTransformer<T, T> bindView(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }

    public static <T> ObservableTransformer<T, T> bindUntilEvent(Object view, ActivityEvent event) {
        return OnSingleClickListener.bindUntilEvent(view, event);
    }
}
