/*
 * Plain data holder for one page of punishment notices: a count beside a list of nested items, and
 * each item holds one text string. It has no logic: fields are only filled and read through the
 * getters and setters shown.
 */
package com.norvadex.needou.user.di.module.entity;

import java.util.List;

/** The public punishment notices (/punishment/list) rolled on the Mine page. */
public class PunishmentBean {
    private int count;
    /**
     * Stays null until set, and getList returns this same list rather than a copy, so callers must
     * check for null before iterating.
     */
    private List<DataBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DataBean> getList() {
        return list;
    }

    public void setList(List<DataBean> list) {
        this.list = list;
    }

    /** One notice's rolling text. */
    public static class DataBean {
        private String rollingText;

        public String getRollingText() {
            return rollingText;
        }

        public void setRollingText(String rollingText) {
            this.rollingText = rollingText;
        }
    }
}
