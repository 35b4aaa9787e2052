package app.videoshow.base.router.helper;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The video-show pages' routes: a tapped video show opens its detail page.
 */
public final class VideoShowNavigator {

    private VideoShowNavigator() {
    }

    public static void openItem(Activity activity) {
        ARouter.getInstance().build("/video_show/video_show_detail").navigation(activity);
    }
}
