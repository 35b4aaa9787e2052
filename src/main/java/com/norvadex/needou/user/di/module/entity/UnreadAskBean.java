package com.norvadex.needou.user.di.module.entity;

/** The unread visits of the logged-in user (/user/unread-asklog), on the home page and on trends. */
public class UnreadAskBean {
    private int unreadAskHome;
    private int unreadAskFeed;

    public int getUnreadAskHome() {
        return unreadAskHome;
    }

    public void setUnreadAskHome(int unreadAskHome) {
        this.unreadAskHome = unreadAskHome;
    }

    public int getUnreadAskFeed() {
        return unreadAskFeed;
    }

    public void setUnreadAskFeed(int unreadAskFeed) {
        this.unreadAskFeed = unreadAskFeed;
    }
}
