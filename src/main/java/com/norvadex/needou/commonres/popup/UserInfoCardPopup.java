/*
 * Inflates its layout by resource id, finds the avatar and name views, and wires three taps that
 * each read the cardInfo field when tapped, so a card set later changes what every tap reports.
 * Taps do nothing until both a listener and a card info are set. setCardInfo writes the name and
 * loads the avatar as a circle at once; CardInfo's own setters only store values on that object,
 * and getCardInfo hands back the same object.
 */
package com.norvadex.needou.commonres.popup;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvadex.needou.commonres.R;
import com.norvadex.needou.commonsdk.utils.GlideUtil;

import java.util.List;

import app.ui.model.TextOption;
import razerdp.basepopup.BasePopupWindow;

/**
 * A user's card over a room's list: avatar and name from the card info (set again when fresher data
 * comes), with chat and gift buttons; a tap on the avatar opens the user's page. What each does is
 * the listener's.
 */
public class UserInfoCardPopup extends BasePopupWindow {

    private final ImageView avatar;
    private final TextView nickname;
    /**
     * Held by reference, so changes made through getCardInfo reach later taps at once.
     */
    private CardInfo cardInfo;
    private OnUserInfoCardListener listener;

    public UserInfoCardPopup(Context context) {
        super(context);
        // The content view is set first so the lookups below find the layout's views.
        setContentView(createPopupById(R.layout.popup_user_info_card));
        avatar = findViewById(R.id.ivUserAvatar);
        nickname = findViewById(R.id.tvNickname);
        avatar.setOnClickListener(v -> {
            if (listener != null && cardInfo != null) {
                // The avatar tap leaves the card open; of the three taps, only the gift tap
                // dismisses it.
                listener.onUserInfo(cardInfo.userId, cardInfo.nickname, cardInfo.avatar);
            }
        });
        findViewById(R.id.btnChat).setOnClickListener(v -> {
            if (listener != null && cardInfo != null) {
                listener.onChat(cardInfo.userId, cardInfo.nickname, cardInfo.avatar);
            }
        });
        findViewById(R.id.btnGift).setOnClickListener(v -> {
            if (listener != null && cardInfo != null) {
                // Dismissed before sendGift is called, so the listener runs with the card already
                // closing.
                dismiss();
                listener.sendGift(cardInfo.userId, cardInfo.nickname, cardInfo.avatar);
            }
        });
    }

