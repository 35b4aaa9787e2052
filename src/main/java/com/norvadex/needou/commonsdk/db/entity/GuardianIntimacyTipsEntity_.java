package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.Property;

/**
 * The properties of {@link GuardianIntimacyTipsEntity} that queries name, as objectbox-processor would generate them.
 */
public final class GuardianIntimacyTipsEntity_ {

    public static final Property<GuardianIntimacyTipsEntity> userId = new Property<>(GuardianIntimacyTipsEntity.class, "userId");
    public static final Property<GuardianIntimacyTipsEntity> loginUserId = new Property<>(GuardianIntimacyTipsEntity.class, "loginUserId");
}
