package com.norvadex.needou.user.mvp.ui.activity.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.user.mvp.ui.activity.SimpleInfoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J44: from his own profile a man goes on to complete it ("下一步": his basic info): the nickname
 * page keeps an empty name open and saves a new one (/user/update-other), which the profile shows.
 * On the hobbies page he picks a tag and a hobby from the choices of
 * /spring/user/{tags,hobbies}/pre_edit and completes: both are kept (/spring/user/{tags,hobbies}/edit)
 * and shown picked when the page opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileJobTest {

    @Test
    public void nicknameTagsAndHobbiesAreKept() throws Exception {
        AppRun.startBackend();
        AppRun run = new AppRun();
        run.logInFromStart("13900004401", 1);
        String me = AppRun.backend.account("13900004401", "", 1);
        run.tap(run.current.getString(R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.tv_my_home));

        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.tvGoldReceive)); // the profile's completion page
        run.tap("下一步");
        assertTrue(run.describe(), run.current instanceof EditBasicInfoActivity);
        run.tap(((EditBasicInfoActivity) run.current).nicknameItem);
        run.type(com.norvadex.needou.user.R.id.editText, "  ");
        run.menu(com.norvadex.needou.user.R.id.menu_more);
        assertTrue(run.describe(), run.current instanceof SimpleInfoEditActivity);
        run.type(com.norvadex.needou.user.R.id.editText, "Juniper");
        run.menu(com.norvadex.needou.user.R.id.menu_more);
        assertTrue(run.describe(), run.texts().contains("Juniper")); // on the basic info page
        assertEquals("Juniper", AppRun.backend.user(me).get("nickname").getAsString());
        run.tap(((EditBasicInfoActivity) run.current).ageItem); // the age picker, at its first age, 18
        run.tap(run.current.getString(com.norvadex.needou.user.R.string.btn_confirm));
        assertEquals("2005-01-01", AppRun.backend.user(me).get("birthday").getAsString());
        run.tap("下一步"); // the more-info page: a choice tapped is kept and drawn chosen, alone
        run.tap("Renting");
        assertTrue(run.describe(), run.find("Renting").isSelected() && !run.find("Own a house").isSelected());
        assertEquals(2, AppRun.backend.user(me).get("goufang").getAsInt());
        run.back(); // the basic info page
        run.back(); // the completion page, its details read again
        run.back(); // the profile
        assertTrue(run.describe(), run.texts().contains("Juniper"));

        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.edit_hobby));
        run.tap("温柔");
        run.tap("火锅");
        run.tap(run.current.getString(com.norvadex.needou.user.R.string.btn_complete));
        JsonObject kept = AppRun.backend.user(me);
        assertEquals("[\"温柔\"]", kept.getAsJsonObject("_tags").get("sysTags").toString());
        assertEquals("[\"火锅\"]", kept.getAsJsonObject("_hobbies").get("food").toString());
        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.edit_hobby));
        assertTrue(run.find("温柔").isSelected() && run.find("火锅").isSelected() && !run.find("甜品").isSelected());
    }
}
