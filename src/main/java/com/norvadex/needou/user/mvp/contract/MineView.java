package com.norvadex.needou.user.mvp.contract;

import GARTARA.app.common.user.mvp.contract.IMineView;

/**
 * The view of the Mine screens (MineFragment and the dialog-holding activities), which
 * MinePresenter reaches through IMineView.
 */
public interface MineView extends IMineView {
}
