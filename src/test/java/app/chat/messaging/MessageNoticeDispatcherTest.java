package app.chat.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.chat.linkhandler.EmojiInitializer;
import app.chat.linkhandler.FilteredMessageNoticeManager;
import app.conversation.ImSdkFacade;
import app.im.chat.conversation.tim.listener.ImEventListener;

import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.qcloud.tim.uikit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J59: a one-to-one message that arrives while the app shows another screen brings up the in-app
 * notice on that screen; a group message does not.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageNoticeDispatcherTest {

    @Test
    public void oneToOneMessageShowsTheInAppNoticeOnTheOpenScreen() {
        Application app = RuntimeEnvironment.getApplication();
        V2TIMLocalServer.reset();
        ImSdkFacade.registerCallback(app, 1400000001, new EmojiInitializer().initEmoji(app));
        ImSdkFacade.fetchById("1001", "sig", null);
        // The IM task's listener hands each message to the dispatcher (IMTaskListener, MessageRunnable).
        ImSdkFacade.setConversationListener(new ImEventListener() {
            @Override
            public void onReceiveMessage(V2TIMMessage msg) {
                MessageNoticeDispatcher.dispatch(msg);
            }
        });
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FilteredMessageNoticeManager notices = FilteredMessageNoticeManager.getInstance();
        notices.createView(app);
        notices.addToActivity(screen);
        V2TIMLocalServer.setUserInfo("2002", "Lily", "");

        V2TIMLocalServer.joinGroup("2002", "g1");
        V2TIMLocalServer.joinGroup("1001", "g1");
        V2TIMOfflinePushInfo groupPush = new V2TIMOfflinePushInfo();
        groupPush.disablePush(true);
        V2TIMLocalServer.send("2002", null, "g1", V2TIMManager.getMessageManager().createTextMessage("大家好"), groupPush);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a group message brings no notice", View.GONE, notices.noticeView.getVisibility());

        V2TIMOfflinePushInfo push = new V2TIMOfflinePushInfo();
        push.setDesc("在吗？");
        V2TIMLocalServer.send("2002", "1001", null, V2TIMManager.getMessageManager().createTextMessage("在吗？"), push);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, notices.noticeView.getVisibility());
        assertTrue(notices.noticeView.getParent() != null);
        assertEquals("Lily", ((TextView) notices.noticeView.findViewById(R.id.tvName)).getText().toString());
    }
}
