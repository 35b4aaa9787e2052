package com.tencent.qcloud.tim.uikit.component.face;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of faces for the face panel: its id, the icon of its tab, its page layout (columns by
 * rows), whether its faces are unicode emoji, and the faces.
 */
public class CustomFaceGroup {
    public int faceGroupId;
    public String faceIconName;
    public int pageColumnCount;
    public int pageRowCount;
    public boolean unicodeEmoji;
    public final List<CustomFace> customFaceList = new ArrayList<>();

    public void setFaceGroupId(int faceGroupId) {
        this.faceGroupId = faceGroupId;
    }

    public void setFaceIconName(String faceIconName) {
        this.faceIconName = faceIconName;
    }

    public void setPageColumnCount(int pageColumnCount) {
        this.pageColumnCount = pageColumnCount;
    }

    public void setPageRowCount(int pageRowCount) {
        this.pageRowCount = pageRowCount;
    }

    public void setUnicodeEmoji(boolean unicodeEmoji) {
        this.unicodeEmoji = unicodeEmoji;
    }

    public void addCustomFace(CustomFace face) {
        customFaceList.add(face);
    }

    public List<CustomFace> getCustomFaceList() {
        return customFaceList;
    }
}
