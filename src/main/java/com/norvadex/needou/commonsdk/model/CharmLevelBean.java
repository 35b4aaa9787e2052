package com.norvadex.needou.commonsdk.model;

/**
 * 魅力等级检查 (/spring/user/charmLevel): flag 为 false 时等级不够, level 是需要的等级
 */
public class CharmLevelBean {
    private boolean flag;
    private int level;

    public boolean isFlag() {
        return flag;
    }

    public int getLevel() {
        return level;
    }
}
