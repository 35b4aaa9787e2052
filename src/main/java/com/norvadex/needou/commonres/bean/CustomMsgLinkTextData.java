/*
 * All fields are public except addTrendsCommendInfo, read through its getter and false unless
 * filled from outside; cursor lists the text's CustomCursorData parts and may be null.
 */
package com.norvadex.needou.commonres.bean;

import java.io.Serializable;
import java.util.List;

public class CustomMsgLinkTextData implements Serializable {
    private boolean addTrendsCommendInfo;
    public String advertisingPopupNote;
    public List<CustomCursorData> cursor;
    public String excludeUsers;
    public String feedId;
    public String messagePageNote;
    public String text;
    public int tipsType;
    public String toUsers;

    public boolean isAddTrendsCommendInfo() {
        return addTrendsCommendInfo;
    }
}
