package com.norvadex.needou.user.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.di.component.AppComponent;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.login.mvp.model.api.LoginService;
import com.norvadex.needou.user.di.module.entity.VisitorData;
import com.norvadex.needou.user.mvp.model.MineModel_Factory;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import GARTARA.app.common.user.mvp.contract.IMineView;
import app.user.api.UserService;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import user.mvp.injection.MinePresenterFactory;

/**
 * J43 (the Mine page's user) and J16 (who visited me) through the presenter the Mine screens are
 * injected with, against the backend stand-in. The screens themselves wait on classes of other
 * parts (see the part's report), so the test stands in for the page's view.
 */
@RunWith(RobolectricTestRunner.class)
public class MinePresenterTest {

    public AppComponent app;
    public final List<Object[]> answers = new ArrayList<>();
    public MinePresenter presenter;

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.startBackend();
    }

    @Before
    public void injectPresenter() {
        app = ((BaseApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        IMineView page = new IMineView() {
            @Override
            public void onDataResult(int requestCode, Object data) {
                answers.add(new Object[]{requestCode, data});
            }

            @Override
            public void showToast(String message) {
            }

            @Override
            public String getResString(int resId) {
                return "";
            }
        };
        presenter = MinePresenterFactory.create(
                MineModel_Factory.create(app::repositoryManager, app::gson, app::application)::get,
                () -> page, app::rxErrorHandler, app::application, app::imageLoader, app::appManager).get();
    }

    public Object[] awaitAnswer() throws InterruptedException {
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, answers.size());
        return answers.remove(0);
    }

    /** Logs in a one-key user of the backend stand-in and answers the Mine page's user. */
    public UserCache logIn(String oneKeyToken) throws InterruptedException {
        JsonObject login = new JsonObject();
        login.addProperty("type", "YD");
        login.addProperty("ydLoginToken", oneKeyToken);
        LoginUserService.getInstance().setToken(app.repositoryManager().obtainRetrofitService(LoginService.class)
                .login(RequestBody.create(MediaType.parse("application/json"), login.toString()))
                .blockingFirst().getData().getAccess_token());
        presenter.loadUserBaseInfo("", false);
        Object[] answer = awaitAnswer();
        assertEquals(104, answer[0]);
        return (UserCache) answer[1];
    }

    @Test
    public void minePageShowsTheLoggedInUserOfTheBackend() throws Exception {
        UserCache mine = logIn("j43");

        assertEquals(AppRun.backend.user(mine.getId()).get("nickname").getAsString(), mine.getNickname());
    }

    @Test
    public void aVisitShowsOnTheVisitedUsersList() throws Exception {
        String me = logIn("j16-me").getId();
        String visitor = logIn("j16-visitor").getId();
        app.repositoryManager().obtainRetrofitService(UserService.class).addReadLog(me, 1).blockingFirst();
        logIn("j16-me");

        presenter.loadUserVisitorList(1, 1, 20);

        Object[] answer = awaitAnswer();
        assertEquals(101, answer[0]);
        List<String> ids = new ArrayList<>();
        for (VisitorData.VisitorBean bean : ((VisitorData) answer[1]).getList()) {
            ids.add(bean.getId());
        }
        assertTrue(ids.toString(), ids.contains(visitor));
    }
}
