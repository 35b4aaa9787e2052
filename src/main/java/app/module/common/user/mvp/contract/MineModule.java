package app.module.common.user.mvp.contract;

import com.norvadex.needou.user.mvp.contract.IMineView;

/**
 * The view side of the Mine screens (MyVisitorFragment and the others DaggerMineComponent injects):
 * what MinePresenter hands its results to.
 */
public interface MineModule extends IMineView {
    void showToast(String message);

    void handleResult(Object data);

    void killMyself();

    void handleEvent(int eventId, Object data);
}
