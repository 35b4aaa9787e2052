package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A group welcome message the user has already answered.
 */
@Entity
public class GroupWelcomeEntity {

    @Id
    public long _id;
    public String groupId;
    public String msgId;
    public String userId;
}
