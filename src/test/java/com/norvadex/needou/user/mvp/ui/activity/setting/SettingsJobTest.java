package com.norvadex.needou.user.mvp.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J52: from Mine's settings a man hides his gifts on the privacy page (/user/yinsi-config keeps
 * it) and finds the choice there when he comes back; the feedback row opens the feedback page,
 * which sends his text (/feedback/add); a language chosen restarts the app, and its requests ask
 * for answers in that language.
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

        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.feedbackLayout));
        FeedbackActivity feedback = (FeedbackActivity) run.current;
        run.type(com.norvadex.needou.user.R.id.et_feedback, "The voice room list loads slowly");
        run.tap(feedback.submitView);
        assertEquals(feedback.getString(com.norvadex.needou.user.R.string.success_submit), ShadowToast.getTextOfLatestToast());
        run.back();

        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.selectLanguage));
        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.option_indonesia));
        assertTrue(run.describe(), run.current instanceof MainActivity);
        assertEquals("id", AppRun.backend.lastLanguage());
    }
}
