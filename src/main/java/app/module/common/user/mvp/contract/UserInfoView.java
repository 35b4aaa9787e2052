package app.module.common.user.mvp.contract;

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

    String getString(int resId);

    String getResString(int resId);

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

    default void showCountdown(int secondsLeft) {
    }

    default void showCallPriceOptions(int callPrice, List bags) {
    }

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

    default void handleCall(int code, Object data) {
    }

    default void onAction(int code, Object data) {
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
}
