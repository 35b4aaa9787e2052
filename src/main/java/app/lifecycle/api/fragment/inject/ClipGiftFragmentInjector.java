package app.lifecycle.api.fragment.inject;

import com.jess.arms.mvp.IPresenter;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;

/**
 * Sets the presenter of a fragment or a dialog fragment, as the Dagger members injectors of the
 * fragments do (ActivityMembersInjector does it for activities).
 */
public final class ClipGiftFragmentInjector {

    public static <P extends IPresenter> void injectPresenter(YiQiBaseFragment<P> instance, P presenter) {
        instance.presenter = presenter;
    }

    public static <P extends IPresenter> void injectPresenter(YiQiBaseDialogFragment<P> instance, P presenter) {
        instance.presenter = presenter;
    }

    public static <P extends IPresenter> void injectMembers(YiQiBaseFragment<P> instance, P presenter) {
        injectPresenter(instance, presenter);
    }

    public static <P extends IPresenter> void injectMembers(YiQiBaseDialogFragment<P> instance, P presenter) {
        injectPresenter(instance, presenter);
    }
}
