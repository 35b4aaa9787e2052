package com.norvadex.needou.message.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.message.mvp.ui.activity.FriendsActivity;
import com.norvadex.needou.user.mvp.ui.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J15: from the Mine tab (on a plain host) the friends entry opens the friends list
 * (/message/friends_list) on its friends page: of the users the user follows, only the one who
 * follows back is a friend.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsJobTest {

    @Test
    public void friendsAreTheFollowsWhoFollowBack() throws Exception {
        LoginTestSession.start();
        UserCache me = LoginTestSession.logIn("13900000015");
        UserCache lily = LoginTestSession.logIn("13900000115");
        LoginTestSession.post("/user/update-other", "nickname", "Lily");
        LoginTestSession.post("/user/follows", "to_user_id", me.getId());
        UserCache rose = LoginTestSession.logIn("13900000215");
        LoginTestSession.post("/user/update-other", "nickname", "Rose");
        LoginTestSession.logIn("13900000015");
        LoginTestSession.post("/user/follows", "to_user_id", lily.getId());
        LoginTestSession.post("/user/follows", "to_user_id", rose.getId());

        AppRun run = new AppRun();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = (MineFragment) ARouter.getInstance().build("/user/main").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        run.current = host;
        mine.llFriends.performClick();
        run.settle();
        FriendsActivity friends = (FriendsActivity) run.follow();

        assertEquals(1, friends.viewPager.getCurrentItem());
        assertTrue(run.describe(), run.texts().contains("Lily"));
        assertEquals(1, friends.friendsFragment.friends.size()); // Rose does not follow back
    }
}
