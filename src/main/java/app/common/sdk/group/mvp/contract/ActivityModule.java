package app.common.sdk.group.mvp.contract;

/**
 * The view of GroupPresenter (group screens and dialogs): each server result comes back through
 * onResult under the code that the caller gave.
 */
public interface ActivityModule {

    void onResult(int what, Object data);

    String getString(int res);

    void showToast(String message);

    default void showLoading() {
    }

    default void hideLoading() {
    }

    /** Called once the user has left the group. */
    default void onGroupQuit() {
    }
}
