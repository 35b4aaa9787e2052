package com.norvadex.module_video_show.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import app.video.dialog.UploadSuccessDialog;
import com.norvadex.module_video_show.R;
import com.norvadex.module_video_show.mvp.ui.dialog.DeleteVideoShowPop;
import com.norvadex.module_video_show.mvp.ui.fragment.WomanVideoShowFragment;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonres.bean.VideoSourceBean;
import com.norvadex.needou.login.LoginTestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/**
 * J42: a woman uploads a video show (a 720-wide video and a cover, to COS, then
 * /spring/video/put/video-show), finds it in her own list (/video_show/main_woman) and deletes it.
 * Sending without a cover is refused by the page first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class VideoShowUploadJobTest {

    @Test
    public void womanUploadsListsAndDeletesHerShow() throws Exception {
        LoginTestSession.start();
        LoginTestSession.logIn("13900000042");
        LoginTestSession.post("/user/edit-sex", "sex", "2");
        LoginTestSession.logIn("13900000042");
        File video = File.createTempFile("show", ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        File cover = File.createTempFile("cover", ".png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked video: 15 s, 720 px wide (the page reads its width before it uploads).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(15000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> ReflectionHelpers.setField(shadow, "videoWidth", 720));

        AppRun run = new AppRun();
        Intent picked = new Intent(RuntimeEnvironment.getApplication(), VideoShowUpLoadActivity.class).putExtra("path", video.getPath());
        run.current = Robolectric.buildActivity(VideoShowUpLoadActivity.class, picked).setup().get();
        run.settle();
        run.current.findViewById(R.id.bt_ok).performClick();
        run.settle();
        assertEquals("请上传图片", toastText());

        run.current.findViewById(R.id.iv_select_photo).performClick();
        ArrayList<LocalMedia> covers = new ArrayList<>();
        covers.add(LocalMedia.generateLocalMedia(run.current, cover.getPath()));
        ((VideoShowUpLoadActivity) run.current).onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(covers));
        run.current.findViewById(R.id.bt_ok).performClick();
        for (int i = 0; i < 10 && !(ShadowDialog.getLatestDialog() instanceof UploadSuccessDialog); i++) {
            run.settle();
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        run.current = host;
        WomanVideoShowFragment mine = new WomanVideoShowFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        for (int i = 0; i < 10 && mine.getCurrentVideo() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            run.settle();
        }
        VideoSourceBean show = (VideoSourceBean) mine.getCurrentVideo();
        // (uploaded to COS in turn: the video, then its cover)
        assertTrue(String.valueOf(show), show.getVideo().endsWith(".mp4") && show.getVideoCover().endsWith(".png"));

        mine.showDeleteConfirm(show.getVideoShowId());
        DeleteVideoShowPop pop = ReflectionHelpers.getField(mine, "deletePop");
        pop.findViewById(R.id.tv_delete).performClick();
        for (int i = 0; i < 10 && ((VideoSourceBean) mine.getCurrentVideo()).getVideoShowId() != null; i++) {
            run.settle();
        }
        assertNull(((VideoSourceBean) mine.getCurrentVideo()).getVideoShowId());
    }

    /** The text of the last toast (utilcode's toasts show it in their own view). */
    private static String toastText() {
        android.view.View view = ShadowToast.getLatestToast().getView();
        android.widget.TextView text = view instanceof android.widget.TextView ? (android.widget.TextView) view
                : view.findViewById(android.R.id.message);
        return String.valueOf(text.getText());
    }
}
