package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * When the user last chatted up (accosted) another user.
 */
@Entity
public class AccostEntity {

    @Id
    public long _id;
    public String fromUserId;
    public String toUserId;
    public long accostTime;
}
