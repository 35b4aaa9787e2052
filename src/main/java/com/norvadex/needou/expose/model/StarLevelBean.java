package com.norvadex.needou.expose.model;

import java.io.Serializable;

public class StarLevelBean implements Serializable {
    private String lastSocializeIncome;
    private int level;
    private int maxlevel;
    private int openStatus;
    private String socialContactIncome;
    private String socializeIncome;

    public String getLastSocializeIncome() {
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

    public String getSocialContactIncome() {
        return socialContactIncome;
    }

    public String getSocializeIncome() {
        return socializeIncome;
    }
}
