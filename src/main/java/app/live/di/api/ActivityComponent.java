package app.live.di.api;

import android.app.Activity;

import com.hjq.toast.Toaster;

import app.ui.listener.OnSingleClickListener;
/**
 * View type bound into DaggerMainComponent; every implementor is also an OnSingleClickListener.
 * The presenter hands each result to onResult with the request's code; a page reads them there or
 * in handleEvent.
 */
public interface ActivityComponent extends OnSingleClickListener {

    default void onResult(int code, Object data) {
        handleEvent(code, data);
    }

    default void handleEvent(int code, Object data) {
        onDataLoaded(code, data);
    }

    /** The same, under the name some pages read their results by. */
    default void onDataLoaded(int code, Object data) {
    }

    /** A list page's refresh and load-more end with its loading. */
    @Override
    default void hideLoading() {
        finishRefresh();
        finishLoadMore();
    }

    default void finishRefresh() {
    }

    default void finishLoadMore() {
    }

    default void hideProgressDialog() {
    }

    default void showProgress() {
    }

    default void hideProgress() {
    }

    default void setSuccess(boolean success) {
    }

    default void onFailed() {
    }

    default void showToast(String message) {
        Toaster.show(message);
    }

    default void showMessage(String message) {
        showToast(message);
    }

    String getString(int resId);

    /** The same, under the name some pages give it. */
    default void closeActivity() {
        closePage();
    }

    default void closePage() {
        if (this instanceof Activity) {
            ((Activity) this).finish();
        }
    }
}
