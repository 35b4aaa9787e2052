package com.norvadex.needou.message.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.chat.linkhandler.EmojiInitializer;
import app.conversation.ImSdkFacade;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.ui.popup.SuperPopup.RedPacketCreateView;
import com.tencent.imsdk.v2.V2TIMLocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * J23, a red packet in a group chat (the temporary group's chat screen): the sender's red packet
 * button opens the send popup; an amount under the group's minimum is refused by the popup's own
 * check, a packet within it is paid from the sender's golds and reaches the group over IM; another
 * member taps it, robs it, and the share the backend gave shows in the status popup and the detail.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketJobTest {

    @Test
    public void aPacketSentToTheGroupIsRobbedByAnotherMember() throws Exception {
        LoginTestSession.start();
        UserCache robber = LoginTestSession.logIn("13900000123");
        UserCache sender = LoginTestSession.logIn("13900000023");
        topUp(1); // the 300-golds package, paid by the test (the pay stand-in leaves it unpaid)
        group("50023", robber, sender);

        AppRun run = new AppRun();
        ChatTemporaryGroupActivity chat = openChat(run, sender, "50023");
        chat.chatLayout.getInputLayout().redPacketButton.performClick();
        run.settle();
        RedPacketCreateView create = chat.superPopup.redPacketView;
        create.goldEditText.setText("50"); // under the group's minimum of 100
        create.goldNumEdit.setText("2");
        create.createButton.performClick();
        run.settle();
        assertEquals(300, golds(sender));
        assertTrue(chat.superPopup.isShowing());

        create.goldEditText.setText("120");
        create.goldNumEdit.setText("2");
        create.customNameEdit.setText("恭喜发财");
        create.createButton.performClick();
        waitFor(run, () -> golds(sender) == 180);

        LoginTestSession.logIn("13900000123");
        ChatTemporaryGroupActivity robberChat = openChat(run, robber, "50023");
        waitFor(run, () -> AppRun.find(robberChat.getWindow().getDecorView(), "恭喜发财") != null);
        View bubble = AppRun.find(robberChat.getWindow().getDecorView(), "恭喜发财");
        while (!bubble.hasOnClickListeners()) {
            bubble = (View) bubble.getParent();
        }
        bubble.performClick();
        run.settle();
        robberChat.redPacketGrabPopup.grabButton.performClick();
        waitFor(run, () -> golds(robber) > 0 && findInWindows(R.id.tvRedPacketViewDetail) != null);
        int share = golds(robber);
        assertTrue(String.valueOf(share), share >= 1 && share <= 119);
        assertTrue(((TextView) findInWindows(R.id.tvRedPacketGold)).getText().toString().startsWith(String.valueOf(share)));

        findInWindows(R.id.tvRedPacketViewDetail).performClick();
        run.settle();
        Activity detail = run.follow();
        assertTrue(detail instanceof RedPacketDetailActivity);
        String line = share + detail.getString(R.string.gold);
        waitFor(run, () -> AppRun.find(detail.getWindow().getDecorView(), line) != null);
        assertTrue(run.describe(), run.texts().contains("已领取1/2个，共" + share + "/120金币"));
    }

    /**
     * J24's airdrop in the same group chat: the caller's airdrop button opens the call popup on the
     * backend's batches; the one called is paid and stays in the group, so a member who comes in
     * later sees it float, opens it and grabs a share of its gifts.
     */
    @Test
    public void anAirdropCalledInTheGroupIsGrabbedByAMemberComingLater() throws Exception {
        LoginTestSession.start();
        UserCache grabber = LoginTestSession.logIn("13900000124");
        UserCache caller = LoginTestSession.logIn("13900000024");
        topUp(1);
        group("50024", grabber, caller);

        AppRun run = new AppRun();
        ChatTemporaryGroupActivity chat = openChat(run, caller, "50024");
        chat.chatLayout.getInputLayout().airdropButton.performClick();
        waitFor(run, () -> chat.superPopup != null && chat.superPopup.isShowing());
        chat.superPopup.airdropView.findViewById(R.id.btn_call_airdrop).performClick(); // the first batch: 10 roses
        waitFor(run, () -> golds(caller) == 290);

        LoginTestSession.logIn("13900000124");
        ChatTemporaryGroupActivity grabberChat = openChat(run, grabber, "50024");
        waitFor(run, () -> grabberChat.airdropFloatView.getCurrentAirdrop() != null);
        grabberChat.airdropFloatView.performClick();
        run.settle();
        String airdropId = grabberChat.airdropFloatView.getCurrentAirdrop().airdrop.getAirdropId();
        grabberChat.airdropStatePopup.grabButton.performClick();
        waitFor(run, () -> grabberChat.airdropFloatView.getCurrentAirdrop() == null);
        JsonObject detail = LoginTestSession.post("/spring/airdrop/detail", "userId", "50024", "number", airdropId);
        assertEquals(1, detail.getAsJsonArray("grabList").size());
        assertTrue(detail.toString(), detail.getAsJsonArray("grabList").get(0).getAsJsonObject()
                .get("giftName").getAsString().matches("玫瑰x[123]"));
    }

    /** The two users in a fresh temporary group (IM kit set up as the start does), ten minutes left. */
    private static void group(String groupId, UserCache... members) {
        V2TIMLocalServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        ImSdkFacade.registerCallback(app, 1400000001, new EmojiInitializer().initEmoji(app));
        for (UserCache member : members) {
            V2TIMLocalServer.joinGroup(member.getId(), groupId);
        }
        V2TIMLocalServer.setGroupCustomInfo(groupId, "YouAreOneExpTime",
                String.valueOf(System.currentTimeMillis() + 600_000).getBytes());
    }

    /** The user (logged in on the IM too) opens the group's chat from its join screen. */
    private static ChatTemporaryGroupActivity openChat(AppRun run, UserCache user, String groupId) {
        ImSdkFacade.fetchById(user.getId(), "sig-" + user.getId(), null);
        run.current = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouter.getInstance().build("/message/temporary_join").withString("group_id", groupId).navigation(run.current);
        run.settle();
        run.follow().findViewById(R.id.btnConfirm).performClick();
        run.settle();
        return (ChatTemporaryGroupActivity) run.follow();
    }

    private static void topUp(int item) throws Exception {
        String list = new OkHttpClient().newCall(new Request.Builder()
                .url(AppRun.backend.baseUrl() + "/gold/pop-up-list").build()).execute().body().string();
        String id = JsonParser.parseString(list).getAsJsonObject().getAsJsonArray("data")
                .get(item).getAsJsonObject().get("id").getAsString();
        AppRun.backend.payOrder(LoginTestSession.post("/ali/make-preorder", "item_id", id).get("orderId").getAsString());
    }

    private static int golds(UserCache user) {
        return AppRun.backend.user(user.getId()).get("golds").getAsInt();
    }

    private static void waitFor(AppRun run, BooleanSupplier condition) {
        for (int i = 0; i < 30 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the list's refresh starts after a delay
            run.settle();
        }
        assertTrue(run.describe(), condition.getAsBoolean());
    }

    /** The view of this id under root (walked by hand: the popups' frames answer findViewById with null). */
    private static View byId(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byId(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static View findInWindows(int id) {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> roots = (List<View>) views.get(instance);
            for (int i = roots.size() - 1; i >= 0; i--) {
                View found = byId(roots.get(i), id);
                if (found != null) {
                    return found;
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
