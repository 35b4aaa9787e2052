package app.ui.listener;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.CompletableSubject;

/**
 * The view side of a screen's presenter: it may show and hide a loading state while a request runs.
 * The static transformers run a request on the io thread, deliver its result on the main thread,
 * show the view's loading while it runs where asked, and end it when the view (an activity or
 * fragment) is destroyed.
 */
public interface OnSingleClickListener {

    default void showLoading() {
    }

    default void hideLoading() {
    }

    // ---- threads and the view's life ----

    static <T> ObservableTransformer<T, T> ioToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    static <T> ObservableTransformer<T, T> applySchedulers() {
        return ioToMain();
    }

    /** Ends the stream (completes it) when the view's lifecycle reaches destroy. */
    static <T> ObservableTransformer<T, T> bindLifecycle(Object view) {
        return upstream -> {
            Observable<T> stream = upstream.compose(OnSingleClickListener.<T>ioToMain());
            if (!(view instanceof LifecycleOwner)) {
                return stream;
            }
            Lifecycle lifecycle = ((LifecycleOwner) view).getLifecycle();
            CompletableSubject destroyed = CompletableSubject.create();
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    destroyed.onComplete();
                }
            };
            return stream.takeUntil(destroyed.<T>toObservable().materialize())
                    .doOnSubscribe(d -> AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                            destroyed.onComplete();
                            return;
                        }
                        lifecycle.addObserver(observer);
                    }))
                    .doFinally(() -> AndroidSchedulers.mainThread().scheduleDirect(() -> lifecycle.removeObserver(observer)));
        };
    }

    static <T> ObservableTransformer<T, T> bindLifecycleDestroy(Object view) {
        return bindLifecycle(view);
    }

    static <T> ObservableTransformer<T, T> bindUntilEvent(Object view, ActivityEvent event) {
        return bindLifecycle(view);
    }

    /** DESTROY_VIEW ends the stream when the fragment's view is destroyed; any other event, when the fragment is. */
    static <T> ObservableTransformer<T, T> bindUntilEvent(Object view, FragmentEvent event) {
        if (event == FragmentEvent.DESTROY_VIEW && view instanceof Fragment) {
            Object viewOwner = ((Fragment) view).getViewLifecycleOwnerLiveData().getValue();
            return bindLifecycle(viewOwner != null ? viewOwner : view);
        }
        return bindLifecycle(view);
    }

    static <T> ObservableTransformer<T, T> applySchedulers(Object view) {
        return bindLifecycle(view);
    }

    static <T> ObservableTransformer<T, T> applyDefault(Object view) {
        return bindLifecycle(view);
    }

    static <T> ObservableTransformer<T, T> withDefault(Object view) {
        return bindLifecycle(view);
    }

    static <T> ObservableTransformer<T, T> applyPlain(Object view) {
        return bindLifecycle(view);
    }

    /** Errors are told by the subscriber's error handler; the stream is the default one. */
    static <T> ObservableTransformer<T, T> withErrorTip(Object view) {
        return bindLifecycle(view);
    }

    // ---- with the view's loading ----

    /**
     * Shows the view's loading from subscription until the request ends, when showLoading; a
     * request that shows none still tells the view it ended (hideLoading ends the view's lists).
     */
    static <T> ObservableTransformer<T, T> withLoading(Object view, boolean showLoading) {
        if (!(view instanceof OnSingleClickListener)) {
            return bindLifecycle(view);
        }
        OnSingleClickListener loadingView = (OnSingleClickListener) view;
        if (!showLoading) {
            return upstream -> upstream.compose(OnSingleClickListener.<T>bindLifecycle(view)).doFinally(loadingView::hideLoading);
        }
        // The request itself runs on the io thread (the subscribeOn nearest to it wins); only the
        // loading is shown from the main thread.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> loadingView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(OnSingleClickListener.<T>bindLifecycle(view))
                .doFinally(loadingView::hideLoading);
    }

    static <T> ObservableTransformer<T, T> applyWithLoading(Object view) {
        return withLoading(view, true);
    }

    static <T> ObservableTransformer<T, T> applyWithLoading(Object view, boolean showLoading) {
        return withLoading(view, showLoading);
    }

    static <T> ObservableTransformer<T, T> bindLoading(Object view) {
        return withLoading(view, true);
    }

    static <T> ObservableTransformer<T, T> bindLoadingSwitch(Object view, boolean showLoading) {
        return withLoading(view, showLoading);
    }
}
