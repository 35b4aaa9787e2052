package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Another user the user sent a clip gift to (isOut: it has run out).
 */
@Entity
public class UserClipEntity {

    @Id
    public long _id;
    public String myUserId;
    public String userId;
    public boolean isOut;
}
