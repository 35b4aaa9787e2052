package com.norvadex.live.mvp.ui.popup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.TruthorSayReplyBean;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.login.LoginTestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * J25, truth or dare in a chat: the answer popup that the IM message of the other player brings
 * (shown on a plain activity while IMTask, which opens it, is not in the build yet). Its confirm
 * answers through /spring/video/truthOrDare and leaves the game; without a game on, the backend
 * refuses and the popup stays.
 */
@RunWith(RobolectricTestRunner.class)
public class TruthorSayReplyJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
    }

    @Test
    public void answeringEndsTheGameAndClosesThePopup() throws Exception {
        UserCache me = LoginTestSession.logIn("13900000025");
        String asker = "asker-25";
        TruthorSayReplyBean bean = new Gson().fromJson("{\"anotherId\":\"" + asker + "\",\"question\":\"说出一个你的小秘密\","
                + "\"title\":\"真心话\",\"subTitle\":\"对方\",\"tips\":\"请如实回答\",\"whoAnswers\":1,\"isanswerer\":1}",
                TruthorSayReplyBean.class);
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TruthorSayReplyDialog popup = new TruthorSayReplyDialog(activity);
        popup.setReplyBean(bean);
        popup.showPopupWindow();
        popup.refreshContent();
        idle();

        // No game on yet: the answer is refused and the popup stays up.
        popup.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("游戏已结束"));
        assertTrue(popup.isShowing());

        // The asker's app starts the game; now the answer goes through and the game is left.
        // (a second later: the button takes one tap a second)
        AppRun.backend.startTruthOrDare(asker, me.getId());
        Thread.sleep(1100);
        popup.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> !popup.isShowing());
        assertFalse(popup.isShowing());
        assertFalse(AppRun.backend.inTruthOrDare(me.getId(), asker));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        idle();
    }
}
