package com.norvadex.needou.group.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.ui.popup.GroupJoinFragmentDialog;
import com.norvadex.needou.message.mvp.ui.activity.ChatGroupActivity;
import com.tencent.imsdk.v2.V2TIMLocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J33, from the start: a user finds a family group on the main screen (Mine, the group ranking),
 * looks into its chat as a visitor, opens its page from the chat's title and applies to join; once
 * the owner (another phone) lets the application in, the user is in the group and chats in it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJoinJobTest {

    @Test
    public void aUserFindsAGroupJoinsItAndChats() throws Exception {
        AppRun.startBackend();
        AppRun.Phone owner = AppRun.phone("13900003300", 2);
        String groupId = owner.post("/user-group/create", "name", "Hikers", "faceUrl", AppRun.backend.baseUrl() + "/files/hikers.png")
                .getAsJsonObject().get("groupId").getAsString();
        AppRun run = new AppRun();
        run.logInFromStart("13900003301", 1);

        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        run.tap(run.current.findViewById(com.norvadex.needou.R.id.optionGroupRanking));
        tapRow(run, "Hikers"); // the ranking's row opens the group's chat
        assertTrue(run.describe(), run.current instanceof ChatGroupActivity);
        run.tap("Hikers"); // its title opens the group's page
        assertFalse(run.describe(), run.texts().stream().anyMatch(t -> t.contains("null"))); // owner, contributions, where members live
        run.tap(run.current.findViewById(R.id.btnGroupJoin));
        GroupJoinFragmentDialog join = (GroupJoinFragmentDialog) ((FragmentActivity) run.current)
                .getSupportFragmentManager().findFragmentByTag("groupJoinFragment");
        run.type(R.id.group_join_answer, "I walk every weekend");
        run.tap(join.joinButton);

        String me = com.norvadex.needou.commonsdk.model.LoginUserService.getInstance().getId();
        JsonElement applications = owner.post("/user-group/apply-list", "GroupId", groupId);
        assertEquals(me, applications.getAsJsonArray().get(0).getAsJsonObject().get("user_id").getAsString());
        assertFalse(V2TIMLocalServer.members(groupId).contains(me)); // not in before the owner lets them in
        owner.post("/user-group/agree-apply", "GroupId", groupId, "to_user_id", me);

        run.back(); // from the group's page to its chat
        EditText input = find(run.current.getWindow().getDecorView(), EditText.class);
        input.setText("大家好");
        run.tap(run.current.getString(com.norvadex.needou.message.R.string.send));
        assertTrue(run.describe(), run.texts().stream().anyMatch(t -> t.endsWith(": 大家好"))); // the group took it
        assertTrue(V2TIMLocalServer.members(groupId).contains(me));
    }

    /** Taps the row that shows this text: the nearest view that takes taps. */
    static void tapRow(AppRun run, String text) {
        View view = run.find(text);
        assertTrue(run.describe(), view != null);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        run.tap(view);
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
