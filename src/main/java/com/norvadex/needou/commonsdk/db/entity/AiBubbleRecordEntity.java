package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * When the AI reply bubble was last shown to the user in the chat with another user.
 */
@Entity
public class AiBubbleRecordEntity {

    @Id
    public long _id;
    public String loginUserId;
    public String userId;
    public long lastShowTime;

    public AiBubbleRecordEntity() {
    }

    public AiBubbleRecordEntity(String loginUserId, String userId, long lastShowTime) {
        this.loginUserId = loginUserId;
        this.userId = userId;
        this.lastShowTime = lastShowTime;
    }
}
