package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.Property;

/**
 * The properties of {@link VideoPhotoEntity} that queries name, as objectbox-processor would generate them.
 */
public final class VideoPhotoEntity_ {

    public static final Property<VideoPhotoEntity> url = new Property<>(VideoPhotoEntity.class, "url");
}
