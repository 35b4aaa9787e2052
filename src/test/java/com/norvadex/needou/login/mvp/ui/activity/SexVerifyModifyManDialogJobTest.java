package com.norvadex.needou.login.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.login.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J07: a woman changes her sex to man through the confirm dialog. */
@RunWith(RobolectricTestRunner.class)
public class SexVerifyModifyManDialogJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
    }

    @Test
    public void womanBecomesMan() throws Exception {
        UserCache user = LoginTestSession.logIn("13900000007");
        LoginTestSession.post("/user/edit-sex", "sex", "2");
        LoginUserService.getInstance().setSex(2);

        // A sex the server does not know is refused: the dialog tells why and closes.
        SexVerifyModifyManDialogActivity dialog = open(3);
        assertTrue(dialog.isFinishing());
        assertEquals("性别不正确", ShadowToast.getTextOfLatestToast());

        dialog = open(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1, AppRun.backend.user(user.getId()).get("sex").getAsInt());
        assertEquals(1, LoginUserService.getInstance().getSex());
        assertTrue(LoginUserService.getInstance().getLoginUerInfo().isEditSexFlag());
        assertTrue(dialog.isFinishing());
    }

    private static SexVerifyModifyManDialogActivity open(int sex) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SexVerifyModifyManDialogActivity.class)
                .putExtra("sex", sex);
        SexVerifyModifyManDialogActivity dialog =
                Robolectric.buildActivity(SexVerifyModifyManDialogActivity.class, intent).setup().get();
        dialog.findViewById(R.id.confirm_button).performClick();
        new AppRun().settle();
        return dialog;
    }
}
