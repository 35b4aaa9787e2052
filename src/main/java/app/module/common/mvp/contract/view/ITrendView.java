package app.module.common.mvp.contract.view;

import app.trend.mvp.contract.TrendView;

/**
 * The trend dialogs (comment, add topic) as TrendPresenter's view, with the page callbacks they
 * override; nothing calls those through this type.
 */
public interface ITrendView extends TrendView {

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void navigate() {
    }
}
