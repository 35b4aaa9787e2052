/*
 * A serializable, read-only record of a visited group. It holds two ids, display text, summary
 * strings, a total count and two flags, all exposed through getters only.
 */
package com.norvadex.needou.group.mvp.model.entity;

import java.io.Serializable;

/**
 * A group the user visited.
 */
public class GroupHistoryBean implements Serializable {
    /**
     * groupId and displayId are kept as separate strings, so a caller must pick the one it needs.
     */
    private String groupId;
    private String displayId;
    private String name;
    private String faceUrl;
    private String introduction;
    private String dailyContribution;
    /**
     * A String rather than a boolean, so callers must compare its text to decide whether visitors
     * are allowed.
     */
    private String enableVisitor;
    private String genderMaxStr;
    private String provinceMaxStr;
    private String timeDesc;
    /**
     * An int that is 0 when the value is never set.
     */
    private int totalCnt;
    /**
     * Both flags are primitive booleans, so either one reads false when it is never set.
     */
    private boolean first;
    private boolean openVoiceRoom;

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

    public String getDailyContribution() {
        return dailyContribution;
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

    public String getTimeDesc() {
        return timeDesc;
    }

    public int getTotalCnt() {
        return totalCnt;
    }

    public boolean isFirst() {
        return first;
    }

    public boolean isOpenVoiceRoom() {
        return openVoiceRoom;
    }
}
