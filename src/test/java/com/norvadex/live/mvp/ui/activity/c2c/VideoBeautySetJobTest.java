package com.norvadex.live.mvp.ui.activity.c2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.call.beautyoverlay.LiveRoomManager;

import com.norvadex.live.LiveSteps;
import com.norvadex.live.R;
import com.norvadex.needou.app.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J27: the video beauty settings (Mine, settings, beauty) show the camera's preview, and saving
 * confirms and goes back. (No screen of the first commit hosts a beauty panel that would change a
 * setting: the page has only its preview, back and save.)
 */
@RunWith(RobolectricTestRunner.class)
public class VideoBeautySetJobTest {

    @After
    public void closeApp() {
        LiveSteps.closeApp();
    }

    @Test
    public void theBeautySettingsShowThePreviewAndSave() throws Exception {
        AppRun run = new AppRun();
        AppRun.startBackend();
        LiveSteps.logIn(run, "13900002701", 2);

        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        LiveSteps.tap(run, run.current.findViewById(com.norvadex.needou.user.R.id.optionSetting));
        LiveSteps.tap(run, run.current.findViewById(com.norvadex.needou.user.R.id.beautyLayout));
        run.allowPermissions(); // the page asks for the camera and the microphone
        LiveSteps.await(run, () -> run.current instanceof VideoBeautySetActivity && LiveRoomManager.getInstance().isCameraEnabled());

        VideoBeautySetActivity page = (VideoBeautySetActivity) run.current;
        LiveSteps.tap(run, page.findViewById(R.id.tvSave));
        assertEquals(page.getString(R.string.success_save), ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