    public void setListener(OnUserInfoCardListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the held object itself, not a copy; changing its nickname or avatar through it
     * changes what taps report but not the shown views, which only setCardInfo refreshes.
     */
    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(CardInfo cardInfo) {
        // The argument must not be null, as its nickname is read on the next line.
        this.cardInfo = cardInfo;
        nickname.setText(cardInfo.nickname);
        GlideUtil.loadCircleImage(cardInfo.avatar, avatar);
    }

    /** What the card's parts tell the page. */
    public interface OnUserInfoCardListener {
        /**
         * Called on an avatar tap with the card's user id, nickname and avatar.
         */
        void onUserInfo(String userId, String nickname, String avatar);

        void onTextOptions(String userId, String nickname, int gender, List<TextOption> textOptions);

        void onAvatarClick(String userId, String avatar);

        void onNameClick(String userId, String nickname);

        /**
         * Called on a chat tap; the card stays open.
         */
        void onChat(String userId, String nickname, String avatar);

        void onMedalClick(String userId, int id);

        void onBadgeClick(String userId, int id);

        /**
         * Called on a gift tap after the card is dismissed.
         */
        void sendGift(String userId, String nickname, String avatar);

        void onReport(String userId, String nickname);
    }

    /** What the card shows; each setter returns the card info. */
    public static class CardInfo {
        private String userId;
        private String nickname;
        private String avatar;
        private String age;
        private int gender;
        private boolean fromCache;
        private String avatarFrame;
        private String nameColor;
        private String backgroundUrl;
        private boolean verified;
        private boolean anchor;
        private boolean vip;
        private String medalIcon;
        private String sealTitle;
        private String sealBgImage;
        private String sealImage;
        private String sealName;
        private int sealLevel;
        /**
         * Set only together with sealLevel by setSealLevel, so the level and whether it shows
         * change as one.
         */
        private boolean sealLevelShown;
        private String sealTextColor;
        private String richLevelIcon;
        private String charmLevelIcon;
        private String nobleLevelIcon;
        /**
         * goldStar and the two day rankings are typed Object, so any value can be stored; a reader
         * must check its type before using it.
         */
        private Object goldStar;
        private Object dayRichRanking;
        private Object dayCharmRanking;

        /**
         * userId is the only field with a getter; the popup reads nickname and avatar straight
         * from the private fields, which Java allows for a nested class.
         */
        public String getUserId() {
            return userId;
        }

        /**
         * Each setter returns this, so a card can be built in one chain, e.g. new
         * CardInfo().setUserId(id).setNickname(name).setAvatar(url).
         */
        public CardInfo setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public CardInfo setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public CardInfo setAvatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public CardInfo setAge(String age) {
            this.age = age;
            return this;
        }

        public CardInfo setGender(int gender) {
            this.gender = gender;
            return this;
        }

        public CardInfo setFromCache(boolean fromCache) {
            this.fromCache = fromCache;
            return this;
        }

        public CardInfo setAvatarFrame(String avatarFrame) {
            this.avatarFrame = avatarFrame;
            return this;
        }

        public CardInfo setNameColor(String nameColor) {
            this.nameColor = nameColor;
            return this;
        }

        public CardInfo setBackgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
            return this;
        }

        public CardInfo setVerified(boolean verified) {
            this.verified = verified;
            return this;
        }

        public CardInfo setAnchor(boolean anchor) {
            this.anchor = anchor;
            return this;
        }

        public CardInfo setVip(boolean vip) {
            this.vip = vip;
            return this;
        }

        public CardInfo setMedalIcon(String medalIcon) {
            this.medalIcon = medalIcon;
            return this;
        }

        public CardInfo setSealTitle(String sealTitle) {
            this.sealTitle = sealTitle;
            return this;
        }

        public CardInfo setSealBgImage(String sealBgImage) {
            this.sealBgImage = sealBgImage;
            return this;
        }

        public CardInfo setSealImage(String sealImage) {
            this.sealImage = sealImage;
            return this;
        }

        public CardInfo setSealName(String sealName) {
            this.sealName = sealName;
            return this;
        }

        /**
         * With sealLevel 5 and shown false, the level is kept as 5 but marked as not shown.
         */
        public CardInfo setSealLevel(int sealLevel, boolean shown) {
            this.sealLevel = sealLevel;
            this.sealLevelShown = shown;
            return this;
        }

        public CardInfo setSealTextColor(String sealTextColor) {
            this.sealTextColor = sealTextColor;
            return this;
        }

        public CardInfo setRichLevelIcon(String richLevelIcon) {
            this.richLevelIcon = richLevelIcon;
            return this;
        }

        public CardInfo setCharmLevelIcon(String charmLevelIcon) {
            this.charmLevelIcon = charmLevelIcon;
            return this;
        }

        public CardInfo setNobleLevelIcon(String nobleLevelIcon) {
            this.nobleLevelIcon = nobleLevelIcon;
            return this;
        }

        public CardInfo setGoldStar(Object goldStar) {
            this.goldStar = goldStar;
            return this;
        }

        public CardInfo setDayRichRanking(Object dayRichRanking) {
            this.dayRichRanking = dayRichRanking;
            return this;
        }

        public CardInfo setDayCharmRanking(Object dayCharmRanking) {
            this.dayCharmRanking = dayCharmRanking;
            return this;
        }
    }
}
