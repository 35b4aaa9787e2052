package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * An intimate friend of the user.
 */
@Entity
public class IntimateFriendEntity {

    @Id
    public long _id;
    public String userId;
    public String loginUserId;
}
