package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.Property;

/**
 * The properties of {@link IntimateFriendEntity} that queries name, as objectbox-processor would generate them.
 */
public final class IntimateFriendEntity_ {

    public static final Property<IntimateFriendEntity> userId = new Property<>(IntimateFriendEntity.class, "userId");
    public static final Property<IntimateFriendEntity> loginUserId = new Property<>(IntimateFriendEntity.class, "loginUserId");
}
