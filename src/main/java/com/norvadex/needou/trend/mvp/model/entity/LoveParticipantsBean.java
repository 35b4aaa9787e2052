package com.norvadex.needou.trend.mvp.model.entity;

import java.util.List;

/** Trend bean (Gson): the fields its callers read and write. */
public class LoveParticipantsBean {
    private List<LoveSubjectBean> list;

    public List<LoveSubjectBean> getList() {
        return list;
    }

    public void setList(List<LoveSubjectBean> list) {
        this.list = list;
    }
}
