package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.Property;

/**
 * The properties of {@link GroupApplyEntity} that queries name, as objectbox-processor would generate them.
 */
public final class GroupApplyEntity_ {

    public static final Property<GroupApplyEntity> groupId = new Property<>(GroupApplyEntity.class, "groupId");
    public static final Property<GroupApplyEntity> userId = new Property<>(GroupApplyEntity.class, "userId");
}
