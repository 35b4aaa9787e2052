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

    // The screens' own hooks under the names each gives them (closing, its call state, its
    // loading and refresh states, its attach/detach, the voice match's start and end): a screen
    // that has one overrides it; by default nothing happens.
    default void closeActivity() {
    }

    default void closeDialog() {
    }

    default void closePage() {
    }

    default void enterCallState() {
    }

    default void exitCallState() {
    }

    default void finishLoadMore() {
    }

    default void finishPage() {
    }

    default void finishRefresh() {
    }

    default void finishWithRefresh() {
    }

    default void hideLoadingDialogInternal() {
    }

    default void showLoadingDialogInternal() {
    }

    default void hideProgress() {
    }

    default void showProgress() {
    }

    default void initPresenter() {
    }

    default void killMyself() {
    }

    default void onBack() {
    }

    default void onBackClicked() {
    }

    default void onBackground() {
    }

    default void onForeground() {
    }

    default void onCallReady() {
    }

    default void onCallStarted() {
    }

    default void onCallEnded() {
    }

    default void onEnterCall() {
    }

    default void onExitCall() {
    }

    default void onCloseRequested() {
    }

    default void onExit() {
    }

    default void onLoadMoreFinished() {
    }

    default void onRefreshFinished() {
    }

    default void onLorsaFenStart() {
    }

    default void onLorsaFenEnd() {
    }

    default void onRequestStart() {
    }

    default void onRequestEnd() {
    }

    default void registerCallHelper() {
    }

    default void unregisterCallHelper() {
    }

    default void registerCallListener() {
    }

    default void unregisterCallListener() {
    }

    default void releaseResources() {
    }

    default void exitChat() {
    }

    default void hideRedPacketDialog() {
    }

    default void showRedPacketDialog2() {
    }

    default void showPageState() {
    }

    default void hidePageState() {
    }

    /** An event the screen was told of, with its code. */
    default void onEventReceived(int code, Object data) {
    }

    default void updateWindowState(boolean state) {
    }

    default void onUnreadCountChanged(long lastRead) {
    }

    // The list and loading states, as the screens hand them on to this contract (their base
    // shows nothing for them).
    default void showLoading(boolean cancelable) {
        showLoading();
    }

    default void showEmptyView() {
    }

    default void showErrorView() {
    }

    default void setRefreshing(boolean show) {
    }

    default void setAddDisposable(boolean isAddDisposable) {
    }

    default void onStateChanged(boolean enabled) {
    }

    // The dialogs' own hooks (their result and data hand-over, state restore, navigation and call
    // helpers) under the names they give them.
    default void onResult(Object data) {
    }

    default void onData(Object data) {
    }

    default void onRestoreState(android.os.Bundle savedInstanceState) {
    }

    default void setupNavigator() {
    }

    default void navigate() {
    }

    default void initCallHelper() {
    }

    default void bindCallHelper() {
    }
}
