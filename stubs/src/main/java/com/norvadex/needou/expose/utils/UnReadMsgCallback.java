package com.norvadex.needou.expose.utils;

/**
 * Hears the unread count (and last text) of the customer-service conversation.
 */
public interface UnReadMsgCallback {
    void onUnRead(int count, String content);
}
