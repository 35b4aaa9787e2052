package com.norvadex.needou.user.mvp.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/**
 * J52: from Mine's settings a man hides his gifts on the privacy page (/user/yinsi-config keeps
 * it) and finds the choice there when he comes back; the feedback row opens the feedback page,
 * where a photo he adds and deletes again leaves his video marked as the video, and which sends his
 * text (/feedback/add); a language chosen restarts the app, and its requests ask for answers in
 * that language.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    @Test
    public void privacyFeedbackAndLanguage() throws Exception {
        AppRun.startBackend();
        AppRun run = new AppRun();
        run.logInFromStart("13900005201", 1);
        run.tap(run.current.getString(R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        run.tap("设置");

        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.privacyLayout));
        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.cb_gift));
        run.back();
        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.privacyLayout));
        assertTrue(((PrivacyActivity) run.current).giftBox.isChecked());
        run.back();

        // About, then the licence page: it opens with its layout's picture (no qualification image here)
        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.aboutLayout));
        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.op_license));
        assertTrue(run.describe(), run.current instanceof LicenseActivity);
        run.back();
        run.back();

        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.feedbackLayout));
        FeedbackActivity feedback = (FeedbackActivity) run.current;
        // he adds a photo and a video, then holds the photo and deletes it: the video keeps its mark
        run.tap(feedback.recyclerView.getChildAt(0).findViewById(com.norvadex.needou.user.R.id.image));
        run.tap("授权");
        for (int i = 0; i < 3 && !(run.current instanceof PictureSelectorSupporterActivity); i++) {
            run.allowPermissions();
        }
        run.finishWith(Activity.RESULT_OK, PictureSelector.putIntentResult(media("slow.jpg", "image/jpeg")));
        run.tap(feedback.recyclerView.getChildAt(1).findViewById(com.norvadex.needou.user.R.id.image));
        run.finishWith(Activity.RESULT_OK, PictureSelector.putIntentResult(media("slow.mp4", "video/mp4")));
        feedback.recyclerView.getChildAt(0).findViewById(com.norvadex.needou.user.R.id.image).performLongClick();
        run.settle();
        run.tap("删除");
        assertEquals("the video's mark", View.VISIBLE, feedback.recyclerView.getChildAt(0).findViewById(com.norvadex.needou.user.R.id.ivVideoIcon).getVisibility());
        run.type(com.norvadex.needou.user.R.id.et_feedback, "The voice room list loads slowly");
        run.tap(feedback.submitView);
        assertEquals(feedback.getString(com.norvadex.needou.user.R.string.success_submit), ShadowToast.getTextOfLatestToast());
        run.back();

        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.selectLanguage));
        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.option_indonesia));
        assertTrue(run.describe(), run.current instanceof MainActivity);
        assertEquals("id", AppRun.backend.lastLanguage());
    }

    private static ArrayList<LocalMedia> media(String name, String mimeType) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), file.getAbsolutePath());
        media.setMimeType(mimeType);
        return new ArrayList<>(Collections.singletonList(media));
    }
}
