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
 * sex dialog offers the man's sex and the change is kept, with the sign-up she typed (invite code too)
 * and an avatar; the next log-in goes to the main tabs.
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
        assertEquals((java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 18) + "-01-01", signUp.get("birthday").getAsString()); // the age offered, 18
        assertEquals("5207", signUp.get("invite_code").getAsString());
        assertEquals(1, LoginUserService.getInstance().getSex());
        assertTrue(signUp.toString(), !signUp.get("avatar").getAsString().isEmpty()); // though he left before any photo

        // logged out, his next log-in reaches the main tabs under the name he typed
        run.tap("我知道了"); // the day's teen-mode prompt over the main page
        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.optionSetting));
        run.tap("退出登录");
        run.tap(((com.norvadex.needou.message.mvp.ui.activity.LogoutDialogActivity) run.current).confirmText);
        run.tap(run.current.findViewById(R.id.checkbox));
        run.tap(run.current.findViewById(R.id.ll_mobile_login));
        run.type(R.id.etPhone, "13900000207");
        run.tap(run.current.findViewById(R.id.codeTextView));
        run.type(R.id.etCode, AppRun.backend.lastSmsCode("13900000207"));
        run.tap(run.current.findViewById(R.id.btnLogin));
        assertTrue(run.describe(), run.current instanceof com.norvadex.needou.mvp.ui.activity.MainActivity);
        assertEquals("阿远", LoginUserService.getInstance().getNickname());
    }
}
