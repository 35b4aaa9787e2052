/*
 * Holds a user's card data and writes it into a cached card row. updateUserDetailPopEntity takes
 * an existing UserInfoCardEntity or creates one and copies the plain fields into it. It then lets
 * the adornment override the name color, the frame and, when one is set, the card background. It
 * copies the five seal fields only when a seal is present. The nested UserSealBean holds those
 * seal fields.
 */
package com.norvadex.needou.message.mvp.model.entity.info;

import android.text.TextUtils;

import com.norvadex.needou.commonsdk.db.entity.UserInfoCardEntity;
import com.norvadex.needou.expose.model.Adornment;

import java.io.Serializable;

/** A user's card data as the room's user card shows it. */
public class SampleUserInfoBean implements Serializable {
    private String userId;
    private String nick;
    private String avatar;
    private int verifyStatus;
    private boolean anchor;
    private int age;
    private int gender;
    private boolean vip;
    private String medalIcon;
    private String backgroundUrl;
    private String richImg;
    private String meiliImg;
    private String nobleImg;
    private int auctionCnt;
    private int dayRichRanking;
    private int dayMeiliRanking;
    private int goldStar;
    private Adornment adornment;
    private UserSealBean userSeal;

    /** Copies this card into the cached row (a new row when there is none) and returns it. */
    public UserInfoCardEntity updateUserDetailPopEntity(UserInfoCardEntity entity) {
        // Passing null creates a new row; otherwise the given row is changed in place and is also
        // the one returned. nick, avatar, auctionCnt and the two day rankings are not written to
        // the row.
        if (entity == null) {
            entity = new UserInfoCardEntity();
        }
        entity.userId = userId;
        // Only a verifyStatus of exactly 3 marks the avatar as verified; 2 or 0, for example,
        // gives false.
        entity.isAvatarAuth = verifyStatus == 3;
        entity.isAnchor = anchor;
        // The int age becomes a string, so an unset age writes "0".
        entity.age = String.valueOf(age);
        entity.isVip = vip;
        entity.gender = gender;
        entity.medialIcon = medalIcon;
        // Set first from the card's own background so that the adornment's panel picture can
        // replace it below. With no adornment, or an empty panel url, this value stays.
        entity.cardBgUrl = backgroundUrl;
        entity.richLevelIcon = richImg;
        entity.charmLevelIcon = meiliImg;
        entity.nobleLevelIcon = nobleImg;
        entity.goldStar = goldStar;
        // Without an adornment, nameColor and avatarFrame are not cleared and keep whatever the
        // passed-in row held.
        if (adornment != null) {
            entity.nameColor = adornment.getNameColor();
            entity.avatarFrame = adornment.getAvatarFrameUrl();
            if (!TextUtils.isEmpty(adornment.getInfoPanelUrl())) {
                entity.cardBgUrl = adornment.getInfoPanelUrl();
            }
        }
        // Likewise, without a seal the five seal fields are left as the row had them.
        if (userSeal != null) {
            entity.sealFrom = userSeal.getTitle();
            entity.sealName = userSeal.getSealName();
            entity.sealImg = userSeal.getLogo();
            entity.sealBgImg = userSeal.getBgImg();
            entity.sealTextColor = userSeal.getTextColor();
        }
        return entity;
    }

    public String getUserId() {
        return userId;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public int getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public boolean isVip() {
        return vip;
    }

    public String getMedalIcon() {
        return medalIcon;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getRichImg() {
        return richImg;
    }

    public String getMeiliImg() {
        return meiliImg;
    }

    public String getNobleImg() {
        return nobleImg;
    }

    public int getAuctionCnt() {
        return auctionCnt;
    }

    public int getDayRichRanking() {
        return dayRichRanking;
    }

    public int getDayMeiliRanking() {
        return dayMeiliRanking;
    }

    public int getGoldStar() {
        return goldStar;
    }

    public Adornment getAdornment() {
        return adornment;
    }

    public UserSealBean getUserSeal() {
        return userSeal;
    }

    public static class UserSealBean implements Serializable {
        private String title;
        private String sealName;
        private String logo;
        private String bgImg;
        private String textColor;

        public String getTitle() {
            return title;
        }

        public String getSealName() {
            return sealName;
        }

        public String getLogo() {
            return logo;
        }

        public String getBgImg() {
            return bgImg;
        }

        public String getTextColor() {
            return textColor;
        }
    }
}
