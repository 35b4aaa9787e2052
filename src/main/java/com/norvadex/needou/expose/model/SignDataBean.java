/*
 * Holds the sign-in state, with a setter on every field, and a list of ConfigBean rewards, one per
 * day, each with a day number, title and image. The int fields default to 0 and config to null
 * until set.
 */
package com.norvadex.needou.expose.model;

import java.util.List;

/** The sign-in state: days signed, today's status and the reward of each day. */
public class SignDataBean {
    private int status;
    private int days;
    private int signDay;
    private int historyNum;
    /**
     * setConfig stores the given list itself, so later changes to that list show here.
     */
    private List<ConfigBean> config;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getSignDay() {
        return signDay;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }

    public int getHistoryNum() {
        return historyNum;
    }

    public void setHistoryNum(int historyNum) {
        this.historyNum = historyNum;
    }

    public List<ConfigBean> getConfig() {
        return config;
    }

    public void setConfig(List<ConfigBean> config) {
        this.config = config;
    }

    /** The reward of one day. */
    public static class ConfigBean {
        /**
         * day is an int here, while SignList.SignItem keeps its day as a String.
         */
        private int day;
        private String title;
        private String img;

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
