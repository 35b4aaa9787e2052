package app.login.core.mvp.ui.view;

/**
 * 登录模块各页面的 View：LoginPresenter 通过它回报请求结果。
 * The screens answer onTaskStatus with the id the presenter call was given (or the presenter's own
 * codes: 1 logged in, 4 failed, 1003 profile to complete, 10009 account being cancelled).
 */
public interface LoginView {

    void showLoadingDialog();

    void dismissLoadingDialog();

    String getResString(int resId);

    void showToast(String message);

    void onTaskStatus(int id, Object data);

    default void showMessage(String message) {
        showToast(message);
    }

    /** Seconds left before another SMS code may be asked for. */
    default void updateCountdown(int seconds) {
    }

    default void onPasswordChecked() {
    }

    /** The backend refused to send the code (2015): the screen asks for WeChat authorization. */
    default void requestWechatLogin() {
    }

    /** A status without payload (PxOne: the one-key page reports it). */
    default void onTaskStatus(int status) {
    }

    // ---- Screen hooks: the login screens' views (joined here) declare these; a screen overrides
    // ---- those it reacts to, the others do nothing.

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void dismissLoading() {
    }

    default void showProgress() {
    }

    default void hideProgress() {
    }

    default void showMessage(int message) {
    }

    default void showError(int errorType) {
    }

    default void showErrorCode(int code) {
    }

    default void onError(int errorCode) {
    }

    default void onErrorCode(int resultCode) {
    }

    default void onLoadEmpty() {
    }

    default void onLoadFailed() {
    }

    default void showEmptyView() {
    }

    default void showNetworkError() {
    }

    default void showNoNetwork() {
    }

    default void onStatus(int status) {
    }

    default void onStatusChanged(int status) {
    }

    default void onStateChanged(int state) {
    }

    default void onCompleted() {
    }

    default void onCaptchaRequired() {
    }

    default void verifyAndSendCode() {
    }

    default void onWechatAuth() {
    }

    default void callServiceHotline() {
    }

    default void callServiceLine() {
    }

    default void onCallStart() {
    }

    default void onCallEnd() {
    }

    default void attachCallHelper() {
    }

    default void detachCallHelper() {
    }

    default void onViewStart() {
    }

    default void onViewStop() {
    }

    default void onShowView() {
    }

    default void onHideView() {
    }

    default void onRefreshView() {
    }

    default void onViewReset() {
    }

    default void onPageReady() {
    }

    default void onPageClosed() {
    }

    default void onEnterForeground() {
    }

    default void onEnterBackground() {
    }

    default void confirmExit() {
    }

    default void close() {
    }

    default void closePage() {
    }

    default void closeView() {
    }

    default void finishPage() {
    }

    default void killMyself() {
    }

    default void initListener() {
    }

    default void onRefresh() {
    }
}
