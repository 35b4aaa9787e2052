package com.norvadex.needou.trend.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.base.BaseApplication;
import com.jess.arms.di.component.AppComponent;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.ui.adapter.TrendsDetailAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.trend.api.TrendApi;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** J38: on a trend's detail page a user likes the trend and comments on it; an empty comment is not sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TrendDetailJobTest {

    /** The trends as the backend lists them now. */
    public static List<TrendsBean> trends() {
        AppComponent app = ((BaseApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        return app.repositoryManager().obtainRetrofitService(TrendApi.class)
                .loadFeedList(RequestBody.create(MediaType.parse("application/json"), "{\"size\":50}"))
                .blockingFirst().getData();
    }

    @Test
    public void likeAndCommentReachTheTrend() throws Exception {
        LoginTestSession.start();
        LoginTestSession.logIn("13900000038");
        TrendsBean trend = trends().get(0);
        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(TrendDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrendDetailActivity.class).putExtra("id", trend.getId()))
                .setup().get();
        // The page loads the trend once its pull-down has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        run.settle();
        assertTrue(run.texts().contains(trend.getContent()));

        RecyclerView list = run.current.findViewById(R.id.recyclerView);
        list.getChildAt(0).findViewById(R.id.tvLike).performClick();
        run.settle();

        // An empty comment stays on the page: nothing goes to the backend, which would refuse it.
        int toasts = ShadowToast.shownToastCount();
        run.current.findViewById(R.id.btnComment).performClick();
        run.settle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        ((EditText) run.current.findViewById(R.id.etComment)).setText("真好看");
        run.current.findViewById(R.id.btnComment).performClick();
        run.settle();

        TrendsBean shown = trends().stream().filter(t -> t.getId().equals(trend.getId())).findFirst().get();
        assertEquals(trend.getLikes() + 1, shown.getLikes());
        assertEquals(trend.getComments() + 1, shown.getComments());
        // The comment shows first under the trend.
        assertEquals("真好看", ((TrendsDetailAdapter) list.getAdapter()).comments.get(0).getContent());
    }
}
