package com.norvadex.needou.message.mvp.model.entity;

/**
 * Posted (tag "GiftPanelShowEvent") to open the chat's gift panel on the given page (action).
 */
public class GiftPanelShowEvent {
    public final int action;

    public GiftPanelShowEvent(int action) {
        this.action = action;
    }
}
