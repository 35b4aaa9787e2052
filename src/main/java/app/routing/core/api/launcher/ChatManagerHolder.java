package app.routing.core.api.launcher;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import org.simple.eventbus.EventBus;

/**
 * The app's router: page routes (build, navigation), services and @Autowired injection, handed on
 * to ARouter.
 */
public class ChatManagerHolder {

    private static final ChatManagerHolder INSTANCE = new ChatManagerHolder();

    public static ChatManagerHolder getInstance() {
        return INSTANCE;
    }

    /** Sets up the route tables; ArouterTask runs it at start. */
    public static void init(Application application) {
        ARouter.init(application);
    }

    /** The delayed-init hook: the routes are already set up by init(Application). */
    public void init() {
    }

    public Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    public Postcard build(Uri uri) {
        return ARouter.getInstance().build(uri);
    }

    public void inject(Object target) {
        ARouter.getInstance().inject(target);
    }

    public <T> T navigation(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }

    public <T> T getService(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }

    /** Registers the page for the app's events (its @Subscriber methods). */
    public void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public Object navigation(Context context, Postcard postcard, int requestCode, NavigationCallback callback) {
        return ARouter.getInstance().navigation(context, postcard, requestCode, callback);
    }
}
