/*
 * Gives presenters their stream transformers, each taken from OnSingleClickListener in one of
 * three forms: bindLifecycle(view), withLoading(view, flag) or ioToMain(). Many names share a
 * form, so choosing between those names changes nothing; only the form matters.
 */
package lib.feature.sdk.common.net.rx;

import io.reactivex.ObservableTransformer;

import app.ui.listener.OnSingleClickListener;

/**
 * Transformers for a presenter's requests: io thread, result on the main thread, the view's
 * loading where asked, and the end of the stream when the view is destroyed (the same as
 * OnSingleClickListener's).
 */
public final class RxUtils {

    /**
     * applySchedulers(view), applyTo, applySilentSchedulers, applyUntilEvent and
     * applySchedulersUntil all return bindLifecycle(view).
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }

    public static <T> ObservableTransformer<T, T> applyTo(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }

    public static <T> ObservableTransformer<T, T> applySilentSchedulers(Object view) {
        return OnSingleClickListener.bindLifecycle(view);
    }

    /**
     * Both loading names pass true, while applyWithFlag and applyListSchedulers pass the caller's
     * flag on unchanged.
     */
    public static <T> ObservableTransformer<T, T> applyWithLoading(Object view) {
        return OnSingleClickListener.withLoading(view, true);
    }

    public static <T> ObservableTransformer<T, T> applySchedulersWithLoading(Object view) {
        return OnSingleClickListener.withLoading(view, true);
    }

    public static <T> ObservableTransformer<T, T> applyWithFlag(Object view, boolean showLoading) {
        return OnSingleClickListener.withLoading(view, showLoading);
    }

    public static <T> ObservableTransformer<T, T> applyListSchedulers(Object view, boolean showLoading) {
        return OnSingleClickListener.withLoading(view, showLoading);
    }

    /**
     * ioToMain and the no-argument applySchedulers take no view, so nothing ties the stream to a
     * page.
     */
    public static <T> ObservableTransformer<T, T> ioToMain() {
        return OnSingleClickListener.ioToMain();
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return OnSingleClickListener.ioToMain();
    }

    public static <T> ObservableTransformer<T, T> applyUntilEvent(Object view, Object event) {
        return OnSingleClickListener.bindLifecycle(view);
    }

    public static <T> ObservableTransformer<T, T> applySchedulersUntil(Object view, Object event) {
        return OnSingleClickListener.bindLifecycle(view);
    }
}
