package com.norvadex.needou.message.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.message.MessagingSteps;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * J20: from the start, Mine's greeting entry opens the greetings; a text greeting typed into an
 * empty row is saved as a greeting: it lists among the greetings, not among the common words. In a
 * man's chat with no operator replies up, a word added from the quick reply bar's own entry shows on
 * the bar; the bar's 更多 opens the quick replies: one written there (添加, 保存) is kept as a common
 * word, a long press on a word offers 删除, which removes it, and back in the chat the bar shows the
 * words left, then the operator's quick reply, which a tap sends. A woman whose greetings are not
 * all set opens them from her chat's greeting chip.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickReplyJobTest {

    @Test
    public void aSavedGreetingListsAsAGreeting() throws Exception {
        AppRun.startBackend();
        AppRun run = new AppRun();
        run.logInFromStart("13900000020", 1);
        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.ll_greeting));
        assertTrue(run.describe(), run.current instanceof EditGreetingActivity);

        RecyclerView greetings = run.current.findViewById(com.norvadex.needou.R.id.recyclerview_call);
        for (int i = 0; i < 10 && greetings.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the loaded rows are laid out
            run.settle();
        }
        run.tap(greetings.getChildAt(0)); // an empty row opens the editor
        run.type(com.norvadex.needou.R.id.et_content, "你好，很高兴认识你"); // the editor's field, over the page
        run.tap("确定");

        assertTrue(run.describe(), run.texts().contains("你好，很高兴认识你"));
        AppRun.Phone phone = AppRun.phone("13900000020", 1);
        JsonObject saved = phone.post("/user-exclusive-greeting/list-with-status").getAsJsonObject();
        assertEquals("你好，很高兴认识你", saved.getAsJsonArray("chatUpToBoyTextList").get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(0, phone.post("/common-language/list").getAsJsonArray().size());

        // The quick replies, from a chat's quick reply bar: one added in the bar's own dialog shows on
        // the bar; one written on the quick reply page (添加, 保存) is kept, the first is held and
        // deleted there, and back in the chat the bar shows what is left; in the chat again, then
        // the operator's reply for a first meeting.
        AppRun.Phone mia = AppRun.phone("13900000120", 2);
        mia.post("/user/update-other", "nickname", "Mia");
        V2TIMLocalServer.send(mia.id, phone.id, null, V2TIMManager.getMessageManager().createTextMessage("你好"));
        List<JsonObject> operatorReplies = new ArrayList<>(AppRun.backend.quickReplies());
        AppRun.backend.quickReplies().clear(); // the operator has none up: the bar offers its own entry
        run.back();
        MessagingSteps.openChat(run, "Mia");
        View bar = run.current.findViewById(com.norvadex.needou.R.id.text_quick_reply_layout);
        run.tap(AppRun.find(bar, run.current.getString(com.norvadex.needou.R.string.add_reply_tips)));
        run.type(com.norvadex.needou.R.id.et_content, "晚上好");
        run.tap("确定");
        assertNotNull(run.describe(), AppRun.find(bar, "晚上好"));
        assertNull(run.describe(), AppRun.find(bar, run.current.getString(com.norvadex.needou.R.string.add_reply_tips)));

        run.tap(AppRun.find(bar, "更多")); // the bar's first chip
        assertTrue(run.describe(), run.current instanceof QuickReplyActivity);
        run.tap(run.current.getString(com.norvadex.needou.R.string.add));
        run.type(com.norvadex.needou.R.id.editText, "今晚一起看电影吗");
        run.tap(run.current.getString(com.norvadex.needou.R.string.btn_save));
        assertTrue(run.describe(), run.current instanceof QuickReplyActivity);
        run.waitFor("今晚一起看电影吗");
        assertEquals("[\"今晚一起看电影吗\",\"晚上好\"]", contents(phone));

        MessagingSteps.hold(run, run.find("晚上好"), Duration.ofSeconds(1));
        assertTrue(run.describe(), run.current instanceof QuickReplyActivity); // the long press doesn't also pick it
        run.tap(run.current.getString(com.norvadex.needou.R.string.btn_delete));
        assertEquals("[\"今晚一起看电影吗\"]", contents(phone));
        assertTrue(run.describe(), run.find("晚上好") == null);
        run.back();
        assertTrue(run.describe(), run.current instanceof ChatC2CActivity);
        assertNotNull(run.describe(), AppRun.find(bar, "今晚一起看电影吗"));
        assertNull(run.describe(), AppRun.find(bar, "晚上好"));
        AppRun.backend.quickReplies().addAll(operatorReplies); // the operator puts its replies up
        run.back();
        MessagingSteps.openChat(run, "Mia");
        bar = run.current.findViewById(com.norvadex.needou.R.id.text_quick_reply_layout);
        List<String> shown = run.texts();
        assertTrue(run.describe(), shown.indexOf("嗨，可以认识一下吗") > shown.indexOf("今晚一起看电影吗"));
        run.tap(AppRun.find(bar, "嗨，可以认识一下吗"));
        assertEquals("嗨，可以认识一下吗", V2TIMLocalServer.lastMessage(mia.id, phone.id).getTextElem().getText());

        // Mia, whose greetings are not all set, logs in on this phone: her chat's greeting chip
        // opens her greetings.
        run.back();
        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_mine));
        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.optionSetting));
        run.tap("退出登录");
        run.tap(((LogoutDialogActivity) run.current).confirmText);
        run.logInPageSteps("13900000120");
        for (int i = 0; i < 3 && !(run.current instanceof com.norvadex.needou.mvp.ui.activity.MainActivity); i++) {
            run.back(); // the start's day's prompts over the main screen
        }
        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_message));
        run.waitFor(Duration.ofSeconds(1)); // the list's pull-down plays
        MessagingSteps.openChat(run, "用户0020");
        bar = run.current.findViewById(com.norvadex.needou.R.id.text_quick_reply_layout);
        run.tap(AppRun.find(bar, run.current.getString(com.norvadex.needou.R.string.exclusive_greeting_set)));
        assertTrue(run.describe(), run.current instanceof EditGreetingActivity);
    }

    /** The user's common words at the backend, newest first. */
    private static String contents(AppRun.Phone phone) throws Exception {
        JsonArray contents = new JsonArray();
        phone.post("/common-language/list").getAsJsonArray().forEach(w -> contents.add(w.getAsJsonObject().get("content")));
        return contents.toString();
    }
}
