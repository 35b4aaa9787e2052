package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.Property;

/**
 * The properties of {@link AccostEntity} that queries name, as objectbox-processor would generate them.
 */
public final class AccostEntity_ {

    public static final Property<AccostEntity> fromUserId = new Property<>(AccostEntity.class, "fromUserId");
    public static final Property<AccostEntity> toUserId = new Property<>(AccostEntity.class, "toUserId");
}
