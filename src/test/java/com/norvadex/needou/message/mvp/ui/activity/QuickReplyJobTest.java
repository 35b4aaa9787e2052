package com.norvadex.needou.message.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.message.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * J20: the quick replies. The screen lists the user's common words (/common-language/list); "add"
 * opens the text editor, and the saved word goes to /common-language/add and shows at the top of
 * the list. A blank word is never saved.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickReplyJobTest {

    @Test
    public void aWordAddedInTheEditorIsListed() throws Exception {
        LoginTestSession.start();
        LoginTestSession.logIn("13900000201");
        LoginTestSession.post("/common-language/add", "content", "在吗", "type", "1");

        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouter.getInstance().build("/message/quick_reply").navigation(run.current);
        run.settle();
        QuickReplyActivity quickReply = (QuickReplyActivity) run.follow();
        // The list refreshes itself once its pull-down has run (the answer comes on a worker thread).
        for (int i = 0; i < 5 && quickReply.adapter.getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            run.settle();
        }
        assertEquals("[在吗]", words(quickReply));

        ShadowActivity screen = shadowOf(quickReply);
        screen.clickMenuItem(R.id.menu_more);
        Intent toEditor = screen.peekNextStartedActivityForResult().intent;
        Activity editor = run.follow();
        editor.<EditText>findViewById(com.norvadex.needou.user.R.id.editText).setText("   ");
        shadowOf(editor).clickMenuItem(com.norvadex.needou.user.R.id.menu_more);
        assertEquals("a blank word is not saved", false, editor.isFinishing());
        editor.<EditText>findViewById(com.norvadex.needou.user.R.id.editText).setText("晚上一起吃饭吧");
        shadowOf(editor).clickMenuItem(com.norvadex.needou.user.R.id.menu_more);
        screen.receiveResult(toEditor, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        run.settle();
        assertEquals("[晚上一起吃饭吧, 在吗]", words(quickReply));
    }

    private static String words(QuickReplyActivity quickReply) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < quickReply.adapter.getItemCount(); i++) {
            out.add(quickReply.adapter.words.get(i).getContent());
        }
        return out.toString();
    }
}
