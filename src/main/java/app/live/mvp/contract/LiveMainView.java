package app.live.mvp.contract;

import app.ui.listener.OnSingleClickListener;

/**
 * The view of LiveMainPresenter (the live fragments and dialogs: the square, the room lists, the
 * gift panel, truth or dare): each result comes to onResult with the code the request was made
 * with; a page reads them there or in handleEvent.
 */
public interface LiveMainView extends OnSingleClickListener {

    default void onResult(int code, Object data) {
        handleEvent(code, data);
    }

    default void handleEvent(int code, Object data) {
        onDataLoaded(code, data);
    }

    /** The same, under the name some pages read their results by. */
    default void onDataLoaded(int code, Object data) {
    }

    default void showMessage(String message) {
    }

    String getString(int resId);
}
