package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.Property;

/**
 * The properties of {@link PlayCarEntity} that queries name, as objectbox-processor would generate them.
 */
public final class PlayCarEntity_ {

    public static final Property<PlayCarEntity> userId = new Property<>(PlayCarEntity.class, "userId");
    public static final Property<PlayCarEntity> loginUserId = new Property<>(PlayCarEntity.class, "loginUserId");
}
