package com.norvadex.needou.message.mvp.model.entity;

import java.io.Serializable;

public class QABean implements Serializable {
    private String question;

    public String getQuestion() {
        return question;
    }
}
