package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A user's application to join a group.
 */
@Entity
public class GroupApplyEntity {

    @Id
    public long _id;
    public String groupId;
    public String userId;
}
