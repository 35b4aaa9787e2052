/*
 * Holds the lists that one heartbeat returns; each getter hands back its stored list, which is
 * null if it was never filled.
 */
package com.norvadex.needou.index.mvp.model.entity;

import com.norvadex.needou.commonsdk.thirty.svga.SVGAWorldBean;

import java.util.List;

/**
 * 心跳 (/spring/user/heartbeat/v2 与 IM 的 heartbeatVO) 带回的头条、活动和全屏特效
 */
public class HeadBeat {
    /**
     * Headlines and activity entries share HeadLineBean, while the three effect lists share
     * SVGAWorldBean.
     */
    private List<HeadLineBean> headlines;
    private List<HeadLineBean> activity;
    private List<SVGAWorldBean> fireworkBayWindows;
    private List<SVGAWorldBean> blackBoxList;
    private List<SVGAWorldBean> confessionList;

    public List<HeadLineBean> getHeadlines() {
        return headlines;
    }

    public List<HeadLineBean> getActivity() {
        return activity;
    }

    public List<SVGAWorldBean> getFireworkBayWindows() {
        return fireworkBayWindows;
    }

    public List<SVGAWorldBean> getBlackBoxList() {
        return blackBoxList;
    }

    public List<SVGAWorldBean> getConfessionList() {
        return confessionList;
    }
}
