package lib.feature.sdk.trend.mvp.contract;

/**
 * The trend detail, posting and phonograph pages as MainPresenter's view: each answer comes back
 * through onDataResult with the code the page asked with; loading shows while a request runs, and
 * a message is shown as the page's toast.
 */
public interface TrendDetailView {

    void onDataResult(int code, Object data);

    void showToast(String message);

    String getString(int resId);

    default void showMessage(String message) {
        showToast(message);
    }

    default void showLoadingDialog() {
    }

    default void dismissLoadingDialog() {
    }

    default void showLoading() {
        showLoadingDialog();
    }

    default void hideLoading() {
        dismissLoadingDialog();
    }

    // Page callbacks the trend pages override; nothing calls them through this type.

    default void finishPage() {
    }

    default void closePage() {
    }

    default void closeActivity() {
    }

    default void killMyself() {
    }

    default void onCallAttach() {
    }

    default void onCallDetach() {
    }

    default void showCallScreen() {
    }

    default void hideCallScreen() {
    }

    default void finishRefresh() {
    }

    default void finishLoadMore() {
    }

    default void stopRefresh() {
    }

    default void stopLoadMore() {
    }

    default void showLoginDialog() {
    }

    default void showVipDialog() {
    }

    default void showCallPermissionDialog() {
    }

    default void onPermissionGranted() {
    }

    default void onPermissionDenied() {
    }

    default void onLoadingChanged(boolean isActive) {
    }
}
