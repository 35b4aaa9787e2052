package app.lorsafen.contract;

import app.ui.listener.OnSingleClickListener;

import com.hjq.toast.Toaster;

/**
 * The view of the message screens' MainPresenter: each request hands its unwrapped data to
 * onResult under the code the caller chose, so one view tells many results apart. Loading is shown
 * and hidden through the single-click listener contract's transformers.
 */
public interface DataModule extends OnSingleClickListener {

    void onResult(int code, Object data);

    String getString(int resId);

    default void showMessage(String message) {
        Toaster.show(message);
    }

    default void hideLoadingDialog() {
        hideLoading();
    }

    /** The page's own callbacks that the message pages override; the contract does nothing. */
    default void finishLoading() {
    }

    default void setData(Object data) {
    }

    default void updateView(Object data) {
    }

    default void onData(Object data) {
    }

    default void handleEvent(Object event) {
    }

    default void lazyLoadStart() {
    }

    default void navigate() {
    }

    default void finishView() {
    }

    default void killMyself() {
    }

    default void registerEventBus() {
    }

    default void attachToPresenter() {
    }

    default void onAttachPresenter() {
    }

    default void onDetachPresenter() {
    }

    /** Told when a request that reports no data has gone through (true). */
    default void onFinished(boolean success) {
    }
}
