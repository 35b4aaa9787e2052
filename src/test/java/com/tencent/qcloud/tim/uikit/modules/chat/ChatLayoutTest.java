package com.tencent.qcloud.tim.uikit.modules.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.chat.linkhandler.EmojiInitializer;
import app.conversation.ImSdkFacade;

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
        V2TIMLocalServer.reset();
        // What the start does (UiTask): the IM kit set up with the app's chat settings, then log-in.
        ImSdkFacade.registerCallback(RuntimeEnvironment.getApplication(), 1400000001,
                new EmojiInitializer().initEmoji(RuntimeEnvironment.getApplication()));
        ImSdkFacade.fetchById("1001", "sig", null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatLayout chat = new ChatLayout(activity);
        activity.setContentView(chat);
        chat.initDefault();
        ChatInfo peer = new ChatInfo();
        peer.setId("2002");
        chat.setChatInfo(peer);
        MessageListAdapter list = chat.getMessageListAdapter();

        chat.getInputLayout().getInputText().setText("   ");
        chat.getInputLayout().findViewById(R.id.send_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("blank text is not sent", 0, list.getItemCount());

        chat.getInputLayout().getInputText().setText("hello there");
        chat.getInputLayout().findViewById(R.id.send_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getItemCount());
        MessageInfo sent = list.getItem(0);
        assertTrue(sent.isSelf());
        assertEquals(MessageInfo.MSG_STATUS_SEND_SUCCESS, sent.getStatus());
        assertEquals("", chat.getInputLayout().getInputText().getText().toString());
        assertTrue(shows(chat.getMessageLayout(), "hello there"));

        V2TIMLocalServer.send("2002", "1001", null,
                V2TIMManager.getMessageManager().createTextMessage("hi, nice to meet you"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getItemCount());
        assertFalse(list.getItem(1).isSelf());
        assertTrue(shows(chat.getMessageLayout(), "hi, nice to meet you"));
    }

    private static boolean shows(View view, String text) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return find(view, text);
    }

    private static boolean find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
