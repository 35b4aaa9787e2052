package com.norvadex.module_video_show.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonArray;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvadex.module_video_show.R;
import com.norvadex.module_video_show.mvp.ui.fragment.WomanPlayVideoFragment;
import com.norvadex.module_video_show.mvp.ui.fragment.WomanVideoShowFragment;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        pick(run, video);
        assertTrue(run.describe(), run.current instanceof VideoShowUpLoadActivity);

        run.tap(run.current.findViewById(R.id.bt_ok));
        assertEquals("请上传图片", toastText());
        run.tap(run.current.findViewById(R.id.iv_select_photo));
        pick(run, cover);
        run.tap(run.current.findViewById(R.id.bt_ok));
        run.tap("取消"); // the upload success dialog: the page closes
        assertTrue(run.describe(), run.current instanceof MainActivity);
        JsonArray mine = AppRun.phone("13900004201", 2).post("/spring/video/video-show/me-list",
                "pageNum", "1", "pageSize", "10").getAsJsonArray();
        assertEquals(1, mine.size());

        run.launch(); // she opens the app again: her tab lists the show
        for (int i = 0; i < 3 && !(run.current instanceof MainActivity); i++) {
            run.back();
        }
        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_video_show));
        WomanPlayVideoFragment page = shownPage(run);
        assertEquals(mine.get(0).getAsJsonObject().get("videoShowId").getAsInt(),
                (int) ReflectionHelpers.<com.norvadex.needou.commonres.bean.VideoSourceBean>getField(page, "sourceBean").getVideoShowId());
        // she waits for her list's pull-down to end (a hold while it settles is cancelled), then holds the video
        com.scwang.smart.refresh.layout.SmartRefreshLayout list = page.requireParentFragment().requireView().findViewById(R.id.refreshLayout);
        com.norvadex.needou.trend.mvp.ui.fragment.TrendListJobTest.await(run, () -> list.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        hold(run, ((PlayerView) page.requireView().findViewById(R.id.video_view)).getVideoSurfaceView());
        run.tap("删除");
        assertEquals(0, AppRun.phone("13900004201", 2).post("/spring/video/video-show/me-list",
                "pageNum", "1", "pageSize", "10").getAsJsonArray().size());
    }

    /** A finger held on the view (its upper middle, clear of the page's controls) through its window past the long-press time, then lifted. */
    private static void hold(AppRun run, android.view.View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 4f;
        long down = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        run.waitFor(java.time.Duration.ofSeconds(1));
        long up = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(down, up, android.view.MotionEvent.ACTION_UP, x, y, 0));
        run.settle();
    }

    /** The page of her tab's pager that shows now. */
    private static WomanPlayVideoFragment shownPage(AppRun run) {
        for (Fragment tab : ((FragmentActivity) run.current).getSupportFragmentManager().getFragments()) {
            if (tab instanceof WomanVideoShowFragment) {
                for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                    if (f instanceof WomanPlayVideoFragment && f.isResumed()) {
                        return (WomanPlayVideoFragment) f;
                    }
                }
            }
        }
        throw new AssertionError("no video show page: " + run.describe());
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
