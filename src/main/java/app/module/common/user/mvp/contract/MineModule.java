package app.module.common.user.mvp.contract;

/**
 * The view side of the Mine screens (MyVisitorFragment and the others DaggerMineComponent injects):
 * what MinePresenter hands its results to.
 */
public interface MineModule {
    void showToast(String message);

    void handleResult(Object data);

    void killMyself();

    void handleEvent(int eventId, Object data);
}
