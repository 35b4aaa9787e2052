package com.norvadex.needou.group.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.ui.fragment.GroupMembersManageFragment;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.message.mvp.ui.activity.ChatGroupActivity;
import com.tencent.imsdk.v2.V2TIMLocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * J34: a user creates a group (its name is asked for first) and, as its owner, removes a member:
 * /user-group/create, /user-group/member-list and /user-group/del-member on the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupManageJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
    }

    @Test
    public void creatingAGroupAndRemovingAMember() throws Exception {
        UserCache member = LoginTestSession.logIn("13900000134");
        LoginTestSession.logIn("13900000034");
        AppRun run = new AppRun();
        GroupCreateActivity create = Robolectric.buildActivity(GroupCreateActivity.class).setup().get();
        run.current = create;
        create.saveButton.performClick();
        assertEquals(create.getString(R.string.group_hint_name), ShadowToast.getTextOfLatestToast());
        create.groupNameInput.setText("Anglers");
        create.groupHeadView.performClick();
        Intent upload = shadowOf(create).getNextStartedActivity();
        shadowOf(create).receiveResult(upload, Activity.RESULT_OK, new Intent().putExtra("face_url", "https://x/a.png"));
        create.saveButton.performClick();
        popupView(create.getString(R.string.voice_i_know)).performClick();
        run.settle();
        assertTrue(run.follow() instanceof ChatGroupActivity); // the new group's chat opens
        String groupId = LoginTestSession.post("/user-group/self-info").get("groupId").getAsString();

        LoginTestSession.logIn("13900000134");
        LoginTestSession.post("/user-group/apply-into", "GroupId", groupId, "reason", "hi");
        LoginTestSession.logIn("13900000034");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouter.getInstance().build("/group/members_manage").withString("group_id", groupId)
                .withString("role", "Owner").withInt("action", 0).navigation(host);
        run.current = host;
        run.settle();
        GroupMembersManageActivity manage = (GroupMembersManageActivity) run.follow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list's pull-to-refresh plays
        run.settle();
        GroupMembersManageFragment members = (GroupMembersManageFragment) manage.fragments.get(0);
        assertEquals(2, members.memberAdapter.getItemCount());
        int row = member.getId().equals(members.memberAdapter.getMembers().get(0).getUser_id()) ? 0 : 1;
        members.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        manage.kickView.performClick();
        popupView(manage.getString(R.string.btn_confirm)).performClick();
        run.settle();

        JsonObject info = LoginTestSession.post("/user-group/info", "GroupId", groupId);
        assertEquals(1, info.getAsJsonArray("member_list").size());
        assertFalse(V2TIMLocalServer.members(groupId).contains(member.getId()));
    }

    /** A view showing this text in a popup window over the screen. */
    @SuppressWarnings("unchecked")
    private static View popupView(String text) throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        for (View root : (List<View>) views.get(global)) {
            View found = find(root, text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no popup shows \"" + text + "\"");
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
