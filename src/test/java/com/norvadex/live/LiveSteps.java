package com.norvadex.live;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.norvadex.needou.app.AppRun;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** A user's steps the call and room jobs' tests share: taps on any window, waiting for the app. */
public final class LiveSteps {

    private LiveSteps() {
    }

    /**
     * The app closed, as a phone's next start finds it: no room, no match cycle, no screens. (The
     * JVM keeps the app's statics from test to test, and a screen finished here is not destroyed:
     * its onDestroy would leave the room, and the app's activity list would lose it.)
     */
    public static void closeApp() {
        app.call.session.CallTimerManager.getInstance().stopMatchCycle();
        app.call.beautyoverlay.LiveRoomManager.getInstance().leaveRoom();
        com.jess.arms.integration.AppManager screens = com.jess.arms.integration.AppManager.getAppManager();
        for (android.app.Activity screen; (screen = screens.getTopActivity()) != null; ) {
            screen.finish();
            screens.removeActivity(screen);
        }
    }

    /**
     * The user of this phone number opens the app and logs in from the start (AppRun.logInFromStart),
     * closing what the start shows over the main tabs; answers the account as another phone's app
     * would post for it (a payment the test makes, its id).
     */
    public static AppRun.Phone logIn(AppRun run, String mobile, int sex) throws IOException {
        run.logInFromStart(mobile, sex);
        while (!(run.current instanceof com.norvadex.needou.mvp.ui.activity.MainActivity)) {
            run.back();
        }
        return AppRun.phone(mobile, sex);
    }

    /** The phone's user tops up this many golds (a package of the recharge list), the payment made by the test. */
    public static void topUp(AppRun.Phone phone, int golds) throws IOException {
        for (JsonElement item : phone.post("/gold/list-v3").getAsJsonArray()) {
            if (item.getAsJsonObject().get("golds").getAsInt() == golds) {
                AppRun.backend.payOrder(phone.post("/ali/make-preorder", "item_id", item.getAsJsonObject().get("id").getAsString())
                        .getAsJsonObject().get("orderId").getAsString());
            }
        }
    }

    /** Taps what shows this text, on the screen or a popup over it (the nearest view taking taps), and lets the app answer. */
    public static void tap(AppRun run, String text) throws Exception {
        View view = shown(text);
        for (int i = 0; i < 20 && view == null; i++) { // what shows it (a popup, its rows) comes in with the next frames
            run.waitFor(Duration.ofMillis(100));
            view = shown(text);
        }
        assertTrue("no \"" + text + "\" on " + run.describe() + " windows: " + windows(), view != null);
        tap(run, view);
    }

    /** Taps this view with a finger (a touch on it goes to the nearest view up from it that takes taps) and lets the app answer. */
    public static void tap(AppRun run, View view) {
        assertTrue("nothing to tap on " + run.describe(), view != null);
        run.tap(view);
    }

    /** Taps the view of this id (a control with no word on it) in the newest window that holds it. */
    @SuppressWarnings("unchecked")
    public static void tap(AppRun run, int id) throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        for (int wait = 0; wait < 20; wait++) { // a popup that shows it comes in with the next frames
            List<View> roots = (List<View>) views.get(global);
            for (int i = roots.size() - 1; i >= 0; i--) {
                View found = com.norvadex.needou.user.UserScreens.byId(roots.get(i), id);
                if (found != null && visible(found) && found.getWidth() > 0) {
                    tap(run, found);
                    return;
                }
            }
            run.waitFor(Duration.ofMillis(100));
        }
        throw new AssertionError("no view " + id + " on " + run.describe());
    }

    private static boolean visible(View view) {
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (((View) v).getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static String windows() throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        StringBuilder out = new StringBuilder();
        for (View root : (List<View>) views.get(global)) {
            out.append(root.getClass().getSimpleName()).append(texts(root)).append(' ');
        }
        return out.toString();
    }

    private static List<String> texts(View view) {
        List<String> out = new java.util.ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText() + (view.getVisibility() == View.VISIBLE ? "" : "(hidden)"));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The view showing this text in the newest window that shows it (screens, dialogs, popups), or null. */
    @SuppressWarnings("unchecked")
    public static View shown(String text) throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(global);
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = AppRun.find(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** shown(text), for a condition. */
    public static View shownOrNull(String text) {
        try {
            return shown(text);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app run, its clock moving on, until done (generously bounded: the machine may be loaded). */
    public static void await(AppRun run, BooleanSupplier done) {
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            run.settle();
            run.follow();
        }
        assertTrue(run.describe() + " toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }
}
