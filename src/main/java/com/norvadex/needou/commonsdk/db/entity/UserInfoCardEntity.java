/*
 * Flat ObjectBox entity caching the decorations, badges and levels of one user's card. Its only
 * query property is userId.
 */
package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * The cached data of a user's info card, one row per userId (UserInfoCardDao).
 */
@Entity
public class UserInfoCardEntity {

    @Id
    public long _id;
    public String userId;
    public String avatarFrame;
    public String nameColor;
    public String cardBgUrl;
    /**
     * Booleans default to false and ints to 0 when never set, so an unset value cannot be told
     * apart from a real false or 0.
     */
    public boolean isAvatarAuth;
    public boolean isAnchor;
    public String age;
    public boolean isVip;
    public int gender;
    public String medialIcon;
    public String sealFrom;
    public String sealBgImg;
    public String sealImg;
    public String sealName;
    public String sealTextColor;
    public String richLevelIcon;
    public String charmLevelIcon;
    public String nobleLevelIcon;
    public int goldStar;
}
