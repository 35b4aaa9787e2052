/*
 * Groups three read-only parts with a long time value. YesterdayStar has an id and income total,
 * Task has a link, image and int type, and Progress has the next level, an int progress and two
 * chat-up totals kept as strings. Each nested object is null when it was never filled.
 */
package com.norvadex.needou.expose.model;

import java.io.Serializable;

public class TomorrowStar implements Serializable {
    private YesterdayStar yesterdayStar;
    private Task task;
    private Progress progress;
    private long time;

    public YesterdayStar getYesterdayStar() {
        return yesterdayStar;
    }

    public Task getTask() {
        return task;
    }

    public Progress getProgress() {
        return progress;
    }

    public long getTime() {
        return time;
    }

    public static class YesterdayStar implements Serializable {
        private String id;
        /**
         * incomeTotal is a String, as in RisingStar.
         */
        private String incomeTotal;

        public String getId() {
            return id;
        }

        public String getIncomeTotal() {
            return incomeTotal;
        }
    }
    public static class Task implements Serializable {
        private String link;
        private String img;
        private int type;

        public String getLink() {
            return link;
        }

        public String getImg() {
            return img;
        }

        public int getType() {
            return type;
        }
    }
    public static class Progress implements Serializable {
        private String nextLevel;
        /**
         * progress is an int while the totals beside it are strings, so comparing them needs
         * parsing first.
         */
        private int progress;
        private String willChatUpTotal;
        private String chatUpTotal;

        public String getNextLevel() {
            return nextLevel;
        }

        public int getProgress() {
            return progress;
        }

        public String getWillChatUpTotal() {
            return willChatUpTotal;
        }

        public String getChatUpTotal() {
            return chatUpTotal;
        }
    }
}
