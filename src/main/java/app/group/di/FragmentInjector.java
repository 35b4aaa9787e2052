/*
 * Declares injection entry points for ten group fragment types, one method per type, plus a nested
 * Builder that collects an AppComponent and an AppService before producing an injector. The
 * interface states the contract only and carries no behaviour of its own.
 */
package app.group.di;

import app.common.core.group.mvp.contract.AppService;

import com.norvadex.needou.group.mvp.ui.fragment.ChatRoomMembersFragment;
import com.norvadex.needou.group.mvp.ui.fragment.ForbiddenRosterFragment;
import com.norvadex.needou.group.mvp.ui.fragment.GroupFragment;
import com.norvadex.needou.group.mvp.ui.fragment.GroupHistoryFragment;
import com.norvadex.needou.group.mvp.ui.fragment.GroupHotFragment;
import com.norvadex.needou.group.mvp.ui.fragment.GroupMembersManageFragment;
import com.norvadex.needou.group.mvp.ui.fragment.GroupRankingFragment;
import com.norvadex.needou.group.mvp.ui.fragment.GroupVisitorManageFragment;
import com.norvadex.needou.group.mvp.ui.fragment.PartyFragment;
import com.norvadex.needou.group.mvp.ui.fragment.VisitorFragment;

import com.jess.arms.di.component.AppComponent;
/**
 * Component that injects the group fragments.
 */
public interface FragmentInjector {

    void injectChatRoomMembers(ChatRoomMembersFragment fragment);

    void injectForbiddenRoster(ForbiddenRosterFragment fragment);

    void injectGroup(GroupFragment fragment);

    void injectGroupHistory(GroupHistoryFragment fragment);

    void injectGroupHot(GroupHotFragment fragment);

    void injectGroupMembersManage(GroupMembersManageFragment fragment);

    void injectGroupRanking(GroupRankingFragment fragment);

    void injectGroupVisitorManage(GroupVisitorManageFragment fragment);

    void injectParty(PartyFragment fragment);

    void injectVisitor(VisitorFragment fragment);

    /**
     * Both setters return the Builder, so calls can chain, and build takes no arguments, so the
     * AppComponent and AppService reach the injector only through these setters.
     */
    interface Builder {
        FragmentInjector build();

        Builder appComponent(AppComponent appComponent);
        Builder groupModule(AppService groupModule);
    }
}
