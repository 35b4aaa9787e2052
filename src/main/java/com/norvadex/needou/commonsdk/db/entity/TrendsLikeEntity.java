/*
 * ObjectBox entity for the like state of one trend as seen by one user. TrendsLikeEntity_ exposes
 * myUserId and trendId, so the row is found by owner and trend.
 */
package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A trend the user liked.
 */
@Entity
public class TrendsLikeEntity {

    @Id
    public long _id;
    public String myUserId;
    public String trendId;
    public String userId;
    /**
     * A flag rather than the mere presence of a row, so a row can also record false.
     */
    public boolean isLike;

    public TrendsLikeEntity() {
    }

    public TrendsLikeEntity(String myUserId, String trendId, String userId, boolean isLike) {
        this.myUserId = myUserId;
        this.trendId = trendId;
        this.userId = userId;
        this.isLike = isLike;
    }
}
