package base.framework.core.utils;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.ObservableTransformer;

/**
 * Ties a request to the view's lifecycle: a view that provides its lifecycle ends the stream when
 * it is destroyed; any other view gets the stream unchanged.
 */
public class LifecycleBinder {

    public static <T> ObservableTransformer<T, T> bind(Object view) {
        if (view instanceof LifecycleProvider) {
            return ((LifecycleProvider<?>) view).bindToLifecycle();
        }
        return upstream -> upstream;
    }
}
