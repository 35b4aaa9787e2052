package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.Property;

/**
 * The properties of {@link HotQuickReplyTipsEntity} that queries name, as objectbox-processor would generate them.
 */
public final class HotQuickReplyTipsEntity_ {

    public static final Property<HotQuickReplyTipsEntity> myUserId = new Property<>(HotQuickReplyTipsEntity.class, "myUserId");
    public static final Property<HotQuickReplyTipsEntity> toUserId = new Property<>(HotQuickReplyTipsEntity.class, "toUserId");
}
