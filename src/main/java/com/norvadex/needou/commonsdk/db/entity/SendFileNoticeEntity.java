package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * The user has been shown the notice about sending files.
 */
@Entity
public class SendFileNoticeEntity {

    @Id
    public long _id;
    public String userId;
}
