package com.norvadex.needou.commonres.bean;

/**
 * A call's remaining time, posted on the event bus; zero or less ends the countdown.
 */
public class CoundownBean {
    private long second;

    public long getSecond() {
        return second;
    }
}
