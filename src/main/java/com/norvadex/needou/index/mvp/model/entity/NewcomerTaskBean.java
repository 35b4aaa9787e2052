/*
 * A read-only newcomer task row holding a title, the reward as text and an int status, all set
 * only when the object is filled.
 */
package com.norvadex.needou.index.mvp.model.entity;

/**
 * 新人任务 (/user/task-detail)
 */
public class NewcomerTaskBean {
    private String title;
    private String reward;
    /**
     * 1 已完成
     */
    private int status;

    public String getTitle() {
        return title;
    }

    public String getReward() {
        return reward;
    }

    public int getStatus() {
        return status;
    }
}
