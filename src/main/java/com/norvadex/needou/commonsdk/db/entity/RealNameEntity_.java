package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.Property;

/**
 * The properties of {@link RealNameEntity} that queries name, as objectbox-processor would generate them.
 */
public final class RealNameEntity_ {

    public static final Property<RealNameEntity> userId = new Property<>(RealNameEntity.class, "userId");
}
