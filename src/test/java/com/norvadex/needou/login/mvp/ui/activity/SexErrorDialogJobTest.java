package com.norvadex.needou.login.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.login.LoginSteps;
import com.norvadex.needou.login.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J07: a new user who signed up as a woman by mistake changes her sex from her photos' page: the
 * sex dialog offers the man's sex and the change is kept, with the sign-up she typed (invite code too).
 */
@RunWith(RobolectricTestRunner.class)
public class SexErrorDialogJobTest {

    @Test
    public void sexDialogChangesTheSexItOffers() throws Exception {
        AppRun.startBackend();
        AppRun run = new AppRun();
        LoginSteps.newUserFromStart(run, "13900000207");
        run.type(R.id.edt_code, "5207");
        LoginSteps.signUpAsWoman(run, "阿远");
        run.tap(run.current.getString(R.string.btn_confirm));
        run.tap("修改性别");
        run.tap("修改性别");
        assertTrue(run.describe(), run.texts().contains("您即将修改性别为【男】，是否确认？"));
        run.tap("确认修改");
        run.waitFor(Duration.ofSeconds(1)); // the success tip, then the main page

        String me = LoginUserService.getInstance().getId();
        JsonObject signUp = AppRun.backend.user(me);
        assertEquals(1, signUp.get("sex").getAsInt());
        assertEquals("阿远", signUp.get("nickname").getAsString());
        assertEquals("2006-01-01", signUp.get("birthday").getAsString());
        assertEquals("5207", signUp.get("invite_code").getAsString());
        assertEquals(1, LoginUserService.getInstance().getSex());
    }
}
