package com.norvadex.live.mvp.ui.activity.c2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import app.call.beautyoverlay.CallBeautyOverlay;

import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.core.model.facebeauty.FaceBeauty;
import com.norvadex.live.R;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.login.LoginTestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * J27: the video beauty settings (/beauty/video_beauty_set) keep the beauty set on the renderer
 * when saved, and the next call starts with it. The page is built directly (its route's provider
 * checks wait on the message block), and no screen hosts the beauty panel that changes the
 * settings (StickerPanelFragment), so the test sets the renderer's beauty as the panel would.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoBeautySetJobTest {

    @Test
    public void savedBeautyIsTheNextCallsBeauty() throws Exception {
        LoginTestSession.start();
        LoginTestSession.logIn("13900000027");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AppRun run = new AppRun();
        FaceBeauty chosen = new FaceBeauty();
        FURenderKit.getInstance().setFaceBeauty(chosen);

        run.current = Robolectric.buildActivity(VideoBeautySetActivity.class).setup().get();
        run.settle();
        run.current.findViewById(R.id.tvSave).performClick();
        run.settle();
        assertEquals(app.getString(R.string.success_save), ShadowToast.getTextOfLatestToast());
        assertTrue(run.current.isFinishing());

        FURenderKit.getInstance().OYYUY0(); // the renderer is released after the page
        CallBeautyOverlay.getInstance().applyDefaultBeauty(); // a call starts
        assertSame(chosen, FURenderKit.getInstance().Y00Y());
    }
}
