package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.Property;

/**
 * The properties of {@link InviteEntity} that queries name, as objectbox-processor would generate them.
 */
public final class InviteEntity_ {

    public static final Property<InviteEntity> userId = new Property<>(InviteEntity.class, "userId");
    public static final Property<InviteEntity> myUserId = new Property<>(InviteEntity.class, "myUserId");
}
