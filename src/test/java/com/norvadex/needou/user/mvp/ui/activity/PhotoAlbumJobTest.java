package com.norvadex.needou.user.mvp.ui.activity;

import static com.norvadex.needou.user.UserScreens.data;
import static com.norvadex.needou.user.UserScreens.open;
import static com.norvadex.needou.user.UserScreens.refreshed;
import static com.norvadex.needou.user.UserScreens.startedForResult;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.login.LoginTestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * J45: on her own album (/user/my_photo_album) the user taps upload and picks a photo and a video
 * in the picker: only the photo is uploaded (COS) and added (/user-album/add), and the album
 * shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
    }

    @Test
    public void pickedPhotoIsAdded() throws Exception {
        LoginTestSession.logIn("13900000045");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRun run = new AppRun();
        MyPhotoAlbumActivity album = open(run, ARouter.getInstance().build("/user/my_photo_album"));
        assertEquals(0, album.photoAdapter.getData().size());

        refreshed(run); // the picker takes no tap within its first 600 ms
        album.uploadView.performClick();
        run.settle();
        ShadowActivity.IntentForResult picker = startedForResult(album, 188);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media("beach.jpg", "image/jpeg"));
        picked.add(media("wave.mp4", "video/mp4"));
        shadowOf(album).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        run.settle();
        assertEquals(1, data("/user-album/list", "user_id", album.userId).getAsJsonArray().size());
        assertEquals(1, album.photoAdapter.getData().size());
    }

    private static LocalMedia media(String name, String mimeType) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), file.getAbsolutePath());
        media.setMimeType(mimeType);
        return media;
    }
}
