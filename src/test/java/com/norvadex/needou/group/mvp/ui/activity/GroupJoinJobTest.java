package com.norvadex.needou.group.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.ui.fragment.GroupHotFragment;
import com.norvadex.needou.group.mvp.ui.popup.GroupJoinFragmentDialog;
import com.norvadex.needou.login.LoginTestSession;
import com.tencent.imsdk.v2.V2TIMLocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * J33: a user browses the hot groups (the hot list page, built in a plain host while the start does
 * not reach the group tab yet), opens one (as a visitor the members stay hidden) and joins it
 * through the join popup: /user-group/hot, /user-group/info, /user-group/join-limit and
 * /user-group/apply-into on the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJoinJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
    }

    @Test
    public void browsingHotGroupsAndJoiningOne() throws Exception {
        LoginTestSession.logIn("13900000033");
        String groupId = LoginTestSession.post("/user-group/create", "name", "Hikers", "faceUrl", "https://x/g.png")
                .get("groupId").getAsString();
        UserCache joiner = LoginTestSession.logIn("13900000133");

        AppRun run = new AppRun();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GroupHotFragment hot = (GroupHotFragment) ARouter.getInstance().build("/group/hot_group").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hot).commitNow();
        run.current = host;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the page's pull-to-refresh plays
        run.settle();
        assertEquals("Hikers", hot.hotList.get(0).getName());

        ARouter.getInstance().build("/group/info").withString("group_id", groupId).navigation(host);
        run.settle();
        GroupInfoActivity page = (GroupInfoActivity) run.follow();
        page.findViewById(R.id.ovGroupMembersNum).performClick(); // a visitor may not see the members yet
        assertEquals(page.getString(R.string.group_visitor_view_members_tips), ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.btnGroupJoin).performClick();
        run.settle();
        GroupJoinFragmentDialog join = (GroupJoinFragmentDialog) page.getSupportFragmentManager()
                .findFragmentByTag("groupJoinFragment");
        join.answerEdit.setText("I walk every weekend");
        join.joinButton.performClick();
        run.settle();

        assertEquals(groupId, LoginTestSession.post("/user-group/self-info").get("groupId").getAsString());
        assertTrue(V2TIMLocalServer.members(groupId).contains(joiner.getId())); // in the group's chat too
        assertTrue(join.isRemoving() || join.getDialog() == null || !join.getDialog().isShowing());
    }
}
