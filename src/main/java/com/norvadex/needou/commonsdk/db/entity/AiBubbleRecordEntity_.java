package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.Property;

/**
 * The properties of {@link AiBubbleRecordEntity} that queries name, as objectbox-processor would generate them.
 */
public final class AiBubbleRecordEntity_ {

    public static final Property<AiBubbleRecordEntity> userId = new Property<>(AiBubbleRecordEntity.class, "userId");
    public static final Property<AiBubbleRecordEntity> loginUserId = new Property<>(AiBubbleRecordEntity.class, "loginUserId");
}
