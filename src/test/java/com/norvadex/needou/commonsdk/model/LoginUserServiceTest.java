/*
 * Checks that LoginUserService takes its logged-in user from a profile answer saved through
 * UserInfoUtils, writes that user as JSON to shared preferences, and forgets it on clear. The
 * setup clears the service first, so each test starts with no id or token, whatever ran earlier in
 * the same JVM.
 */
package com.norvadex.needou.commonsdk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.utils.UserInfoUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The logged-in user's state: kept from the backend's profile answer, dropped on log-out. */
@RunWith(RobolectricTestRunner.class)
public class LoginUserServiceTest {

    @Before
    public void setUp() {
        // The static field is filled only when nothing has set it yet, because the test reads the
        // stored preferences through it.
        if (BaseApplication.application == null) {
            BaseApplication.application = RuntimeEnvironment.getApplication();
        }
        LoginUserService.getInstance().clearLoginUserInfo();
    }

    @Test
    public void profileAnswerBecomesTheLoggedInUserAndLogOutDropsIt() {
        LoginUserService service = LoginUserService.getInstance();
        service.setToken("token-1");
        UserCache profile = new Gson().fromJson(
                "{\"id\":\"1001\",\"nickname\":\"Ann\",\"sex\":2,\"mobile\":\"13800000000\",\"real_verify_status\":1}",
                UserCache.class);
        // Saving the profile sets the service's user: getId then reads "1001", and sex 2 makes
        // isMale false.
        UserInfoUtils.saveUserInfo(profile);

        assertEquals("1001", service.getId());
        assertTrue(service.isSelf("1001"));
        assertFalse(service.isSelf("1002"));
        assertFalse(service.isMale());
        assertEquals(1, service.getRealVerifyStatus());
        // fields of the answer that the stored profile also holds are laid over it
        assertEquals("13800000000", service.getLoginUerInfo().getMobile());

        // The setters chain, so both rankings change on the object the service holds.
        // setLoginUserInfo then writes it under "login_user_info", which is parsed back here.
        service.getLoginUerInfo().setVpGiveRanking(3L).setVpReceiveRanking(4L);
        service.setLoginUserInfo();
        assertEquals(3L, new Gson().fromJson(
                BaseApplication.application.getSharedPreferences("login_user_service", 0).getString("login_user_info", ""),
                LoginUserInfo.class).getVpGiveRanking());

        service.clearLoginUserInfo();
        // After a clear, id and token read as empty strings rather than null, so isSelf("1001") is
        // false.
        assertEquals("", service.getId());
        assertEquals("", service.getToken());
        assertFalse(service.isSelf("1001"));
    }
}
