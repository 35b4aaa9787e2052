/*
 * Holds one group room's display data: member avatars, name, icon, online count, owner, room id,
 * theme and topic. Every field is read through a getter, and setOwnerAvatar is the only mutator.
 */
package com.norvadex.needou.group.mvp.model.entity;

import java.util.List;

public class GroupRoomBean {
    private List<String> avatarList;
    private String groupName;
    private String icon;
    /**
     * Boxed Integer, so it can be null when no count was supplied, and unboxing a null throws.
     */
    private Integer onlineCnt;
    private String ownerAvatar;
    private String ownerId;
    private String roomId;
    private String theme;
    private String topic;

    public List<String> getAvatarList() {
        return avatarList;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getOnlineCnt() {
        return onlineCnt;
    }

    public String getOwnerAvatar() {
        return ownerAvatar;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTheme() {
        return theme;
    }

    public String getTopic() {
        return topic;
    }

    public void setOwnerAvatar(String ownerAvatar) {
        this.ownerAvatar = ownerAvatar;
    }
}
