package com.norvadex.needou.message.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.message.MessagingSteps;
import com.norvadex.needou.message.mvp.ui.activity.UnansweredConversationActivity;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * J17: from the start of a logged-in user, the message tab lists a conversation as its messages
 * come in over IM (the sender's name, the last message, the unread count) and, as an entry of its
 * own, how many users wait for an answer (the backend's unanswered conversations), whose list holds
 * them; a row marks its user online as the backend tells; back from a chat the user answered, the
 * row shows the answer and nothing unread, and her next message, the chat closed, one unread; a
 * conversation deleted from its menu is gone from the list and from the backend's recent contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListJobTest {

    @Test
    public void messageTabListsAndDeletesAConversation() throws Exception {
        AppRun.startBackend();
        AppRun.Phone lily = AppRun.phone("13900000117", 2);
        lily.post("/user/update-other", "nickname", "Lily");
        String me = AppRun.backend.account("13900000017", "me", 1);
        V2TIMLocalServer.send(lily.id, me, null, V2TIMManager.getMessageManager().createTextMessage("在吗？"));
        AppRun run = new AppRun();
        run.logInFromStart("13900000017", 1);
        run.tap(run.current.getString(R.string.nv_message));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list's pull-down plays
        run.settle();
        // the unanswered entry: the backend counts one user who wrote last
        assertTrue(run.describe(), run.texts().contains("1" + run.current.getString(R.string.people)));

        V2TIMLocalServer.send(lily.id, me, null, V2TIMManager.getMessageManager().createTextMessage("周末一起看电影"));
        run.settle();
        assertTrue(run.describe(), run.texts().contains("Lily"));
        assertTrue(run.describe(), run.texts().contains("周末一起看电影"));
        assertTrue(run.describe(), run.texts().contains("2"));
        assertEquals(1, AppRun.phone("13900000017", 1).post("/im/unanswered-conversation").getAsJsonArray().size());
        run.tap(run.current.getString(R.string.unanswer_title)); // the unanswered list holds her
        assertTrue(run.describe(), run.current instanceof UnansweredConversationActivity && run.texts().contains("Lily"));
        run.back();

        assertTrue(run.describe(), rowOf(run, "Lily").findViewById(R.id.v_online).isShown()); // she is logged in on her phone
        run.tap("Lily");
        run.type(R.id.chat_message_input, "好的");
        run.tap("发送");
        ViewGroup bar = run.current.findViewById(R.id.toolbar); // she leaves by the toolbar's arrow
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) {
                run.tap(bar.getChildAt(i));
                break;
            }
        }
        assertTrue(run.describe(), run.texts().contains("好的") && !run.texts().contains("2"));
        V2TIMLocalServer.send(lily.id, me, null, V2TIMManager.getMessageManager().createTextMessage("明天见"));
        run.settle(); // her next message, with the chat closed, waits unread on her row
        assertTrue(run.describe(), run.texts().contains("明天见") && AppRun.find(rowOf(run, "Lily"), "1") != null);

        MessagingSteps.hold(run, rowOf(run, "Lily"), Duration.ofSeconds(1)); // her row's menu
        run.tap(run.current.getString(R.string.delete));
        View confirm = run.find(run.current.getString(R.string.dialog_title_delete_chat_record));
        while (confirm.findViewById(R.id.btnConfirm) == null) {
            confirm = (View) confirm.getParent();
        }
        run.tap(confirm.findViewById(R.id.btnConfirm));
        assertNull(run.describe(), run.find("Lily"));
        assertEquals(0, AppRun.phone("13900000017", 1).post("/im/unanswered-conversation").getAsJsonArray().size());
    }

    /** The list's row that shows this text. */
    private static View rowOf(AppRun run, String text) {
        View row = run.find(text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
