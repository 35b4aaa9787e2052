package app.main.mvp.presentation.contract;

/**
 * The view of MainPresenter (splash, main tabs, sign-in, web pages): each server result comes back
 * through onResult under the code that the caller gave or that the presenter method fixes.
 */
public interface ViewModule {

    void onResult(int what, Object data);

    void showLoadingDialog();

    void dismissLoadingDialog();

    String getResString(int res);

    void showToast(String message);

    default void showLoading() {
    }

    default void hideLoading() {
    }

    /** Leaves the page (the splash screen once it has routed on). */
    default void closePage() {
    }

    default void navigate() {
    }

    default void onPermissionGranted() {
    }

    default void onPermissionDenied() {
    }

    default void onCallStart() {
    }

    default void onCallStop() {
    }

    default void close() {
    }

    default void onRestoreState(android.os.Bundle savedInstanceState) {
    }

    default void isHandled(Object handleRet) {
    }

    default void onBind() {
    }

    default void onUnbind() {
    }
}
