package com.norvadex.needou.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import com.tencent.imsdk.v2.V2TIMManager;
import stubs.backend.BackendServer;

/**
 * Runs the app under Robolectric as a user would: the backend stand-in, the splash screen from the
 * launcher, each screen the app starts, and what each one shows. Used by the start command
 * (StartApp) and by the jobs' tests.
 */
public class AppRun {

    public static BackendServer backend;

    /**
     * Starts the backend stand-in once, at the port of 127.0.0.1 the API host setting names (see
     * BackendPort) or a free one, and points the app at it (before the Application reads it).
     */
    public static synchronized void startBackend() throws Exception {
        if (backend == null) {
            Matcher setting = Pattern.compile("http://127\\.0\\.0\\.1:(\\d+)/?")
                    .matcher(String.valueOf(System.getProperty(BackendServer.BASE_URL_PROPERTY)));
            backend = new BackendServer();
            backend.start(setting.matches() ? Integer.parseInt(setting.group(1)) : 0);
            System.setProperty(BackendServer.BASE_URL_PROPERTY, backend.baseUrl());
        }
    }

    /**
     * A user whose account is this phone number (registered earlier: see BackendServer.account)
     * opens the app on a new phone: the splash screen, the privacy consent agreed, the log-in page
     * (agreement ticked, phone log-in), the number typed, the SMS code asked, read and typed, log in.
     * The app keeps the session itself and goes on to the main tabs; answers that screen.
     */
    public Activity logInFromStart(String phone, int sex) {
        backend.account(phone, "用户" + phone.substring(phone.length() - 4), sex);
        logInSteps(phone);
        awaitFloat();
        // what the start shows over the main screen, closed with the back key: the day's
        // teen-mode prompt (ChildModelDialogActivity), and a woman's day's star-level page over it
        for (int i = 0; i < 3 && !(current instanceof com.norvadex.needou.mvp.ui.activity.MainActivity); i++) {
            back();
        }
        return current;
    }

    /**
     * The log-in steps of logInFromStart for an account made before, up to the log-in tap; answers
     * the screen the tap leaves (a refused log-in's dialog stays open).
     */
    public Activity logInSteps(String phone) {
        dropEarlierStarts();
        launch();
        tap("Agree");
        tap(current.findViewById(com.norvadex.needou.login.R.id.checkbox));
        tap(current.findViewById(com.norvadex.needou.login.R.id.ll_mobile_login));
        type(com.norvadex.needou.login.R.id.etPhone, phone);
        tap(current.findViewById(com.norvadex.needou.login.R.id.codeTextView));
        type(com.norvadex.needou.login.R.id.etCode, backend.lastSmsCode(phone));
        tap(current.findViewById(com.norvadex.needou.login.R.id.btnLogin));
        return current;
    }

