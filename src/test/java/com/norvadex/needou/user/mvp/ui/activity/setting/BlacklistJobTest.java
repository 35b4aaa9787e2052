package com.norvadex.needou.user.mvp.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.message.mvp.ui.activity.ChatHistoryActivity;
import com.norvadex.needou.trend.mvp.ui.activity.ReportActivity;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.ui.activity.ProfileJobTest;
import com.norvadex.needou.user.mvp.ui.activity.UserDetailActivity;
import com.norvadex.needou.user.mvp.ui.popup.CompleteInfoTipsPop;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.MessageFormat;

/**
 * J14 from the start: on another user's profile (reached by her ID on the home tab) the user blocks
 * her from the "more" menu (/black/add); Mine's settings list her on the blacklist
 * (/black/list), and taking her off (/black/cancel) empties it. The menu's report entry opens the
 * report page; its chat evidence page picks her messages (全选) and hands them back; the page
 * refuses an empty text and then sends the report with them (/report/add).
 */
@RunWith(RobolectricTestRunner.class)
public class BlacklistJobTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppRun.startBackend();
    }

    /** From the start to her profile's "more" menu. */
    private static UserDetailActivity moreMenuOf(AppRun run, String phone, AppRun.Phone her) {
        run.logInFromStart(phone, 1);
        ProfileJobTest.searchId(run, her.id);
        UserDetailActivity profile = (UserDetailActivity) run.current;
        CompleteInfoTipsPop tips = (CompleteInfoTipsPop) profile.getSupportFragmentManager().findFragmentByTag("completeInfoTips");
        if (tips != null) {
            run.tap(tips.closeButton); // the day's prompt to complete his own profile, over hers
        }
        run.tap(profile.binding.ivMore);
        return profile;
    }

    /** The view with this id in the windows over the screen (the menu's entries show no word). */
    @SuppressWarnings("unchecked")
    private static View popupViewById(int id) throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        for (View root : (java.util.List<View>) views.get(global)) {
            View found = com.norvadex.needou.user.UserScreens.byId(root, id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no window holds " + id);
    }

    @Test
    public void blockedUserIsListedAndTakenOff() throws Exception {
        AppRun.Phone rowan = AppRun.phone("13900000114", 2);
        AppRun run = new AppRun();
        UserDetailActivity profile = moreMenuOf(run, "13900000014", rowan);
        run.tap(profile.getString(R.string.chat_user_more_black_user));
        run.tap(profile.getString(R.string.btn_confirm));
        assertEquals(1, profile.userDetails.getIsBlack());

        for (int i = 0; i < 3 && run.current == profile; i++) {
            run.back(); // the popups over the profile, then the profile
        }
        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        run.tap(run.current.findViewById(R.id.optionSetting));
        run.tap(((SettingActivity) run.current).blackListLayout);
        BlacklistActivity blacklist = (BlacklistActivity) run.current;
        run.waitFor(java.time.Duration.ofSeconds(1)); // the list's pull-to-refresh plays, then loads
        assertTrue(run.describe(), run.texts().contains("用户0114"));
        run.tap(blacklist.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnRemove));
        run.tap(blacklist.getString(R.string.btn_confirm));
        assertFalse(run.describe(), run.texts().contains("用户0114"));
    }

    /** What the row's selection box shows now. */
    private static Drawable mark(ChatHistoryActivity history, int row) {
        ImageView box = history.messageLayout.getChildAt(row).findViewById(com.norvadex.needou.R.id.checkBox);
        assertTrue(box.isShown());
        return box.getDrawable().getCurrent();
    }

    @Test
    public void reportIsSent() throws Exception {
        AppRun.Phone ivy = AppRun.phone("13900000214", 2);
        AppRun run = new AppRun();
        moreMenuOf(run, "13900000024", ivy);
        String me = AppRun.phone("13900000024", 1).id;
        V2TIMLocalServer.send(ivy.id, me, null, V2TIMManager.getMessageManager().createTextMessage("在吗"));
        V2TIMLocalServer.send(ivy.id, me, null, V2TIMManager.getMessageManager().createTextMessage("借我点钱"));
        run.tap(popupViewById(R.id.tv_report));

        ReportActivity report = (ReportActivity) run.current;
        run.tap(report.typeList.findViewHolderForAdapterPosition(1).itemView.findViewById(com.norvadex.needou.trend.R.id.cardview));
        // the chat as evidence: 全选 picks both messages, each row marked, and 提交 hands them back
        run.tap("聊天记录");
        ChatHistoryActivity history = (ChatHistoryActivity) run.current;
        assertEquals(2, history.messageLayout.getChildCount());
        Drawable[] unpicked = {mark(history, 0), mark(history, 1)};
        run.tap("全选"); // by its word: a lookup by its id (checkBox) finds the first row's mark, which has the same id
        assertTrue(run.describe(), history.selectAllCheckBox.isChecked());
        assertTrue(run.describe(), run.texts().contains(MessageFormat.format(history.getString(R.string.selected_nums_chat_history), 2)));
        assertNotSame(unpicked[0], mark(history, 0)); // a picked row shows its mark
        assertNotSame(unpicked[1], mark(history, 1));
        run.tap("提交");
        assertTrue(run.describe(), run.texts().contains("2条聊天证据"));
        run.tap(report.submitCard);
        assertEquals(report.getString(R.string.content_cannot_empty), ShadowToast.getTextOfLatestToast());
        run.type(com.norvadex.needou.trend.R.id.edit_content, "Asked me for money");
        run.tap(report.submitCard);
        for (int i = 0; i < 5 && !report.isFinishing(); i++) {
            run.waitFor(java.time.Duration.ofSeconds(1)); // the report still on its way (a busy machine)
        }
        assertTrue(run.describe() + " " + ShadowToast.getTextOfLatestToast(), report.isFinishing());
        String sent = AppRun.backend.reports().toString();
        assertTrue(sent, sent.contains("在吗") && sent.contains("借我点钱"));
    }
}
