package com.norvadex.needou.index.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.di.component.AppComponent;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.model.LoginBean;
import com.norvadex.needou.expose.net.entity.DatingBean;
import com.norvadex.needou.expose.net.entity.ResponseArrayWrapBean;
import com.norvadex.needou.index.mvp.model.IndexModel_Factory;
import com.norvadex.needou.index.mvp.model.entity.UserNearBean;
import com.norvadex.needou.login.mvp.model.api.LoginService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.framework.core.integration.ActivityProvider;
import app.net.response.ApiService;
import index.injection.presenter.IndexPresenterFactory;
import index.injection.source.PresenterMembersInjector;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * J10 (home list), J11 (greet) and J12 (goddess dating list) through the presenter the home pages are injected with, as the
 * nearby page calls it, against the backend stand-in. The pages themselves wait on classes of
 * other parts (see the part's report), so the test stands in for the page's view.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexPresenterTest {

    public AppComponent app;
    public final List<Object[]> answers = new ArrayList<>();
    public IndexPresenter presenter;

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.startBackend();
    }

    @Before
    public void injectPresenter() {
        app = ((BaseApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        PresenterMembersInjector page = (code, data) -> answers.add(new Object[]{code, data});
        presenter = IndexPresenterFactory.create(
                IndexModel_Factory.create(app::repositoryManager, app::gson, app::application)::get,
                () -> page, app::rxErrorHandler, app::application, app::imageLoader, ActivityProvider::getInstance).get();
    }

    /** The page's answers so far, once the request ran (it runs off the main thread). */
    public Object[] awaitAnswer() throws InterruptedException {
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, answers.size());
        return answers.remove(0);
    }

    @SuppressWarnings("unchecked")
    public ArrayList<UserNearBean> nearbyUsers() throws InterruptedException {
        presenter.requestUserNear(true, 1, 20, 0, 0, 0L);
        Object[] answer = awaitAnswer();
        assertEquals(0, answer[0]);
        return ((ResponseArrayWrapBean<ArrayList<UserNearBean>>) answer[1]).getData();
    }

    @Test
    public void nearbyRefreshShowsTheBackendsUsers() throws Exception {
        List<String> names = new ArrayList<>();
        for (UserNearBean user : nearbyUsers()) {
            names.add(user.getNickname());
        }
        assertTrue(names.toString(), names.contains("小雨") && names.contains("大海"));
    }

    @Test
    public void likeFromTheListReachesTheBackend() throws Exception {
        JsonObject login = new JsonObject();
        login.addProperty("type", "YD");
        login.addProperty("ydLoginToken", "j11");
        LoginBean session = app.repositoryManager().obtainRetrofitService(LoginService.class)
                .login(RequestBody.create(MediaType.parse("application/json"), login.toString())).blockingFirst().getData();
        LoginUserService.getInstance().setToken(session.getAccess_token());
        String liked = nearbyUsers().get(0).getUserID();

        presenter.likeOrDislike(6666, liked, 1);

        assertEquals(liked, awaitAnswer()[1]);
        JsonObject asked = new JsonObject();
        asked.addProperty("toUserId", liked);
        assertEquals(1, app.repositoryManager().obtainRetrofitService(ApiService.class)
                .isLike(RequestBody.create(MediaType.parse("application/json"), asked.toString())).blockingFirst().getData().status);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void datingListShowsTheVerifiedWomen() throws Exception {
        presenter.loadDatingList(1, 1);

        Object[] answer = awaitAnswer();
        assertEquals(1, answer[0]);
        List<String> names = new ArrayList<>();
        for (DatingBean dating : (List<DatingBean>) answer[1]) {
            names.add(dating.getNickname());
        }
        assertEquals("[小雨, 晴天, 木木, 星星]", names.toString());
    }
}
