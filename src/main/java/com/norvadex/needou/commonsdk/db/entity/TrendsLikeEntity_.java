package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.Property;

/**
 * The properties of {@link TrendsLikeEntity} that queries name, as objectbox-processor would generate them.
 */
public final class TrendsLikeEntity_ {

    public static final Property<TrendsLikeEntity> myUserId = new Property<>(TrendsLikeEntity.class, "myUserId");
    public static final Property<TrendsLikeEntity> trendId = new Property<>(TrendsLikeEntity.class, "trendId");
}
