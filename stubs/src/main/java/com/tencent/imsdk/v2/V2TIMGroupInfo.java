// Stand-in for Tencent IM SDK V2 (com.tencent.imsdk.v2): the in-process IM of stubs/ (see V2TIMManager).
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

public class V2TIMGroupInfo {
    private String groupID;
    private String groupType;
    private String groupName;
    private String faceUrl;
    private String owner;
    private int memberCount;
    private final Map<String, byte[]> customInfo = new HashMap<>();

    public String getGroupID() {
        return groupID;
    }

    /**
     * This setter is package-private here, whereas the IM SDK's setGroupID is public so an app can
     * fill a group in before creating it.
     */
    void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupType() {
        return groupType;
    }

    void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getOwner() {
        return owner;
    }

    void setOwner(String owner) {
        this.owner = owner;
    }

    public int getMemberCount() {
        return memberCount;
    }

    void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
