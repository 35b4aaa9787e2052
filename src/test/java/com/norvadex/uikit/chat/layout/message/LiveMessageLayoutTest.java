package com.norvadex.uikit.chat.layout.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.chat.message.MessageListManager;

import com.norvadex.live.R;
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
        screen.setContentView(list, new FrameLayout.LayoutParams(1080, 1920));
        LiveMessageListAdapter adapter = new LiveMessageListAdapter();
        list.setAdapter(adapter);
        MessageListManager messages = new MessageListManager();
        adapter.setDataSource(messages);

        MessageInfo hello = MessageInfoUtil.buildTextMessage("大家好");
        hello.setId("m1");
        messages.addMessage(hello);
        messages.addMessage(hello);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, list.getChildCount());
        TextView body = list.getChildAt(0).findViewById(R.id.tvMsgBody);
        assertEquals("大家好", body.getText().toString());
    }
}
