package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * The last user card shown in the chat with a user, as JSON.
 */
@Entity
public class UserDetailCardEntity {

    @Id
    public long _id;
    public String userId;
    public String dataJson;

    public UserDetailCardEntity() {
    }

    public UserDetailCardEntity(String userId, String dataJson) {
        this.userId = userId;
        this.dataJson = dataJson;
    }
}
