package app.trend.di;

import com.client.app.trend.mvp.contract.TrendActivityView;
import com.jess.arms.di.component.AppComponent;
import com.norvadex.needou.trend.mvp.ui.activity.AlbumBigImageActivity;
import com.norvadex.needou.trend.mvp.ui.activity.MainActivity;
import com.norvadex.needou.trend.mvp.ui.activity.PhonographDetailActivity;
import com.norvadex.needou.trend.mvp.ui.activity.PhonographPublishActivity;
import com.norvadex.needou.trend.mvp.ui.activity.PostNewsActivity;
import com.norvadex.needou.trend.mvp.ui.activity.ReportActivity;
import com.norvadex.needou.trend.mvp.ui.activity.TrendDetailActivity;
import com.norvadex.needou.trend.mvp.ui.activity.TrendLoveActivity;
import com.norvadex.needou.trend.mvp.ui.activity.TrendNoticeActivity;

/**
 * Injection targets for the trend activities. There is one overload per activity type, so the
 * static type at the call site picks the method.
 */
public interface ActivityNavigator {

    void inject(ReportActivity activity);

    void inject(PostNewsActivity activity);

    void inject(AlbumBigImageActivity activity);

    void inject(MainActivity activity);

    void inject(PhonographPublishActivity activity);

    void inject(TrendDetailActivity activity);

    void inject(TrendLoveActivity activity);

    void inject(PhonographDetailActivity activity);

    void inject(TrendNoticeActivity activity);

    /**
     * Both view and appComponent must be supplied before build().
     */
    interface Builder {
        ActivityNavigator.Builder view(TrendActivityView view);

        ActivityNavigator.Builder appComponent(AppComponent appComponent);

        ActivityNavigator build();
    }

    // ---- Page helpers that the pages reach under this name ----

    static int dp2px(android.content.Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A file path as a uri, for the image loader. */
    static android.net.Uri fromPath(String path) {
        return android.net.Uri.fromFile(new java.io.File(path));
    }

    static boolean isActivityAlive(android.app.Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Closes the page: the activity finishes, a dialog fragment is dismissed. */
    static void finish(Object page) {
        if (page instanceof android.app.Activity) {
            ((android.app.Activity) page).finish();
        } else if (page instanceof androidx.fragment.app.DialogFragment) {
            ((androidx.fragment.app.DialogFragment) page).dismissAllowingStateLoss();
        }
    }

    static void killMyself(Object page) {
        finish(page);
    }

    static void goBack(Object page) {
        finish(page);
    }

    static void navigateBack(Object page) {
        finish(page);
    }

    static void closePage(Object page) {
        finish(page);
    }

    static void close(Object page) {
        finish(page);
    }

    static void finishActivity(Object page) {
        finish(page);
    }

    static void finishView(Object page) {
        finish(page);
    }

    static void finishPage(Object page) {
        finish(page);
    }

    /** The page receives the app's events (its @Subscriber methods). */
    static void registerEventBus(Object page) {
        org.simple.eventbus.EventBus.getDefault().register(page);
    }

    static void navigateToLoginPage(android.content.Context context) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/login/login").navigation(context);
    }

    /**
     * The ID-card camera the web pages open (type 1 the front, 2 the back; an outside camera
     * library that is not served). There is no camera here: nothing is opened, so no photo comes
     * back.
     */
    static CameraRequest with(android.app.Activity activity) {
        return new CameraRequest(activity);
    }

    /** The path of the photo the ID-card camera returned. */
    static String getCameraPath(android.content.Intent data) {
        return data == null ? null : data.getStringExtra("image_path");
    }

    final class CameraRequest {
        public final android.app.Activity activity;

        CameraRequest(android.app.Activity activity) {
            this.activity = activity;
        }

        public void pick(int type, int photoSize) {
            android.util.Log.i("ActivityNavigator", "ID-card camera requested, type " + type + ", no camera here");
        }
    }

    /** The pages' own navigation hooks: they handle it themselves. */
    static void navigate(Object page) {
    }

    static void openPage(Object page) {
    }

    static void open(Object page) {
    }

    static void onNavigate(Object page) {
    }

    static void attach(Object page) {
    }
}
