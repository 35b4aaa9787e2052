/*
 * Its fields are public and also have getters, so code can read them or overwrite them directly;
 * there are no setters.
 */
package com.norvadex.needou.expose.model;

/**
 * A rising-star task of a new user: its level, progress counts and online time.
 */
public class RisingStar {
    public String id;
    public int type;
    public int level;
    public int onlineTime;
    /**
     * chatUpTotal, incomeTotal and giftIncomeTotal are strings, while canAccorChatUpTotal and
     * completeUser are ints, so the two kinds cannot be compared without parsing.
     */
    public String chatUpTotal;
    public int canAccorChatUpTotal;
    public int completeUser;
    public String incomeTotal;
    public String giftIncomeTotal;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public int getOnlineTime() {
        return onlineTime;
    }

    public String getChatUpTotal() {
        return chatUpTotal;
    }

    public int getCanAccorChatUpTotal() {
        return canAccorChatUpTotal;
    }

    public int getCompleteUser() {
        return completeUser;
    }

    public String getIncomeTotal() {
        return incomeTotal;
    }

    public String getGiftIncomeTotal() {
        return giftIncomeTotal;
    }
}
