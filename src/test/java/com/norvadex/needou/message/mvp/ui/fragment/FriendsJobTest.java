package com.norvadex.needou.message.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonArray;
import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.message.mvp.ui.activity.FriendsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J15: a woman follows the user; from the start, Mine's fans entry lists her with "Follow", and
 * tapping it follows her back (/user/follows): she is now his friend, and she sees him among her
 * friends (/user/friends-follows-fans).
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsJobTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppRun.startBackend();
    }

    @Test
    public void followingBackFromTheFansList() throws Exception {
        String me = AppRun.backend.account("13900000015", "Oak", 1);
        AppRun.backend.account("13900000115", "Lily", 2);
        AppRun.Phone lily = AppRun.phone("13900000115", 2);
        lily.post("/user/follows", "to_user_id", me);
        AppRun run = new AppRun();
        run.logInFromStart("13900000015", 1);
        run.tap(run.current.getString(R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        run.tap(run.current.findViewById(R.id.llFans));

        FriendsActivity friends = (FriendsActivity) run.current;
        assertEquals(friends.fansFragment, friends.fragments.get(friends.viewPager.getCurrentItem()));
        run.waitFor(java.time.Duration.ofSeconds(1)); // the list's rows come in
        View follow = AppRun.find(friends.fansFragment.getView(), run.current.getString(R.string.follow));
        run.tap(follow);

        JsonArray hers = lily.post("/user/friends-follows-fans", "type", "3").getAsJsonArray();
        assertEquals(1, hers.size());
        assertEquals(me, hers.get(0).getAsJsonObject().get("id").getAsString());
        assertTrue(run.describe(), run.texts().contains(run.current.getString(R.string.follow_each)));
    }
}