    /**
     * What earlier tests' starts left in this JVM (the IM stand-in and the startup tasks' statics
     * live as long as it): another user's IM session, and the IM tasks that listen for messages
     * with their own, gone Application. A phone starts with neither.
     */
    private static void dropEarlierStarts() {
        V2TIMManager.getInstance().logout(null);
        try {
            java.lang.reflect.Field f = app.conversation.TrendDetailView.class.getDeclaredField("eventListeners");
            f.setAccessible(true);
            ((List<?>) f.get(null)).removeIf(l -> l instanceof com.norvadex.needou.launcher.task.IMTaskListener);
            // Nor the message lists of earlier tests' screens (never destroyed) that the
            // conversation list still tells of its changes.
            f = app.module.im.kit.tim.chat.conversation.ConversationManager.class.getDeclaredField("changeListeners");
            f.setAccessible(true);
            ((List<?>) f.get(app.module.im.kit.tim.chat.conversation.ConversationManager.getInstance())).clear();
            // Nor the list's own entries that the earlier user's app made (her visitors, say).
            f = app.module.im.kit.tim.chat.conversation.ConversationManager.class.getDeclaredField("customConversations");
            f.setAccessible(true);
            ((Map<?, ?>) f.get(app.module.im.kit.tim.chat.conversation.ConversationManager.getInstance())).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ZeGoTask makes the voice-match float off the main thread, and UiTask's resume hook attaches
     * it to each screen: wait for it, as a device's start is long done by then.
     */
    private static void awaitFloat() {
        try {
            java.lang.reflect.Field f = app.chat.messaging.LorsaFenFloatHelper.class.getDeclaredField("floatView");
            f.setAccessible(true);
            for (int i = 0; i < 200 && f.get(app.chat.messaging.LorsaFenFloatHelper.getInstance()) == null; i++) {
                Thread.sleep(50);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A user's taps come a second or more apart: the app's tap listeners (OnSingleClickListener,
     * the picker's double-tap guard) take a tap only a second after the last one they took.
     */
    private void pace() {
        // the app's clock (SystemClock, and System.currentTimeMillis as the app's code reads it
        // here: Robolectric moves both only when told), and what the main looper has due by then runs
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1050));
    }

    /** Types the text into the current screen's field with this id. */
    public void type(int fieldId, String text) {
        TextView field = current.findViewById(fieldId);
        if (field == null) {
            throw new AssertionError("no field " + fieldId + " on " + describe());
        }
        field.setText(text);
        settle();
    }

    /** Taps the view (one with no text: an icon, a check box, a row), then lets the app answer. */
    public void tap(View view) {
        if (view == null || !view.isShown()) {
            throw new AssertionError("not on screen: " + view + " on " + describe());
        }
        pace();
        view.performClick();
        settle();
        onScreen.accept(this);
        follow();
        uncover();
    }

    /**
     * Another phone with the app, logged in as the user of this mobile (an account made as
     * BackendServer.account makes it): what its app sends the backend stand-in, for tests where a
     * second user acts.
     */
    public static Phone phone(String mobile, int sex) throws IOException {
        String id = backend.account(mobile, "用户" + mobile.substring(mobile.length() - 4), sex);
        Phone phone = new Phone(id, null);
        phone.post("/sms/send", "mobile", mobile);
        JsonObject login = phone.post("/user/login", "type", "common", "mobile", mobile,
                "yzm", backend.lastSmsCode(mobile)).getAsJsonObject();
        return new Phone(id, login.get("access_token").getAsString());
    }

    public static final class Phone {
        public final String id;
        private final String token;
        /** Where the phone is (latitude, longitude), sent as its app's position headers; none when null. */
        private double[] position;

        Phone(String id, String token) {
            this.id = id;
            this.token = token;
        }

        /** The phone is at this place from now on. */
        public Phone at(double latitude, double longitude) {
            position = new double[]{latitude, longitude};
            return this;
        }

        /** A form post of this phone's app; answers the answer's data, or fails on a refusal. */
        public com.google.gson.JsonElement post(String path, String... form) throws IOException {
            FormBody.Builder body = new FormBody.Builder();
            for (int i = 0; i < form.length; i += 2) {
                body.add(form[i], form[i + 1]);
            }
            Request.Builder request = new Request.Builder().url(backend.baseUrl() + path).post(body.build());
            if (token != null) {
                request.header("access-token", token);
            }
            if (position != null) {
                request.header("yq-latitude", String.valueOf(position[0])).header("yq-longitude", String.valueOf(position[1]));
            }
            try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
                JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
                if (answer.get("code").getAsInt() != 0) {
                    throw new AssertionError(path + " refused: " + answer);
                }
                return answer.get("data");
            }
        }
    }

    public Activity current;
    private ActivityController<? extends Activity> controller;
    /** The screens under the current one, the nearest first. */
    private final Deque<ActivityController<? extends Activity>> back = new ArrayDeque<>();

    /** Told of each screen as it comes up (the start command prints it). */
    public Consumer<AppRun> onScreen = run -> {
    };

    /**
     * Waits for the start's worker tasks to set up the router (ArouterTask runs off the main
     * thread), as a device's splash screen would simply come up a moment later.
     */
    public void awaitRouter() {
        for (int i = 0; i < 200; i++) {
            try {
                ARouter.getInstance().build("/app/splash");
                return;
            } catch (RuntimeException notYet) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /**
     * Launches the app's launcher activity (the splash screen) the way the launcher does and lets
     * the start settle.
     */
    public Activity launch() {
        closeEarlierRuns();
        freshProcess();
        awaitRouter();
        Application app = RuntimeEnvironment.getApplication();
        app.unregisterActivityLifecycleCallbacks(ANIMATIONS_OFF);
        app.registerActivityLifecycleCallbacks(ANIMATIONS_OFF);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        show(intent);
        return follow();
    }

    /** Opens a route (ARouter path) from the current screen, as the app's own navigation does. */
    public Activity open(String route) {
        ARouter.getInstance().build(route).navigation(current);
        settle();
        return follow();
    }

    /**
     * Runs the main looper, giving the startup tasks and the HTTP calls (on their own threads) time
     * to answer, until nothing has been left to run for a while: no task on the main looper, no
     * RxJava task running, no request at the backend (at most two seconds).
     */
    public void settle() {
        stopApmRefresh();
        int quiet = 0;
        for (int i = 0; i < 40 && quiet < QUIET_ROUNDS; i++) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle() && RX_RUNNING.get() == 0
                    && (backend == null || backend.requestsInFlight() == 0);
            quiet = idle ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The device's animations are off (the developer setting "animator duration scale" at 0), as a
     * test device's are: under Robolectric each frame an animation asks for moves the clock on, so
     * an endless one (a float's light sweep) runs the clock away. The app's utilcode turns the
     * scale back on as each screen comes up, so it is set again once the screen is up.
     */
    private static final Application.ActivityLifecycleCallbacks ANIMATIONS_OFF = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityPostResumed(Activity activity) {
            try {
                android.animation.ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, android.os.Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, android.os.Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /**
     * The Umeng APM SDK (efs, started with Umeng after the consent) refreshes its config from its
     * server, which can't be reached here; a few seconds of the app's clock after the start it
     * retries without pause, opening a socket each time, until the JVM has no file descriptors
     * left. Its thread is stopped.
     */
    private static void stopApmRefresh() {
        Thread[] threads = new Thread[Thread.activeCount() * 2 + 16];
        for (int i = Thread.enumerate(threads) - 1; i >= 0; i--) {
            if (threads[i] instanceof android.os.HandlerThread && threads[i].getName().startsWith("efs")) {
                ((android.os.HandlerThread) threads[i]).quit();
            }
        }
    }

    /** Rounds of 50 ms with nothing to run after which the app is taken to have answered. */
    private static final int QUIET_ROUNDS = 8;
    /** RxJava tasks running now (HTTP calls through Retrofit's RxJava adapter among them). */
    private static final java.util.concurrent.atomic.AtomicInteger RX_RUNNING = new java.util.concurrent.atomic.AtomicInteger();

    static {
        io.reactivex.plugins.RxJavaPlugins.setScheduleHandler(task -> () -> {
            RX_RUNNING.incrementAndGet();
            try {
                task.run();
            } finally {
                RX_RUNNING.decrementAndGet();
            }
        });
    }

    /** Creates and shows each activity that the app started, in turn; returns the last one. */
    public Activity follow() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            show(next);
        }
        return current;
    }

    /**
     * Starts the activity of the intent over the current one, which goes to the back (stopped) or,
     * when it finished itself, away (destroyed).
     */
    private void show(Intent intent) {
        ShadowActivity.IntentForResult forResult = null;
        ActivityController<? extends Activity> previous = null;
        if (controller != null && controller.get() == current) {
            for (ShadowActivity.IntentForResult asked; (asked = shadowOf(current).getNextStartedActivityForResult()) != null; ) {
                if (asked.intent.filterEquals(intent)) {
                    forResult = asked;
                }
            }
            controller.pause();
            previous = controller;
        }
        Activity caller = current;
        controller = Robolectric.buildActivity(activityClass(intent), new Intent(intent)).setup();
        current = controller.get();
        ALIVE.add(controller);
        if (previous != null) { // stopped once the new one is up, as the system does
            previous.stop();
            if (previous.get().isFinishing()) {
                gone(previous);
            } else {
                back.push(previous);
            }
        }
        if (forResult != null) {
            Intent asked = forResult.intent;
            startedFor.put(current, finished -> results.computeIfAbsent(caller, a -> new ArrayList<>())
                    .add(() -> shadowOf(caller).receiveResult(asked, shadowOf(finished).getResultCode(),
                            shadowOf(finished).getResultIntent())));
        }
        settle();
        onScreen.accept(this);
    }

    /** For each screen started for a result: what hands its result to its caller once it is gone. */
    private final Map<Activity, Consumer<Activity>> startedFor = new HashMap<>();
    /** The results each screen gets when it comes back. */
    private final Map<Activity, List<Runnable>> results = new HashMap<>();

    /** A finished screen is destroyed; a result it was started for goes to its caller. */
    private void gone(ActivityController<? extends Activity> finished) {
        Consumer<Activity> result = startedFor.remove(finished.get());
        if (result != null) {
            result.accept(finished.get());
        }
        finished.destroy();
        ALIVE.remove(finished);
    }

    /**
     * The app starts in a new process: what the app keeps in memory from an earlier test's start is
     * read again from this phone's storage (LoginUserService's profile, cached by its singleton).
     */
    private static void freshProcess() {
        // the settings stores cached over the files of the Application they were first used with
        // (an earlier test's: its teen mode, say, became this start's), and the event bus's
        // sticky update marks
        app.runtime.config.prefs.SpHelper.sharedPrefs = RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
        org.simple.eventbus.EventBus.getDefault().removeStickyEvent(Boolean.class, "updateRedDotCheck");
        org.simple.eventbus.EventBus.getDefault().removeStickyEvent(Boolean.class, "updateRedDotSetting");
        // an earlier voice match's float and call timer (process-wide), ended as the app ends a call
        app.chat.messaging.LorsaFenFloatHelper.getInstance().resetCallState();
        app.chat.messaging.LorsaFenFloatHelper.getInstance().updateCallState(false, 0);
        // nor the room an earlier test's call or voice match was still in (the room manager lives
        // as long as the JVM; a room stays up when its screen goes): it ended with that process
        if (app.call.beautyoverlay.LiveRoomManager.getInstance().isBusy()) {
            app.call.beautyoverlay.LiveRoomManager.getInstance().leaveRoom();
        }
        try {
            java.lang.reflect.Field f = LoginUserService.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
            // the router keeps the first Application it was given (ARouter.init runs once a JVM):
            // its routes opened with no page start from this phone's app
            f = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            f.setAccessible(true);
            f.set(null, RuntimeEnvironment.getApplication());
            f = com.blankj.utilcode.util.SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            f.setAccessible(true);
            ((Map<?, ?>) f.get(null)).clear();
            // the picker's double-tap guard keeps its last opening's time (SystemClock) in a static:
            // each test's clock starts again from Robolectric's start, so an earlier test's later
            // time made this test's openings look like double taps and the picker never opened
            f = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0L);
            // the location helper keeps the LocationManager of the Application it was first made in
            // (an earlier test's post page made it): this phone's position never reached it
            f = com.norvadex.needou.commonsdk.utils.LocationUtil.class.getDeclaredField("sDefault");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screens made and not destroyed, of this test and the earlier ones of this JVM. */
    private static final List<ActivityController<? extends Activity>> ALIVE = new ArrayList<>();

    /**
     * The screens earlier tests left open are closed: a phone starts with none of them (they
     * would go on hearing the event bus and running their timers in this test).
     */
    private static void closeEarlierRuns() {
        for (ActivityController<? extends Activity> left : new ArrayList<>(ALIVE)) {
            if (left.get().getApplication() != RuntimeEnvironment.getApplication()) {
                ALIVE.remove(left);
                try {
                    left.destroy();
                } catch (RuntimeException gone) {
                    // its test's environment is gone with it: nothing more to close
                }
            }
        }
        // nor their pages left on the event bus (a destroy that threw kept them there): the
        // bus's events, a video match prompt say, would reach those pages of gone screens
        try {
            java.lang.reflect.Field f = org.simple.eventbus.EventBus.class.getDeclaredField("subscribers");
            f.setAccessible(true);
            org.simple.eventbus.EventBus bus = org.simple.eventbus.EventBus.getDefault();
            synchronized (bus) {
                ((Map<?, ?>) f.get(bus)).keySet().removeIf(page -> page instanceof Activity
                        ? ((Activity) page).getApplication() != RuntimeEnvironment.getApplication()
                        : page instanceof Fragment && (((Fragment) page).getActivity() == null
                        || ((Fragment) page).getActivity().getApplication() != RuntimeEnvironment.getApplication()));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // the windows earlier tests' apps left up (floats added by their Application) go with them
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (View root : new ArrayList<>(windows.getWindowViews())) {
            if (root.getContext().getApplicationContext() != RuntimeEnvironment.getApplication()) {
                try {
                    windows.removeView(root, true);
                } catch (RuntimeException gone) {
                    root.setVisibility(View.GONE); // its environment is gone: at least not shown
                }
            }
        }
    }

    /**
     * The user leaves the app for good (swiped away from the recent apps): its screens are
     * destroyed, with the timers and the windows over them that they keep.
     */
    public void close() {
        for (ActivityController<? extends Activity> left : new ArrayList<>(ALIVE)) {
            ALIVE.remove(left);
            left.destroy();
        }
        settle();
    }

    /**
     * When the current screen finished itself, it goes away and the one below it comes back
     * (restarted; the results it asked for; resumed), as the system does.
     */
    private void uncover() {
        while (controller != null && controller.get() == current && current.isFinishing() && !back.isEmpty()) {
            gone(controller.pause().stop());
            controller = back.pop();
            current = controller.get();
            if (!current.isFinishing()) {
                controller.restart();
                for (Runnable result : results.getOrDefault(current, new ArrayList<>())) {
                    result.run();
                }
                results.remove(current);
                controller.resume();
                settle();
                onScreen.accept(this);
                follow(); // what it started on its result or its return
            }
        }
    }

    /**
     * The current screen, one from outside the app (a library's picker, another app), answers and
     * closes: its result goes to the screen that asked for it, which comes back.
     */
    public void finishWith(int resultCode, Intent data) {
        current.setResult(resultCode, data);
        current.finish();
        settle();
        uncover();
    }

    /**
     * The system's permission prompt is up (the app asked for permissions): the user allows them
     * all, and the app hears it.
     */
    public void allowPermissions() {
        String[] names = current.getIntent().getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        if (names == null) {
            throw new AssertionError("no permission prompt: " + describe());
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        finishWith(Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
    }

    /** The user presses the back key: the window on top takes it (a dialog, a popup), else the screen. */
    public void back() {
        List<View> shown = windows();
        View top = shown.get(shown.size() - 1);
        Dialog dialog = null;
        for (Dialog d : dialogs()) {
            if (d.getWindow().getDecorView() == top) {
                dialog = d;
            }
        }
        if (top == current.getWindow().getDecorView()) {
            current.onBackPressed();
        } else if (dialog != null) { // the key goes to the window on top
            dialog.onBackPressed();
        } else {
            top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        }
        settle();
        follow();
        uncover();
    }

    /**
     * The activity an intent starts: the one it names, else the app's own that its manifest lets
     * take it, else a plain screen standing for the other app (a gallery, a browser, a store) that
     * the test may answer with finishWith.
     */
    private static Class<? extends Activity> activityClass(Intent intent) {
        android.content.ComponentName component = intent.getComponent();
        if (component == null) {
            component = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        }
        if (component == null) {
            return Activity.class;
        }
        try {
            return Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The visible texts of the current screen: its window, then each dialog shown over it. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : windows()) {
            collect(root, out);
        }
        return out;
    }

    /** The first visible view showing this text, on the screen or a dialog over it. */
    public View find(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) { // the dialog on top first
            View found = find(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The current screen's window, then the windows shown over it in the order shown: dialogs
     * (a dialog fragment's or a plain one's), popups, and popups over those.
     */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        View decor = current.getWindow().getDecorView();
        roots.add(decor);
        java.util.Set<android.os.IBinder> tokens = new java.util.HashSet<>();
        tokens.add(current.getWindow().getAttributes().token);
        tokens.add(decor.getWindowToken());
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root == decor || root.getVisibility() != View.VISIBLE
                    || !(root.getLayoutParams() instanceof android.view.WindowManager.LayoutParams)) {
                continue;
            }
            android.os.IBinder token = ((android.view.WindowManager.LayoutParams) root.getLayoutParams()).token;
            if (token == null || tokens.contains(token)) {
                roots.add(root);
                tokens.add(root.getWindowToken());
            }
        }
        return roots;
    }

    /** The dialogs showing over the current screen, in the order shown. */
    private List<Dialog> dialogs() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            android.content.Context context = dialog.getContext();
            while (!(context instanceof Activity) && context instanceof android.content.ContextWrapper) {
                context = ((android.content.ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && (context == current || !(context instanceof Activity))) {
                out.add(dialog);
            }
        }
        return out;
    }

    /** Taps the item of the screen's toolbar menu (or its overflow) with this id, then lets the app answer. */
    public void menu(int itemId) {
        pace();
        // the item as the screen's bar holds it (its title, as the screen set it), else a bare one
        View bar = current.findViewById(com.norvadex.needou.R.id.toolbar);
        android.view.MenuItem item = bar instanceof androidx.appcompat.widget.Toolbar
                ? ((androidx.appcompat.widget.Toolbar) bar).getMenu().findItem(itemId) : null;
        if (item != null) {
            current.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, item);
        } else {
            shadowOf(current).clickMenuItem(itemId);
        }
        settle();
        onScreen.accept(this);
        follow();
        uncover();
    }

    /** Lets the app go on until the screen shows this text (at most ten seconds); fails if it never does. */
    public void waitFor(String text) {
        for (int i = 0; i < 20 && find(text) == null; i++) {
            settle();
        }
        if (find(text) == null) {
            throw new AssertionError("no \"" + text + "\" came on " + describe());
        }
    }

    /**
     * The user waits: the phone's clock moves on (what the app delayed runs: a list's refresh, a
     * page that closes after its tip), and what the app starts or closes follows.
     */
    public void waitFor(java.time.Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        settle();
        follow();
        uncover();
    }

    /** Taps the view that shows this text, then lets the app answer. */
    public void tap(String text) {
        View view = find(text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + describe());
        }
        // a touch on a label that takes no taps goes to the row or button around it
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        pace();
        view.performClick();
        settle();
        onScreen.accept(this);
        follow();
        uncover();
    }

    public String describe() {
        return current.getClass().getSimpleName() + " " + texts();
    }

    /** The first visible view under view that shows this text. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
