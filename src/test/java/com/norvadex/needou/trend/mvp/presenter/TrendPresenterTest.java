package com.norvadex.needou.trend.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.di.component.AppComponent;
import com.client.app.trend.mvp.presenter.TrendPresenter_Factory;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.login.mvp.model.api.LoginService;
import com.norvadex.needou.trend.mvp.model.TrendModel_Factory;
import com.norvadex.needou.trend.mvp.model.entity.CommentBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.trend.mvp.contract.TrendView;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * J37 (trend list) and J38 (like and comment) through the presenter the trend pages are injected
 * with, called as TrendContentFragment and the comment dialog call it, against the backend
 * stand-in. The pages themselves wait on classes of other parts (see the part's report), so the
 * test stands in for the page's view.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendPresenterTest {

    public final List<Object[]> answers = new ArrayList<>();
    public TrendPresenter presenter;

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.startBackend();
    }

    @Before
    public void injectPresenter() {
        AppComponent app = ((BaseApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        TrendView page = new TrendView() {
            @Override
            public void showResult(int code, Object data) {
                answers.add(new Object[]{code, data});
            }

            @Override
            public void showToast(String message) {
            }

            @Override
            public String getString(int resId) {
                return RuntimeEnvironment.getApplication().getString(resId);
            }
        };
        presenter = TrendPresenter_Factory.create(
                TrendModel_Factory.create(app::repositoryManager, app::gson, app::application)::get,
                () -> page, app::rxErrorHandler, app::application, app::imageLoader, app::appManager).get();
        JsonObject login = new JsonObject();
        login.addProperty("type", "YD");
        login.addProperty("ydLoginToken", "j38");
        LoginUserService.getInstance().setToken(app.repositoryManager().obtainRetrofitService(LoginService.class)
                .login(RequestBody.create(MediaType.parse("application/json"), login.toString()))
                .blockingFirst().getData().getAccess_token());
    }

    public Object awaitResult(int code) throws InterruptedException {
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, answers.size());
        Object[] answer = answers.remove(0);
        assertEquals(code, answer[0]);
        return answer[1];
    }

    @SuppressWarnings("unchecked")
    public List<TrendsBean> recommended() throws InterruptedException {
        presenter.loadTrendsList(true, 0, "", "", 2, 1, 20);
        return (List<TrendsBean>) awaitResult(0x00);
    }

    @Test
    public void recommendedListShowsTheBackendsTrends() throws Exception {
        List<TrendsBean> trends = recommended();
        assertTrue(trends.stream().anyMatch(t -> "今天天气不错".equals(t.getContent())));
    }

    @Test
    public void likeAndCommentReachTheTrend() throws Exception {
        TrendsBean trend = recommended().get(0);

        presenter.likeTrend(3, trend.getId(), trend.getU_id(), true, trend.getC_type(), 1, null);
        assertEquals(3, awaitResult(0x03));
        presenter.submitComment2(trend.getId(), "真好看", "", trend.getU_id(), trend.getC_type(), 1, null);
        assertEquals("真好看", ((CommentBean) awaitResult(0x04)).getContent());

        TrendsBean shown = recommended().get(0);
        assertEquals(trend.getLikes() + 1, shown.getLikes());
        assertEquals(trend.getComments() + 1, shown.getComments());
    }
}
