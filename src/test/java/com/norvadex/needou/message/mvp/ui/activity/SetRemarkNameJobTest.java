package com.norvadex.needou.message.mvp.ui.activity;

import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.message.MessagingSteps;
import com.norvadex.needou.user.mvp.ui.activity.setting.MessageNotifyActivity;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J22, from the start: the chat leads to the other user's profile, whose menu sets a remark name
 * (the setRemark op, /user/set-remark); the name becomes the one the conversation shows. Fate match
 * turned on in the notices page (/spring/temporary/setting) is still on after a new start.
 */
@RunWith(RobolectricTestRunner.class)
public class SetRemarkNameJobTest {

    @Test
    public void aRemarkNameRenamesTheConversation() throws Exception {
        AppRun.startBackend();
        AppRun.Phone anna = AppRun.phone("13900000222", 2);
        anna.post("/user/update-other", "nickname", "Anna");
        String me = AppRun.backend.account("13900000022", "me", 1);
        V2TIMLocalServer.send(anna.id, me, null, V2TIMManager.getMessageManager().createTextMessage("hi"));
        AppRun run = new AppRun();
        run.logInFromStart("13900000022", 1);
        MessagingSteps.openChat(run, "Anna");
        run.tap(run.current.findViewById(com.norvadex.needou.R.id.toolbarLeftIcon)); // her profile
        run.back(); // the day's tips to complete his own profile, shown over hers
        run.tap(run.current.findViewById(com.norvadex.needou.R.id.iv_more));
        run.tap("设置备注");
        run.type(com.norvadex.needou.R.id.et_input, "Book club Anna");
        run.tap(run.current.findViewById(com.norvadex.needou.R.id.btnConfirm));

        for (int i = 0; i < 4 && !(run.current instanceof com.norvadex.needou.mvp.ui.activity.MainActivity); i++) {
            run.back(); // the profile, the chat, back to the message tab
        }
        assertTrue(run.describe(), run.texts().contains("Book club Anna"));

        CheckBox fateMatch = notices(run);
        run.tap(fateMatch); // the page takes the box's changes made by a finger (pressed) only
        run.launch();
        assertTrue(run.describe(), notices(run).isChecked());
    }

    /** Mine, settings, the new message notices: their fate match box. */
    private static CheckBox notices(AppRun run) {
        if (!(run.current instanceof MessageNotifyActivity)) {
            run.tap(run.current.getString(com.norvadex.needou.R.string.nv_mine));
            if (run.find("我知道了") != null) {
                run.tap("我知道了"); // the anti-fraud notice of a first visit
            }
            run.tap("设置");
            run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.notificationMessageLayout));
        }
        return ((MessageNotifyActivity) run.current).fateMatchBox;
    }
}
