package app.chat.messaging;

import com.jess.arms.mvp.IPresenter;

import OUUUYO.U0YO0YUUOO_2;

import com.norvadex.needou.message.app.YiQiBaseInputFragment;

public final class InputFragmentBinder <P extends IPresenter>
        implements U0YO0YUUOO_2<YiQiBaseInputFragment<P>> {

    /**
     * Assigns the presenter straight into the fragment's field; the shared type parameter keeps
     * the two matched.
     */
    public static <P extends IPresenter> void bindInput(
            YiQiBaseInputFragment<P> target,
            P presenter
    ) {
        target.presenter = presenter;
    }
}
