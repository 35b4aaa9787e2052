package com.norvadex.needou.commonsdk.model;

/**
 * 弹窗按钮的 actionParameter (JSON): 其中的 action, 例如 "alarm_clock_no_dialog"
 */
public class TimeBean {
    public String action;

    public String getAction() {
        return action;
    }
}
