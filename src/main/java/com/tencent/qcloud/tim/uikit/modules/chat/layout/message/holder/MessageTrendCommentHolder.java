/*
 * A content holder built with a null item view. Every override is empty, and getVariableLayout
 * returns 0 rather than a layout resource id, so the holder provides no content layout and binds
 * nothing.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageTrendCommentHolder extends MessageContentHolder{
    protected MessageTrendCommentHolder() {
        super(null);
    }

    @Override
    public void setBubbleFontColor(String color) {

    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {

    }

    @Override
    public void initVariableViews() {

    }

    @Override
    public int getVariableLayout() {
        return 0;
    }
}
