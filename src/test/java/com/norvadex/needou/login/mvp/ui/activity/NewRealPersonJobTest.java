package com.norvadex.needou.login.mvp.ui.activity;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.login.LoginSteps;
import com.norvadex.needou.login.R;
import com.norvadex.needou.user.mvp.ui.activity.setting.ChargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J06: a new woman goes on to verify herself from her photos' page: her name and ID number, the
 * agreement (forgotten first), the camera allowed, the liveness check. She is kept as a real person with her real
 * name, and her friendship settings come next (the price item opens the prices page).
 */
@RunWith(RobolectricTestRunner.class)
public class NewRealPersonJobTest {

    @Test
    public void nameAndIdAreSentAfterTheLivenessCheck() throws Exception {
        AppRun.startBackend();
        AppRun run = new AppRun();
        LoginSteps.newWomanAtHerPhotos(run, "13900000206", "阿雯");
        run.tap("修改性别");
        run.tap("继续认证");
        run.type(R.id.et_name, "张三");
        run.type(R.id.et_number, "110101199003070011");
        run.tap(run.current.findViewById(R.id.btn_confirm));
        assertEquals(run.current.getString(R.string.please_see_agreen), ShadowToast.getTextOfLatestToast());

        run.tap(run.current.findViewById(R.id.checkbox));
        run.tap(run.current.findViewById(R.id.btn_confirm));
        run.tap("同意并且授权");
        run.allowPermissions();
        // The photo's upload, the real name and the verdict are asked for one after another.
        LoginSteps.settleUntil(run, () -> run.current instanceof FriendshipSettingsActivity);

        JsonObject me = AppRun.backend.user(LoginUserService.getInstance().getId());
        assertEquals(3, me.get("real_verify_status").getAsInt());
        assertEquals(2, me.get("real_name_status").getAsInt());
        assertEquals(run.describe(), FriendshipSettingsActivity.class, run.current.getClass());
        run.tap(run.current.getString(R.string.firend_setting_title_gold));
        assertEquals(run.describe(), ChargeActivity.class, run.current.getClass());
    }
}
