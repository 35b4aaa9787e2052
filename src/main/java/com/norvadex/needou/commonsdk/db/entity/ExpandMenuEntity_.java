package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.Property;

/**
 * The properties of {@link ExpandMenuEntity} that queries name, as objectbox-processor would generate them.
 */
public final class ExpandMenuEntity_ {

    public static final Property<ExpandMenuEntity> isNew = new Property<>(ExpandMenuEntity.class, "isNew");
    public static final Property<ExpandMenuEntity> id = new Property<>(ExpandMenuEntity.class, "id");
    public static final Property<ExpandMenuEntity> type = new Property<>(ExpandMenuEntity.class, "type");
}
