package com.norvadex.needou.group.mvp.model.entity;

import java.io.Serializable;

/**
 * A voice room that a member of the group has open: the group page lists it by name and opens it.
 */
public class GroupMemberRoomBean implements Serializable {
    private String name;
    private String roomId;
    private String ownerId;
    private String ownerAvatar;

    public String getName() {
        return name;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getOwnerAvatar() {
        return ownerAvatar;
    }
}
