package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.Property;

/**
 * The properties of {@link UserChatUpEntity} that queries name, as objectbox-processor would generate them.
 */
public final class UserChatUpEntity_ {

    public static final Property<UserChatUpEntity> myUserId = new Property<>(UserChatUpEntity.class, "myUserId");
    public static final Property<UserChatUpEntity> userId = new Property<>(UserChatUpEntity.class, "userId");
}
