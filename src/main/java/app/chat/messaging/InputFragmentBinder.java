/*
 * Dagger members injector for YiQiBaseInputFragment whose work is done by the static bindInput;
 * injectMembers itself leaves the instance unchanged.
 */
package app.chat.messaging;

import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import com.norvadex.needou.message.app.YiQiBaseInputFragment;

public final class InputFragmentBinder <P extends IPresenter>
        implements MembersInjector<YiQiBaseInputFragment<P>> {

    public static <P extends IPresenter> void bindInput(
            YiQiBaseInputFragment<P> target,
            P presenter
    ) {
        // Overwrites any presenter already set on the fragment.
        target.presenter = presenter;
    }

    /** Sets nothing; the static setters above set the fields. */
    @Override
    public void injectMembers(YiQiBaseInputFragment<P> instance) {
    }
}
