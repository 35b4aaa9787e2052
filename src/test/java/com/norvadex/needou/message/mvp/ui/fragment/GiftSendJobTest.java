package com.norvadex.needou.message.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.message.MessagingSteps;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.ui.activity.ChatC2CActivity;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;

import java.time.Duration;

/**
 * J19, a gift in a one-to-one chat, from the start: the chat's gift panel sends the gift as an IM
 * message, and the app's server, told by the IM server, debits the sender and credits the
 * receiver; a gift dearer than the balance is refused and costs nothing. The panel's privilege page
 * lists the backend's privilege gifts, and one picked there is sent for golds. A gift the IM server's
 * callback refuses (the golds spent on another phone) opens the chat's pay dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftSendJobTest {

    @Test
    public void aGiftDebitsTheSenderAndCreditsTheReceiver() throws Exception {
        AppRun.startBackend();
        AppRun.Phone mia = AppRun.phone("13900000119", 2);
        mia.post("/user/update-other", "nickname", "Mia");
        String me = AppRun.backend.account("13900000019", "me", 1);
        AppRun.Phone other = AppRun.phone("13900000019", 1); // the user's other phone
        MessagingSteps.topUp(other, 60);
        V2TIMLocalServer.send(mia.id, me, null, V2TIMManager.getMessageManager().createTextMessage("你好"));
        AppRun run = new AppRun();
        run.logInFromStart("13900000019", 1);
        MessagingSteps.openChat(run, "Mia");
        run.tap(run.current.findViewById(R.id.iv_gift_btn));

        tapGift(run, "跑车"); // 520 golds: more than the 60 the user has
        send(run);
        assertEquals(60, AppRun.backend.user(me).get("golds").getAsInt());
        // It offers the pay dialog: he tops up on his other phone instead and closes it (and the ad
        // reward page it opens); the chat's panel reads his wallet again.
        MessagingSteps.topUp(other, 2980);
        run.back();
        run.back();

        tapGift(run, "棒棒糖"); // 10 golds
        send(run);
        assertEquals(3030, AppRun.backend.user(me).get("golds").getAsInt());
        assertEquals(10, AppRun.backend.user(mia.id).get("points").getAsInt());
        assertTrue(run.describe(), run.texts().contains("3,030")); // as the panel writes it
        assertTrue(run.describe(), run.texts().stream().noneMatch(t -> t.contains("null"))); // the gift's float names its giver
        assertEquals("[棒棒糖]x1", V2TIMLocalServer.lastMessage(mia.id, me).getCustomElem().getDescription());

        // The privilege page: the backend's privilege gifts; the crown (1314 golds) is sent.
        run.tap(run.current.getString(R.string.privilege));
        assertTrue(run.describe(), run.texts().contains("皇冠"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the last send's combo ring ends
        tapGift(run, "皇冠");
        send(run);
        assertEquals(1716, AppRun.backend.user(me).get("golds").getAsInt());
        assertEquals(1324, AppRun.backend.user(mia.id).get("points").getAsInt());
        assertEquals("[皇冠]x1", V2TIMLocalServer.lastMessage(mia.id, me).getCustomElem().getDescription());

        // His other phone spends 1700 golds; the panel still shows 1716, the IM server refuses 爱心.
        other.post("/gift/bestow-gift", "toUserId", mia.id, "giftId", MessagingSteps.giftId(mia, "玫瑰"), "count", "1700");
        run.tap(run.current.getString(R.string.gift));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        tapGift(run, "爱心");
        send(run);
        assertEquals(16, AppRun.backend.user(me).get("golds").getAsInt());
        assertTrue(run.describe(), ((ChatC2CActivity) run.current).dialogFragment2.isAdded()); // the chat's pay dialog
        // he has paid (his first top-up): the paid user's sheet, fragment_fast_pay_dialog
        assertTrue(((ChatC2CActivity) run.current).dialogFragment2.getView() instanceof android.widget.FrameLayout);
        // A sheet over the chat: a tap on a package chooses it.
        run.tap("300 金币");
        assertTrue(run.describe(), ((android.view.View) run.find("300 金币").getParent()).isSelected()
                && !((android.view.View) run.find("60 金币").getParent()).isSelected());

        // Leaving the chat (the sheet and the ad reward page it opens closed first) takes its gift panel off the app's bus.
        ChatC2CActivity chat = (ChatC2CActivity) run.current;
        for (int i = 0; i < 6 && !chat.isDestroyed(); i++) {
            run.back();
        }
        assertTrue(run.describe(), chat.isDestroyed());
        assertFalse(EventBus.getDefault().isRegistered(chat.giftInputFragment));
    }

    /** A tap on the panel's send button (a gift message in the chat has a tvSend of its own). */
    private static void send(AppRun run) {
        run.tap(run.current.findViewById(R.id.comboView).findViewById(R.id.tvSend));
    }

    /** A tap on a gift picks it (the panel tells one tap from a double tap after 200 ms). */
    private static void tapGift(AppRun run, String title) {
        run.tap(title); // the touch on its name goes to its cell
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        run.settle();
    }
}
