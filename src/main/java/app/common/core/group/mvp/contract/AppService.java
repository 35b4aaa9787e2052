package app.common.core.group.mvp.contract;

import androidx.annotation.Nullable;

import app.ui.listener.OnSingleClickListener;

/**
 * The view of the group module's MainPresenter (group lists, members, visitors, party page): each
 * server result comes back through onDataLoaded under the code that the caller gave; its loading
 * shows while a request that asks for it runs, and ends the list's refresh when it is over.
 */
public interface AppService extends OnSingleClickListener {

    void onDataLoaded(int requestCode, Object data);

    String getString(int res);

    default void showTip(String message) {
    }

    default void closeInviteDialog() {
    }

    @Override
    default void hideLoading() {
        finishRefresh();
        finishLoadMore();
    }

    /** Ends the list's pull-to-refresh. */
    default void finishRefresh() {
    }

    /** Ends the list's loading of the next page. */
    default void finishLoadMore() {
    }

    default void showEmpty(@Nullable Object flag) {
    }

    /** The page's route injection (its base injects the @Autowired fields on create). */
    default void initInjector() {
    }

    /** Closes the page. */
    default void killMyself() {
    }
}
