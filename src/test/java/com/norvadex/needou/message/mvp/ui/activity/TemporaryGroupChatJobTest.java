package com.norvadex.needou.message.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.message.MessagingSteps;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.mvp.ui.activity.MainActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * J35: a man opens a temporary group chat; the woman gets his invitation in their chat, taps its
 * link, is let in (she is real-person verified) and confirms on the join page; the group's chat
 * counts down to its end, its reply bar shows her own words and then the operator's hot words, and
 * what she types reaches the group.
 */
@RunWith(RobolectricTestRunner.class)
public class TemporaryGroupChatJobTest {

    @Test
    public void aWomanTapsTheInvitationAndChatsInTheGroup() throws Exception {
        AppRun.startBackend();
        AppRun.Phone man = AppRun.phone("13900003501", 1);
        AppRun run = new AppRun();
        run.logInFromStart("13900003502", 2);
        AppRun.phone("13900003502", 2).post("/common-language/add", "content", "在吗", "type", "1");
        ChatTemporaryGroupActivity group = joinTemporaryGroup(run, man);
        List<String> shown = run.texts(); // the reply bar: her own word, then the operator's hot word
        assertTrue(run.describe(), shown.contains("在吗") && shown.indexOf("在忙什么呢") > shown.indexOf("在吗"));

        String timing = group.timingText.getText().toString(); // the seconds left, e.g. "599s\n后解散"
        assertTrue(timing, timing.matches("\\d+s\n后解散") && Integer.parseInt(timing.substring(0, timing.indexOf('s'))) <= 600);
        run.type(com.tencent.qcloud.tim.uikit.R.id.chat_message_input, "hello group");
        run.tap(group.chatLayout.getInputLayout().findViewById(com.tencent.qcloud.tim.uikit.R.id.send_btn));
        List<String> texts = new ArrayList<>();
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(group.groupId, 10, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                for (V2TIMMessage message : messages) {
                    if (message.getTextElem() != null) {
                        texts.add(message.getSender() + ":" + message.getTextElem().getText());
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        run.settle();
        assertEquals("[" + LoginUserService.getInstance().getId() + ":hello group]", texts.toString());
    }

    /**
     * The man opens a temporary group; the woman, on the main screen, opens their chat from the
     * message tab, taps the invitation's link and confirms on the join page: the group's chat.
     */
    static ChatTemporaryGroupActivity joinTemporaryGroup(AppRun run, AppRun.Phone man) throws Exception {
        String invitation = AppRun.backend.user(man.id).get("nickname").getAsString() + "邀请你加入临时群聊，立即加入";
        if (!(run.current instanceof MainActivity)) {
            run.back(); // the popup a woman's first start of the day shows over the main screen (her star level)
        }
        run.tap(((MainActivity) run.current).tabViews[3]);
        man.post("/spring/temporary/create");
        run.settle();
        run.tap(invitation); // the conversation's row
        MessagingSteps.tapText(run, (TextView) run.find(invitation), "立即加入"); // its link
        run.follow();
        run.tap(run.current.findViewById(com.norvadex.needou.message.R.id.btnConfirm));
        assertTrue(run.describe(), run.current instanceof ChatTemporaryGroupActivity);
        run.tap("确定"); // the group's rules, shown on her first entry
        return (ChatTemporaryGroupActivity) run.current;
    }
}
