package com.client.app.base.injector;

import com.jess.arms.mvp.IPresenter;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;

/** Sets the presenter of a page built on YiQiBaseActivity, as the Dagger members injectors do. */
public final class BaseActivity_MembersInjector {

    public static <P extends IPresenter> void injectMPresenter(YiQiBaseActivity<P> instance, P presenter) {
        instance.presenter = presenter;
    }
}
