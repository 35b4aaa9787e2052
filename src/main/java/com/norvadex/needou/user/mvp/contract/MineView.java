package com.norvadex.needou.user.mvp.contract;

/**
 * The view of the Mine screens (MineFragment and the dialog-holding activities), which
 * MinePresenter reaches through IMineView.
 */
public interface MineView extends IMineView {
}
