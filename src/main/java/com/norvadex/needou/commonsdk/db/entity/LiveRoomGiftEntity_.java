package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.Property;

/**
 * The properties of {@link LiveRoomGiftEntity} that queries name, as objectbox-processor would generate them.
 */
public final class LiveRoomGiftEntity_ {

    public static final Property<LiveRoomGiftEntity> roomId = new Property<>(LiveRoomGiftEntity.class, "roomId");
    public static final Property<LiveRoomGiftEntity> timestamp = new Property<>(LiveRoomGiftEntity.class, "timestamp");
}
