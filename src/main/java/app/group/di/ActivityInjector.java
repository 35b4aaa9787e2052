/*
 * Declares the injection entry points for the group module's screens: one method per activity, one
 * for a join fragment dialog, and a nested builder that assembles an injector from an AppComponent
 * and an ActivityModule. Callers get an injector from the builder, then pass each screen to its
 * matching method so its dependencies can be filled in.
 */
package app.group.di;

import app.common.sdk.group.mvp.contract.ActivityModule;
import com.jess.arms.di.component.AppComponent;
import com.norvadex.needou.group.mvp.ui.activity.ChatRoomMembersActivity;
import com.norvadex.needou.group.mvp.ui.activity.ForbiddenRosterActivity;
import com.norvadex.needou.group.mvp.ui.activity.FreeGroupActivity;
import com.norvadex.needou.group.mvp.ui.activity.GroupAppointActivity;
import com.norvadex.needou.group.mvp.ui.activity.GroupCreateActivity;
import com.norvadex.needou.group.mvp.ui.activity.GroupEditInfoActivity;
import com.norvadex.needou.group.mvp.ui.activity.GroupIconRuleActivity;
import com.norvadex.needou.group.mvp.ui.activity.GroupIconUploadActivity;
import com.norvadex.needou.group.mvp.ui.activity.GroupInfoActivity;
import com.norvadex.needou.group.mvp.ui.activity.GroupMembersActivity;
import com.norvadex.needou.group.mvp.ui.activity.GroupMembersAppointActivity;
import com.norvadex.needou.group.mvp.ui.activity.GroupMembersManageActivity;
import com.norvadex.needou.group.mvp.ui.activity.GroupMembersSearchActivity;
import com.norvadex.needou.group.mvp.ui.activity.GroupRankingActivity;
import com.norvadex.needou.group.mvp.ui.activity.GroupVerifyApplyActivity;
import com.norvadex.needou.group.mvp.ui.activity.GroupVestActivity;
import com.norvadex.needou.group.mvp.ui.activity.MainActivity;
import com.norvadex.needou.group.mvp.ui.popup.GroupJoinFragmentDialog;

/**
 * Group模块注入器
 *
 */
public interface ActivityInjector {
    /**
     * Each inject method takes the screen instance to populate and returns nothing, so any effect
     * lands on the object passed in rather than on a returned value.
     */
    void injectGroupAppoint(GroupAppointActivity activity);
    void injectChatRoomMembersActivity(ChatRoomMembersActivity activity);
    void injectGroupCreate(GroupCreateActivity activity);
    void injectForbiddenRosterActivity(ForbiddenRosterActivity activity);
    void injectGroupEditInfo(GroupEditInfoActivity activity);
    void injectFreeGroup(FreeGroupActivity activity);
    void injectGroupIconUpload(GroupIconUploadActivity activity);
    void injectMain(MainActivity activity);
    void injectGroupMembersManageActivity(GroupMembersManageActivity activity);
    void injectGroupMembers(GroupMembersActivity activity);
    void injectGroupRankingActivity(GroupRankingActivity activity);
    /**
     * The only entry point in this interface whose argument is a fragment dialog rather than an
     * activity.
     */
    void injectGroupJoinDialog(GroupJoinFragmentDialog fragmentDialog);
    void injectGroupInfo(GroupInfoActivity activity);
    void injectGroupVest(GroupVestActivity activity);
    void injectGroupVerifyApply(GroupVerifyApplyActivity activity);
    void injectGroupMembersAppoint(GroupMembersAppointActivity activity);
    void injectGroupIconRule(GroupIconRuleActivity activity);
    void injectGroupMembersSearch(GroupMembersSearchActivity activity);

    /**
     * Builder contract: both setters return the builder so calls can be chained, and build
     * produces the injector from whatever was supplied to them.
     */
    interface Builder {
        Builder appComponent(AppComponent appComponent);
        Builder activityModule(ActivityModule module);
        /**
         * Whether build rejects an unset AppComponent or ActivityModule is left to the
         * implementing builder; this interface does not enforce it.
         */
        ActivityInjector build();
    }
}
