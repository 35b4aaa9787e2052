package com.norvadex.needou.user.mvp.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * J30 from the start: on her call-price page (Mine's price settings, /user/setting_charge) a woman
 * turns voice calls off; /user/cost-config keeps it, so the page opened again shows voice calls off
 * with no price row. She turns the video price wheel by a drag to 100 golds; the page opened again
 * shows it. With video calls turned off as well, the page opened again has no video price row.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeJobTest {

    @Test
    public void voiceCallsTurnedOffStayOff() throws Exception {
        AppRun.startBackend();
        AppRun run = new AppRun();
        run.logInFromStart("13900000030", 2);
        run.tap(run.current.getString(R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit

        ChargeActivity page = open(run);
        assertTrue(page.voiceCheckBox.isChecked()); // on at first
        run.tap(page.voiceCheckBox);
        run.back();

        ChargeActivity again = open(run);
        assertFalse(again.voiceCheckBox.isChecked());
        assertEquals(View.GONE, again.voiceChargeLayout.getVisibility());

        // the video price: the wheel opens on 30 Gold; she turns it two steps up by a drag and confirms
        run.tap(again.videoChargeText);
        View wheel = ((View) run.find("取消").getParent()).findViewById(com.norvadex.needou.user.R.id.wheelView);
        dragUp(wheel, wheel.getHeight() * 2 / 3 + wheel.getHeight() / 10);
        run.waitFor(Duration.ofSeconds(1)); // the wheel comes to rest on a price
        run.tap("确定");
        run.back();
        open(run);
        assertTrue(run.describe(), run.texts().contains("Video price: 100"));

        // she turns video calls off too: the page opened again shows no video price row either
        run.tap(((ChargeActivity) run.current).videoCheckBox);
        run.back();
        assertEquals(View.GONE, open(run).videoChargeLayout.getVisibility());
    }

    /** A finger presses the view's middle, drags up by the distance, stays still a moment and lifts. */
    private static void dragUp(View view, int distance) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 20; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            float now = step <= 12 ? y - distance * step / 12f : y - distance;
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, now, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y - distance, 0));
    }

    private static ChargeActivity open(AppRun run) {
        run.tap("收费设置");
        return (ChargeActivity) run.current;
    }
}
