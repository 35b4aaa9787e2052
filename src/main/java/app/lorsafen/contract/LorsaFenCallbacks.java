package app.lorsafen.contract;

import app.ui.listener.OnSingleClickListener;

import com.hjq.toast.Toaster;

/**
 * The view of the message screens' MessagePresenter (the chat, red-packet, voice-match and dialog
 * screens): each request hands its unwrapped data to onResult under the code the caller chose, so
 * one view tells many results apart. The presenter reaches the same hand-over under several names
 * (emitData, updateItem with a list position, showData ...); they all arrive at onResult. A view
 * that takes no results keeps the empty one.
 */
public interface LorsaFenCallbacks extends OnSingleClickListener {

    default void onResult(int code, Object data) {
    }

    String getString(int resId);

    default String getStringById(int resId) {
        return getString(resId);
    }

    default void emitData(int code, Object data) {
        onResult(code, data);
    }

    default void updateItem(int position, Object data) {
        onResult(position, data);
    }

    default void showData(int code, Object data) {
        onResult(code, data);
    }

    default void onImagesUploaded(int code, Object images) {
        onResult(code, images);
    }

    default void onUnfollowed(int position, Object data) {
        onResult(position, data);
    }

    /** Told when a request that reports no data has gone through (true). */
    default void onFinished(boolean success) {
    }

    default void setFollowed(boolean followed) {
        onFinished(followed);
    }

    default void setInvited(boolean invited) {
        onFinished(invited);
    }

    default void notifyFollowChanged(boolean changed) {
        onFinished(changed);
    }

    /** The request the loading was shown for is done. */
    default void isLoading() {
        hideLoading();
    }

    /** A request has ended, whichever way. */
    default void onRequestFinished() {
        hideLoading();
    }

    default void showMessage(String message) {
        Toaster.show(message);
    }

    /** The screens' base classes show it (a toast). */
    void showToast(String message);

    /** A request answered no data. */
    default void onDataEmpty() {
    }

    /** The screen is to close (the screens finish themselves). */
    default void close() {
    }

    /** A call started or ended while the screen was shown. */
    default void onCallStart() {
    }

    default void onCallEnd() {
    }
}
