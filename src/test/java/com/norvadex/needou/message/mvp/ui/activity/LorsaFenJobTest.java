package com.norvadex.needou.message.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.SPHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J29: random voice match. A man asks for a match while a woman waits: the backend puts them in
 * one room and invites him (IM), the answer screen shows her, and answering joins the room.
 */
@RunWith(RobolectricTestRunner.class)
public class LorsaFenJobTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppRun.startBackend();
    }

    @Test
    public void aManIsMatchedWithAWaitingWomanAndAnswers() throws Exception {
        AppRun.logIn("voice-match-man");
        LoginUserService.getInstance().setSex(1);
        String me = LoginUserService.getInstance().getId();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The match music off, as the man left it (its download needs FileDownloader's service).
        SPHelper.setBooleanSF(RuntimeEnvironment.getApplication(), "play_music", false);
        String woman = "100001"; // the backend's first user, 小雨 (a woman)
        AppRun.backend.askVoiceMatch(woman);

        AppRun run = new AppRun();
        run.launch();
        run.open("/message/voice_match");
        for (int i = 0; i < 20 && !(run.current instanceof LorsaFenAnswerActivity); i++) {
            run.settle();
            run.follow();
        }

        LorsaFenAnswerActivity answer = (LorsaFenAnswerActivity) run.current;
        assertEquals(run.describe(), "小雨", answer.nicknameView.getText().toString());
        assertEquals(woman, AppRun.backend.voiceMatchOf(me).get("toUserId").getAsString());
        answer.answerView.performClick();
        run.settle();
        assertTrue(AppRun.backend.voiceMatchOf(me).get("joined").getAsBoolean());
    }
}
