/*
 * Carries a rule string and an int voice background match value, each with a plain getter and
 * setter that store whatever is passed without checks.
 */
package com.norvadex.needou.index.mvp.model.entity;

public class VoiceEntity {
    private String rule;

    private int isVoiceBackgroundMatch;

    public int getIsVoiceBackgroundMatch() {
        return isVoiceBackgroundMatch;
    }

    public String getRule() {
        return rule;
    }

    public void setIsVoiceBackgroundMatch(int isVoiceBackgroundMatch) {
        this.isVoiceBackgroundMatch = isVoiceBackgroundMatch;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
