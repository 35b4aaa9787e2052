package com.client.app.base.injector;

import com.jess.arms.mvp.IPresenter;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;

/** Sets the presenter of a page built on YiQiBaseDialogFragment, as the Dagger members injectors do. */
public final class BaseDialog_MembersInjector {

    public static <P extends IPresenter> void injectMPresenter(YiQiBaseDialogFragment<P> instance, P presenter) {
        instance.presenter = presenter;
    }
}
