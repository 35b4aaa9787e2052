package com.norvadex.needou.group.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.widget.OptionView;
import com.norvadex.needou.expose.wdget.BaseWebView;
import com.norvadex.needou.expose.wdget.BaseWebViewTest;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.ui.fragment.ForbiddenRosterFragment;
import com.norvadex.needou.message.mvp.ui.activity.ChatGroupActivity;
import com.norvadex.needou.user.UserScreens;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tencent.imsdk.v2.V2TIMLocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * J34, from the start: a user with no group creates one from Mine's group ranking (its name is
 * asked for first, then a default icon picked), and lands in its chat; a second user's application
 * reaches the group's applications, which the owner's group page counts; from the manager page the
 * owner lets her in, then, from the members, mutes her with a reason he picks (the mute roster
 * reads when it ends) and kicks her out.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupManageJobTest {

    @Test
    public void aUserCreatesAGroupAndAnApplicationReachesIt() throws Exception {
        AppRun.startBackend();
        AppRun run = new AppRun();
        run.logInFromStart("13900003400", 1);
        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        run.tap(run.current.findViewById(com.norvadex.needou.R.id.optionGroupRanking));
        run.tap(run.current.findViewById(R.id.tvGroupCreate));

        GroupCreateActivity create = (GroupCreateActivity) run.current;
        run.tap(create.saveButton);
        assertEquals(create.getString(R.string.group_hint_name), ShadowToast.getTextOfLatestToast());
        run.type(R.id.etGroupName, "Anglers");
        run.tap(create.groupHeadView); // the icons page: a default icon, taken
        run.tap(((GridView) run.current.findViewById(R.id.gvDefault)).getChildAt(1));
        run.tap(run.current.findViewById(R.id.btnUpload));
        run.tap(create.saveButton);
        run.tap(create.getString(R.string.voice_i_know)); // the notice: a group that stays quiet goes
        assertTrue(run.describe(), run.current instanceof ChatGroupActivity);
        String groupId = ((ChatGroupActivity) run.current).groupId;

        AppRun.Phone applicant = AppRun.phone("13900003401", 2);
        applicant.post("/user-group/apply-into", "GroupId", groupId, "reason", "想加入");
        openBeforeItsData(run, run.find("Anglers")); // the chat's title: the group's page
        OptionView manager = run.current.findViewById(R.id.optionGroupManager);
        assertTrue(manager.isShown());
        assertEquals("1", manager.getRightText().getText().toString()); // one application waiting
        assertTrue(run.describe(), run.texts().stream().noneMatch(t -> t.contains("null")));

        // the manager page (the operator's web page, played by its calls to the bridge) opens the
        // applications, where the owner lets her in, then the members, where he kicks her out
        run.tap(manager);
        BaseWebView.WebJavaScripInterface page = BaseWebViewTest.bridge(run);
        page.jumpToNative("pageHomeVerify", "{\"GroupId\":\"" + groupId + "\"}");
        run.settle();
        run.follow();
        run.waitFor(Duration.ofSeconds(1)); // the list's refresh starts after a moment
        GroupJoinJobTest.tapRow(run, "用户3401");
        run.tap(run.current.findViewById(R.id.btnPrimaryOperate));
        assertTrue(V2TIMLocalServer.members(groupId).contains(applicant.id));
        run.back();
        page.jumpToNative("membersManage", "{\"GroupId\":\"" + groupId + "\",\"groupRole\":\"Owner\"}");
        run.settle();
        run.follow();
        run.waitFor(Duration.ofSeconds(1));
        assertTrue(run.describe(), run.texts().stream().noneMatch(t -> t.contains("null"))); // the members' contributions
        GroupJoinJobTest.tapRow(run, "用户3401");
        // he mutes her for a day, for a reason picked from the popup's list, then kicks her out
        run.tap(run.current.findViewById(R.id.tvForbidden));
        View forbid = run.find(run.current.getString(R.string.popup_title_group_forbidden_words)).getRootView();
        run.tap(UserScreens.byId(forbid, R.id.layoutSelect));
        run.tap("Abuse");
        run.tap(run.current.getString(R.string.chat_user_more_forbidden_words));
        JsonArray muted = applicant.post("/user-group/forbid-list", "GroupId", groupId, "type", "day").getAsJsonArray();
        assertEquals(applicant.id + " Abuse", muted.get(0).getAsJsonObject().get("user_id").getAsString() + " "
                + muted.get(0).getAsJsonObject().get("note").getAsString());
        page.jumpToNative("groupForbidden", "{\"GroupId\":\"" + groupId + "\"}"); // the mute roster: when hers ends
        run.settle();
        run.follow();
        run.waitFor(Duration.ofSeconds(1));
        assertTrue(run.describe(), run.texts().stream().anyMatch(t -> t.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")));
        ForbiddenRosterFragment day = (ForbiddenRosterFragment) ((ForbiddenRosterActivity) run.current).fragments.get(0);
        run.pullUp(day.refreshLayout); // a pull for more
        run.waitFor(Duration.ofSeconds(1)); // it asks after a moment: there is none
        run.waitFor(Duration.ofSeconds(1)); // the load-more ends, its footer going, with her row in view
        assertEquals(RefreshState.None, day.refreshLayout.getState());
        assertTrue(run.describe(), run.texts().stream().anyMatch(t -> t.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")));
        run.back();
        run.tap(run.current.findViewById(R.id.tvKick));
        run.tap(run.current.getString(R.string.btn_confirm));
        assertFalse(V2TIMLocalServer.members(groupId).contains(applicant.id));
    }

    /**
     * Taps the view that opens a page while the backend holds its answers until the page's first
     * frame ran, as a phone shows a page before its data comes (the group page's data binds its
     * menu, made on that frame).
     */
    static void openBeforeItsData(AppRun run, View entry) throws Exception {
        Field store = stubs.backend.BackendServer.class.getDeclaredField("store");
        store.setAccessible(true);
        synchronized (store.get(AppRun.backend)) {
            run.tap(entry); // the page comes up (its first frame runs) while its requests wait
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        run.settle();
    }
}
