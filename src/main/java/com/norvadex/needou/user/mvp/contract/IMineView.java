package com.norvadex.needou.user.mvp.contract;

/**
 * The view contract of MinePresenter: the Mine screens get each result under the request code it
 * was loaded with, a message to show, and the end of a load.
 *
 * The presenter hands a result to onDataResult; each Mine screen takes it under the one name it
 * overrides (onResult, handleEvent, onEvent or onPayDataLoaded), the others do nothing.
 */
public interface IMineView {
    default void onDataResult(int requestCode, Object data) {
        onResult(requestCode, data);
        handleEvent(requestCode, data);
        onEvent(requestCode, data);
        onPayDataLoaded(requestCode, data);
    }

    default void onResult(int requestCode, Object data) {
    }

    default void handleEvent(int requestCode, Object data) {
    }

    default void onEvent(int requestCode, Object data) {
    }

    default void onPayDataLoaded(int requestCode, Object data) {
    }

    /** A message to show. */
    default void onMessage(String message) {
        showToast(message);
    }

    /** The end of a load. */
    default void onLoadFinished() {
        hideLoading();
    }

    void showToast(String message);

    default void hideLoading() {
    }

    default String getResString(int resId) {
        return com.jess.arms.base.BaseApplication.application.getString(resId);
    }

    default String getStringById(int resId) {
        return getResString(resId);
    }

    default void showLoading() {
    }

    /** The list screens' refresh and load-more end (the presenter's answer came back). */
    default void stopRefresh() {
    }

    default void stopLoadMore() {
    }

    default void setRefreshing(boolean refreshing) {
    }

    default void refreshData(boolean refresh) {
    }

    default void forceRefresh() {
    }

    default void onRetryLoad() {
    }

    default boolean useEventBus() {
        return true;
    }

    default void killMyself() {
    }

    default void setData(Object data) {
    }

    default void showMessage(String message) {
        showToast(message);
    }

    default void finishPage() {
    }

    default void onStartCall() {
    }

    default void onEndCall() {
    }

    default void onOpenRoute() {
    }

    default void trackPageView(android.os.Bundle savedInstanceState) {
    }
}
