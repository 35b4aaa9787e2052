/*
 * Holds a group page's data read-only, except for the face image and the three mark fields, whose
 * setters let the page change them after loading. The nested MemberBean also implements
 * Serializable, and that is what lets a GroupInfoBean with a filled member_list be written with
 * Java serialization; a non-serializable element would make that write throw
 * NotSerializableException.
 */
package com.norvadex.needou.group.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A group's page: its profile, the viewer's role (groupRole) and its first members.
 */
public class GroupInfoBean implements Serializable {
    private String groupId;
    private String displayId;
    private String name;
    private String faceUrl;
    private String introduction;
    private String roomId;
    private String ownerId;
    private String ownerAvatar;
    /**
     * The viewer's role is kept as text; nothing here restricts its values.
     */
    private String groupRole;
    private String isSign;
    private int is_in;
    /**
     * The gender counts are plain ints and default to 0 when they are not filled.
     */
    private int man_num;
    private int woman_num;
    private String max_num_province;
    /**
     * A count of its own, separate from member_list, which holds only the first members, so the
     * list size need not equal this value.
     */
    private int totalGroupMember;
    private String dailyActive;
    private String dailyContribution;
    private String totalContribution;
    private String markType;
    private String markTextMan;
    private String markTextWoman;
    /**
     * Null when not filled; the getter hands out this same list, so changes made through it are
     * seen by the bean.
     */
    private List<MemberBean> member_list;
    private boolean first;
    /**
     * Separate from faceUrl: setFaceUrl leaves this value as it was.
     */
    private String realFraceUrl;

    public String getGroupId() {
        return groupId;
    }

    public String getDisplayId() {
        return displayId;
    }

    public String getName() {
        return name;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getIntroduction() {
        return introduction;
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

    public String getGroupRole() {
        return groupRole;
    }

    public String getIsSign() {
        return isSign;
    }

    public int getIs_in() {
        return is_in;
    }

    public int getMan_num() {
        return man_num;
    }

    public int getWoman_num() {
        return woman_num;
    }

    public String getMax_num_province() {
        return max_num_province;
    }

    public int getTotalGroupMember() {
        return totalGroupMember;
    }

    public String getDailyActive() {
        return dailyActive;
    }

    public String getDailyContribution() {
        return dailyContribution;
    }

    public String getTotalContribution() {
        return totalContribution;
    }

    public String getMarkType() {
        return markType;
    }

    public String getMarkTextMan() {
        return markTextMan;
    }

    public String getMarkTextWoman() {
        return markTextWoman;
    }

    public List<MemberBean> getMember_list() {
        return member_list;
    }

    public boolean getFirst() {
        return first;
    }

    public String getRealFraceUrl() {
        return realFraceUrl;
    }

    /**
     * Only this setter and the three mark setters below can change the bean after it is filled.
     */
    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setMarkType(String markType) {
        this.markType = markType;
    }

    public void setMarkTextMan(String markTextMan) {
        this.markTextMan = markTextMan;
    }

    public void setMarkTextWoman(String markTextWoman) {
        this.markTextWoman = markTextWoman;
    }

    /** One of the first members the group page shows. */
    public static class MemberBean implements Serializable {
        private String id;
        private String avatar;
        private String role;
        /**
         * An int flag, not a boolean; its values are not interpreted here.
         */
        private int isGroupStar;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getRole() {
            return role;
        }

        public int getIsGroupStar() {
            return isGroupStar;
        }
    }
}
