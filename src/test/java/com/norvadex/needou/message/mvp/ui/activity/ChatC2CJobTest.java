package com.norvadex.needou.message.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.login.LoginTestSession;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * J18: from the start of a logged-in user, the Mine tab's friends list opens the one-to-one chat
 * with a friend; a blank text is not sent, a text typed and sent shows in the conversation and
 * reaches the friend's conversation through the IM stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatC2CJobTest {

    @Test
    public void aTextSentInTheChatReachesTheOtherSide() throws Exception {
        LoginTestSession.start();
        AppRun.logIn("chat-c2c-18");
        String me = LoginUserService.getInstance().getId();
        UserCache mia = LoginTestSession.logIn("13900000318");
        LoginTestSession.post("/user/update-other", "nickname", "Mia");
        LoginTestSession.post("/user/follows", "to_user_id", me);
        AppRun.logIn("chat-c2c-18"); // the user of this phone again
        LoginTestSession.post("/user/follows", "to_user_id", mia.getId());
        LoginUserService.getInstance().setSex(1);

        AppRun run = new AppRun();
        run.launch();
        run.tap(run.current.getString(R.string.nv_mine));
        run.current.findViewById(R.id.llFriends).performClick();
        run.settle();
        run.follow();
        for (int i = 0; i < 100 && run.find("Mia") == null; i++) {
            run.settle();
        }
        View row = run.find("Mia"); // the friend's row opens the chat
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        for (int i = 0; i < 50 && !(run.current instanceof ChatC2CActivity); i++) {
            run.settle();
            run.follow();
        }
        assertTrue(run.describe(), run.current instanceof ChatC2CActivity);
        ChatC2CActivity chat = (ChatC2CActivity) run.current;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the chat's delayed hints
        InputLayout input = chat.chatLayout.getInputLayout();
        MessageListAdapter list = chat.chatLayout.getMessageListAdapter();
        int before = list.getItemCount();

        input.getInputText().setText("   ");
        input.sendButton.performClick();
        run.settle();
        assertEquals(before, list.getItemCount());

        input.getInputText().setText("nice to meet you");
        input.sendButton.performClick();
        for (int i = 0; i < 100 && (list.getItemCount() == before
                || list.getItem(list.getItemCount() - 1).getStatus() != MessageInfo.MSG_STATUS_SEND_SUCCESS); i++) {
            run.settle();
        }
        MessageInfo sent = list.getItem(list.getItemCount() - 1);
        assertTrue(sent.isSelf());
        assertEquals(MessageInfo.MSG_STATUS_SEND_SUCCESS, sent.getStatus());
        assertEquals("nice to meet you", sent.getTimMessage().getTextElem().getText());

        V2TIMManager.getInstance().login(mia.getId(), "sig", null);
        V2TIMConversation[] theirs = new V2TIMConversation[1];
        V2TIMManager.getConversationManager().getConversation("c2c_" + me,
                new V2TIMValueCallback<V2TIMConversation>() {
                    @Override
                    public void onSuccess(V2TIMConversation conversation) {
                        theirs[0] = conversation;
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
        run.settle();
        assertEquals("nice to meet you", theirs[0].getLastMessage().getTextElem().getText());
        assertEquals(1, theirs[0].getUnreadCount());
    }
}
