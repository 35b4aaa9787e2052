package com.norvadex.needou.user.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J45: from his own profile a man opens his album, taps upload and picks two photos and a video in
 * the picker: the photos are uploaded (COS) and added (/user-album/add) and the album shows them.
 * He drags the first onto the second: the new order is saved (/user-album/change-sort) and shown
 * when the album opens again; the delete mark then deletes the photo now in that cell.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumJobTest {

    @Test
    public void photosAreAddedReorderedAndDeleted() throws Exception {
        AppRun.startBackend();
        AppRun run = new AppRun();
        run.logInFromStart("13900004501", 1);
        run.tap(run.current.getString(R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.tv_my_home));
        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.album_entry));
        MyPhotoAlbumActivity album = (MyPhotoAlbumActivity) run.current;
        assertEquals(0, album.photoAdapter.getData().size());

        run.tap(album.uploadView);
        run.tap("授权"); // the app's word on why, then the system's prompts (the app's, the picker's)
        run.allowPermissions();
        run.allowPermissions();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media("beach.jpg", "image/jpeg"));
        picked.add(media("hill.jpg", "image/jpeg"));
        picked.add(media("wave.mp4", "video/mp4"));
        assertTrue(run.describe(), run.current instanceof com.luck.picture.lib.basic.PictureSelectorSupporterActivity);
        run.finishWith(Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        for (int i = 0; i < 40 && album.photoAdapter.getData().size() < 2; i++) {
            run.settle(); // he waits while the photos upload: on a busy machine the uploads outlast one settle
        }
        assertEquals(run.describe() + ", toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                + ", requests unanswered " + AppRun.backend.requestsInFlight(), 2, album.photoAdapter.getData().size());
        String first = album.photoAdapter.getData().get(0).getId();
        String second = album.photoAdapter.getData().get(1).getId();

        // he holds the first photo and drags it onto the second, past its start: the order is saved on release
        RecyclerView grid = album.findViewById(com.norvadex.needou.user.R.id.rv_photo);
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 40, 40, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        for (int x = 50; x <= 150; x += 10) {
            grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, 40, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 150, 40, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        run.settle();
        assertEquals(second, album.photoAdapter.getData().get(0).getId());

        // the order is kept: the album opened again shows it
        run.back();
        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.album_entry));
        album = (MyPhotoAlbumActivity) run.current;
        assertEquals(Arrays.asList(second, first), ids(album));

        // the delete mark of the first cell deletes the photo shown there
        grid = album.findViewById(com.norvadex.needou.user.R.id.rv_photo);
        run.tap(grid.getChildAt(0).findViewById(com.norvadex.needou.user.R.id.view_delete));
        run.tap(album.getString(com.norvadex.needou.user.R.string.btn_confirm));
        assertEquals(Arrays.asList(first), ids(album));
    }

    private static List<String> ids(MyPhotoAlbumActivity album) {
        List<String> ids = new ArrayList<>();
        album.photoAdapter.getData().forEach(photo -> ids.add(photo.getId()));
        return ids;
    }

    private static LocalMedia media(String name, String mimeType) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), file.getAbsolutePath());
        media.setMimeType(mimeType);
        return media;
    }
}
