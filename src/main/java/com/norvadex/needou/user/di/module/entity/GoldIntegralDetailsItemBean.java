/*
 * Plain holder of seven String fields, each with a getter and setter that store and return the
 * value unchanged with no checks.
 */
package com.norvadex.needou.user.di.module.entity;

/** One line of the gold or points log: the change (flow), the balance after it and who caused it. */
public class GoldIntegralDetailsItemBean {
    private String user_id;
    private String nickname;
    private String f1;
    private String f2;
    /**
     * flow and remain are text, not numbers, so any sign or formatting comes through as given and
     * sums need parsing first; every field is null until set.
     */
    private String flow;
    private String remain;
    private String time;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getF1() {
        return f1;
    }

    public void setF1(String f1) {
        this.f1 = f1;
    }

    public String getF2() {
        return f2;
    }

    public void setF2(String f2) {
        this.f2 = f2;
    }

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public String getRemain() {
        return remain;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
