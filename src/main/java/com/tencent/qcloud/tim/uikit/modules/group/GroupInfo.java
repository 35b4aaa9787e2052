/*
 * Group-specific chat info: adds a group's name, notice, introduction, id and kind to the
 * inherited chat data, all held in public fields with only partial accessors; the constructor
 * fixes the inherited type at 2.
 */
package com.tencent.qcloud.tim.uikit.modules.group;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class GroupInfo extends ChatInfo {

    public String groupName;

    public String notice;

    public String introduction;

    public String groupId;

    /** The group's kind as the chat screens read it ("1", "2": the room-like groups); null when unknown. */
    public String groupType;

    public GroupInfo() {
        // Runs before any field is filled, so every freshly built GroupInfo already carries type
        // 2.
        setType(2);
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGroupName() {
        return groupName;
    }


    public void setNotice(String notice) {
        this.notice = notice;
    }


    public String getGroupId() {
        return groupId;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
