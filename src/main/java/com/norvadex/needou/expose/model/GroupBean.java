/*
 * Serializable group record whose fields all have getters and none have setters.
 */
package com.norvadex.needou.expose.model;

import java.io.Serializable;

/**
 * A group ("family") as the group lists and the create/self-info requests return it.
 */
public class GroupBean implements Serializable {
    private String groupId;
    private String name;
    private String faceUrl;
    private String introduction;
    private String ownerNickname;
    private String weiwang;
    /**
     * The two message counts are ints and read 0 on an instance whose fields were never set, while
     * the strings read null.
     */
    private int atMsgNums;
    private int privateMsgNums;

    public String getGroupId() {
        return groupId;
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

    public String getOwnerNickname() {
        return ownerNickname;
    }

    /**
     * Returned as the stored string, with no parsing into a number.
     */
    public String getWeiwang() {
        return weiwang;
    }

    public int getAtMsgNums() {
        return atMsgNums;
    }

    public int getPrivateMsgNums() {
        return privateMsgNums;
    }
}
