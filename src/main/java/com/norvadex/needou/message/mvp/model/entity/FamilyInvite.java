package com.norvadex.needou.message.mvp.model.entity;

import java.io.Serializable;

/**
 * An invitation to join a family (group): the group and its owner.
 */
public class FamilyInvite implements Serializable {
    private String groupId;
    private String groupName;
    private String groupAvatar;
    private String groupOwnerName;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }

    public String getGroupOwnerName() {
        return groupOwnerName;
    }
}
