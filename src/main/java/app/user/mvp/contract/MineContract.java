package app.user.mvp.contract;

import com.norvadex.needou.user.mvp.contract.IMineView;

/** The Mine screens' contract, as the pay dialog names it. */
public interface MineContract {

    /** The view MinePresenter hands its results to. */
    interface View extends IMineView {
    }
}
