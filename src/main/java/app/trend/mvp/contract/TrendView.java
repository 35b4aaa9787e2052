package app.trend.mvp.contract;

/**
 * The trend screens as TrendPresenter's view: each answer comes back through showResult with the
 * code the screen asked with (0x00 refreshed list, 0x01 next page, 0x03 liked, 0x04 commented ...).
 */
public interface TrendView {

    void showResult(int code, Object data);

    void showToast(String message);

    String getString(int resId);

    default void showMessage(String message) {
        showToast(message);
    }

    /** A translation is running; screens that show it override this. */
    default void showTransLoading() {
    }

    default void hideTransLoading() {
    }

    // Page callbacks the trend screens override; nothing calls them through this type.

    default void initInjector() {
    }

    default void onEventReceived(Object data) {
    }

    default void onRefreshFinished() {
    }

    default void onLoadMoreFinished() {
    }

    default void onDataLoaded(Object data) {
    }

    default void onStartCall() {
    }

    default void onEndCall() {
    }

    default void onNavigate() {
    }

    default void setData(Object data) {
    }

    default void finishRefresh() {
    }

    default void stopRefresh() {
    }

    default void stopLoadMore() {
    }

    default void closePage() {
    }

    default void finishLoadMore() {
    }
}
