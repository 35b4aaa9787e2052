/*
 * Adds default aliases on top of ActivityInjector: three inject overloads and two shorter names.
 * Each forwards its activity to the inject...Activity method for the same activity type, so
 * implementers need to provide only those methods.
 */
package app.live.di.component;

import app.live.di.api.ActivityComponent;
import com.jess.arms.di.component.AppComponent;
import com.norvadex.live.mvp.ui.activity.AuctionRecordActivity;
import com.norvadex.live.mvp.ui.activity.FollowLiveRoomActivity;
import com.norvadex.live.mvp.ui.activity.VoiceLiveRoomActivity;
import com.norvadex.live.mvp.ui.activity.c2c.C2CCallRoomActivity;
import com.norvadex.live.mvp.ui.activity.c2c.VideoBeautySetActivity;

/**
 * The live activities' component (DaggerMainComponent): the injections of ActivityInjector, and the
 * names some pages call them by.
 */
public interface MainComponent extends ActivityInjector {

    default void inject(C2CCallRoomActivity activity) {
        injectC2CCallRoomActivity(activity);
    }

    default void inject(VoiceLiveRoomActivity activity) {
        injectVoiceLiveRoomActivity(activity);
    }

    default void inject(VideoBeautySetActivity activity) {
        injectVideoBeautySetActivity(activity);
    }

    /**
     * These two names drop the Activity suffix and otherwise behave exactly like the methods they
     * call.
     */
    default void injectAuctionRecord(AuctionRecordActivity activity) {
        injectAuctionRecordActivity(activity);
    }

    default void injectFollowLiveRoom(FollowLiveRoomActivity activity) {
        injectFollowLiveRoomActivity(activity);
    }

    /**
     * Unlike the aliases above, the Builder's methods have no default bodies, so an implementation
     * must supply all three.
     */
    interface Builder {
        Builder appComponent(AppComponent appComponent);

        Builder view(ActivityComponent view);

        MainComponent build();
    }
}
