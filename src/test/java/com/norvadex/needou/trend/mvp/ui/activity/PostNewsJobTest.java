package com.norvadex.needou.trend.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.trend.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * J39: a user writes a trend, picks a photo and posts it; without a photo the page refuses. The
 * photo goes up through the COS stand-in, the trend through /feed/add, and it then shows in the
 * list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PostNewsJobTest {

    @Test
    public void photoTrendIsPostedAndListed() throws Exception {
        LoginTestSession.start();
        LoginTestSession.logIn("13900000039");
        // The user has allowed the camera and storage (asked for before the picker opens).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRun run = new AppRun();
        // Opened without extras, the page opens the photo picker at once.
        run.current = Robolectric.buildActivity(PostNewsActivity.class).setup().get();
        run.settle();

        ((EditText) run.current.findViewById(R.id.edit_content)).setText("海边的日落");
        run.current.findViewById(R.id.btn_post).performClick();
        run.settle();
        assertEquals("Unselect picture", ShadowToast.getTextOfLatestToast());

        File photo = File.createTempFile("sunset", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = LocalMedia.generateLocalMedia(run.current, photo.getPath());
        media.setMimeType("image/png");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The picker hands the picked photo back.
        ((PostNewsActivity) run.current).onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        run.current.findViewById(R.id.btn_post).performClick();
        for (int i = 0; i < 5 && !run.current.isFinishing(); i++) {
            run.settle();
        }

        assertTrue(run.current.isFinishing());
        assertTrue(TrendDetailJobTest.trends().stream().anyMatch(t -> "海边的日落".equals(t.getContent())
                && t.getImgs() != null && t.getImgs().size() == 1));
    }
}
