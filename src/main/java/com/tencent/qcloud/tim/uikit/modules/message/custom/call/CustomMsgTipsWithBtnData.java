/*
 * Describes a tip with a title, text, a list of cursor entries for the text, and one cursor each
 * for a left and a right button. It has getters only, so reflection-based filling supplies the
 * values, and any of them may be null when absent.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom.call;

import com.norvadex.needou.commonres.bean.CustomCursorData;

import java.util.List;

public class CustomMsgTipsWithBtnData {

    private String text;
    private List<CustomCursorData> textCursor;
    private CustomCursorData leftButtonCursor;
    private CustomCursorData rightButtonCursor;
    private String title;

    public CustomCursorData getLeftButtonCursor() {
        return leftButtonCursor;
    }

    public CustomCursorData getRightButtonCursor() {
        return rightButtonCursor;
    }

    public String getText() {
        return text;
    }

    public List<CustomCursorData> getTextCursor() {
        return textCursor;
    }

    public String getTitle() {
        return title;
    }
}
