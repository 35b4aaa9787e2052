/*
 * Carries one hot-list group as read-only data: every field has a getter and none has a setter or
 * constructor, so the values cannot change once the object is filled. Implementing Serializable
 * lets a whole instance be written with Java serialization.
 */
package com.norvadex.needou.group.mvp.model.entity;

import java.io.Serializable;

/**
 * A group in the hot list.
 */
public class GroupHotBean implements Serializable {
    private String groupId;
    private String displayId;
    private String name;
    private String faceUrl;
    private String introduction;
    /**
     * Kept as text, not a boolean; no values are checked here.
     */
    private String enableVisitor;
    private String genderMaxStr;
    private String provinceMaxStr;
    private int hotValue;
    private boolean isFirst;
    private boolean openVoiceRoom;
    private int atMsgNums;
    private int privateMsgNums;
    private boolean pig;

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

    public String getEnableVisitor() {
        return enableVisitor;
    }

    public String getGenderMaxStr() {
        return genderMaxStr;
    }

    public String getProvinceMaxStr() {
        return provinceMaxStr;
    }

    public int getHotValue() {
        return hotValue;
    }

    /**
     * The boolean getters mix two styles: getIsFirst and getOpenVoiceRoom use the get prefix while
     * isPig uses is, so callers must use each name exactly as written.
     */
    public boolean getIsFirst() {
        return isFirst;
    }

    public boolean getOpenVoiceRoom() {
        return openVoiceRoom;
    }

    public int getAtMsgNums() {
        return atMsgNums;
    }

    public int getPrivateMsgNums() {
        return privateMsgNums;
    }

    public boolean isPig() {
        return pig;
    }
}
