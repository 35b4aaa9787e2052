/*
 * Holds a star level with its maximum, an int open status and three income values as doubles, all
 * read-only. The level and income values are not checked against each other here.
 */
package com.norvadex.needou.expose.model;

import java.io.Serializable;

public class StarLevelBean implements Serializable {
    private double lastSocializeIncome;
    private int level;
    private int maxlevel;
    private int openStatus;
    private double socialContactIncome;
    private double socializeIncome;

    public double getLastSocializeIncome() {
        return lastSocializeIncome;
    }

    public int getLevel() {
        return level;
    }

    public int getMaxlevel() {
        return maxlevel;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public double getSocialContactIncome() {
        return socialContactIncome;
    }

    public double getSocializeIncome() {
        return socializeIncome;
    }
}
