package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.Property;

/**
 * The properties of {@link MsgPlayHomeDressRecordEntity} that queries name, as objectbox-processor would generate them.
 */
public final class MsgPlayHomeDressRecordEntity_ {

    public static final Property<MsgPlayHomeDressRecordEntity> userId = new Property<>(MsgPlayHomeDressRecordEntity.class, "userId");
    public static final Property<MsgPlayHomeDressRecordEntity> loginUserId = new Property<>(MsgPlayHomeDressRecordEntity.class, "loginUserId");
}
