package com.norvadex.needou.message.mvp.model.entity;

/**
 * Posted (tag "UpdateCityInfoEventBean") when a chat with the given user or group closes.
 */
public class UpdateCityInfoEventBean {
    public final String id;

    public UpdateCityInfoEventBean(String id) {
        this.id = id;
    }
}
