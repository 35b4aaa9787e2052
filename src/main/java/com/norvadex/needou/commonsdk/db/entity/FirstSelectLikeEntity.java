package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A like animation already played to the user for another user.
 */
@Entity
public class FirstSelectLikeEntity {

    @Id
    public long _id;
    public String userId;
    public String myUserId;
    public String svgaUrl;

    public FirstSelectLikeEntity() {
    }

    public FirstSelectLikeEntity(String userId, String myUserId, String svgaUrl) {
        this.userId = userId;
        this.myUserId = myUserId;
        this.svgaUrl = svgaUrl;
    }
}
