package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.Property;

/**
 * The properties of {@link PickupListEntity} that queries name, as objectbox-processor would generate them.
 */
public final class PickupListEntity_ {

    public static final Property<PickupListEntity> userId = new Property<>(PickupListEntity.class, "userId");
    public static final Property<PickupListEntity> myUserId = new Property<>(PickupListEntity.class, "myUserId");
}
