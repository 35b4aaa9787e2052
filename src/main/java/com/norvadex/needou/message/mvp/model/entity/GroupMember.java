/*
 * Holds a group member's id, avatar, nickname and role in public fields. The constructors fill the
 * first three and optionally the role, which otherwise stays 0.
 */
package com.norvadex.needou.message.mvp.model.entity;

import java.io.Serializable;

public class GroupMember implements Serializable, Cloneable {
    public String userAvatar;
    public String userId;
    public String userNickname;
    public int userRole;

    public GroupMember() {
    }

    public GroupMember(String userId, String userAvatar, String userNickname) {
        this.userId = userId;
        this.userAvatar = userAvatar;
        this.userNickname = userNickname;
    }

    /**
     * Delegates to the three-argument constructor, so id, avatar and nickname are set in one place
     * before the role is added.
     */
    public GroupMember(String userId, String userAvatar, String userNickname, int userRole) {
        this(userId, userAvatar, userNickname);
        this.userRole = userRole;
    }

    /** A copy of this member (the fields are values or shared immutable strings). */
    @Override
    public GroupMember clone() {
        try {
            return (GroupMember) super.clone();
        } catch (CloneNotSupportedException e) {
            // This branch cannot run because the class implements Cloneable, so the checked
            // exception becomes an unchecked error.
            throw new AssertionError(e);
        }
    }
}
