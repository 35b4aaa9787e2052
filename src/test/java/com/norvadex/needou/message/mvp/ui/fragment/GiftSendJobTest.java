package com.norvadex.needou.message.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.login.LoginTestSession;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.base.common.config.constant.Constants;
import app.chat.group.custom.ChatMessageManager;
import app.chat.linkhandler.EmojiInitializer;
import app.conversation.ImSdkFacade;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * J19, a gift in a one-to-one chat: the chat's gift panel (GiftInputV2Fragment on a plain host, the
 * chat with the partner open in the IM kit as the chat screen opens it) loads the gifts and the
 * wallet from the backend; a gift dearer than the balance is refused by the panel's own check, a
 * gift the user can afford is sent: its message goes to the partner over IM and its price comes off
 * the balance the panel shows.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftSendJobTest {

    @Test
    public void aGiftGoesToThePartnerAndCostsItsPrice() throws Exception {
        LoginTestSession.start();
        UserCache partner = LoginTestSession.logIn("13900000119");
        UserCache me = LoginTestSession.logIn("13900000019");
        topUp60();
        Application application = RuntimeEnvironment.getApplication();
        V2TIMLocalServer.reset();
        ImSdkFacade.registerCallback(application, Constants.Im.SDK_APP_ID, new EmojiInitializer().initEmoji(application));
        ImSdkFacade.fetchById(me.getId(), "sig-" + me.getId(), null);
        ChatInfo chat = new ChatInfo();
        chat.setId(partner.getId());
        chat.setType(V2TIMConversation.V2TIM_C2C);
        ChatMessageManager.getInstance().setCurrentChatInfo(chat);

        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GiftInputV2Fragment panel = new GiftInputV2Fragment();
        Bundle args = new Bundle();
        args.putString("id", partner.getId());
        args.putString("name", "partner");
        args.putInt("type", 0);
        panel.setArguments(args);
        ((FragmentActivity) run.current).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, panel).commitNow();
        run.settle();

        tapGift(run, "跑车"); // 520 golds: more than the 60 the user has
        send(run, panel);
        assertEquals(60, panel.goldBalance);

        tapGift(run, "棒棒糖"); // 10 golds
        send(run, panel);
        assertEquals(50, panel.goldBalance);
        assertTrue(run.describe(), run.texts().contains("50"));
        assertEquals("[棒棒糖]x1", lastMessageTo(run, partner.getId()));
    }

    /** The user buys the 60-golds package (the pay stand-in leaves it unpaid; the test pays it). */
    private static void topUp60() throws Exception {
        String list = new OkHttpClient().newCall(new Request.Builder()
                .url(AppRun.backend.baseUrl() + "/gold/pop-up-list").build()).execute().body().string();
        String item = JsonParser.parseString(list).getAsJsonObject().getAsJsonArray("data")
                .get(0).getAsJsonObject().get("id").getAsString();
        AppRun.backend.payOrder(LoginTestSession.post("/ali/make-preorder", "item_id", item).get("orderId").getAsString());
    }

    /** A tap on a gift picks it (the panel tells one tap from a double tap after 200 ms). */
    private static void tapGift(AppRun run, String title) {
        View view = run.find(title);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        run.settle();
    }

    private static void send(AppRun run, GiftInputV2Fragment panel) {
        panel.comboButton.findViewById(com.norvadex.needou.message.R.id.tvSend).performClick();
        run.settle();
    }


    /** The summary of the last message of the user's conversation with userId, as the IM service keeps it. */
    private static String lastMessageTo(AppRun run, String userId) {
        List<String> last = new ArrayList<>();
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                for (V2TIMConversation conversation : result.getConversationList()) {
                    if (userId.equals(conversation.getUserID()) && conversation.getLastMessage() != null) {
                        last.add(conversation.getLastMessage().getCustomElem().getDescription());
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        run.settle();
        return last.isEmpty() ? null : last.get(0);
    }
}
