package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.Property;

/**
 * The properties of {@link MessageTransEntity} that queries name, as objectbox-processor would generate them.
 */
public final class MessageTransEntity_ {

    public static final Property<MessageTransEntity> id = new Property<>(MessageTransEntity.class, "id");
    public static final Property<MessageTransEntity> text = new Property<>(MessageTransEntity.class, "text");
    public static final Property<MessageTransEntity> url = new Property<>(MessageTransEntity.class, "url");
}
