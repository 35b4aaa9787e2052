package com.norvadex.needou.message;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonElement;
import com.norvadex.needou.app.AppRun;

import java.io.IOException;
import java.time.Duration;

/** What the messaging jobs' tests share: another phone's top-up and gift, the way to a chat. */
public final class MessagingSteps {
    private MessagingSteps() {
    }

    /** The phone's user buys the top-up package of this many golds, paid (the pay stand-in leaves it unpaid). */
    public static void topUp(AppRun.Phone phone, int golds) throws IOException {
        String item = idOf(phone.post("/gold/list-v3"), "golds", String.valueOf(golds));
        AppRun.backend.payOrder(phone.post("/ali/make-preorder", "item_id", item).getAsJsonObject().get("orderId").getAsString());
    }

    /** The id of the gift of this title. */
    public static String giftId(AppRun.Phone phone, String title) throws IOException {
        return idOf(phone.post("/gift/list"), "title", title);
    }

    /** From the main tabs: the message tab, then the conversation of the user shown under this name. */
    public static Activity openChat(AppRun run, String name) {
        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_message));
        for (int i = 0; i < 20 && run.find(name) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the list's pull-down plays
            run.settle();
        }
        run.tap(name);
        return run.current;
    }

    /**
     * A finger held on the middle of the view for this long, then lifted, through its window (a
     * long press; the voice button's recording): the view must be where the touch lands.
     */
    public static void hold(AppRun run, View view, Duration time) {
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("not on screen: " + view + " on " + run.describe());
        }
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(time);
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        run.settle();
    }

    /**
     * A finger's tap on the part of the text view's text that reads this (a link in it), through
     * its window: the view's link handling takes it as a tap on that part.
     */
    public static void tapText(AppRun run, android.widget.TextView view, String part) {
        int start = view.getText().toString().indexOf(part);
        if (start < 0 || view.getLayout() == null || !view.isShown()) {
            throw new AssertionError("no \"" + part + "\" shown in " + view + " on " + run.describe());
        }
        android.text.Layout layout = view.getLayout();
        int middle = start + part.length() / 2;
        int line = layout.getLineForOffset(middle);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getTotalPaddingLeft() - view.getScrollX() + layout.getPrimaryHorizontal(middle);
        float y = at[1] + view.getTotalPaddingTop() - view.getScrollY() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        run.settle();
    }

    private static String idOf(JsonElement list, String key, String value) {
        for (JsonElement item : list.getAsJsonArray()) {
            if (value.equals(item.getAsJsonObject().get(key).getAsString())) {
                return item.getAsJsonObject().get("id").getAsString();
            }
        }
        throw new AssertionError("no " + key + " " + value + " in " + list);
    }
}
