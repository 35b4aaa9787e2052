package com.norvadex.needou.trend.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.ui.fragment.TrendListJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * J38, from the start: on the trends tab a user opens a trend's detail page, likes the trend,
 * comments on it and sends its author a gift there: the like and the comment reach the trend, the
 * gift's price comes off the user's golds (bought earlier) and goes to the trend's author; a touch
 * on the trend above the gift panel closes the panel.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendDetailJobTest {

    @Test
    public void likeCommentAndGiftOnTheTrendDetail() throws Exception {
        AppRun.startBackend();
        AppRun.Phone author = AppRun.phone("13900003801", 2);
        String trend = author.post("/feed/add", "content", "海边的日落").getAsJsonObject().get("id").getAsString();
        AppRun.Phone earlier = AppRun.phone("13900003800", 1); // the user's earlier phone: 60 golds bought
        JsonElement packages = earlier.post("/gold/pop-up-list");
        String item = packages.getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        AppRun.backend.payOrder(earlier.post("/ali/make-preorder", "item_id", item).getAsJsonObject().get("orderId").getAsString());

        AppRun run = new AppRun();
        run.logInFromStart("13900003800", 1);
        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_trends));
        TrendListJobTest.await(run, () -> scrolledTo(run, "海边的日落")); // below the topics, the user scrolls to it
        run.tap("海边的日落"); // the trend's detail page
        assertTrue(run.describe(), run.current instanceof TrendDetailActivity);
        RecyclerView list = run.current.findViewById(R.id.recyclerView);
        TrendListJobTest.await(run, () -> run.find("海边的日落") != null);
        View content = run.find("海边的日落");

        run.tap(list.getChildAt(0).findViewById(R.id.tvLike));
        JsonElement likers = earlier.post("/feed/like-log", "feedId", trend, "type", "1");
        assertEquals(earlier.id, likers.getAsJsonObject().getAsJsonArray("logs").get(0).getAsJsonObject().get("user_id").getAsString());

        run.type(R.id.etComment, "真好看");
        run.tap("发送");
        JsonElement comments = earlier.post("/feed/comments-list", "feed_id", trend);
        assertEquals("真好看", comments.getAsJsonArray().get(0).getAsJsonObject().get("content").getAsString());

        run.tap(list.getChildAt(0).findViewById(R.id.tvGift)); // the gift panel over the page
        run.tap("棒棒糖"); // 10 golds; the panel tells one tap from a double tap after 200 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        run.tap(run.current.findViewById(R.id.comboView).findViewById(R.id.tvSend));

        assertEquals(50, AppRun.backend.user(earlier.id).get("golds").getAsInt());
        assertEquals(10, AppRun.backend.user(author.id).get("points").getAsInt());

        // A touch on the trend's words above the panel (the mask over them) closes it.
        touchOver(run, content);
        assertFalse(run.describe(), run.current.findViewById(R.id.maskView).isShown());
        assertTrue(run.describe(), run.find("海边的日落") != null);
    }

    /** A finger's tap on the middle of the place where the view is, through its window (whatever lies over it takes it). */
    private static void touchOver(AppRun run, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        run.settle();
    }

    /** The user scrolls the list shown until a row shows the text; whether one does. */
    static boolean scrolledTo(AppRun run, String text) {
        RecyclerView list = shownList(run.current.getWindow().getDecorView());
        for (int row = 0; list != null && run.find(text) == null && row < list.getAdapter().getItemCount(); row++) {
            list.scrollToPosition(row);
            run.settle();
        }
        return run.find(text) != null;
    }

    private static RecyclerView shownList(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = shownList(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list row a view stands in. */
    static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
