package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.Property;

/**
 * The properties of {@link UserInfoCardEntity} that queries name, as objectbox-processor would generate them.
 */
public final class UserInfoCardEntity_ {

    public static final Property<UserInfoCardEntity> userId = new Property<>(UserInfoCardEntity.class, "userId");
}
