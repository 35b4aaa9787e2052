/*
 * Six int counts set together by one constructor in a fixed order (countdown, likeMe, c2c, recent,
 * online, group); since the fields are public and not final, any of them can be changed later.
 */
package com.norvadex.needou.commonres.bean;

import java.io.Serializable;

public class UnreadMessageBean implements Serializable {
    public int countdown;
    public int likeMe;
    public int c2c;
    public int recent;
    public int online;
    public int group;

    public UnreadMessageBean(int countdown, int likeMe, int c2c, int recent, int online, int group) {
        this.countdown = countdown;
        this.likeMe = likeMe;
        this.c2c = c2c;
        this.recent = recent;
        this.online = online;
        this.group = group;
    }

}
