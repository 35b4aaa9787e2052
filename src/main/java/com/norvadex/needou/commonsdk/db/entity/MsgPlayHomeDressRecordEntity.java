package com.norvadex.needou.commonsdk.db.entity;

import com.norvadex.needou.commonsdk.model.LoginUserService;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * When another user's home dress-up was last played to the logged-in user in their chat.
 */
@Entity
public class MsgPlayHomeDressRecordEntity {

    @Id
    public long _id;
    public String userId;
    public String loginUserId;
    public long playTime;

    public MsgPlayHomeDressRecordEntity() {
    }

    public MsgPlayHomeDressRecordEntity(String userId) {
        this.userId = userId;
        this.loginUserId = LoginUserService.getInstance().getId();
        this.playTime = System.currentTimeMillis();
    }
}
