package com.norvadex.needou.login.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.login.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J07: a new user who signed up as a woman by mistake changes her sex from her photos' page: the
 * sex dialog offers the man's sex and the change is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class SexErrorDialogJobTest {

    @Test
    public void sexDialogChangesTheSexItOffers() throws Exception {
        AppRun.startBackend();
        AppRun run = new AppRun();
        LoginSteps.newWomanAtHerPhotos(run, "13900000207", "阿远");
        run.tap("修改性别");
        run.tap("修改性别");
        assertTrue(run.describe(), run.texts().contains("您即将修改性别为【男】，是否确认？"));
        run.tap("确认修改");

        String me = LoginUserService.getInstance().getId();
        assertEquals(1, AppRun.backend.user(me).get("sex").getAsInt());
        assertEquals(1, LoginUserService.getInstance().getSex());
    }
}
