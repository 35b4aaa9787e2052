/*
 * Declares the injection surface that DaggerVideoShowComponent implements: eight methods that each
 * take one activity or fragment, plus a Builder for an AppComponent and a VideoShowApiComponent.
 * Default methods add other names that forward to the abstract ones, so an implementation supplies
 * only the abstract methods.
 */
package videoshow.component;

import com.jess.arms.di.component.AppComponent;
import app.videoshow.api.VideoShowApiComponent;

import com.norvadex.module_video_show.mvp.ui.activity.ManagerVideoShowListActivity;
import com.norvadex.module_video_show.mvp.ui.activity.VideoShowDetailActivity;
import com.norvadex.module_video_show.mvp.ui.activity.VideoShowUpLoadActivity;
import com.norvadex.module_video_show.mvp.ui.fragment.MaleVideoShowFragment;
import com.norvadex.module_video_show.mvp.ui.fragment.PlayVideoFragment;
import com.norvadex.module_video_show.mvp.ui.fragment.VideoListFragment;
import com.norvadex.module_video_show.mvp.ui.fragment.WomanPlayVideoFragment;
import com.norvadex.module_video_show.mvp.ui.fragment.WomanVideoShowFragment;

public interface VideoShowComponent {
    /**
     * Each abstract method receives one screen, and the implementation sets that screen's
     * presenter.
     */
    void injectMaleVideoShowFragment(MaleVideoShowFragment injectMaleVideoShowFragment);

    void injectVideoListFragment(VideoListFragment injectVideoListFragment);

    void injectWomanPlayVideoFragment(WomanPlayVideoFragment injectWomanPlayVideoFragment);

    void injectManagerVideoShowListActivity(ManagerVideoShowListActivity injectManagerVideoShowListActivity);

    void injectVideoShowUpLoadActivity(VideoShowUpLoadActivity injectVideoShowUpLoadActivity);

    void injectWomanVideoShowFragment(WomanVideoShowFragment injectWomanVideoShowFragment);

    void injectVideoShowDetailActivity(VideoShowDetailActivity injectVideoShowDetailActivity);

    void injectPlayVideoFragment(PlayVideoFragment injectPlayVideoFragment);

    /** The upload page and the player page call their inject method by this name. */
    default void inject(VideoShowUpLoadActivity activity) {
        injectVideoShowUpLoadActivity(activity);
    }

    /**
     * Only forwards, like the overload above. No other screen type has an inject overload.
     */
    default void inject(PlayVideoFragment fragment) {
        injectPlayVideoFragment(fragment);
    }


    /**
     * Each setter returns the Builder, so calls can be chained before build().
     */
    interface Builder {
        Builder appComponent(AppComponent appComponent);

        /** The same, under the name the player page gives it. */
        default Builder applicationComponent(AppComponent appComponent) {
            return appComponent(appComponent);
        }

        Builder videoShowModule(VideoShowApiComponent videoShowModule);

        /** The screens hand themselves in as the view: the same as videoShowModule. */
        default Builder view(VideoShowApiComponent view) {
            return videoShowModule(view);
        }

        /**
         * In DaggerVideoShowComponent, build() fails unless both values were set, whether through
         * their own names or the aliases.
         */
        VideoShowComponent build();
    }
}
