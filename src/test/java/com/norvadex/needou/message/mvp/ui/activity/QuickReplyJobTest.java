package com.norvadex.needou.message.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.message.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * J20: from the start, Mine's greeting entry opens the greetings; a text greeting typed into an
 * empty row is saved as a greeting: it lists among the greetings, not among the common words.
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
        Dialog editor = ((DialogFragment) ((FragmentActivity) run.current).getSupportFragmentManager()
                .findFragmentByTag("addCommonWordDialog")).getDialog();
        editor.<EditText>findViewById(com.norvadex.needou.R.id.et_content).setText("你好，很高兴认识你");
        run.tap(editor.findViewById(com.norvadex.needou.R.id.btn_send));

        assertTrue(run.describe(), run.texts().contains("你好，很高兴认识你"));
        AppRun.Phone phone = AppRun.phone("13900000020", 1);
        JsonObject saved = phone.post("/user-exclusive-greeting/list-with-status").getAsJsonObject();
        assertEquals("你好，很高兴认识你", saved.getAsJsonArray("chatUpToBoyTextList").get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(0, phone.post("/common-language/list").getAsJsonArray().size());
    }
}
