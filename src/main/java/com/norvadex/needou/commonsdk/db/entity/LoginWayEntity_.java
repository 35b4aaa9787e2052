package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.Property;

/**
 * The properties of {@link LoginWayEntity} that queries name, as objectbox-processor would generate them.
 */
public final class LoginWayEntity_ {

    public static final Property<LoginWayEntity> loginTime = new Property<>(LoginWayEntity.class, "loginTime");
    public static final Property<LoginWayEntity> phoneNumber = new Property<>(LoginWayEntity.class, "phoneNumber");
}
