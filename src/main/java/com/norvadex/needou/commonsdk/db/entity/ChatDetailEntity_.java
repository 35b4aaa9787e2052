package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.Property;

/**
 * The properties of {@link ChatDetailEntity} that queries name, as objectbox-processor would generate them.
 */
public final class ChatDetailEntity_ {

    public static final Property<ChatDetailEntity> selfUserId = new Property<>(ChatDetailEntity.class, "selfUserId");
    public static final Property<ChatDetailEntity> otherUserId = new Property<>(ChatDetailEntity.class, "otherUserId");
}
