package com.norvadex.needou.message.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.chat.linkhandler.EmojiInitializer;
import app.conversation.ImSdkFacade;
import app.module.im.kit.tim.chat.conversation.ConversationManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.login.LoginTestSession;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.v2conversation.V2ConversationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J22: a remark name given to a user from the chat's menu (/message/remark) is set through the
 * setRemark op (/user/set-remark) and becomes the name the user's conversation shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SetRemarkNameJobTest {

    @Test
    public void aRemarkNameRenamesTheConversation() throws Exception {
        LoginTestSession.start();
        V2TIMLocalServer.reset();
        UserCache other = LoginTestSession.logIn("13900000222");
        UserCache me = LoginTestSession.logIn("13900000122");
        Application app = RuntimeEnvironment.getApplication();
        ImSdkFacade.registerCallback(app, 1400000001, new EmojiInitializer().initEmoji(app));
        ImSdkFacade.fetchById(me.getId(), "sig", null);
        V2TIMLocalServer.send(other.getId(), me.getId(), null, V2TIMManager.getMessageManager().createTextMessage("hi"));
        ConversationManager.getInstance().loadConversation(true, null);

        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        ARouter.getInstance().build("/message/remark").withString("user_id", other.getId()).navigation(run.current);
        run.settle();
        SetRemarkNameDialogActivity dialog = (SetRemarkNameDialogActivity) run.follow();
        dialog.getBinding().etInput.setText("Book club Anna");
        dialog.getBinding().btnConfirm.performClick();
        run.settle();

        assertTrue(dialog.isFinishing());
        V2ConversationInfo conversation = null;
        for (V2ConversationInfo info : ConversationManager.getInstance().getConversations()) {
            if (other.getId().equals(info.getId())) {
                conversation = info;
            }
        }
        assertEquals("Book club Anna", conversation.getShowName());
    }
}
