/*
 * Drives a real ChatLayout inside a bare Robolectric activity, with V2TIMLocalServer carrying the
 * IM traffic. The test logs in as user 1001, opens a chat with 2002, and checks the adapter's item
 * count after each step: 0 after a blank send, 1 after a real text, 2 once the reply arrives.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import app.chat.linkhandler.EmojiInitializer;
import app.conversation.ImSdkFacade;

import com.norvadex.needou.app.AppRun;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J18's chat view: a text typed in the input is sent through the IM and shows in the list. */
@RunWith(RobolectricTestRunner.class)
public class ChatLayoutTest {

    @Test
    public void typedTextIsSentAndShownAndTheReplyArrives() {
        // The log-in and both messages below go through this server, so it is reset before
        // anything uses it.
        V2TIMLocalServer.reset();
        // What the start does (UiTask): the IM kit set up with the app's chat settings, then log-in.
        ImSdkFacade.registerCallback(RuntimeEnvironment.getApplication(), 1400000001,
                new EmojiInitializer().initEmoji(RuntimeEnvironment.getApplication()));
        // Logs in as "1001", the receiver of the reply sent later; the peer set on the chat,
        // "2002", is that reply's sender.
        ImSdkFacade.fetchById("1001", "sig", null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatLayout chat = new ChatLayout(activity);
        activity.setContentView(chat);
        chat.initDefault();
        ChatInfo peer = new ChatInfo();
        peer.setId("2002");
        chat.setChatInfo(peer);
        MessageListAdapter list = chat.getMessageListAdapter();
        // AppRun types and taps on whatever run.current holds, so it is pointed at this activity;
        // settle lets posted main-looper work finish before the first look.
        AppRun run = new AppRun(); // the user's hands on this screen
        run.current = activity;
        run.settle();

        // Three spaces only: after the send tap, the list must still be empty.
        run.type(R.id.chat_message_input, "   ");
        run.tap(chat.getInputLayout().findViewById(R.id.send_btn));
        assertEquals("blank text is not sent", 0, list.getItemCount());

        run.type(R.id.chat_message_input, "hello there");
        run.tap(chat.getInputLayout().findViewById(R.id.send_btn));
        assertEquals(1, list.getItemCount());
        MessageInfo sent = list.getItem(0);
        assertTrue(sent.isSelf());
        assertEquals(MessageInfo.MSG_STATUS_SEND_SUCCESS, sent.getStatus());
        // A successful send also clears the input field.
        assertEquals("", chat.getInputLayout().getInputText().getText().toString());
        assertTrue(run.describe(), run.texts().contains("hello there"));

        // The reply goes from 2002 to 1001, the pair this chat shows, so it lands at index 1 after
        // the sent message once settle lets it through.
        V2TIMLocalServer.send("2002", "1001", null,
                V2TIMManager.getMessageManager().createTextMessage("hi, nice to meet you"));
        run.settle();
        assertEquals(2, list.getItemCount());
        assertFalse(list.getItem(1).isSelf());
        assertTrue(run.describe(), run.texts().contains("hi, nice to meet you"));
    }
}
