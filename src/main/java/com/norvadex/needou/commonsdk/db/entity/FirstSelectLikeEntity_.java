package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.Property;

/**
 * The properties of {@link FirstSelectLikeEntity} that queries name, as objectbox-processor would generate them.
 */
public final class FirstSelectLikeEntity_ {

    public static final Property<FirstSelectLikeEntity> userId = new Property<>(FirstSelectLikeEntity.class, "userId");
    public static final Property<FirstSelectLikeEntity> myUserId = new Property<>(FirstSelectLikeEntity.class, "myUserId");
}
