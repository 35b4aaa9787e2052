/*
 * Models the sign-in week with a date string, a history count and a list of SignItem days; each
 * SignItem also has a type, a today flag and a day string. Every field has a getter and a setter,
 * so one day can be changed in place through setStatus or setToday. The same object serves both
 * for reading the response and for holding those changes.
 */
package com.norvadex.needou.expose.model;

import java.util.List;

/** The sign-in week (/spring/user/sign/list): today's date, the days signed so far and one item per day. */
public class SignList {
    private String date;
    private int historyNum;
    /**
     * getSignDataVos returns the stored list, not a copy, so a change to an item through it
     * changes this object.
     */
    private List<SignItem> signDataVos;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getHistoryNum() {
        return historyNum;
    }

    public void setHistoryNum(int historyNum) {
        this.historyNum = historyNum;
    }

    public List<SignItem> getSignDataVos() {
        return signDataVos;
    }

    public void setSignDataVos(List<SignItem> signDataVos) {
        this.signDataVos = signDataVos;
    }

    /** One day of the week: its reward (title, img, signGiftId) and status (0 open, 1 signed, 2 made up). */
    public static class SignItem {
        /**
         * day is a String, unlike the int day of SignDataBean.ConfigBean.
         */
        private String day;
        private int status;
        /**
         * type is an int beside status, and this class gives no meaning for its values.
         */
        private int type;
        private int signGiftId;
        private String title;
        private String img;
        /**
         * Defaults to false; nothing in this class ensures that only one item is marked as today.
         */
        private boolean today;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSignGiftId() {
            return signGiftId;
        }

        public void setSignGiftId(int signGiftId) {
            this.signGiftId = signGiftId;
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

        public boolean isToday() {
            return today;
        }

        public void setToday(boolean today) {
            this.today = today;
        }
    }
}
