package com.norvadex.needou.message.mvp.model.entity;

import java.io.Serializable;

/** The answer of a voice message's conversion to text (the fields its callers read). */
public class AudioConvertBean implements Serializable {
    private boolean pass;
    private boolean member;
    private String translate;

    public boolean isPass() {
        return pass;
    }

    public boolean isMember() {
        return member;
    }

    public String getTranslate() {
        return translate;
    }
}
