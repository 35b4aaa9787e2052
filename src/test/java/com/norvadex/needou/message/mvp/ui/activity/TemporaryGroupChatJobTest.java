package com.norvadex.needou.message.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import app.chat.linkhandler.EmojiInitializer;
import app.conversation.ImSdkFacade;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.message.R;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * J35: the temporary group chat. Its join screen opens the chat of the group; the title counts
 * down to the group's expiry time (the IM group's custom info); a text typed there goes to the IM
 * group.
 */
@RunWith(RobolectricTestRunner.class)
public class TemporaryGroupChatJobTest {

    @Test
    public void theJoinScreenOpensTheChatAndATextReachesTheGroup() throws Exception {
        LoginTestSession.start();
        V2TIMLocalServer.reset();
        UserCache me = LoginTestSession.logIn("13900000351");
        Application app = RuntimeEnvironment.getApplication();
        // What the start does (UiTask): the IM kit set up, then log-in.
        ImSdkFacade.registerCallback(app, 1400000001, new EmojiInitializer().initEmoji(app));
        ImSdkFacade.fetchById(me.getId(), "sig", null);
        V2TIMLocalServer.joinGroup("2002", "T351");
        V2TIMLocalServer.joinGroup(me.getId(), "T351");
        V2TIMLocalServer.setGroupCustomInfo("T351", "YouAreOneExpTime",
                String.valueOf(System.currentTimeMillis() + 90_000).getBytes());

        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouter.getInstance().build("/message/temporary_join").withString("group_id", "T351").navigation(run.current);
        run.settle();
        run.follow().findViewById(R.id.btnConfirm).performClick();
        run.settle();
        ChatTemporaryGroupActivity chat = (ChatTemporaryGroupActivity) run.follow();
        assertEquals("T351", chat.groupId);
        String timing = chat.timingText.getText().toString(); // the seconds left, e.g. "85s\n后解散"
        assertTrue(timing, timing.matches("\\d+s\n后解散") && Integer.parseInt(timing.substring(0, timing.indexOf('s'))) <= 90);

        chat.chatLayout.getInputLayout().getInputText().setText("hello group");
        chat.chatLayout.getInputLayout().findViewById(com.tencent.qcloud.tim.uikit.R.id.send_btn).performClick();
        run.settle();
        List<String> texts = new ArrayList<>();
        V2TIMManager.getMessageManager().getGroupHistoryMessageList("T351", 10, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                for (V2TIMMessage message : messages) {
                    if (message.getTextElem() != null) {
                        texts.add(message.getSender() + ":" + message.getTextElem().getText());
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        run.settle();
        assertEquals("[" + me.getId() + ":hello group]", texts.toString());
    }
}
