package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.Property;

/**
 * The properties of {@link UserDetailCardEntity} that queries name, as objectbox-processor would generate them.
 */
public final class UserDetailCardEntity_ {

    public static final Property<UserDetailCardEntity> userId = new Property<>(UserDetailCardEntity.class, "userId");
}
