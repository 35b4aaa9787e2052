package app.framework.core.mvp;

/**
 * Page helpers the pages reach under this name: closing a page (an activity finishes, a dialog
 * fragment is dismissed) under the many names the pages call it by, dp to px, a file path as a
 * uri, event registration and the log-in route.
 */
public final class ActivityNavigator {

    private ActivityNavigator() {
    }

    /** The application's context. */
    public static android.content.Context getContext() {
        return com.jess.arms.base.BaseApplication.application;
    }

    public static int dp2px(android.content.Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A file path as a uri, for the image loader. */
    public static android.net.Uri fromPath(String path) {
        return android.net.Uri.fromFile(new java.io.File(path));
    }

    public static boolean isActivityAlive(android.app.Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Closes the page: the activity finishes, a dialog fragment is dismissed. */
    public static void finish(Object page) {
        if (page instanceof android.app.Activity) {
            ((android.app.Activity) page).finish();
        } else if (page instanceof androidx.fragment.app.DialogFragment) {
            ((androidx.fragment.app.DialogFragment) page).dismissAllowingStateLoss();
        }
    }

    public static void killMyself(Object page) {
        finish(page);
    }

    public static void goBack(Object page) {
        finish(page);
    }

    public static void navigateBack(Object page) {
        finish(page);
    }

    public static void closePage(Object page) {
        finish(page);
    }

    public static void close(Object page) {
        finish(page);
    }

    public static void finishActivity(Object page) {
        finish(page);
    }

    public static void finishView(Object page) {
        finish(page);
    }

    public static void finishPage(Object page) {
        finish(page);
    }

    /** Fills the page's routed fields (@Autowired) from its arguments or intent. */
    public static void inject(Object page) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(page);
    }

    /** The page receives the app's events (its @Subscriber methods). */
    public static void registerEventBus(Object page) {
        org.simple.eventbus.EventBus.getDefault().register(page);
    }

    public static void navigateToLoginPage(android.content.Context context) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/login/login").navigation(context);
    }

    /**
     * The ID-card camera the web pages open (type 1 the front, 2 the back; an outside camera
     * library that is not served). There is no camera here: nothing is opened, so no photo comes
     * back.
     */
    public static CameraRequest with(android.app.Activity activity) {
        return new CameraRequest(activity);
    }

    /** The path of the photo the ID-card camera returned. */
    public static String getCameraPath(android.content.Intent data) {
        return data == null ? null : data.getStringExtra("image_path");
    }

    public static final class CameraRequest {
        public final android.app.Activity activity;

        CameraRequest(android.app.Activity activity) {
            this.activity = activity;
        }

        public void pick(int type, int photoSize) {
            android.util.Log.i("ActivityNavigator", "ID-card camera requested, type " + type + ", no camera here");
        }
    }

    /** The pages' own navigation hooks: they handle it themselves. */
    public static void navigate(Object page) {
    }

    public static void openPage(Object page) {
    }

    public static void open(Object page) {
    }

    public static void onNavigate(Object page) {
    }

    public static void attach(Object page) {
    }

    /** A page that registers only a refresh callback has no load-more to finish. */
    public static void onLoadMoreFinished(Object page) {
    }

    /** Drops the pages that are finishing already from the top of the app's activity stack. */
    public static void clearBackStack() {
        com.jess.arms.integration.AppManager manager = com.jess.arms.integration.AppManager.getAppManager();
        android.app.Activity top;
        while ((top = manager.getTopActivity()) != null && top.isFinishing()) {
            manager.removeActivity(top);
        }
    }
}
