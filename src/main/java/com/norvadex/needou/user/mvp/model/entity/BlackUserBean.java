package com.norvadex.needou.user.mvp.model.entity;

/** Whether the other user has blocked the viewer (status 1), with the notice to show. */
public class BlackUserBean {
    private int status;
    private String title;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
