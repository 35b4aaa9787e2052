package com.norvadex.needou.trend.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.di.component.AppComponent;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.login.mvp.model.api.LoginService;
import com.norvadex.needou.trend.mvp.model.MainModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.framework.core.integration.ActivityProvider;
import app.trend.api.TrendApi;
import lib.feature.sdk.trend.mvp.contract.TrendDetailView;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * J39 (post a trend with text and a photo) through the presenter the posting page is injected
 * with, called as PostNewsActivity calls it, against the backend and COS stand-ins. The page
 * itself waits on the live part's VoiceRecordRouter (see the part's report).
 */
@RunWith(RobolectricTestRunner.class)
public class MainPresenterTest {

    public final List<Object> answers = new ArrayList<>();
    public final List<String> messages = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.startBackend();
    }

    @Test
    public void photoTrendIsPostedAndListed() throws Exception {
        AppComponent app = ((BaseApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        JsonObject login = new JsonObject();
        login.addProperty("type", "YD");
        login.addProperty("ydLoginToken", "j39");
        LoginUserService.getInstance().setToken(app.repositoryManager().obtainRetrofitService(LoginService.class)
                .login(RequestBody.create(MediaType.parse("application/json"), login.toString()))
                .blockingFirst().getData().getAccess_token());
        MainPresenter presenter = new MainPresenter(new MainModel(app.repositoryManager()), new TrendDetailView() {
            @Override
            public void onDataResult(int code, Object data) {
                answers.add(code);
            }

            @Override
            public void showToast(String message) {
                messages.add(message);
            }

            @Override
            public String getString(int resId) {
                return RuntimeEnvironment.getApplication().getString(resId);
            }
        });
        presenter.errorHandler = app.rxErrorHandler();
        presenter.application = app.application();
        presenter.lifecycleProvider = ActivityProvider.getInstance();

        // No photo picked: the page is told, nothing is sent.
        presenter.uploadImageTrend(0, "海边的日落", "", "", Collections.emptyList(), "", "", "", 0, 0, "");
        assertEquals(Collections.singletonList("Unselect picture"), messages);

        File photo = File.createTempFile("sunset", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        presenter.uploadImageTrend(0, "海边的日落", "", "", Collections.singletonList(photo.getPath()), "", "", "", 0, 0, "");
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(Collections.singletonList(100), answers);

        List<TrendsBean> listed = app.repositoryManager().obtainRetrofitService(TrendApi.class)
                .loadFeedList(RequestBody.create(MediaType.parse("application/json"), "{\"size\":50}"))
                .blockingFirst().getData();
        assertTrue(listed.stream().anyMatch(t -> "海边的日落".equals(t.getContent())
                && t.getImgs() != null && t.getImgs().size() == 1));
    }
}
