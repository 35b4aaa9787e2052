/*
 * Holds sign-in state: day counts and a time kept as strings or ints, a current-day flag, an
 * index, and a list of ListBean entries, each with days, id, type, a string num and an untyped
 * icon. Every member is a plain getter or setter over one field.
 */
package com.norvadex.needou.user.mvp.model.entity;

import java.util.List;

public class UserSignBean {


    /**
     * currentDays and signInDays are strings while registerDays and signIndex are ints, so
     * comparing them needs parsing first.
     */
    private String currentDays;
    private List<ListBean> list;
    private int registerDays;
    private String signInDays;
    private int signIndex;
    /**
     * The accessors keep the same capital I: getSignTIme() and setSignTIme().
     */
    private String signTIme;

    public void setIsCurrentDayGet(boolean isCurrentDayGet) {
        this.isCurrentDayGet = isCurrentDayGet;
    }

    public boolean isIsCurrentDayGet() {
        return isCurrentDayGet;
    }

    /**
     * Declared after its accessors; defaults to false and is read through isIsCurrentDayGet().
     */
    private  boolean isCurrentDayGet;


    public String getCurrentDays() {
        return currentDays;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getRegisterDays() {
        return registerDays;
    }

    public String getSignInDays() {
        return signInDays;
    }

    public int getSignIndex() {
        return signIndex;
    }

    public String getSignTIme() {
        return signTIme;
    }

    public void setCurrentDays(String currentDays) {
        this.currentDays = currentDays;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setRegisterDays(int registerDays) {
        this.registerDays = registerDays;
    }

    public void setSignInDays(String signInDays) {
        this.signInDays = signInDays;
    }

    public void setSignIndex(int signIndex) {
        this.signIndex = signIndex;
    }

    public void setSignTIme(String signTIme) {
        this.signTIme = signTIme;
    }

    public static class ListBean {
        private int days;
        /**
         * Typed Object, so callers must check the runtime type before casting; null when absent.
         */
        private Object icon;
        private int id;
        /**
         * A String, unlike the int days, id and type beside it.
         */
        private String num;
        private int type;

        public int getDays() {
            return days;
        }

        public Object getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getNum() {
            return num;
        }

        public int getType() {
            return type;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public void setIcon(Object icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
