package com.norvadex.needou.message.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import app.chat.linkhandler.EmojiInitializer;
import app.chat.linkhandler.FilteredMessageNoticeManager;
import app.conversation.ImSdkFacade;
import app.jsbridge.RouteNavigator;
import app.svga.player.IntimateSvgaView;

import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.login.LoginTestSession;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J18: the one-to-one chat opened for a user (/message/c2c_chat); a text typed and sent shows in
 * the conversation and reaches the other side's conversation through the IM stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatC2CJobTest {

    @Test
    public void aTextSentInTheChatReachesTheOtherSide() throws Exception {
        LoginTestSession.start();
        V2TIMLocalServer.reset();
        UserCache other = LoginTestSession.logIn("13900000218");
        UserCache me = LoginTestSession.logIn("13900000118");
        Application app = RuntimeEnvironment.getApplication();
        // What the start does after a log-in (UiTask, IMTask): the IM kit set up, then its log-in.
        ImSdkFacade.registerCallback(app, 1400000001, new EmojiInitializer().initEmoji(app));
        IntimateSvgaView.getInstance().initView(app);
        FilteredMessageNoticeManager.getInstance().createView(app);
        ImSdkFacade.fetchById(me.getId(), "sig", null);

        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RouteNavigator.openC2cChat(run.current, other.getId(), other.getNickname(), "", 0, "index");
        run.settle();
        ChatC2CActivity chat = (ChatC2CActivity) run.follow();
        chat.chatLayout.getInputLayout().getInputText().setText("nice to meet you");
        chat.chatLayout.getInputLayout().findViewById(R.id.send_btn).performClick();
        run.settle();

        MessageListAdapter list = chat.chatLayout.getMessageListAdapter();
        MessageInfo sent = list.getItem(list.getItemCount() - 1);
        assertTrue(sent.isSelf());
        assertEquals(MessageInfo.MSG_STATUS_SEND_SUCCESS, sent.getStatus());
        assertEquals("nice to meet you", sent.getTimMessage().getTextElem().getText());

        V2TIMManager.getInstance().login(other.getId(), "sig", null);
        V2TIMConversation[] theirs = new V2TIMConversation[1];
        V2TIMManager.getConversationManager().getConversation("c2c_" + me.getId(),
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
