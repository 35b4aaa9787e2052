package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.Property;

/**
 * The properties of {@link SendFileNoticeEntity} that queries name, as objectbox-processor would generate them.
 */
public final class SendFileNoticeEntity_ {

    public static final Property<SendFileNoticeEntity> userId = new Property<>(SendFileNoticeEntity.class, "userId");
}
