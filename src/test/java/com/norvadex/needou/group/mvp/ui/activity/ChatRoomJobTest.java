package com.norvadex.needou.group.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.ui.fragment.ChatRoomMembersFragment;
import com.norvadex.needou.group.mvp.ui.fragment.GroupFragment;
import com.norvadex.needou.login.LoginTestSession;
import com.tencent.imsdk.v2.V2TIMLocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.MessageFormat;
import java.time.Duration;

/**
 * J36: the group tab's chat square counts who is in the free chat rooms, and the room's member
 * list shows its women and men on their tabs: /uiser-group/get-chatroom-nfo and
 * /user-group/chatroom-members on the backend, the rooms' members from the IM stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
    }

    @Test
    public void theChatSquareAndARoomsMembers() throws Exception {
        AppRun.backend.openChatRoom("100005", "Singles", "https://x/r.png");
        UserCache woman = LoginTestSession.logIn("13900000236");
        LoginTestSession.post("/user/edit-sex", "sex", "2");
        UserCache man = LoginTestSession.logIn("13900000136");
        LoginTestSession.post("/user/edit-sex", "sex", "1");
        V2TIMLocalServer.joinGroup(woman.getId(), "100005");
        V2TIMLocalServer.joinGroup(man.getId(), "100005");
        LoginTestSession.logIn("13900000036");

        AppRun run = new AppRun();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GroupFragment square = (GroupFragment) ARouter.getInstance().build("/group/main").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, square).commitNow();
        run.current = host;
        run.settle();
        assertEquals(MessageFormat.format(host.getString(R.string.chat_room_online_num), 2 * 3),
                square.groupIntroView.getText().toString());

        ARouter.getInstance().build("/group/chat_room_members").withString("group_id", "100005")
                .withInt("action", 2).navigation(host);
        run.settle();
        ChatRoomMembersActivity room = (ChatRoomMembersActivity) run.follow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the lists' pull-to-refresh plays
        run.settle();
        ChatRoomMembersFragment women = (ChatRoomMembersFragment) room.fragments.get(0);
        ChatRoomMembersFragment men = (ChatRoomMembersFragment) room.fragments.get(1);
        assertEquals(woman.getId(), women.getAdapter().members.get(0).getUser_id());
        assertEquals(1, women.getAdapter().getItemCount());
        assertEquals(man.getId(), men.getAdapter().members.get(0).getUser_id());

        room.tvGift.performClick();
        room.btnOperate.performClick(); // no one chosen yet
        run.settle();
        assertEquals(room.getString(R.string.select_give_some_one), ShadowToast.getTextOfLatestToast());
    }
}
