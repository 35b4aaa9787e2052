package app.common.core.group.mvp.contract;

/**
 * The view of the group module's MainPresenter (group lists, members, visitors, party page): each
 * server result comes back through onDataLoaded under the code that the caller gave.
 */
public interface AppService {

    void onDataLoaded(int requestCode, Object data);

    String getString(int res);

    default void showTip(String message) {
    }

    default void closeInviteDialog() {
    }
}
