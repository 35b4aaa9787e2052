package index.injection.source;

import app.ui.listener.OnSingleClickListener;
/**
 * The index screens as the presenter's view: what OnSingleClickListener and IndexModule ask of
 * them, and the page callbacks the screens override (refresh and load-more ended, routing, calls,
 * data handed in); those do nothing unless a screen overrides them.
 */
public interface PresenterMembersInjector extends OnSingleClickListener, IndexModule {

    default void injectRouter() {
    }

    default void setData(Object data) {
    }

    default void onLoadFinished() {
    }

    default void onLoadCancelled() {
    }

    /** The page's refresh ended; the pages name it onLoadFinished or onRefreshComplete too. */
    default void finishRefresh() {
        onLoadFinished();
        onRefreshComplete();
    }

    /** The page's load-more ended; the pages name it onLoadCancelled or onLoadMoreComplete too. */
    default void finishLoadMore() {
        onLoadCancelled();
        onLoadMoreComplete();
    }

    default void onRefreshComplete() {
    }

    default void onLoadMoreComplete() {
    }

    default void onRetry() {
    }

    default void onReceiveAppMessage(Object message) {
    }

    default void finishView() {
    }

    default void startCall() {
    }

    default void endCall() {
    }

    default void openActivity() {
    }

    default void isHandled(Object event) {
    }
}
