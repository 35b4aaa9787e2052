package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A translated text (message or trend) kept so it is not translated again.
 */
@Entity
public class MessageTransEntity {

    @Id
    public long _id;
    public String id;
    public String text;
    public String url;
    public String transText;
    public String transTrendTopicTitle;

    public String getTransText() {
        return transText;
    }

    public String getTransTrendTopicTitle() {
        return transTrendTopicTitle;
    }
}
