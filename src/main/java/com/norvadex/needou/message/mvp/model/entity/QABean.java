package com.norvadex.needou.message.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class QABean implements Serializable, MultiItemEntity {
    private String question;

    public String getQuestion() {
        return question;
    }

    /** SystemRecommendAdapter shows it as a question-and-answer row (view type 2). */
    @Override
    public int getItemType() {
        return 2;
    }
}
