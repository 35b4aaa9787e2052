package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * When the guardian intimacy tip was last shown to the user in the chat with another user.
 */
@Entity
public class GuardianIntimacyTipsEntity {

    @Id
    public long _id;
    public String userId;
    public String loginUserId;
    public long tipShowTime;
}
