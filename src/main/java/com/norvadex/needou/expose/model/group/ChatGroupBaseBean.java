/*
 * Basic data of a chat group: face url, group id, name and type, all strings. Each has a getter
 * and a setter, so callers can build an instance field by field and pass it on as a Serializable.
 */
package com.norvadex.needou.expose.model.group;

import java.io.Serializable;

public class ChatGroupBaseBean implements Serializable {
    private String faceUrl;
    private String groupId;
    private String name;
    private String type;

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
