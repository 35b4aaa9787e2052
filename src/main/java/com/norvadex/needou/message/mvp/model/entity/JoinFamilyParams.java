package com.norvadex.needou.message.mvp.model.entity;

/**
 * The family (group) a notice invites to join: its id, name and picture, the invite text, and
 * the join task's state (1 done).
 */
public class JoinFamilyParams {
    private String groupId;
    private String groupName;
    private String groupImg;
    private String content;
    private int taskStatus;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public String getContent() {
        return content;
    }

    public int getTaskStatus() {
        return taskStatus;
    }
}
