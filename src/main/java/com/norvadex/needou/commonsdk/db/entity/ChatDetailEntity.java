package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * The last trend seen in a chat between the user and another user.
 */
@Entity
public class ChatDetailEntity {

    @Id
    public long _id;
    public String selfUserId;
    public String otherUserId;
    public String lastFeedId;
}
