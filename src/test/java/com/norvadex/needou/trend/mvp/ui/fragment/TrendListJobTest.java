package com.norvadex.needou.trend.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.ui.activity.TrendNoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * J37, from the start: on the trends tab the followed page lists the trends of those the user
 * follows (followed earlier, on another phone) and not a stranger's; the nearby page, pulled down,
 * lists the trends posted near the phone's place, nearest first with their distance; the notices
 * entry lists the likes and comments others made on the user's own trend; on a topic's page a gift
 * sent from a trend's row goes to that trend's author.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendListJobTest {

    @Test
    public void theFollowedPageAndTheNotices() throws Exception {
        AppRun.startBackend();
        AppRun.Phone followed = AppRun.phone("13900003701", 2);
        followed.post("/feed/add", "content", "关注的人的动态");
        AppRun.phone("13900003702", 2).post("/feed/add", "content", "陌生人的动态");
        AppRun.Phone earlier = AppRun.phone("13900003700", 1); // the user's earlier phone
        earlier.post("/user/follows", "to_user_id", followed.id);
        String mine = earlier.post("/feed/add", "content", "我的动态").getAsJsonObject().get("id").getAsString();
        followed.post("/feed/likes", "feed_id", mine);
        followed.post("/feed/comments", "feed_id", mine, "content", "拍得真好");
        AppRun.Phone neighbour = AppRun.phone("13900003703", 2);
        neighbour.at(31.2394, 121.4737).post("/feed/add", "content", "一公里外的动态");
        neighbour.at(31.2754, 121.4737).post("/feed/add", "content", "五公里外的动态"); // newer, farther
        // The phone is in Shanghai, as its last GPS fix gives it.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        String item = earlier.post("/gold/pop-up-list").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        AppRun.backend.payOrder(earlier.post("/ali/make-preorder", "item_id", item).getAsJsonObject().get("orderId").getAsString()); // 60 golds
        AppRun run = new AppRun();
        run.logInFromStart("13900003700", 1);
        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_trends));
        run.tap(run.current.getString(R.string.follow));
        await(run, () -> run.texts().contains("关注的人的动态"));
        assertFalse(run.describe(), run.texts().contains("陌生人的动态"));
        // the greet chip of her row reads, clear of the screen's edge
        android.view.View greet = run.find(run.current.getString(R.string.user_accost));
        assertTrue(run.describe(), greet != null);
        int[] at = new int[2];
        greet.getLocationInWindow(at);
        assertTrue(run.describe(), at[0] + greet.getWidth() < greet.getRootView().getWidth());

        run.tap(run.current.getString(R.string.tab_near_user));
        Fragment trends = ((FragmentActivity) run.current).getSupportFragmentManager().findFragmentByTag("/trend/main");
        for (Fragment page : trends.getChildFragmentManager().getFragments()) {
            if (((TrendContentFragment) page).type == 0) {
                pullDown(((TrendContentFragment) page).refreshLayout); // the user pulls the nearby page down
            }
        }
        run.waitFor(Duration.ofSeconds(1));
        run.tap("授权");
        run.allowPermissions();
        await(run, () -> run.texts().contains("一公里外的动态"));
        List<String> near = run.texts();
        int farther = near.indexOf("五公里外的动态"); // below the nearest, if the screen holds it
        assertTrue(run.describe(), farther < 0 || farther > near.indexOf("一公里外的动态"));
        assertTrue(run.describe(), near.stream().anyMatch(text -> text.endsWith(" | 1.0km")));

        run.tap(run.current.getString(R.string.trend_notice));
        assertTrue(run.describe(), run.current instanceof TrendNoticeActivity);
        await(run, () -> run.texts().contains("拍得真好"));
        assertTrue(run.describe(), run.texts().contains("赞了你的动态"));

        // a topic's page: two women's trends under 旅行; a gift sent from the second one's row,
        // after the panel was opened on the first one's and closed, goes to the second one
        String travel = "";
        for (com.google.gson.JsonElement topic : earlier.post("/feed/topics").getAsJsonArray()) {
            if (topic.getAsJsonObject().get("title").getAsString().equals("旅行")) {
                travel = topic.getAsJsonObject().get("id").getAsString();
            }
        }
        AppRun.Phone first = AppRun.phone("13900003704", 2);
        first.post("/feed/add", "content", "山顶的云", "topicId", travel);
        AppRun.Phone second = AppRun.phone("13900003705", 2);
        second.post("/feed/add", "content", "湖边的风", "topicId", travel);
        run.back();
        run.tap(run.current.getString(R.string.tab_recommend));
        for (Fragment page : trends.getChildFragmentManager().getFragments()) {
            if (((TrendContentFragment) page).type == 2) {
                pullDown(((TrendContentFragment) page).refreshLayout); // the user pulls the topics and the new trends in
            }
        }
        await(run, () -> run.find("#旅行") != null);
        run.tap("#旅行");
        await(run, () -> run.find("#旅行 湖边的风") != null && run.find("#旅行 山顶的云") != null);
        for (String trend : new String[]{"#旅行 山顶的云", "#旅行 湖边的风"}) {
            if (run.current.findViewById(R.id.maskView).isShown()) {
                run.tap(run.current.findViewById(R.id.maskView)); // the panel opened on the first row closes
            }
            android.view.View row = run.find(trend);
            while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                row = (android.view.View) row.getParent();
            }
            run.tap(row.findViewById(R.id.tvGift));
        }
        run.tap("棒棒糖"); // 10 golds
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); // one tap, not a double tap
        run.tap(run.current.findViewById(R.id.comboView).findViewById(R.id.tvSend));
        assertEquals(10, AppRun.backend.user(second.id).get("points").getAsInt());
        assertEquals(0, AppRun.backend.user(first.id).get("points").getAsInt());
    }

    /** A finger drags the view down from its top through its window (a pull to refresh), then lifts. */
    private static void pullDown(android.view.View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + 20;
        long down = android.os.SystemClock.uptimeMillis();
        android.view.View window = view.getRootView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                    android.view.MotionEvent.ACTION_MOVE, x, y + step * 40, 0));
        }
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                android.view.MotionEvent.ACTION_UP, x, y + 400, 0));
    }

    /** Lets the app run, its clock moving (a list's pull-to-refresh starts after a delay), until the condition holds. */
    public static void await(AppRun run, BooleanSupplier condition) {
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) {
            run.waitFor(Duration.ofMillis(500));
        }
        assertTrue(run.describe(), condition.getAsBoolean());
    }
}
