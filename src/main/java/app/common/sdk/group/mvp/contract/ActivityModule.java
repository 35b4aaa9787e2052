package app.common.sdk.group.mvp.contract;

import app.ui.listener.OnSingleClickListener;

/**
 * The view of GroupPresenter (group screens and dialogs): each server result comes back through
 * onResult under the code that the caller gave; its loading shows while a request that asks for it
 * runs, and ends the list's refresh when it is over.
 */
public interface ActivityModule extends OnSingleClickListener {

    void onResult(int what, Object data);

    String getString(int res);

    void showToast(String message);

    /** Called once the user has left the group. */
    default void onGroupQuit() {
    }

    @Override
    default void hideLoading() {
        finishRefresh();
        finishLoadMore();
    }

    /** Ends the list's pull-to-refresh. */
    default void finishRefresh() {
    }

    /** Ends the list's loading of the next page. */
    default void finishLoadMore() {
    }

    /** Closes the page. */
    default void closePage() {
    }
}
