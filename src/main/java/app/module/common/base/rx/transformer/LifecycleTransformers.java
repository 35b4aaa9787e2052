package app.module.common.base.rx.transformer;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.ui.listener.OnSingleClickListener;

/**
 * Transformers for a presenter's requests: io thread, result on the main thread, the view's
 * loading where asked, and the end of the stream when the view is destroyed (the same as
 * OnSingleClickListener's).
 */
public final class LifecycleTransformers {

    /** A one-shot request: io thread, result on the main thread. */
    public static <T> ObservableTransformer<T, T> bindToLifecycleSingle(Object view) {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> bindToLifecycle(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }

    public static <T> ObservableTransformer<T, T> bindUntilEvent(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }

    public static <T> ObservableTransformer<T, T> bindLifecycle(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }

    public static <T> ObservableTransformer<T, T> bindToLifecycleIf(Object view, boolean showLoading) {
        return OnSingleClickListener.withLoading(view, showLoading);
    }

    public static <T> ObservableTransformer<T, T> bindWithFlag(Object view, boolean showLoading) {
        return OnSingleClickListener.withLoading(view, showLoading);
    }

    public static <T> ObservableTransformer<T, T> bindDefault() {
        return OnSingleClickListener.ioToMain();
    }

    /** A fragment's event as OnSingleClickListener.bindUntilEvent; any other, the stream ends when the view is destroyed. */
    public static <T> ObservableTransformer<T, T> bindUntilEvent(Object view, Object event) {
        if (event instanceof FragmentEvent) {
            return OnSingleClickListener.bindUntilEvent(view, (FragmentEvent) event);
        }
        return OnSingleClickListener.bindLifecycle(view);
    }
}
