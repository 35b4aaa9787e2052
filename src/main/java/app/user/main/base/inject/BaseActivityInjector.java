package app.user.main.base.inject;

import com.jess.arms.mvp.IPresenter;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;

/** Sets the presenter of an activity, as the Dagger members injectors of the activities do. */
public final class BaseActivityInjector {

    public static <P extends IPresenter> void injectPresenter(YiQiBaseActivity<P> instance, P presenter) {
        instance.presenter = presenter;
    }
}
