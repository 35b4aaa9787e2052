package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * The members (userIds) of a temporary group.
 */
@Entity
public class GroupTemporaryEntity {

    @Id
    public long _id;
    public String groupId;
    public String userIds;
}
