/*
 * Holds the face image URL, id, name and count of a group chat, read and written through plain
 * getters and setters. It is Serializable, so it can be passed in Java serialization.
 */
package com.norvadex.needou.expose.model;

import java.io.Serializable;

public class ChatRoomBean implements Serializable {
    private String faceUrl;
    private String groupID;
    private String groupName;
    /**
     * The count is a primitive int, so it is 0 when it is never set.
     */
    private int num;

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getNum() {
        return num;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
