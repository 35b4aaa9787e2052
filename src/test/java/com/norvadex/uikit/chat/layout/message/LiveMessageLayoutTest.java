package com.norvadex.uikit.chat.layout.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.chat.message.MessageListManager;

import com.norvadex.live.R;
import com.norvadex.needou.app.AppRun;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The live room's chat list: a text message added to the room's list shows as a row with its text;
 * the same message arriving again adds no second row.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveMessageLayoutTest {

    @Test
    public void roomMessageShowsOnceInTheList() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveMessageLayout list = new LiveMessageLayout(screen);
        list.setBackgroundColor(0xFF2B2340); // the room's ground under its list (live_chat_layout iconBackground)
        screen.setContentView(list);
        LiveMessageListAdapter adapter = new LiveMessageListAdapter();
        list.setAdapter(adapter);
        MessageListManager messages = new MessageListManager();
        adapter.setDataSource(messages);

        MessageInfo hello = MessageInfoUtil.buildTextMessage("大家好");
        hello.setId("m1");
        messages.addMessage(hello);
        messages.addMessage(hello);
        AppRun run = new AppRun(); // the user's eyes on this screen
        run.current = screen;
        run.settle();

        assertTrue(run.describe(), run.texts().contains("大家好"));
        assertEquals(1, list.getChildCount());
        TextView body = list.getChildAt(0).findViewById(R.id.tvMsgBody);
        assertEquals("大家好", body.getText().toString());
    }
}
