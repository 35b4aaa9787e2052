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
        waitFor("Agree");
        tap("Agree");
        return logInPageSteps(phone);
    }

    /** The log-in page's steps of logInSteps (agreement, phone log-in, number, SMS code), up to the log-in tap. */
    public Activity logInPageSteps(String phone) {
        tap(waitFor(com.norvadex.needou.login.R.id.checkbox));
        tap(waitFor(com.norvadex.needou.login.R.id.ll_mobile_login));
        waitFor(com.norvadex.needou.login.R.id.etPhone);
        type(com.norvadex.needou.login.R.id.etPhone, phone);
        tap(current.findViewById(com.norvadex.needou.login.R.id.codeTextView));
        type(com.norvadex.needou.login.R.id.etCode, backend.lastSmsCode(phone));
        tap(current.findViewById(com.norvadex.needou.login.R.id.btnLogin));
        return current;
    }

    /**
     * What earlier tests' starts left in this JVM (the IM stand-in and the startup tasks' statics
     * live as long as it): another user's IM session (their IM tasks, which listen for messages
     * with their own, gone Application, go at each launch). A phone starts with none.
     */
    public static void dropEarlierStarts() {
        V2TIMManager.getInstance().logout(null);
        try {
            // Nor the message lists of earlier tests' screens (never destroyed) that the
            // conversation list still tells of its changes.
            java.lang.reflect.Field f = app.module.im.kit.tim.chat.conversation.ConversationManager.class.getDeclaredField("changeListeners");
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
        // the app's clock (SystemClock: Robolectric moves it only when told), and what the main
        // looper has due by then runs; System.currentTimeMillis is the machine's: see touch
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1050));
    }

    /** The view the last touch went to, and when (the machine's time). */
    private View lastTaker;
    private long lastTouchAt;

    /** Types the text into the field with this id of the top window that has one (a dialog's or popup's, else the screen's). */
    public void type(int fieldId, String text) {
        TextView field = null;
        List<View> shown = windows();
        for (int i = shown.size() - 1; field == null && i >= 0; i--) {
            field = (TextView) com.norvadex.needou.user.UserScreens.byId(shown.get(i), fieldId); // a popup's content too
        }
        if (field == null) {
            throw new AssertionError("no field " + fieldId + " on " + describe());
        }
        reach(field); // the user touches the field to type into it
        field.setText(text);
        settle();
    }

    /** Taps the view (one with no text: an icon, a check box, a row), then lets the app answer. */
    public void tap(View view) {
        if (view == null || !view.isShown()) {
            throw new AssertionError("not on screen: " + view + " on " + describe());
        }
        pace();
        touch(view);
        settle();
        onScreen.accept(this);
        draw();
        follow();
        uncover();
    }

    /** A finger drags the view (a list) down from its top through its window (a pull to refresh), lifts, and the app answers. */
    public void pullDown(View view) {
        pull(view, 20, 40);
    }

    /** A finger drags the view (a list) up from its bottom through its window (a pull for more), lifts, and the app answers. */
    public void pullUp(View view) {
        pull(view, view.getHeight() - 20, -40);
    }

    private void pull(View view, int from, int by) {
        if (view == null || !view.isShown()) {
            throw new AssertionError("not on screen: " + view + " on " + describe());
        }
        pace();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + from;
        long down = android.os.SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                    android.view.MotionEvent.ACTION_MOVE, x, y + step * by, 0));
        }
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                android.view.MotionEvent.ACTION_UP, x, y + 10 * by, 0));
        settle();
        onScreen.accept(this);
        draw();
        follow();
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
        dropEarlierPayAnswers();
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
        // a start into a new, cleared task ends the task's screens below it, as the system does
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        boolean clearsTask = (intent.getFlags() & clearTask) == clearTask;
        controller = Robolectric.buildActivity(activityClass(intent), delivered(intent)).setup();
        current = controller.get();
        ALIVE.add(controller);
        if (previous != null) { // stopped once the new one is up, as the system does
            previous.stop();
            if (clearsTask) {
                previous.get().finish();
            }
            if (previous.get().isFinishing()) {
                gone(previous);
            } else {
                back.push(previous);
            }
        }
        while (clearsTask && !back.isEmpty()) {
            ActivityController<? extends Activity> below = back.pop();
            below.get().finish();
            gone(below);
        }
        if (forResult != null) {
            Intent asked = forResult.intent;
            startedFor.put(current, finished -> results.computeIfAbsent(caller, a -> new ArrayList<>())
                    .add(() -> shadowOf(caller).receiveResult(asked, shadowOf(finished).getResultCode(),
                            shadowOf(finished).getResultIntent())));
        }
        settle();
        onScreen.accept(this);
        draw();
    }

    /** The intent as the system hands it to the new screen: a copy, its extras through a Parcel. */
    private static Intent delivered(Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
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
                    // its test's environment is gone with it, but its presenter, which the destroy
                    // did not reach, stops its timers (the main page's video match check went on
                    // posting its prompt to the later tests' home tabs)
                    if (left.get() instanceof com.norvadex.needou.commonsdk.base.YiQiBaseActivity
                            && ((com.norvadex.needou.commonsdk.base.YiQiBaseActivity<?>) left.get()).presenter != null) {
                        ((com.norvadex.needou.commonsdk.base.YiQiBaseActivity<?>) left.get()).presenter.onDestroy();
                    }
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
        // nor their IM tasks, listening for messages in the IM kit's static list: each message
        // would be handled again by a gone start's task (a new man's sign-up packet opened twice)
        try {
            java.lang.reflect.Field f = app.conversation.TrendDetailView.class.getDeclaredField("eventListeners");
            f.setAccessible(true);
            ((List<?>) f.get(null)).removeIf(l -> l instanceof com.norvadex.needou.launcher.task.IMTaskListener
                    && ((com.norvadex.needou.launcher.task.IMTaskListener) l).application != RuntimeEnvironment.getApplication());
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
     * A payment an earlier test's app started (AlipayPayer asks the pay SDK on its own thread and
     * answers its page through a Handler on the main looper) ended with that process: its thread
     * is let finish and its answer, left on this start's main looper, is dropped unheard (it went
     * to a gone page, whose presenter is null).
     */
    private static void dropEarlierPayAnswers() {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : t.getValue()) {
                if (frame.getClassName().equals(app.pay.alipay.AlipayPayer.class.getName())
                        && frame.getMethodName().equals("runPay")) {
                    try {
                        t.getKey().join(30_000);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    break;
                }
            }
        }
        try {
            android.os.MessageQueue queue = Looper.getMainLooper().getQueue();
            java.lang.reflect.Field first = android.os.MessageQueue.class.getDeclaredField("mMessages");
            java.lang.reflect.Field next = android.os.Message.class.getDeclaredField("next");
            java.lang.reflect.Field target = android.os.Message.class.getDeclaredField("target");
            java.lang.reflect.Field payer = Class.forName(app.pay.alipay.AlipayPayer.class.getName() + "$1").getDeclaredField("this$0");
            first.setAccessible(true);
            next.setAccessible(true);
            target.setAccessible(true);
            payer.setAccessible(true);
            List<android.os.Handler> gone = new ArrayList<>();
            synchronized (queue) {
                for (Object m = first.get(queue); m != null; m = next.get(m)) {
                    Object handler = target.get(m);
                    if (handler != null && payer.getDeclaringClass().isInstance(handler)
                            && ((app.pay.alipay.AlipayPayer) payer.get(handler)).activity.getApplication() != RuntimeEnvironment.getApplication()) {
                        gone.add((android.os.Handler) handler);
                    }
                }
            }
            for (android.os.Handler handler : gone) {
                handler.removeCallbacksAndMessages(null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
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
                draw();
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
        draw();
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
        return windows(current.getWindow().getDecorView());
    }

    /**
     * The windows of the screen that this window belongs to, bottom to top as the system stacks
     * them: the screen's own, its dialogs in the order shown, each window's popups just over it,
     * and the floats of no screen over all.
     */
    static List<View> windows(View window) {
        List<View> roots = new ArrayList<>();
        java.util.Set<android.os.IBinder> tokens = new java.util.HashSet<>();
        tokens.add(token(window));
        tokens.add(window.getWindowToken());
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root != window && (root.getVisibility() != View.VISIBLE
                    || !(root.getLayoutParams() instanceof android.view.WindowManager.LayoutParams))) {
                continue;
            }
            if (root == window || token(root) == null || tokens.contains(token(root))) {
                roots.add(root);
                tokens.add(root.getWindowToken());
            }
        }
        Map<View, List<Integer>> places = new HashMap<>();
        for (View root : roots) {
            places.put(root, place(root, roots));
        }
        roots.sort((a, b) -> {
            List<Integer> x = places.get(a);
            List<Integer> y = places.get(b);
            for (int i = 0; i < Math.min(x.size(), y.size()); i++) {
                if (!x.get(i).equals(y.get(i))) {
                    return x.get(i) - y.get(i);
                }
            }
            return x.size() - y.size();
        });
        return roots;
    }

    private static android.os.IBinder token(View root) {
        return root.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                ? ((android.view.WindowManager.LayoutParams) root.getLayoutParams()).token : null;
    }

    /** A window's place in the stack: its layer (screen, dialog, float), then the order shown; a popup's, its window's and then its own. */
    private static List<Integer> place(View root, List<View> roots) {
        int type = ((android.view.WindowManager.LayoutParams) root.getLayoutParams()).type;
        if (type >= android.view.WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= android.view.WindowManager.LayoutParams.LAST_SUB_WINDOW) {
            for (View parent : roots) {
                if (parent != root && parent.getWindowToken() == token(root)) {
                    List<Integer> place = new ArrayList<>(place(parent, roots));
                    place.add(roots.indexOf(root));
                    return place;
                }
            }
        }
        int layer = type == android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? 0
                : type <= android.view.WindowManager.LayoutParams.LAST_APPLICATION_WINDOW ? 1 : 2;
        return new ArrayList<>(java.util.Arrays.asList(layer, roots.indexOf(root)));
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
        draw();
        follow();
        uncover();
    }

    /** Lets the app go on until the screen shows this text (at most ten seconds); fails if it never does. */
    public void waitFor(String text) {
        for (int i = 0; i < 20 && find(text) == null; i++) {
            settle();
            follow(); // the screen the app opens meanwhile (a pay result) comes up
            uncover();
        }
        if (find(text) == null) {
            throw new AssertionError("no \"" + text + "\" came on " + describe());
        }
    }

    /** Lets the app go on until the screen shows the view with this id (at most ten seconds), as a user waits for a page; answers it. */
    public View waitFor(int id) {
        for (int i = 0; i < 20 && (current == null || current.findViewById(id) == null || !current.findViewById(id).isShown()); i++) {
            settle();
            follow();
            uncover();
        }
        return current == null ? null : current.findViewById(id);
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
        pace();
        touch(view); // a touch on a label that takes no taps goes to the row or button around it
        settle();
        onScreen.accept(this);
        draw();
        follow();
        uncover();
    }

    /**
     * A finger's touch on the view, as on a phone: the view scrolled to where a user would see it,
     * then a press and a release at a point of it (its centre first) that reaches it, sent through
     * its window. A view of no size, outside its window, under another window or under another view
     * that takes the touch there is not reached: the step fails.
     */
    private void touch(View view) {
        View window = reach(view);
        // the views a touch on this one may go to: itself, else up to the first that takes taps
        List<View> takers = new ArrayList<>();
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            takers.add(v);
            if (v.isClickable() || v.isLongClickable()) {
                break;
            }
        }
        // OnSingleClickListener times taps by System.currentTimeMillis, the machine's clock under
        // Robolectric: a second tap on the same view within its second (a fast machine's) is lost
        long since = System.currentTimeMillis() - lastTouchAt;
        if (takers.get(takers.size() - 1) == lastTaker && since < 1050) {
            try {
                Thread.sleep(1050 - since);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        lastTaker = takers.get(takers.size() - 1);
        lastTouchAt = System.currentTimeMillis();
        android.graphics.Rect shown = new android.graphics.Rect();
        view.getGlobalVisibleRect(shown);
        View went = null;
        for (int i = -1; i < 25; i++) { // the centre, then points spread over the view
            float x = i < 0 ? shown.exactCenterX() : shown.left + (i % 5 * 2 + 1) * shown.width() / 10f;
            float y = i < 0 ? shown.exactCenterY() : shown.top + (i / 5 * 2 + 1) * shown.height() / 10f;
            View over = windowAt(window, x, y);
            if (over != window) {
                went = over;
                continue;
            }
            long now = android.os.SystemClock.uptimeMillis();
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            went = touchTarget(window);
            boolean reached = takers.contains(went);
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now,
                    reached ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_CANCEL, x, y, 0));
            if (reached) {
                return;
            }
        }
        throw new AssertionError("a touch on " + name(view) + " goes to " + name(went) + " on " + describe());
    }

    /**
     * Scrolls the view to where the user sees it (as a user scrolls a page or a list to a control)
     * and answers its window's root; fails when it has no size there.
     */
    private View reach(View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        android.graphics.Rect shown = new android.graphics.Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(shown) || shown.isEmpty()) {
            throw new AssertionError(name(view) + " is not on the screen (" + view.getWidth() + "x" + view.getHeight()
                    + " px at " + shown + ") on " + describe());
        }
        return view.getRootView();
    }

    /**
     * The window a touch at this point of the given window (its coordinates) goes to: the top one
     * that holds the point, or one over it that takes every touch (a dialog: touch-modal and focusable).
     */
    private View windowAt(View window, float x, float y) {
        int[] at = new int[2];
        window.getLocationOnScreen(at);
        List<View> shown = windows();
        for (int i = shown.size() - 1; i >= 0 && shown.get(i) != window; i--) {
            View root = shown.get(i);
            int flags = ((android.view.WindowManager.LayoutParams) root.getLayoutParams()).flags;
            if ((flags & android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) {
                continue;
            }
            int[] there = new int[2];
            root.getLocationOnScreen(there);
            float rx = x + at[0] - there[0];
            float ry = y + at[1] - there[1];
            boolean inside = rx >= 0 && ry >= 0 && rx < root.getWidth() && ry < root.getHeight();
            boolean modal = (flags & (android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0;
            if (inside || modal) {
                return root;
            }
        }
        return window;
    }

    /** The view that took the touch now going on in this window (the innermost touch target). */
    private static View touchTarget(View window) {
        try {
            java.lang.reflect.Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            java.lang.reflect.Field child = Class.forName("android.view.ViewGroup$TouchTarget").getDeclaredField("child");
            first.setAccessible(true);
            child.setAccessible(true);
            View view = window;
            for (Object target; view instanceof ViewGroup && (target = first.get(view)) != null; ) {
                view = (View) child.get(target);
            }
            return view;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String name(View view) {
        if (view == null) {
            return "nothing";
        }
        String id = view.getId() == View.NO_ID ? "" : "#" + view.getId(); // an id the code set (View.generateViewId) has no name
        try {
            id = view.getId() == View.NO_ID ? "" : "#" + view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException generated) {
            // the number, then
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + id + text;
    }

    /**
     * Whether a user can read this text view: shown, not transparent, its text laid out with a size
     * (not squeezed to a letter a line, not cut below a line's height), inside its window once the
     * lists and scroll views around it are scrolled to it (as a user does), and not under a view
     * drawn over it that paints there (a background, an image, another text), in its window or in
     * a window over it. A transparent view over it that paints nothing there doesn't hide it. And
     * its colour stands out from its ground, the nearest painted background behind it (its own, the
     * views drawn under it, its window's, the windows under it): a contrast of 2.5:1 at least, so
     * dark text on a dark ground (1.3:1) is not read, the pale grey #999 on white (2.8:1) is; where
     * a ground's colour can't be told (a view that draws itself) the colour is not judged.
     */
    static boolean readable(View view) {
        return unreadable(view) == null;
    }

    /** Why a user can't read this text view (see readable), or null when he can. */
    static String unreadable(View view) {
        if (!view.isShown()) {
            return "hidden";
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return view.getWidth() + "x" + view.getHeight() + " px";
        }
        android.graphics.RectF rect = textArea((TextView) view, true);
        if (rect == null) {
            return "its text squeezed or cut in " + view.getWidth() + "x" + view.getHeight() + " px";
        }
        float line = ((TextView) view).getTextSize();
        // up to the window's root: the text's place in each parent, clipped by it; where a parent
        // scrolls, as the user would scroll it to bring the text in
        List<View> levels = new ArrayList<>();
        List<float[]> offsets = new ArrayList<>();
        float ox = 0;
        float oy = 0;
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            View parent = (View) v.getParent();
            if (parent.getAlpha() == 0) {
                return "in transparent " + name(parent);
            }
            float dx = v.getLeft() + v.getTranslationX() - parent.getScrollX();
            float dy = v.getTop() + v.getTranslationY() - parent.getScrollY();
            rect.offset(dx, dy);
            ox += dx;
            oy += dy;
            levels.add(parent);
            offsets.add(new float[]{ox, oy});
            float sx = scrolls(parent, true) ? scrollTo(rect.left, rect.right, parent.getWidth()) : 0;
            float sy = scrolls(parent, false) ? scrollTo(rect.top, rect.bottom, parent.getHeight()) : 0;
            rect.offset(sx, sy);
            ox += sx;
            oy += sy;
            if (!rect.intersect(0, 0, parent.getWidth(), parent.getHeight()) || rect.height() < line / 2) {
                return "outside " + name(parent) + " (" + parent.getWidth() + "x" + parent.getHeight() + " px)";
            }
        }
        if (view.getAlpha() == 0) {
            return "transparent";
        }
        // what is drawn over the middle of what shows of it: later children of each parent
        float x = rect.centerX();
        float y = rect.centerY();
        View below = view;
        for (int i = 0; i < levels.size(); i++) {
            ViewGroup parent = (ViewGroup) levels.get(i);
            float px = x - ox + offsets.get(i)[0];
            float py = y - oy + offsets.get(i)[1];
            int at = parent.indexOfChild(below);
            for (int c = 0; c < parent.getChildCount(); c++) {
                View other = parent.getChildAt(c);
                boolean later = other.getZ() > below.getZ() || other.getZ() == below.getZ() && c > at;
                if (other != below && later && paintsAt(other, px, py)) {
                    return "under " + name(other);
                }
            }
            below = parent;
        }
        // and the windows shown over its window
        View root = below;
        int[] at = new int[2];
        root.getLocationOnScreen(at);
        List<View> all = windows(root);
        for (int i = all.indexOf(root) + 1; i > 0 && i < all.size(); i++) {
            View over = all.get(i);
            int[] there = new int[2];
            over.getLocationOnScreen(there);
            if (paintsAt(over, x + at[0] - there[0] + over.getLeft(), y + at[1] - there[1] + over.getTop())) {
                return "under the window " + name(over);
            }
        }
        // its colour against its ground there: its own background, the views drawn before it in
        // each parent and their backgrounds, its window's background, the windows under it
        float[] ground = new float[4];
        boolean done = under(ground, colourAt(view.getBackground(), view.getBackgroundTintList(), view.getDrawableState(),
                (x - ox) / view.getWidth(), (y - oy) / view.getHeight()));
        below = view;
        for (int i = 0; !done && i < levels.size(); i++) {
            ViewGroup parent = (ViewGroup) levels.get(i);
            float px = x - ox + offsets.get(i)[0];
            float py = y - oy + offsets.get(i)[1];
            List<View> drawn = drawingOrder(parent);
            for (int c = drawn.indexOf(below) - 1; !done && c >= 0; c--) {
                done = ground(drawn.get(c), px, py, ground);
            }
            if (!done) {
                done = under(ground, colourAt(parent.getBackground(), parent.getBackgroundTintList(), parent.getDrawableState(),
                        px / parent.getWidth(), py / parent.getHeight()));
            }
            below = parent;
        }
        for (int i = all.indexOf(root); !done && i >= 0; i--) {
            View window = all.get(i);
            int[] there = new int[2];
            window.getLocationOnScreen(there);
            if (window != root) {
                done = ground(window, x + at[0] - there[0] + window.getLeft(), y + at[1] - there[1] + window.getTop(), ground);
            }
            android.view.WindowManager.LayoutParams params = (android.view.WindowManager.LayoutParams) window.getLayoutParams();
            if (!done && i > 0 && (params.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                done = under(ground, android.graphics.Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
        }
        if (done && ground[3] <= 1) { // a ground of known colour
            int back = colour(ground);
            int colour = ((TextView) view).getCurrentTextColor();
            float[] text = new float[4];
            under(text, colour);
            under(text, back);
            double contrast = (luminance(back) + 0.05) / (luminance(colour(text)) + 0.05);
            contrast = Math.max(contrast, 1 / contrast);
            if (contrast < 2.5) {
                return String.format("its colour #%08X on its ground #%06X (contrast %.1f:1)", colour, back & 0xFFFFFF, contrast);
            }
        }
        return null;
    }

    /** The children of a view group in the order they are drawn (by elevation, then by index). */
    private static List<View> drawingOrder(ViewGroup group) {
        List<View> children = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            children.add(group.getChildAt(i));
        }
        children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
        return children;
    }

    /**
     * Lays what a view paints at this point of its parent's coordinates under the colour seen so far
     * (premultiplied red, green, blue, alpha; 2 for alpha once something of no known colour lies
     * there), its topmost layer first. True once nothing under it can show through.
     */
    private static boolean ground(View view, float x, float y, float[] seen) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0) {
            return false;
        }
        x -= view.getLeft() + view.getTranslationX();
        y -= view.getTop() + view.getTranslationY();
        if (x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight()) {
            return false;
        }
        if (under(seen, colourAt(view.getForeground(), null, view.getDrawableState(), x / view.getWidth(), y / view.getHeight()))) {
            return true;
        }
        if (view instanceof ViewGroup) {
            List<View> drawn = drawingOrder((ViewGroup) view);
            for (int i = drawn.size() - 1; i >= 0; i--) {
                if (ground(drawn.get(i), x + view.getScrollX(), y + view.getScrollY(), seen)) {
                    return true;
                }
            }
        } else if (view instanceof android.widget.ImageView) {
            android.widget.ImageView image = (android.widget.ImageView) view;
            android.graphics.Matrix inverse = new android.graphics.Matrix();
            image.getImageMatrix().invert(inverse);
            float[] point = {x - image.getPaddingLeft(), y - image.getPaddingTop()};
            inverse.mapPoints(point);
            android.graphics.Rect bounds = paints(image.getDrawable()) ? image.getDrawable().getBounds() : new android.graphics.Rect();
            if (bounds.contains((int) point[0], (int) point[1]) && under(seen, colourAt(image.getDrawable(), image.getImageTintList(), image.getDrawableState(),
                    (point[0] - bounds.left) / bounds.width(), (point[1] - bounds.top) / bounds.height()))) {
                return true;
            }
        } else if (!(view instanceof TextView) && drawsItself(view.getClass()) && !clearSurface(view)) {
            return under(seen, null);
        }
        return under(seen, colourAt(view.getBackground(), view.getBackgroundTintList(), view.getDrawableState(), x / view.getWidth(), y / view.getHeight()));
    }

    /** Lays a colour (ARGB; null: not known) under the colour seen so far (see ground); true once that is opaque. */
    private static boolean under(float[] seen, Integer colour) {
        if (colour == null) {
            seen[3] = 2;
        } else if (seen[3] < 1) {
            float part = (1 - seen[3]) * android.graphics.Color.alpha(colour) / 255f;
            seen[0] += part * android.graphics.Color.red(colour) / 255f;
            seen[1] += part * android.graphics.Color.green(colour) / 255f;
            seen[2] += part * android.graphics.Color.blue(colour) / 255f;
            seen[3] += part;
        }
        return seen[3] >= 0.999f;
    }

    private static int colour(float[] seen) {
        return android.graphics.Color.rgb(Math.round(seen[0] * 255), Math.round(seen[1] * 255), Math.round(seen[2] * 255));
    }

    /** The relative luminance of a colour (as WCAG's contrast ratio takes it). */
    private static double luminance(int colour) {
        double sum = 0;
        double[] weights = {0.2126, 0.7152, 0.0722};
        for (int i = 0; i < 3; i++) {
            double c = (colour >> (16 - 8 * i) & 0xFF) / 255.0;
            sum += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return sum;
    }

    /**
     * The colour (ARGB) a drawable paints at this fraction of its bounds, tinted as given, for its
     * view's state (a tint or a colour list picks by it); 0 for none, null when it can't be told
     * (a drawing of its own).
     */
    private static Integer colourAt(android.graphics.drawable.Drawable drawable, android.content.res.ColorStateList tint, int[] state, float fx, float fy) {
        if (drawable == null || drawable.getCurrent() == null) {
            return 0;
        }
        drawable = drawable.getCurrent();
        Integer colour;
        if (drawable instanceof android.graphics.drawable.ColorDrawable) {
            colour = ((android.graphics.drawable.ColorDrawable) drawable).getColor();
        } else if (drawable instanceof android.graphics.drawable.GradientDrawable) {
            android.graphics.drawable.GradientDrawable shape = (android.graphics.drawable.GradientDrawable) drawable;
            int[] colours = shape.getColors();
            colour = shape.getColor() != null ? shape.getColor().getColorForState(state, 0) : 0;
            if (colours != null && colours.length > 0) { // a gradient: its colour in the middle
                colour = colours[colours.length / 2];
            }
            colour = withAlpha(colour, shape.getAlpha());
        } else if (drawable instanceof com.google.android.material.shape.MaterialShapeDrawable) {
            com.google.android.material.shape.MaterialShapeDrawable shape = (com.google.android.material.shape.MaterialShapeDrawable) drawable;
            android.content.res.ColorStateList fill = shape.getTintList() != null ? shape.getTintList() : shape.getFillColor();
            colour = fill == null ? 0 : fill.getColorForState(state, 0);
        } else if (drawable instanceof android.graphics.drawable.LayerDrawable) {
            android.graphics.drawable.LayerDrawable layers = (android.graphics.drawable.LayerDrawable) drawable;
            float[] seen = new float[4];
            for (int i = layers.getNumberOfLayers() - 1; i >= 0; i--) {
                if (layers.getId(i) != android.R.id.mask && under(seen, colourAt(layers.getDrawable(i), null, state, fx, fy))) {
                    break;
                }
            }
            colour = seen[3] > 1 ? null : seen[3] == 0 ? 0 : withAlpha(colour(new float[]{seen[0] / seen[3], seen[1] / seen[3], seen[2] / seen[3]}),
                    Math.round(seen[3] * 255));
        } else if (drawable instanceof android.graphics.drawable.DrawableWrapper) {
            colour = colourAt(((android.graphics.drawable.DrawableWrapper) drawable).getDrawable(), null, state, fx, fy);
        } else if (drawable instanceof androidx.core.graphics.drawable.WrappedDrawable) {
            colour = colourAt(((androidx.core.graphics.drawable.WrappedDrawable) drawable).getWrappedDrawable(), null, state, fx, fy);
        } else if (drawable instanceof android.graphics.drawable.BitmapDrawable && ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap() != null) {
            android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap();
            colour = bitmap.getPixel(Math.min(bitmap.getWidth() - 1, Math.max(0, (int) (fx * bitmap.getWidth()))),
                    Math.min(bitmap.getHeight() - 1, Math.max(0, (int) (fy * bitmap.getHeight()))));
            colour = withAlpha(colour, drawable.getAlpha());
        } else {
            colour = drawable.getOpacity() == android.graphics.PixelFormat.TRANSPARENT ? 0 : null;
        }
        if (tint != null && colour != null && colour != 0) {
            int tinted = tint.getColorForState(state, tint.getDefaultColor());
            colour = withAlpha(tinted, android.graphics.Color.alpha(colour));
        }
        return colour;
    }

    /** The colour with its alpha scaled by this alpha (0-255). */
    private static int withAlpha(int colour, int alpha) {
        return colour & 0xFFFFFF | android.graphics.Color.alpha(colour) * alpha / 255 << 24;
    }

    /** Whether a user scrolls this view (a scroll view, a list) across (true) or down (false). */
    private static boolean scrolls(View view, boolean across) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView.LayoutManager layout = ((androidx.recyclerview.widget.RecyclerView) view).getLayoutManager();
            return layout != null && (across ? layout.canScrollHorizontally() : layout.canScrollVertically());
        }
        return across ? view instanceof android.widget.HorizontalScrollView
                : view instanceof android.widget.ScrollView || view instanceof androidx.core.widget.NestedScrollView
                || view instanceof android.widget.AbsListView;
    }

    /** How far a scroll of a view this long moves a span (start to end) for all of it to show (its start, if longer). */
    private static float scrollTo(float start, float end, float length) {
        if (start < 0 || end - start > length) {
            return -start;
        }
        return end > length ? length - end : 0;
    }

    /**
     * Where a text view paints its text, in its own coordinates and clipped to its box (its box when
     * only a hint shows); null when it shows none, or (for a text to read) when its box squeezes it
     * to a letter a line or cuts it to less than a line. A line is taken as the text size at most:
     * Robolectric's legacy graphics lay out lines taller than a phone does.
     */
    private static android.graphics.RectF textArea(TextView view, boolean toRead) {
        android.text.Layout layout = view.getLayout();
        CharSequence text = view.getText();
        if (text.length() == 0 && !toRead && view.getHint() != null && view.getHint().length() > 0) {
            return new android.graphics.RectF(0, 0, view.getWidth(), view.getHeight());
        }
        if (layout == null || layout.getLineCount() == 0 || text.length() == 0) {
            return null;
        }
        int lines = layout.getLineCount();
        if (toRead && lines > 1 && lines >= text.toString().trim().length()) {
            return null; // a letter a line
        }
        float left = Float.MAX_VALUE;
        float right = -Float.MAX_VALUE;
        for (int i = 0; i < lines; i++) {
            left = Math.min(left, layout.getLineLeft(i));
            right = Math.max(right, layout.getLineRight(i));
        }
        android.graphics.RectF area = new android.graphics.RectF(left, layout.getLineTop(0), Math.max(right, left + 1), layout.getLineBottom(lines - 1));
        area.offset(view.getTotalPaddingLeft() - view.getScrollX(), view.getTotalPaddingTop() - view.getScrollY());
        float line = Math.min(layout.getLineBottom(0) - layout.getLineTop(0), view.getTextSize());
        if (!area.intersect(view.getCompoundPaddingLeft(), view.getExtendedPaddingTop(),
                view.getWidth() - view.getCompoundPaddingRight(), view.getHeight() - view.getExtendedPaddingBottom())
                || toRead && area.height() < line * 0.9f) {
            return null;
        }
        return area;
    }

    /** Whether the view (or a view in it) paints at this point of its parent's coordinates. */
    private static boolean paintsAt(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0) {
            return false;
        }
        x -= view.getLeft() + view.getTranslationX();
        y -= view.getTop() + view.getTranslationY();
        if (x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight()) {
            return false;
        }
        if (paints(view.getBackground()) || paints(view.getForeground())) {
            return true;
        }
        if (view instanceof TextView) {
            android.graphics.RectF text = textArea((TextView) view, false);
            // a text drawn at under a tenth of full opacity (a watermark) doesn't hide what is under it
            boolean seen = android.graphics.Color.alpha(((TextView) view).getCurrentTextColor()) >= 26;
            if (seen && text != null && text.contains(x, y)) {
                return true;
            }
        } else if (view instanceof android.widget.ImageView) {
            android.widget.ImageView image = (android.widget.ImageView) view;
            if (paints(image.getDrawable())) {
                android.graphics.RectF drawn = new android.graphics.RectF(image.getDrawable().getBounds());
                image.getImageMatrix().mapRect(drawn);
                drawn.offset(image.getPaddingLeft(), image.getPaddingTop());
                if (drawn.contains(x, y)) {
                    return true;
                }
            }
        } else if (!(view instanceof ViewGroup) && drawsItself(view.getClass()) && !clearSurface(view)) {
            return true; // a view that draws its own content (a spinner, a player's surface, a web page)
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (paintsAt(group.getChildAt(i), x + group.getScrollX(), y + group.getScrollY())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean paints(android.graphics.drawable.Drawable drawable) {
        if (drawable == null || drawable.getCurrent() == null) {
            return false;
        }
        drawable = drawable.getCurrent();
        if (drawable instanceof android.graphics.drawable.ColorDrawable) {
            return drawable.getAlpha() > 0 && android.graphics.Color.alpha(((android.graphics.drawable.ColorDrawable) drawable).getColor()) > 0;
        }
        return drawable.getOpacity() != android.graphics.PixelFormat.TRANSPARENT;
    }

    /**
     * A surface the app made translucent (SurfaceHolder.setFormat with an alpha format: an effect
     * video with an alpha channel played over the screen, as the chat's entry effects): where no
     * frame of it is drawn, what lies under it shows through.
     */
    private static boolean clearSurface(View view) {
        return view instanceof android.view.SurfaceView && android.graphics.PixelFormat.formatHasAlpha(
                ((org.robolectric.shadows.ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(view))
                        .getFakeSurfaceHolder().getRequestedFormat());
    }

    private static boolean drawsItself(Class<?> type) {
        for (Class<?> c = type; c != View.class && c != null; c = c.getSuperclass()) {
            try {
                c.getDeclaredMethod("onDraw", android.graphics.Canvas.class);
                return true;
            } catch (NoSuchMethodException notHere) {
                // its superclass's, perhaps
            }
        }
        return type == android.view.SurfaceView.class || type == android.view.TextureView.class
                || type == android.webkit.WebView.class;
    }

    /**
     * With -Dscreens=DIR: draws what the phone shows now (the screen, the dialogs and popups over it)
     * to a PNG in DIR, named after the test and the screen. For a look: it needs Robolectric's
     * native graphics (-Drobolectric.graphicsMode=NATIVE).
     */
    private void draw() {
        String dir = System.getProperty("screens");
        if (dir == null || dir.isEmpty() || current == null) {
            return;
        }
        View decor = current.getWindow().getDecorView();
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            return;
        }
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        int[] base = new int[2];
        decor.getLocationOnScreen(base);
        for (View root : windows()) {
            android.view.WindowManager.LayoutParams params = (android.view.WindowManager.LayoutParams) root.getLayoutParams();
            if (root != decor && (params.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(android.graphics.Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0] - base[0], at[1] - base[1]);
            root.draw(canvas);
            canvas.restore();
        }
        String test = "run";
        for (StackTraceElement frame : Thread.currentThread().getStackTrace()) {
            if (frame.getClassName().endsWith("Test") || frame.getClassName().endsWith("StartApp")) {
                test = frame.getClassName().substring(frame.getClassName().lastIndexOf('.') + 1);
            }
        }
        java.io.File file = new java.io.File(dir, String.format("%s-%03d-%s.png", test, ++drawn, current.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            // beside it, what a user can read there and what he can't, and why; and the buttons with no word
            List<String> blank = new ArrayList<>();
            for (View root : windows()) {
                collectBlankButtons(root, blank);
            }
            java.nio.file.Files.write(new java.io.File(dir, file.getName().replace(".png", ".txt")).toPath(),
                    (describe() + (blank.isEmpty() ? "" : "\nbuttons with no word: " + blank) + "\n")
                            .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void collectBlankButtons(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.Button && !(view instanceof android.widget.CompoundButton)
                && ((TextView) view).getText().length() == 0) {
            out.add(name(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectBlankButtons(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The screens drawn in this JVM (numbering the files). */
    private static int drawn;

    public String describe() {
        List<String> hidden = new ArrayList<>();
        for (View root : windows()) {
            collectHidden(root, hidden);
        }
        return current.getClass().getSimpleName() + " " + texts() + (hidden.isEmpty() ? "" : " (not readable: " + hidden + ")");
    }

    /** The texts under view that are shown but that a user can't read (see readable). */
    private static void collectHidden(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && !readable(view)) {
            out.add(((TextView) view).getText() + ": " + unreadable(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectHidden(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The first view under view that shows this text where a user can read it (see readable). */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && readable(view)) {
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
            if (text != null && text.length() > 0 && readable(view)) {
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
