package com.norvadex.needou.user.di.module.entity;

/** The profile items that the edit pages save, with the field name /user/update-other takes. */
public enum EInfo {
    MONOLOGUE("emotion");

    public final String key;

    EInfo(String key) {
        this.key = key;
    }
}
