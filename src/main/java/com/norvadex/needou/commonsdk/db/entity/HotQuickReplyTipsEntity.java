package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * When the hot quick-reply tip was shown in a chat.
 */
@Entity
public class HotQuickReplyTipsEntity {

    @Id
    public long _id;
    public String myUserId;
    public String toUserId;
    public long timestamp;
}
