package app.user.main.base.inject;

import com.jess.arms.mvp.IPresenter;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;

/** Sets the presenter of a dialog fragment, as the Dagger members injectors do. */
public final class BaseDialogFragmentInjector {

    public static <P extends IPresenter> void injectPresenter(YiQiBaseDialogFragment<P> instance, P presenter) {
        instance.presenter = presenter;
    }
}
