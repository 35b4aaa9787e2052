package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.Property;

/**
 * The properties of {@link UserClipEntity} that queries name, as objectbox-processor would generate them.
 */
public final class UserClipEntity_ {

    public static final Property<UserClipEntity> myUserId = new Property<>(UserClipEntity.class, "myUserId");
    public static final Property<UserClipEntity> userId = new Property<>(UserClipEntity.class, "userId");
}
