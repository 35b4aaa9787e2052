package com.client.app.base.injector;

import com.jess.arms.mvp.IPresenter;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;

/** Sets the presenter of a page built on YiQiBaseFragment, as the Dagger members injectors do. */
public final class BaseFragment_MembersInjector {

    public static <P extends IPresenter> void injectMPresenter(YiQiBaseFragment<P> instance, P presenter) {
        instance.presenter = presenter;
    }
}
