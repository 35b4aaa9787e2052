package app.update.download;

import static org.junit.Assert.assertTrue;

import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/**
 * J60: the operator publishes a newer release (/package/get-version): the app's start offers it
 * on the log-in page and, once logged in, over the main screen; the user puts it off, and Mine's
 * update row offers it again; there the user updates now, but the release's APK is not there: the
 * download fails and a dialog offers to download it again.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateHelperTest {

    @Test
    public void aNewerReleaseIsOfferedAtTheStartAndFromMine() throws Exception {
        AppRun.startBackend();
        // the release's APK is not there: nothing answers at its address (port 1 of this machine)
        AppRun.backend.setLatestVersion(999, "9.9.9", "http://127.0.0.1:1/files/needou.apk", false);
        AppRun run = new AppRun();
        Set<String> offeredOn = new HashSet<>();
        run.onScreen = r -> {
            if (r.texts().contains("v9.9.9")) {
                offeredOn.add(r.current.getClass().getSimpleName());
            }
        };
        AppRun.backend.account("13900006001", "用户6001", 1);
        run.launch();
        run.tap("Agree");
        assertTrue(offeredOn.toString(), offeredOn.contains("LoginActivity")); // a new user's start
        run.tap("以后再说"); // put off, then the log-in steps of AppRun.logInSteps
        run.logInPageSteps("13900006001");
        while (!(run.current instanceof com.norvadex.needou.mvp.ui.activity.MainActivity)) {
            run.back(); // the start's teen-mode prompt
        }
        assertTrue(run.describe(), run.texts().contains("v9.9.9")); // the main screen's start
        run.tap("以后再说");

        run.tap(run.current.getString(R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        run.tap("检查更新");
        assertTrue(run.describe(), run.texts().contains("v9.9.9"));
        assertTrue(run.describe(), run.texts().contains(run.current.getString(com.norvadex.needou.expose.R.string.update_now)));

        // update now: the download fails, a dialog says so, and its retry downloads again (and fails again)
        run.tap(run.current.getString(com.norvadex.needou.expose.R.string.update_now));
        run.waitFor("安装包下载失败！");
        run.tap("重新下载"); // closes this dialog
        run.waitFor("安装包下载失败！");
    }

    /** The operator withdraws the release: later starts in this JVM are offered none. */
    @After
    public void withdrawRelease() {
        AppRun.backend.setLatestVersion(0, "", "", false);
    }
}
