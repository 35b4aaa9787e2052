package com.norvadex.needou.trend.mvp.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.trend.mvp.model.entity.TopicBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * J37: the trends tab (/trend/main) shows the recommended trends the backend lists, under the
 * topics. The main tab screen that hosts it is not in the build yet, so the tab is shown in a
 * plain activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TrendListJobTest {

    @Test
    public void trendsTabShowsTheBackendsTrends() throws Exception {
        LoginTestSession.start();
        LoginTestSession.logIn("13900000037");
        AppRun run = new AppRun();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        run.current = host;
        TrendFragment tab = new TrendFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The recommended page refreshes itself once its pull-down has run.
        // (its requests go through the backend on worker threads: wait until they come back, with a
        // generous bound for a loaded machine). The topics row stands above or below the
        // love-participants row, whichever answer came first: bring it on screen.
        TrendContentFragment page = null;
        for (int i = 0; i < 40 && !run.texts().contains("#日常"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            if (!tab.getChildFragmentManager().getFragments().isEmpty()) {
                page = (TrendContentFragment) tab.getChildFragmentManager().getFragments().get(0);
                for (int row = 0; row < page.items.size(); row++) {
                    if (page.items.get(row) instanceof TopicBean) {
                        page.recyclerView.scrollToPosition(row);
                    }
                }
            }
            run.settle();
        }
        page = (TrendContentFragment) tab.getChildFragmentManager().getFragments().get(0);
        assertTrue(run.describe() + " " + page.items, run.texts().contains("#日常"));

        page.recyclerView.scrollToPosition(page.items.size() - 1);
        for (int i = 0; i < 40 && !run.texts().contains("今天天气不错"); i++) {
            run.settle();
        }
        assertTrue(run.describe(), run.texts().contains("今天天气不错"));
    }
}
