package com.norvadex.needou.user.di.module.entity;

import java.util.List;

/** The price tiers the user may set: message tiers with the charm grade each needs, and voice/video tiers. */
public class GoldGradeBean {
    private List<MsgBean> msg;
    private List<Integer> voice;

    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    public List<Integer> getVoice() {
        return voice;
    }

    public void setVoice(List<Integer> voice) {
        this.voice = voice;
    }

    /** One message price tier. */
    public static class MsgBean {
        private int gold;
        private int minGrade;

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public int getMinGrade() {
            return minGrade;
        }

        public void setMinGrade(int minGrade) {
            this.minGrade = minGrade;
        }
    }
}
