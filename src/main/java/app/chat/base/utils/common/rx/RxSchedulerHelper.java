package app.chat.base.utils.common.rx;

import app.ui.listener.OnSingleClickListener;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.ObservableTransformer;

/**
 * The message presenters' names for the request transformers of {@link OnSingleClickListener}:
 * io thread, result on the main thread, ended when the view is destroyed, with the view's
 * loading shown where asked.
 */
public final class RxSchedulerHelper {

    private RxSchedulerHelper() {
    }

    public static <T> ObservableTransformer<T, T> applyIo() {
        return OnSingleClickListener.ioToMain();
    }

    public static <T> ObservableTransformer<T, T> bindToLifecycle(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }

    public static <T> ObservableTransformer<T, T> bindUntilDestroy(Object view) {
        return OnSingleClickListener.bindLifecycleDestroy(view);
    }

    /** DESTROY_VIEW ends the stream when the fragment's view is destroyed; any other event, when the fragment is. */
    public static <T> ObservableTransformer<T, T> bindUntilEvent(Object view, FragmentEvent event) {
        return OnSingleClickListener.bindUntilEvent(view, event);
    }

    public static <T> ObservableTransformer<T, T> bindWithLoading(Object view, boolean showLoading) {
        return OnSingleClickListener.withLoading(view, showLoading);
    }
}
