package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A video or photo url already handled.
 */
@Entity
public class VideoPhotoEntity {

    @Id
    public long _id;
    public String url;
    public byte[] videoDate;
}
