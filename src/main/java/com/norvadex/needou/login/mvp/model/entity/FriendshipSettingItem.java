/*
 * Only seting is mutable; it starts false and changes through setSeting, while the other three
 * fields are final.
 */
package com.norvadex.needou.login.mvp.model.entity;

/**
 * 交友设置列表的一行：图标、标题、说明，以及是否已设置。
 */
public class FriendshipSettingItem {
    /**
     * An int that getDrawable returns unchanged; the class does not check that it names a real
     * resource.
     */
    private final int drawable;
    private final String title;
    private final String desc;
    private boolean seting;

    public FriendshipSettingItem(int drawable, String title, String desc) {
        this.drawable = drawable;
        this.title = title;
        this.desc = desc;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isSeting() {
        return seting;
    }

    public void setSeting(boolean seting) {
        this.seting = seting;
    }
}
