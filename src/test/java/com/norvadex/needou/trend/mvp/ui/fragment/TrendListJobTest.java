package com.norvadex.needou.trend.mvp.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * J37: the trends tab (/trend/main), reached from the start (splash screen, main tabs), shows the
 * recommended trends the backend lists, under the topics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TrendListJobTest {

    @Test
    public void trendsTabShowsTheBackendsTrends() throws Exception {
        AppRun.startBackend();
        AppRun.logIn("trend-reader");
        AppRun run = new AppRun();
        run.launch();
        run.tap(run.current.getString(R.string.nv_trends));
        // The recommended page refreshes itself once its pull-down has run.
        // (its requests go through the backend on worker threads: wait until they come back)
        for (int i = 0; i < 40 && !run.texts().contains("#日常"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            run.settle();
        }
        assertTrue(run.describe(), run.texts().contains("#日常"));

        TrendFragment tab = (TrendFragment) ((FragmentActivity) run.current).getSupportFragmentManager()
                .findFragmentByTag("/trend/main");
        TrendContentFragment page = (TrendContentFragment) tab.getChildFragmentManager().getFragments().get(0);
        page.recyclerView.scrollToPosition(page.items.size() - 1);
        for (int i = 0; i < 10 && !run.texts().contains("今天天气不错"); i++) {
            run.settle();
        }
        assertTrue(run.describe(), run.texts().contains("今天天气不错"));
    }
}
