package com.love.needou.expose.model;

/**
 * A web page's request to open the gift panel for a user, posted from the JS bridge to the web
 * screen.
 */
public class ShowGiftInputFragmentBean {

    public String mChatUserId;
    public String mChatUserName;
    public String mChatUserAvata;
    public String mGiftId;

    public String getmChatUserId() {
        return mChatUserId;
    }

    public void setmChatUserId(String mChatUserId) {
        this.mChatUserId = mChatUserId;
    }

    public String getmChatUserName() {
        return mChatUserName;
    }

    public void setmChatUserName(String mChatUserName) {
        this.mChatUserName = mChatUserName;
    }

    public String getmChatUserAvata() {
        return mChatUserAvata;
    }

    public void setmChatUserAvata(String mChatUserAvata) {
        this.mChatUserAvata = mChatUserAvata;
    }

    public String getmGiftId() {
        return mGiftId;
    }

    public void setmGiftId(String mGiftId) {
        this.mGiftId = mGiftId;
    }
}
