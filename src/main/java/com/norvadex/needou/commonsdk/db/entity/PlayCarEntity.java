package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * When another user's car entrance was last played to the user.
 */
@Entity
public class PlayCarEntity {

    @Id
    public long _id;
    public String userId;
    public long lastPlayTime;
    public String loginUserId;

    public PlayCarEntity() {
    }

    public PlayCarEntity(String userId, long lastPlayTime, String loginUserId) {
        this.userId = userId;
        this.lastPlayTime = lastPlayTime;
        this.loginUserId = loginUserId;
    }
}
