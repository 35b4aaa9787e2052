/*
 * Declares three abstract methods here: getString, getResString and showToast. Every other method
 * has a default, and most of those bodies are empty. A few defaults forward: the text helpers end
 * in showToast or getString, finishLoading ends in hideLoading, and showCountdown ends in
 * onCountdown. The four result names meet in onResult, which calls fifteen per-code hooks in a
 * fixed order. A screen therefore implements only the names it reacts to, and the presenter can
 * call any name without knowing which one that screen overrides.
 */
package app.module.common.user.mvp.contract;

import android.os.Bundle;
import android.view.View;

import com.jess.arms.di.component.AppComponent;

import java.util.List;

import app.ui.listener.OnSingleClickListener;

/**
 * The view side of UserInfoPresenter: what the user screens (activities, dialogs, fragments,
 * popups) take its results by.
 *
 * The presenter hands a request's result, with the request's code, under one of four names
 * (onResult, handleResult, showData, showResult); each screen takes it under the one name it
 * overrides. handleResult, showData and showResult go on to onResult, and onResult goes on to every
 * other name a screen takes a result by: only the one a screen overrides does anything. As an
 * OnSingleClickListener it shows its loading while a request made with loading runs.
 */
public interface UserInfoView extends OnSingleClickListener {

    /**
     * Each screen must supply this; getStringById and showToastRes rely on it.
     */
    String getString(int resId);

    /**
     * Separate from getString; no default maps one to the other, so a screen must implement both.
     */
    String getResString(int resId);

    default String getStringById(int resId) {
        return getString(resId);
    }

    /**
     * showMessage, showError and showToastRes all end here, so this one method decides how every
     * text message appears.
     */
    void showToast(String message);

    default void showMessage(String message) {
        showToast(message);
    }

    default void showError(String message) {
        showToast(message);
    }

    default void showLoading() {
    }

    default void hideLoading() {
    }

    /**
     * Overriding hideLoading also covers callers of finishLoading; overriding only finishLoading
     * leaves hideLoading empty.
     */
    default void finishLoading() {
        hideLoading();
    }

    default void showErrorCode(int code) {
    }

    default void showEmptyView() {
    }

    default void hideEmptyView() {
    }

    default void killMyself() {
    }

    default void setFollowed(boolean followed) {
    }

    default void onInviteSent(boolean sent) {
    }

    default void setInviteResult(boolean sent) {
    }

    default void showVerifyTip() {
    }

    /**
     * Passes the same seconds value to onCountdown, so a screen may override either name.
     */
    default void showCountdown(int secondsLeft) {
        onCountdown(secondsLeft);
    }

    default void showCallPriceOptions(int callPrice, List bags) {
    }

    /**
     * handleResult, showData and showResult pass code and data unchanged to onResult. A screen
     * that overrides one of them replaces that path, and the hooks below are then not reached
     * through it.
     */
    default void handleResult(int code, Object data) {
        onResult(code, data);
    }

    default void showData(int code, Object data) {
        onResult(code, data);
    }

    default void showResult(int code, Object data) {
        onResult(code, data);
    }

    default void onResult(int code, Object data) {
        // The fifteen hooks run in this order with the same code and data. If a screen overrides
        // several of them, each one runs, earlier ones first, and an exception in one stops the
        // rest.
        onEvent(code, data);
        handleEvent(code, data);
        onDataResult(code, data);
        onMessage(code, data);
        handleMessage(code, data);
        onSuccess(code, data);
        onDataLoaded(code, data);
        handleCall(code, data);
        onAction(code, data);
        handleAction(code, data);
        onDataChanged(code, data);
        onEventReceived(code, data);
        operateSuccess(code, data);
        showGuardianList(code, data);
        onRequestResult(code, data);
    }

    default void onEvent(int code, Object data) {
    }

    default void handleEvent(int code, Object data) {
    }

    default void onDataResult(int code, Object data) {
    }

    default void onMessage(int code, Object data) {
    }

    default void handleMessage(int code, Object data) {
    }

    default void onSuccess(int code, Object data) {
    }

    default void onDataLoaded(int code, Object data) {
    }

    /**
     * This one-argument overload is separate; onResult calls only the two-argument onDataLoaded.
     */
    default void onDataLoaded(Object data) {
    }

    default void handleCall(int code, Object data) {
    }

    default void onAction(int code, Object data) {
    }

    /**
     * Likewise onResult never calls this one-argument onAction.
     */
    default void onAction(int action) {
    }

    default void injectComponent() {
    }

    default void handleAction(int code, Object data) {
    }

    default void onDataChanged(int code, Object data) {
    }

    default void onEventReceived(int code, Object data) {
    }

    default void operateSuccess(int code, Object data) {
    }

    default void showGuardianList(int code, Object data) {
    }

    // ---- The hooks the screens override under their own names (the page's life, its loading and
    // empty states, its calls and navigation, its density and status bar): by default nothing
    // happens, and a screen that overrides one gets its own behaviour. ----

    default void finishPage() {
    }

    default void onPageShow() {
    }

