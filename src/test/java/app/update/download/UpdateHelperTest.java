package app.update.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.net.response.ApiService;

import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.expose.R;
import com.norvadex.needou.expose.net.entity.AppUpdateBean;
import com.norvadex.needou.expose.wdget.popup.UpdatePopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * J60, app update: the release the backend publishes comes back through the app's service and the
 * update flow offers it. (The screens that start it, Setting/About and the main screen, are not in
 * the build yet, so the flow runs on a plain activity.)
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateHelperTest {

    @Test
    public void aNewerReleaseIsOfferedWithItsVersion() throws Exception {
        AppRun.startBackend();
        AppRun.backend.setLatestVersion(999, "9.9.9", AppRun.backend.baseUrl() + "/needou.apk", false);
        ApiService api = new Retrofit.Builder().baseUrl(AppRun.backend.baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiService.class);
        AppUpdateBean release = api.getAppVersion("", "", 1, "").blockingFirst().getData();

        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UpdateHelper.showUpdateDialog(activity, release, false);
        shadowOf(Looper.getMainLooper()).idle();

        UpdatePopup popup = UpdateHelper.popupRef.get();
        assertTrue(popup.isShowing());
        assertEquals("v9.9.9", popup.getTitleView().getText().toString());
        assertEquals(activity.getString(R.string.update_now), popup.getConfirmView().getText().toString());
    }
}
