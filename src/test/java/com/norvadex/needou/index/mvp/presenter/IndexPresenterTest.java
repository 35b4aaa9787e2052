package com.norvadex.needou.index.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jess.arms.base.BaseApplication;
import com.jess.arms.di.component.AppComponent;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.expose.net.entity.ResponseArrayWrapBean;
import com.norvadex.needou.index.mvp.model.IndexModel_Factory;
import com.norvadex.needou.index.mvp.model.entity.UserNearBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.framework.core.integration.ActivityProvider;
import index.injection.presenter.IndexPresenterFactory;
import index.injection.source.PresenterMembersInjector;

/**
 * J10 (home list), the nearby page's request as IndexUserNearFragment makes it, through the
 * presenter the page is injected with: the risk tokens (HTProtect, then GeeGuard, which fails and
 * is skipped), /spring/recommond/near-people on the backend stand-in, and the users it answers on
 * the refresh code 0. The screen itself waits on classes of other parts (see the report).
 */
@RunWith(RobolectricTestRunner.class)
public class IndexPresenterTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.startBackend();
    }

    @Test
    public void nearbyRefreshShowsTheBackendsUsers() throws Exception {
        AppComponent app = ((BaseApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        List<Object[]> answers = new ArrayList<>();
        PresenterMembersInjector page = (code, data) -> answers.add(new Object[]{code, data});
        IndexPresenter presenter = IndexPresenterFactory.create(
                IndexModel_Factory.create(app::repositoryManager, app::gson, app::application)::get,
                () -> page, app::rxErrorHandler, app::application, app::imageLoader, ActivityProvider::getInstance).get();

        presenter.requestUserNear(true, 1, 20, 0, 0, 0L);
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(1, answers.size());
        assertEquals(0, answers.get(0)[0]);
        @SuppressWarnings("unchecked")
        ArrayList<UserNearBean> users = ((ResponseArrayWrapBean<ArrayList<UserNearBean>>) answers.get(0)[1]).getData();
        List<String> names = new ArrayList<>();
        for (UserNearBean user : users) {
            names.add(user.getNickname());
        }
        assertTrue(names.toString(), names.contains("小雨") && names.contains("大海"));
    }
}
