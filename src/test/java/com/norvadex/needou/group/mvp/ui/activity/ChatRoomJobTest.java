package com.norvadex.needou.group.mvp.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.tencent.imsdk.v2.V2TIMLocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J36, free chat rooms: the operator keeps two free chat rooms open; the home list leads with one
 * row for them, which opens the free rooms (as the operator's IM config lists them, each with its
 * member count); tapping a room takes the user into its IM group, with the others in it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomJobTest {

    @Test
    public void theHomeListsFreeRoomIsOpenedAndJoined() throws Exception {
        AppRun.startBackend();
        AppRun.backend.openChatRoom("100006", "同城畅聊", AppRun.backend.baseUrl() + "/files/room.png");
        AppRun.backend.openChatRoom("100005", "脱单畅聊", AppRun.backend.baseUrl() + "/files/room.png");
        AppRun.Phone other = AppRun.phone("13900003601", 2);
        V2TIMLocalServer.joinGroup(other.id, "100005"); // someone already chatting there
        AppRun run = new AppRun();
        run.logInFromStart("13900003602", 1);

        assertFalse(run.describe(), run.texts().contains("同城畅聊")); // one row for all the rooms
        run.tap("脱单畅聊"); // the home list's row of the rooms
        assertTrue(run.describe(), run.current instanceof FreeGroupActivity);
        assertTrue(run.describe(), run.texts().contains("Chat room des: 1")); // its members
        assertTrue(run.describe(), run.texts().contains("Chat room des: 0"));
        run.tap("脱单畅聊"); // the room in the free rooms
        assertTrue(V2TIMLocalServer.members("100005").contains(LoginUserService.getInstance().getId()));
        assertTrue(V2TIMLocalServer.members("100005").contains(other.id));
    }
}
