package app.group.module.mvp.contract.view;

import app.common.sdk.group.mvp.contract.ActivityModule;

/** The group screens that GroupPresenter reports to. */
public interface GroupView extends ActivityModule {
}
