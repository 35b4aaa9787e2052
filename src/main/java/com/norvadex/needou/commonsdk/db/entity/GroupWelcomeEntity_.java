package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.Property;

/**
 * The properties of {@link GroupWelcomeEntity} that queries name, as objectbox-processor would generate them.
 */
public final class GroupWelcomeEntity_ {

    public static final Property<GroupWelcomeEntity> groupId = new Property<>(GroupWelcomeEntity.class, "groupId");
    public static final Property<GroupWelcomeEntity> msgId = new Property<>(GroupWelcomeEntity.class, "msgId");
    public static final Property<GroupWelcomeEntity> userId = new Property<>(GroupWelcomeEntity.class, "userId");
}
