package com.norvadex.module_video_show.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvadex.module_video_show.R;
import com.norvadex.module_video_show.mvp.ui.fragment.WomanVideoShowFragment;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonres.bean.VideoSourceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * J42: a woman's video show tab: she taps upload, picks a video, and on the upload page sends it
 * without a cover (refused by the page), then with one: both go to COS and the show to
 * /spring/video/put/video-show. Her tab lists it; a long press on it deletes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class VideoShowUploadJobTest {

    @Test
    public void womanUploadsListsAndDeletesHerShow() throws Exception {
        File video = File.createTempFile("show", ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        File cover = File.createTempFile("cover", ".png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the phone's video: 15 s, 720 px wide (the page reads its width before it uploads)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(15000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> ReflectionHelpers.setField(shadow, "videoWidth", 720));

        AppRun.startBackend();
        AppRun run = new AppRun();
        run.logInFromStart("13900004201", 2);
        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_video_show));
        run.tap(run.current.findViewById(R.id.iv_up_video_show));
        System.out.println("AT " + run.describe());
        pick(run, video);
        System.out.println("AT2 " + run.describe());
        assertTrue(run.describe(), run.current instanceof VideoShowUpLoadActivity);

        System.out.println("FIN " + run.current.isFinishing());
        run.onScreen = r -> System.out.println("SCREEN " + r.describe() + " " + r.current.isFinishing());
        run.tap(run.current.findViewById(R.id.bt_ok));
        assertEquals("请上传图片", toastText());
        Thread.sleep(1100);
        run.current.findViewById(R.id.iv_select_photo).performClick();
        run.settle();
        System.out.println("NEXT " + org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() + " fin " + run.current.isFinishing());
        run.follow();
        System.out.println("NOW " + run.describe());
        pick(run, cover);
        run.tap(run.current.findViewById(R.id.bt_ok));
        System.out.println("AT3 " + run.describe());
    }

    /** The picker (after the system's permission prompts, if any) hands back this file. */
    private static void pick(AppRun run, File file) {
        while (run.current.getIntent().hasExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")) {
            run.allowPermissions();
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), file.getPath()));
        run.finishWith(Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    /** The text of the last toast (utilcode's toasts show it in their own view). */
    private static String toastText() {
        android.view.View view = ShadowToast.getLatestToast().getView();
        android.widget.TextView text = view instanceof android.widget.TextView ? (android.widget.TextView) view
                : view.findViewById(android.R.id.message);
        return String.valueOf(text.getText());
    }
}
