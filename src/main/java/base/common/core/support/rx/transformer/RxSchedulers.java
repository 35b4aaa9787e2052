/*
 * Maps the many transformer names that presenters call onto four OnSingleClickListener calls:
 * bindLifecycle(view), withLoading(view, flag), ioToMain() and bindUntilEvent(view, event). The
 * names are aliases and add no logic of their own, so two names that reach the same call behave
 * the same. To change what a name does, change it here rather than in OnSingleClickListener.
 */
package base.common.core.support.rx.transformer;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.ObservableTransformer;

import app.ui.listener.OnSingleClickListener;

/**
 * Transformers for a presenter's requests: io thread, result on the main thread, the view's
 * loading where asked, and the end of the stream when the view is destroyed (the same as
 * OnSingleClickListener's).
 */
public final class RxSchedulers {

    /**
     * Lifecycle binding without loading; withoutLoading, applyBackgroundSchedulers and
     * io_main_lifecycle return this same call.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }

    public static <T> ObservableTransformer<T, T> withoutLoading(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }

    public static <T> ObservableTransformer<T, T> applyBackgroundSchedulers(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }

    /**
     * Loading is forced on; applySchedulersWithLoading, io_main_loading and withLoadingIf(view,
     * true) are equivalent to this.
     */
    public static <T> ObservableTransformer<T, T> withLoading(Object view) {
        return OnSingleClickListener.withLoading(view, true);
    }

    public static <T> ObservableTransformer<T, T> applySchedulersWithLoading(Object view) {
        return OnSingleClickListener.withLoading(view, true);
    }

    /**
     * The caller's flag goes to withLoading as is, the same as in the two refresh variants below.
     */
    public static <T> ObservableTransformer<T, T> withLoadingIf(Object view, boolean showLoading) {
        return OnSingleClickListener.withLoading(view, showLoading);
    }

    public static <T> ObservableTransformer<T, T> applySchedulersWithRefresh(Object view, boolean showLoading) {
        return OnSingleClickListener.withLoading(view, showLoading);
    }

    public static <T> ObservableTransformer<T, T> applySchedulersOnRefresh(Object view, boolean showLoading) {
        return OnSingleClickListener.withLoading(view, showLoading);
    }

    /**
     * Takes no view, so no page lifecycle is bound here; applySchedulersOnly,
     * applyDetachedSchedulers and io_main are the same.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return OnSingleClickListener.ioToMain();
    }

    public static <T> ObservableTransformer<T, T> applySchedulersOnly() {
        return OnSingleClickListener.ioToMain();
    }

    public static <T> ObservableTransformer<T, T> applyDetachedSchedulers() {
        return OnSingleClickListener.ioToMain();
    }

    public static <T> ObservableTransformer<T, T> io_main() {
        return OnSingleClickListener.ioToMain();
    }

    public static <T> ObservableTransformer<T, T> io_main_lifecycle(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }

    public static <T> ObservableTransformer<T, T> io_main_loading(Object view) {
        return OnSingleClickListener.withLoading(view, true);
    }

    /**
     * Lets the caller pick the ActivityEvent at which the stream ends; the other methods that take
     * a view take no event.
     */
    public static <T> ObservableTransformer<T, T> io_main_destroy(Object view, ActivityEvent event) {
        return OnSingleClickListener.bindUntilEvent(view, event);
    }
}
