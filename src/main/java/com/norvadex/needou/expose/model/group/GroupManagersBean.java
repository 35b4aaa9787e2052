package com.norvadex.needou.expose.model.group;

import java.io.Serializable;
import java.util.List;

/**
 * Who manages a group: its owner (groupStar), vice patriarchs and elders, and the asking user's own
 * role (Owner, VicePatriarch, Elder, Member or Visitor).
 */
public class GroupManagersBean implements Serializable {
    public String groupStar;
    public List<String> vicePatriarch;
    public List<String> elder;
    public String selfRole;

    /**
     * The role of userId in the group: Owner, VicePatriarch, Elder, else Member.
     */
    public String getGroupRoleType(String userId) {
        if (userId == null) {
            return "Member";
        }
        if (userId.equals(groupStar)) {
            return "Owner";
        }
        if (vicePatriarch != null && vicePatriarch.contains(userId)) {
            return "VicePatriarch";
        }
        if (elder != null && elder.contains(userId)) {
            return "Elder";
        }
        return "Member";
    }
}
