package app.lifecycle.api.activity.inject;

import com.jess.arms.mvp.IPresenter;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;

/** Sets the presenter of an activity, as the Dagger members injectors of the activities do. */
public final class ActivityMembersInjector {

    public static <P extends IPresenter> void injectPresenter(YiQiBaseActivity<P> instance, P presenter) {
        instance.presenter = presenter;
    }

    public static <P extends IPresenter> void injectMembers(YiQiBaseActivity<P> instance, P presenter) {
        injectPresenter(instance, presenter);
    }
}
