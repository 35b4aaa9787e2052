package lib.feature.sdk.trend.mvp.contract;

/**
 * The trend detail, posting and phonograph pages as MainPresenter's view: each answer comes back
 * through onDataResult with the code the page asked with; loading shows while a request runs.
 */
public interface TrendDetailView {

    void onDataResult(int code, Object data);

    void showMessage(String message);

    String getString(int resId);

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void dismissLoadingDialog() {
        hideLoading();
    }
}
