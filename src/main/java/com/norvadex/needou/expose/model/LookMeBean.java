/*
 * Groups what a visitor notice shows: the newest visitor's details in NewVisitorDTO, a VIP prompt
 * in ChatVipInfoDTO with two icons, a title and content, and a long time value. All fields are
 * read-only, and either nested object is null when it was never filled.
 */
package com.norvadex.needou.expose.model;

import java.io.Serializable;

public class LookMeBean implements Serializable {
    private NewVisitorDTO newVisitor;
    private ChatVipInfoDTO chatVipInfo;
    private long time;

    public NewVisitorDTO getNewVisitor() {
        return newVisitor;
    }

    public ChatVipInfoDTO getChatVipInfo() {
        return chatVipInfo;
    }

    public long getTime() {
        return time;
    }

    public static class NewVisitorDTO implements Serializable {
        private String readUserAvatar;
        /**
         * An int count, so an absent value reads as 0 rather than null.
         */
        private int unreadNum;
        /**
         * An int flag rather than a boolean, so callers compare it with a number.
         */
        private int readUserNeedVague;
        private String visitorNickname;
        /**
         * The spelling vistior is kept in these two fields and in their getters.
         */
        private String vistiorOld;
        private String vistiorCity;

        public String getReadUserAvatar() {
            return readUserAvatar;
        }

        public int getUnreadNum() {
            return unreadNum;
        }

        public int getReadUserNeedVague() {
            return readUserNeedVague;
        }

        public String getVisitorNickname() {
            return visitorNickname;
        }

        public String getVistiorOld() {
            return vistiorOld;
        }

        public String getVistiorCity() {
            return vistiorCity;
        }
    }
    public static class ChatVipInfoDTO implements Serializable {
        private String leftIcon;
        private String title;
        private String content;
        private String rightIcon;

        public String getLeftIcon() {
            return leftIcon;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getRightIcon() {
            return rightIcon;
        }
    }
}
