package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Another user the user chatted up (isOut: it has run out).
 */
@Entity
public class UserChatUpEntity {

    @Id
    public long _id;
    public String myUserId;
    public String userId;
    public boolean isOut;
}
