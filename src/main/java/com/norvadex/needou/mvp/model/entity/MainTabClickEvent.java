package com.norvadex.needou.mvp.model.entity;

/**
 * A click on a main tab, reported to the server.
 */
public class MainTabClickEvent {

    public String tab;

    public MainTabClickEvent(String tab) {
        this.tab = tab;
    }

    @Override
    public String toString() {
        return "MainTabClickEvent{tab='" + tab + "'}";
    }
}