    default void updateView() {
    }

    default void onPageHide() {
    }

    default void resetState() {
    }

    default void onStateChanged(int state) {
    }

    default void onCallStart() {
    }

    default void onCallEnd() {
    }

    default void finishView() {
    }

    default void restoreState(Bundle savedInstanceState) {
    }

    default void onViewStateReset() {
    }

    default void onViewStateChanged(int state) {
    }

    default void closePage() {
    }

    /**
     * These density and status-bar hooks change no metrics or window by default; a screen that
     * needs them overrides them.
     */
    default void resetDensity() {
    }

    default void setDensity(int width) {
    }

    default void initCallHelper() {
    }

    default void releaseCallHelper() {
    }

    default void initDensity() {
    }

    default void navigateBack() {
    }

    default void startCall() {
    }

    default void endCall() {
    }

    default void onExitCall() {
    }

    default void onEnterCall() {
    }

    default void isLoading() {
    }

    default void applyStatusBar() {
    }

    default void setStatusBarColor(int statusBarColor) {
    }

    /**
     * Resolves resId through the screen's getString, then shows the text through showToast.
     */
    default void showToastRes(int resId) {
        showToast(getString(resId));
    }

    default void onUpdateSuccess() {
    }

    default void navigateToLogin() {
    }

    default void navigateToVerify() {
    }

    default void onStatusChanged(int status) {
    }

    default void onPermissionDenied() {
    }

    default void requestPermissions() {
    }

    default void openTarget() {
    }

    default void openUserPage() {
    }

    /**
     * openPage(int) and openPage() are independent overloads; neither calls the other.
     */
    default void openPage(int userId) {
    }

    default void openCallHelper() {
    }

    default void openCallHelperAlt() {
    }

    default void openPage() {
    }

    default void showProgress() {
    }

    default void hideProgress() {
    }

    default void applyDensity(int size) {
    }

    default void navigate() {
    }

    default void bindCall() {
    }

    default void unbindCall() {
    }

    default void showLoadingView() {
    }

    default void hideLoadingView() {
    }

    default void onCallStop() {
    }

    default void onPhoneBindState(int hasPhone) {
    }

    default void onAccountChecked() {
    }

    default void finishRefresh() {
    }

    default void finishLoadMore() {
    }

    default void goBack() {
    }

    default void setupStatusBar() {
    }

    default void closeDialog() {
    }

    default void checkAccess() {
    }

    default void handleRequest(int code) {
    }

    default void openCallEndHelper() {
    }

    default void navigateToLoginPage() {
    }

    default void openUserInfoPage() {
    }

    default void navigateWithCode(int resultCode) {
    }

    default void onRequestFinished() {
    }

    default void onRequestError(int msg) {
    }

    default void onRequestStarted() {
    }

    /**
     * onEmptyData and onEmpty(Object) are separate empty hooks, and onResult calls neither.
     */
    default void onEmptyData() {
    }

    default void setSingleMode(boolean single) {
    }

    default void showWechatDialog() {
    }

    default void showGroupDialog() {
    }

    default void showCountDialog(int count) {
    }

    default void showRouteDialog() {
    }

    default void showUserDialog() {
    }

    default void onOpenRoute() {
    }

    default void onUserInfoOpen() {
    }

    default void onUserInfoOpenAt(int index) {
    }

    default void onStartCall() {
    }

    default void onEndCall() {
    }

    default void initCache() {
    }

    default void onCountdown(int second) {
    }

    default void stopRefreshing() {
    }

    default void onBaseAction() {
    }

    default void onUserAction() {
    }

    /**
     * Independent of the no-argument onUserAction.
     */
    default void onUserAction(int code) {
    }

    default void onUserViewReady() {
    }

    default void onClose() {
    }

    default void onRequestStart() {
    }

    default void onRequestEnd() {
    }

    default void onSessionExpired() {
    }

    default void onErrorCode(int resCode) {
    }

    default void onNetworkError() {
    }

    default void onServerError() {
    }

    default void setLoadingCancelable(boolean cancelable) {
    }

    default void onEmpty(Object data) {
    }

    default void onUserInfoLoaded() {
    }

    default void onUserInfoChanged(int type) {
    }

    default void onRequestResult(int requestCode, Object data) {
    }

    default void onLoginRequired() {
    }

    default void onRefreshRequired() {
    }

    /**
     * Independent of showEmptyView(); neither forwards to the other.
     */
    default void showEmptyView(boolean show) {
    }

    default void showEmptyState() {
    }

    default void finishActivity() {
    }

    default void exitPage() {
    }

    default void dismissLoading() {
    }

    default void showMessageById(int resId) {
    }

    default void onAlipayOnlyChanged(boolean show) {
    }

    default void openHelper() {
    }

    default void openHelperPage() {
    }

    default void openVoiceRecorder() {
    }

    default void openVoiceRecorderByType(int type) {
    }

    /**
     * A separate overload from onEvent(int, Object). onResult reaches only the two-argument form,
     * so a result never arrives here.
     */
    default void onEvent(Object event) {
    }
}
