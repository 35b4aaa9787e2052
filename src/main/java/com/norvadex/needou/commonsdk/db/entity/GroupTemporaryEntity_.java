package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.Property;

/**
 * The properties of {@link GroupTemporaryEntity} that queries name, as objectbox-processor would generate them.
 */
public final class GroupTemporaryEntity_ {

    public static final Property<GroupTemporaryEntity> groupId = new Property<>(GroupTemporaryEntity.class, "groupId");
    public static final Property<GroupTemporaryEntity> userIds = new Property<>(GroupTemporaryEntity.class, "userIds");
}
