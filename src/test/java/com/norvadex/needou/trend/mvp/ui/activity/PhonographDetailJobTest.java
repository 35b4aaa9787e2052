package com.norvadex.needou.trend.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.ui.adapter.PhonographDetailAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * J40: a user opens another user's phonograph, likes it and replies to it; an empty reply is not
 * sent. The phonograph is posted by the other user's app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PhonographDetailJobTest {

    @Test
    public void likeAndReplyReachThePhonograph() throws Exception {
        LoginTestSession.start();
        LoginTestSession.logIn("13900000140");
        LoginTestSession.post("/spring/phonograph/send", "voiceUrl", "http://127.0.0.1/voice.mp3", "voiceTime", "5000");
        String id = AppRun.backend.phonographs().get(AppRun.backend.phonographs().size() - 1).getAsString();
        LoginTestSession.logIn("13900000040");

        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(PhonographDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhonographDetailActivity.class).putExtra("id", id))
                .setup().get();
        // The page loads the phonograph and its replies once its pull-down has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        run.settle();
        PhonographDetailAdapter adapter = (PhonographDetailAdapter) ((RecyclerView) run.current.findViewById(R.id.recyclerView)).getAdapter();
        assertEquals(id, adapter.phonograph.getId());

        ((RecyclerView) run.current.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.tvLike).performClick();
        run.settle();
        run.current.findViewById(R.id.btnComment).performClick();
        run.settle();
        assertEquals(0, adapter.comments.size());
        ((EditText) run.current.findViewById(R.id.etComment)).setText("好听");
        run.current.findViewById(R.id.btnComment).performClick();
        run.settle();

        assertEquals("好听", adapter.comments.get(0).getContent());
        assertEquals(1, adapter.phonograph.getLikes());
        assertEquals(1, adapter.phonograph.getComments());
    }
}
