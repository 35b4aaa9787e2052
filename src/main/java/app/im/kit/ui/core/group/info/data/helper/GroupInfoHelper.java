package app.im.kit.ui.core.group.info.data.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * What the open group says about its members, as the group screens load it: the user's own role
 * ("Owner", "VicePatriarch", "Elder", "Member"), the other members' roles, whether the user leads
 * the guild, and the user's rich and beautiful-number icons. Empty until a group is loaded.
 */
public class GroupInfoHelper {
    private static final GroupInfoHelper INSTANCE = new GroupInfoHelper();

    public String selfRole = "";
    public final Map<String, String> memberRoles = new HashMap<>();
    public boolean selfGuildLeader;
    public String selfRichIcon = "";
    public String selfBeautifulIcon = "";

    public static GroupInfoHelper getInstance() {
        return INSTANCE;
    }

    public String getSelfRole() {
        return selfRole;
    }

    public String getMemberRole(String userId) {
        String role = memberRoles.get(userId);
        return role == null ? "" : role;
    }

    public boolean isSelfGuildLeader() {
        return selfGuildLeader;
    }

    public String getSelfRichIcon() {
        return selfRichIcon;
    }

    public String getSelfBeautifulIcon() {
        return selfBeautifulIcon;
    }
}
