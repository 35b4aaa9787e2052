package com.norvadex.needou.message.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.message.mvp.ui.activity.FriendsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J15: from the start of a logged-in user, the Mine tab's friends entry opens the friends list
 * (/message/friends_list) on its friends page: of the users the user follows, only the one who
 * follows back is a friend.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsJobTest {

    @Test
    public void friendsAreTheFollowsWhoFollowBack() throws Exception {
        LoginTestSession.start();
        AppRun.logIn("friends-15");
        String me = LoginUserService.getInstance().getId();
        UserCache lily = LoginTestSession.logIn("13900000115");
        LoginTestSession.post("/user/update-other", "nickname", "Lily");
        LoginTestSession.post("/user/follows", "to_user_id", me);
        UserCache rose = LoginTestSession.logIn("13900000215");
        LoginTestSession.post("/user/update-other", "nickname", "Rose");
        AppRun.logIn("friends-15"); // the user of this phone again
        LoginTestSession.post("/user/follows", "to_user_id", lily.getId());
        LoginTestSession.post("/user/follows", "to_user_id", rose.getId());
        LoginUserService.getInstance().setSex(1);

        AppRun run = new AppRun();
        run.launch();
        run.tap(run.current.getString(R.string.nv_mine));
        run.current.findViewById(R.id.llFriends).performClick();
        run.settle();
        FriendsActivity friends = (FriendsActivity) run.follow();

        assertEquals(1, friends.viewPager.getCurrentItem());
        assertTrue(run.describe(), run.texts().contains("Lily"));
        assertEquals(1, friends.friendsFragment.friends.size()); // Rose does not follow back
    }
}
