/*
 * ObjectBox entity pairing the owner (myUserId) with a picked-up user's id, name and avatar.
 * PickupListEntity_ exposes userId and myUserId for lookups.
 */
package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A user the user picked up a chat with.
 */
@Entity
public class PickupListEntity {

    @Id
    public long _id;
    public String myUserId;
    public String userId;
    public String name;
    public String avatar;
    public String age;

    public PickupListEntity() {
    }

    /**
     * age is not set here and stays null unless it is assigned afterwards.
     */
    public PickupListEntity(String myUserId, String userId, String name, String avatar) {
        this.myUserId = myUserId;
        this.userId = userId;
        this.name = name;
        this.avatar = avatar;
    }
}
