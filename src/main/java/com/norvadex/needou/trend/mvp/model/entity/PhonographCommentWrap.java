package com.norvadex.needou.trend.mvp.model.entity;

import java.util.List;

/** Trend bean (Gson): the fields its callers read and write. */
public class PhonographCommentWrap {
    private List<PhonographCommentBean> comments;

    public List<PhonographCommentBean> getComments() {
        return comments;
    }

    public void setComments(List<PhonographCommentBean> comments) {
        this.comments = comments;
    }
}
