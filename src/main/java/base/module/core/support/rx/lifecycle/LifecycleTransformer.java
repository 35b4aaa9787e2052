package base.module.core.support.rx.lifecycle;

import com.trello.rxlifecycle2.android.ActivityEvent;

import app.ui.listener.OnSingleClickListener;
import io.reactivex.ObservableTransformer;

/**
 * The user presenter's request transformers, under the names it calls them: they hand on to the
 * view-side transformers of OnSingleClickListener (io thread, main-thread results, ended with the
 * view, the view's loading while the request runs).
 */
public final class LifecycleTransformer {

    private LifecycleTransformer() {
    }

    public static <T> ObservableTransformer<T, T> bindLifecycle(Object view) {
        return OnSingleClickListener.withLoading(view, true);
    }

    public static <T> ObservableTransformer<T, T> bindDefault(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }

    public static <T> ObservableTransformer<T, T> bindUntilEvent(Object view, ActivityEvent event) {
        return OnSingleClickListener.bindUntilEvent(view, event);
    }
}
