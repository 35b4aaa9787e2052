package com.norvadex.needou.trend.mvp.ui.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.ui.activity.TrendNoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * J37, from the start: on the trends tab the followed page lists the trends of those the user
 * follows (followed earlier, on another phone) and not a stranger's; the notices entry lists the
 * likes and comments others made on the user's own trend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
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

        AppRun run = new AppRun();
        run.logInFromStart("13900003700", 1);
        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_trends));
        run.tap(run.current.getString(R.string.follow));
        await(run, () -> run.texts().contains("关注的人的动态"));
        assertFalse(run.describe(), run.texts().contains("陌生人的动态"));

        run.tap(run.current.getString(R.string.trend_notice));
        assertTrue(run.describe(), run.current instanceof TrendNoticeActivity);
        await(run, () -> run.texts().contains("拍得真好"));
        assertTrue(run.describe(), run.texts().contains("赞了你的动态"));
    }

    /** Lets the app run, its clock moving (a list's pull-to-refresh starts after a delay), until the condition holds. */
    public static void await(AppRun run, BooleanSupplier condition) {
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) {
            run.waitFor(Duration.ofMillis(500));
        }
        assertTrue(run.describe(), condition.getAsBoolean());
    }
}
