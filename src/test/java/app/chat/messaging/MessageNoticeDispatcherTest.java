package app.chat.messaging;

import static org.junit.Assert.assertTrue;

import android.view.View;

import app.chat.linkhandler.FilteredMessageNoticeManager;

import com.google.gson.JsonObject;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.message.mvp.ui.activity.ChatC2CActivity;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J59, from the start of a logged-in user on the main tabs: a one-to-one message that arrives
 * brings up the in-app notice on the open screen with the sender's name, whose tap opens the chat;
 * a group message does not. A notice popup sent in a message whose button links to another site
 * opens no page at its tap.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageNoticeDispatcherTest {

    @Test
    public void oneToOneMessageShowsTheInAppNoticeOnTheOpenScreen() throws Exception {
        AppRun.startBackend();
        AppRun.Phone lily = AppRun.phone("13900000159", 2);
        lily.post("/user/update-other", "nickname", "Lily");
        AppRun run = new AppRun();
        run.logInFromStart("13900000059", 1);
        String me = AppRun.backend.account("13900000059", "me", 1);
        FilteredMessageNoticeManager notices = FilteredMessageNoticeManager.getInstance();

        V2TIMLocalServer.joinGroup(lily.id, "g59");
        V2TIMLocalServer.joinGroup(me, "g59");
        V2TIMOfflinePushInfo groupPush = new V2TIMOfflinePushInfo();
        groupPush.disablePush(true);
        V2TIMLocalServer.send(lily.id, null, "g59", V2TIMManager.getMessageManager().createTextMessage("大家好"), groupPush);
        run.settle();
        assertTrue("a group message brings no notice", notices.noticeView == null || notices.noticeView.getVisibility() != View.VISIBLE);

        V2TIMOfflinePushInfo push = new V2TIMOfflinePushInfo();
        push.setDesc("在吗？");
        V2TIMLocalServer.send(lily.id, me, null, V2TIMManager.getMessageManager().createTextMessage("在吗？"), push);
        run.settle();
        run.tap("在吗？"); // the user taps the notice's message: the chat with the sender opens
        assertTrue(run.describe(), run.current instanceof ChatC2CActivity);
        assertTrue(run.describe(), run.texts().contains("在吗？")); // her message, in the chat with her

        JsonObject action = new JsonObject(); // her client sends the notice popup's message (1154)
        action.addProperty("title", "实名认证");
        action.addProperty("btnTitle", "去认证");
        action.addProperty("action", "https://partner.example/verify");
        JsonObject popup = new JsonObject();
        popup.addProperty("type", 1154);
        popup.addProperty("custom_data", action.toString());
        V2TIMLocalServer.send(lily.id, me, null, V2TIMManager.getMessageManager().createCustomMessage(popup.toString().getBytes("UTF-8")));
        run.settle();
        run.tap("去认证");
        assertTrue(run.describe(), run.current instanceof ChatC2CActivity);
    }
}
