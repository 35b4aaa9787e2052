/*
 * Declares the injection points for the live fragments and TruthorSayDialog. They are obtained
 * through a Builder that takes a LiveMainView and an AppComponent before build(). The two inject
 * overloads only forward to their named methods, so either name works.
 */
package app.live.di.component;

import app.live.mvp.contract.LiveMainView;
import com.jess.arms.di.component.AppComponent;
import com.norvadex.live.mvp.ui.fragment.GiftV2Fragment;
import com.norvadex.live.mvp.ui.fragment.LiveMainFragment;
import com.norvadex.live.mvp.ui.fragment.LiveRoomListFragment;
import com.norvadex.live.mvp.ui.fragment.LiveSquareFragment;
import com.norvadex.live.mvp.ui.popup.TruthorSayDialog;

public interface FragmentComponent {

    void injectLiveSquareFragment(LiveSquareFragment fragment);
    void injectLiveRoomListFragment(LiveRoomListFragment fragment);
    void injectLiveMainFragment(LiveMainFragment fragment);
    void injectTruthorSayDialog(TruthorSayDialog dialog);
    void injectGiftV2Fragment(GiftV2Fragment fragment);

    /**
     * The builder, and so every implementation of these methods, comes from
     * DaggerLiveMainComponent.
     */
    static Builder builder() {
        return DaggerLiveMainComponent.builder();
    }

    default void inject(TruthorSayDialog dialog) {
        injectTruthorSayDialog(dialog);
    }

    default void inject(GiftV2Fragment fragment) {
        injectGiftV2Fragment(fragment);
    }

    interface Builder {

        /**
         * fragment(view) is only another route into this setter, so both set the same value.
         */
        Builder userComponent(LiveMainView view);

        /** The same, under the name the fragments call it. */
        default Builder fragment(LiveMainView view) {
            return userComponent(view);
        }

        Builder appComponent(AppComponent appComponent);

        FragmentComponent build();
    }
}
