package com.norvadex.needou.message.mvp.ui.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.login.LoginTestSession;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base.common.config.constant.Constants;
import app.chat.linkhandler.EmojiInitializer;
import app.conversation.ImSdkFacade;

/**
 * J17: the message tab (/message/main_container, as the main screen's third tab builds it, on a
 * plain host) shows a conversation as its messages come in over the IM stand-in: the sender's
 * name, the last message and the count of unread messages.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListJobTest {

    @Test
    public void messageTabListsTheConversationWithItsUnreadCount() throws Exception {
        LoginTestSession.start();
        UserCache me = LoginTestSession.logIn("13900000017");
        Application application = RuntimeEnvironment.getApplication();
        V2TIMLocalServer.reset();
        // the IM log-in the start makes for a logged-in user
        ImSdkFacade.registerCallback(application, Constants.Im.SDK_APP_ID, new EmojiInitializer().initEmoji(application));
        ImSdkFacade.fetchById(me.getId(), "sig-" + me.getId(), null);
        V2TIMLocalServer.setUserInfo("2017", "Lily", "");

        AppRun run = new AppRun();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = (Fragment) ARouter.getInstance().build("/message/main_container").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        run.current = host;
        run.settle();
        // two messages come in while the tab is shown
        V2TIMLocalServer.send("2017", me.getId(), null, V2TIMManager.getMessageManager().createTextMessage("在吗？"));
        V2TIMLocalServer.send("2017", me.getId(), null, V2TIMManager.getMessageManager().createTextMessage("周末一起看电影"));
        run.settle();

        assertTrue(run.describe(), run.texts().contains("Lily"));
        assertTrue(run.describe(), run.texts().contains("周末一起看电影"));
        assertTrue(run.describe(), run.texts().contains("2"));
    }
}
