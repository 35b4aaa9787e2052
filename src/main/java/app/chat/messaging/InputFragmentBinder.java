package app.chat.messaging;

import app.mvp.presenter.Presenter;

import app.lifecycle.api.FieldInjector;

import com.norvadex.needou.message.app.YiQiBaseInputFragment;

public final class InputFragmentBinder <P extends Presenter>
        implements FieldInjector<YiQiBaseInputFragment<P>> {

    /**
     * Assigns the presenter straight into the fragment's field; the shared type parameter keeps
     * the two matched.
     */
    public static <P extends Presenter> void bindInput(
            YiQiBaseInputFragment<P> target,
            P presenter
    ) {
        target.mPresenter = presenter;
    }
}
