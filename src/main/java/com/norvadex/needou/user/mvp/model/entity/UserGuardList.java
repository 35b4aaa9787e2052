/*
 * Holds a list of guard entries, each with a nickname, avatar, user id, intimacy text, timeout
 * flag and three day counts, all read and written through plain getters and setters.
 */
package com.norvadex.needou.user.mvp.model.entity;

import java.util.List;

public class UserGuardList {

    /**
     * Null until set; getList() returns the stored list itself, not a copy.
     */
    private List<UserGuardItem> list;

    public List<UserGuardItem> getList() {
        return list;
    }

    public void setList(List<UserGuardItem> list) {
        this.list = list;
    }

    /**
     * Static nested, so it can be created without a UserGuardList instance.
     */
    public static class UserGuardItem {
        private String nickname;
        private String avatar;
        private boolean isTimeout;
        /**
         * Intimacy is a String while the day counts are ints, so it needs parsing before any
         * numeric comparison.
         */
        private String intimacy;
        private String userId;
        private int guardDays;
        private int beforeDays;

        public String getAvatar() {
            return avatar;
        }

        public int getBeforeDays() {
            return beforeDays;
        }

        public int getExportGuardDays() {
            return exportGuardDays;
        }

        public int getGuardDays() {
            return guardDays;
        }

        public String getIntimacy() {
            return intimacy;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * The accessor names double the prefix: isIsTimeout() and setIsTimeout() both act on
         * isTimeout.
         */
        public boolean isIsTimeout() {
            return isTimeout;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBeforeDays(int beforeDays) {
            this.beforeDays = beforeDays;
        }

        public void setExportGuardDays(int exportGuardDays) {
            this.exportGuardDays = exportGuardDays;
        }

        public void setGuardDays(int guardDays) {
            this.guardDays = guardDays;
        }

        public void setIntimacy(String intimacy) {
            this.intimacy = intimacy;
        }

        public void setIsTimeout(boolean timeout) {
            isTimeout = timeout;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Declared after the accessors that use it, which Java allows; it defaults to 0 like the
         * other day counts.
         */
        private int exportGuardDays;

    }
}
