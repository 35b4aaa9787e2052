package com.norvadex.needou.trend.mvp.model.entity;

import java.util.List;

/** Trend bean (Gson): the fields its callers read and write. */
public class TopicBean {
    private List<TopicSubjectBean> list;

    public List<TopicSubjectBean> getList() {
        return list;
    }

    public void setList(List<TopicSubjectBean> list) {
        this.list = list;
    }
}
