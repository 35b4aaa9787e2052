package com.norvadex.needou.expose.net.entity;

/**
 * The notes shown at the right of the Mine page's rows (stored as the Mine tab note in the config).
 */
public class MineNote {
    private String goldExpert;
    private String broughtGold;
    private String inviteGold;
    private String invitePoint;
    private String vip;
    private String group;
    private String car;
    private String visitors;
    private String setting;

    public String getGoldExpert() {
        return goldExpert;
    }

    public String getBroughtGold() {
        return broughtGold;
    }

    public String getInviteGold() {
        return inviteGold;
    }

    public String getInvitePoint() {
        return invitePoint;
    }

    public String getVip() {
        return vip;
    }

    public String getGroup() {
        return group;
    }

    public String getCar() {
        return car;
    }

    public String getVisitors() {
        return visitors;
    }

    public String getSetting() {
        return setting;
    }
}
