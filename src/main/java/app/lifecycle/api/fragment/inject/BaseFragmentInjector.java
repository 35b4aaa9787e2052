package app.lifecycle.api.fragment.inject;

import com.jess.arms.mvp.IPresenter;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;

/** Sets the presenter of a fragment, as the Dagger members injectors of the fragments do. */
public final class BaseFragmentInjector {

    public static <P extends IPresenter> void injectPresenter(YiQiBaseFragment<P> instance, P presenter) {
        instance.presenter = presenter;
    }
}
