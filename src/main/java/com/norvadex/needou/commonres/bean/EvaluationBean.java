package com.norvadex.needou.commonres.bean;

import java.io.Serializable;

/**
 * A tag of the call evaluation: status 1 for the satisfied tags, other for the not-satisfied ones.
 */
public class EvaluationBean implements Serializable {
    private int id;
    private String content;
    private int status;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }
}
