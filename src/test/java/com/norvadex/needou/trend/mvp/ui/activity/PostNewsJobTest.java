package com.norvadex.needou.trend.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.trend.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * J39, from the start: on the trends tab a user writes a trend, picks a photo from the gallery,
 * chooses a topic and allows the location for its place, and posts it: the trend reaches the backend
 * with its photo, its topic and the phone's position (another phone nearby finds it); then a video
 * trend, its cover uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class PostNewsJobTest {

    @Test
    public void aTrendIsPostedWithItsPhotoAndTopic() throws Exception {
        AppRun.startBackend();
        // The phone is in Xiamen, as its last GPS fix gives it.
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(24.4798);
        here.setLongitude(118.0894);
        org.robolectric.Shadows.shadowOf((android.location.LocationManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE)).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);
        AppRun run = new AppRun();
        run.logInFromStart("13900003900", 1);
        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_trends));
        run.tap(run.current.getString(R.string.publish_trend));
        PostNewsActivity post = (PostNewsActivity) run.current;
        androidx.recyclerview.widget.RecyclerView photos = post.findViewById(R.id.recyclerView);
        com.norvadex.needou.trend.mvp.ui.fragment.TrendListJobTest.await(run, () -> photos.getChildAt(0) != null);
        run.tap(photos.getChildAt(0).findViewById(R.id.image)); // the add cell: the app asks for the camera and photos first
        run.tap("授权");
        while (run.current.getIntent().hasExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")) {
            run.allowPermissions(); // the system's prompts: the camera, then the photos
        }
        run.finishWith(Activity.RESULT_OK, picked(run.current, File.createTempFile("sunset", ".png"), "image/png")); // a photo
        run.type(R.id.edit_content, "海边的日落");
        run.tap("添加话题");
        run.tap("#旅行");
        assertTrue(run.describe(), run.texts().contains("#旅行")); // the chosen topic, on its ground
        run.tap(post.findViewById(R.id.tvLocation)); // the place: the app asks for the location, then the address page
        run.allowPermissions();
        run.back();
        run.tap(post.findViewById(R.id.btn_post));
        assertTrue(run.describe(), post.isFinishing());

        String me = com.norvadex.needou.commonsdk.model.LoginUserService.getInstance().getId();
        JsonObject trend = AppRun.phone("13900003901", 2).post("/feed/list", "user_id", me)
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("海边的日落", trend.get("content").getAsString());
        assertEquals(1, trend.getAsJsonArray("imgs").size()); // the photo, uploaded
        assertEquals("旅行", trend.get("topicsTitle").getAsString()); // the topic chosen
        com.google.gson.JsonArray near = AppRun.phone("13900003901", 2).at(24.4810, 118.0900)
                .post("/spring/recommond/near_dynamic").getAsJsonArray(); // another phone in Xiamen finds it nearby
        assertTrue(near.toString(), near.size() > 0 && near.get(0).getAsJsonObject().get("content").getAsString().equals("海边的日落"));

        // a video trend: a clip from the gallery, its first frame the cover
        File clip = File.createTempFile("waves", ".mp4");
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        // the post page asked again as it opened, over the screen then current (the trends tab): that prompt shows now
        run.tap("取消");
        run.tap(run.current.getString(R.string.publish_trend)); // the page opens the gallery at once now
        run.finishWith(Activity.RESULT_OK, picked(run.current, clip, "video/mp4"));
        run.type(R.id.edit_content, "浪花");
        run.tap(run.current.findViewById(R.id.btn_post));
        JsonObject video = AppRun.phone("13900003901", 2).post("/feed/list", "user_id", me)
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("浪花", video.get("content").getAsString());
        assertTrue(video.toString(), video.getAsJsonObject("video").get("thumb").getAsString().startsWith("https://")); // the cover, uploaded
    }

    /** A photo (or a clip) in the phone's gallery, as the picker hands it back. */
    static android.content.Intent picked(Activity activity, File file, String mimeType) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = LocalMedia.generateLocalMedia(activity, file.getPath());
        media.setMimeType(mimeType);
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        return PictureSelector.putIntentResult(list);
    }
}
