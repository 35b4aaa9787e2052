/*
 * One truth-or-dare turn carried by an IM custom message. It holds the other player's id and
 * avatar, this player's avatar, the question with its title, subtitle and tips, and two int
 * markers for who answers. The class has only getters, so an unfilled bean gives null or 0.
 */
package com.norvadex.live.mvp.model.entity;

import java.io.Serializable;

/**
 * 真心话回复: the truth-or-dare turn an IM custom message brings (the question, its texts, both
 * players' avatars, who answers).
 */
public class TruthorSayReplyBean implements Serializable {
    private String anotherId;
    private String anotherAvatar;
    private String avatar;
    private String question;
    private String title;
    private String subTitle;
    private String tips;
    /**
     * An int code for who answers; this class defines none of its values.
     */
    private int whoAnswers;
    /**
     * The name is used as it stands; like whoAnswers, it is 0 when the field was never filled.
     */
    private int isanswerer;

    public String getAnotherId() {
        return anotherId;
    }

    public String getAnotherAvatar() {
        return anotherAvatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getQuestion() {
        return question;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTips() {
        return tips;
    }

    public int getWhoAnswers() {
        return whoAnswers;
    }

    public int getIsanswerer() {
        return isanswerer;
    }
}
