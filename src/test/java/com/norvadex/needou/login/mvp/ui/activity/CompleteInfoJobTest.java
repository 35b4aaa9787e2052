package com.norvadex.needou.login.mvp.ui.activity;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.login.LoginSteps;
import com.norvadex.needou.login.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * J05: a new woman signs up from the start: her sex, age and nickname (one already taken is
 * refused), then her avatar and real photo; the last step registers her.
 */
@RunWith(RobolectricTestRunner.class)
public class CompleteInfoJobTest {

    @Test
    public void newWomanIsRegisteredWithWhatSheTyped() throws Exception {
        AppRun.startBackend();
        AppRun run = new AppRun();
        LoginSteps.newUserFromStart(run, "13900000205");
        LoginSteps.signUpAsWoman(run, "小雨");
        assertEquals("昵称已被使用", ShadowToast.getTextOfLatestToast());
        run.type(R.id.edt_name, "小晴");
        run.tap(run.current.findViewById(R.id.btn_confirm));
        run.tap(run.current.getString(R.string.btn_confirm));
        LoginSteps.pickPicture(run, "从相册选择");
        LoginSteps.pickPicture(run, "上传真人照片");
        run.tap("完成");
        String id = LoginUserService.getInstance().getId();
        LoginSteps.settleUntil(run, () -> AppRun.backend.user(id).get("nickname").getAsString().length() > 0);

        JsonObject me = AppRun.backend.user(id);
        assertEquals(2, me.get("sex").getAsInt());
        assertEquals("小晴", me.get("nickname").getAsString());
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 18) + "-01-01", me.get("birthday").getAsString()); // the age offered, 18
    }
}
