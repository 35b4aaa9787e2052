/*
 * Carries a viewed user's profile as one serializable object: identity and avatar, personal
 * details, hiding and verification flags, levels, labels, medals, group, car, voice and video
 * show. It also defines nested types for car, group, feeds, flag, level, dress-up, voice room and
 * noble rank. Most fields are read-only from outside. The outer class has setters for hiding,
 * black, follow, like-score and like-voice state, and GroupInfo has setters for chat name, face,
 * id and type, so a screen can change those values on the bean it already holds. Getters return
 * the stored objects and lists themselves, so a caller that changes a returned list changes this
 * bean.
 */
package com.norvadex.needou.expose.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the fields changes the derived one and older
 * serialized copies stop reading back. Writing an instance also writes every non-null nested
 * object, so MedalBean, LabelBean and VideoConverUrl must be serializable as well as the nested
 * classes here.
 */
public class UserDetailsInfoBean implements Serializable {
    private String album;
    private String avatar;
    private String birthday;
    /**
     * carInfo and car_info are two separate fields of the same type; each getter returns only its
     * own, so a caller reading one gets null when only the other was filled.
     */
    private CarInfo carInfo;
    private CarInfo car_info;
    /**
     * charmDetail and tuHaoDetail share the LevelDetail type, each a level number with its
     * description.
     */
    private LevelDetail charmDetail;
    private String city;
    private int completeProgress;
    private int completeTagsAndHobbiesTask;
    private String displayID;
    private int education;
    /**
     * The option and label lists are null, not empty, when nothing filled them, so check before
     * iterating.
     */
    private java.util.List<String> emotionalStatusOption;
    private String emotional_status;
    private Feeds feeds;
    private Flag flag;
    private int flashChatStatus;
    private int forIntimacy;
    private int goddessLevel;
    private int goldStar;
    private int gouche;
    private int goufang;
    private GroupInfo group_info;
    private String guardAvatar;
    private int height;
    private int hideOnlineStatus;
    private int hide_city;
    private int hide_meili_follows;
    private int hide_tuhao_follows;
    private int hide_your_gifts;
    private int hidingStatus;
    private HomeDressUp homeDressUp;
    private String hometown;
    private String id;
    private int income;
    private int informationMoreTask;
    private int informationTask;
    private int intimacyUnlockNumber;
    private int intimacyWeixinAuthStatus;
    private String intimacyWeixinUrl;
    private String intro;
    private int isAnchorAuthentication;
    private int isBlack;
    private int is_follows;
    private int is_like_voice;
    private int is_vip;
    private int juzhu;
    private String language;
    private String lastActiveAt;
    private String live_city;
    private String medalIcon;
    private java.util.List<MedalBean> medals;
    private String my_group_avatar;
    private String my_group_id;
    private String nickname;
    private NobleParams nobleParams;
    private int old;
    private java.util.List<LabelBean> other_labels;
    private int photoAlbumTask;
    private int profession;
    private String professionV2;
    private String professionV2Str;
    /**
     * Null unless filled, so check getProfileVPRoom() before reading a room id, topic or owner
     * from it.
     */
    private ProfileVPRoom profileVPRoom;
    private int real_verify_status;
    private java.util.List<LabelBean> self_labels_i;
    /**
     * Both gift sums are text, so parse them before adding or comparing; each is null when unset.
     */
    private String send_gift_sum_gold;
    private String send_gift_sum_rmb;
    private int sex;
    private java.util.List<String> socialExpectationsOption;
    private String social_expectancy;
    private String timeExaltedTagUrl;
    private int tongju;
    private LevelDetail tuHaoDetail;
    private String unique;
    private String verify_voice;
    private int verify_voice_status;
    private int verify_voice_time;
    /**
     * Declared as ArrayList rather than List, so whatever fills it must supply an ArrayList.
     */
    private java.util.ArrayList<com.norvadex.needou.commonres.bean.VideoConverUrl> videoShowList;
    private String voice;
    private int voice_time;
    /**
     * The only boxed Integer among the outer class's numbers, so it can be null; unboxing it, as
     * in int w = getWealthLevel(), throws NullPointerException when it is unset.
     */
    private Integer wealthLevel;
    private int wechatStatus;
    private int weight;
    private String xingzuo;
    private int yuehui;
    private boolean canBanned;
    private boolean editSex;
    private boolean freeVideo;
    private boolean newUser;
    private boolean online;
    private int likeScore;

    public String getAlbum() {
        return album;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public CarInfo getCarInfo() {
        return carInfo;
    }

    public CarInfo getCar_info() {
        return car_info;
    }

    public LevelDetail getCharmDetail() {
        return charmDetail;
    }

    public String getCity() {
        return city;
    }

    public int getCompleteProgress() {
        return completeProgress;
    }

    public int getCompleteTagsAndHobbiesTask() {
        return completeTagsAndHobbiesTask;
    }

    public String getDisplayID() {
        return displayID;
    }

    public int getEducation() {
        return education;
    }

    public java.util.List<String> getEmotionalStatusOption() {
        return emotionalStatusOption;
    }

    public String getEmotional_status() {
        return emotional_status;
    }

    public Feeds getFeeds() {
        return feeds;
    }

    public Flag getFlag() {
        return flag;
    }

    public int getFlashChatStatus() {
        return flashChatStatus;
    }

    public int getForIntimacy() {
        return forIntimacy;
    }

    public int getGoddessLevel() {
        return goddessLevel;
    }

    public int getGoldStar() {
        return goldStar;
    }

    public int getGouche() {
        return gouche;
    }

    public int getGoufang() {
        return goufang;
    }

    public GroupInfo getGroup_info() {
        return group_info;
    }

    public String getGuardAvatar() {
        return guardAvatar;
    }

    public int getHeight() {
        return height;
    }

    public int getHideOnlineStatus() {
        return hideOnlineStatus;
    }

    public int getHide_city() {
        return hide_city;
    }

    public int getHide_meili_follows() {
        return hide_meili_follows;
    }

    public int getHide_tuhao_follows() {
        return hide_tuhao_follows;
    }

    public int getHide_your_gifts() {
        return hide_your_gifts;
    }

    public int getHidingStatus() {
        return hidingStatus;
    }

    public HomeDressUp getHomeDressUp() {
        return homeDressUp;
    }

    public String getHometown() {
        return hometown;
    }

    public String getId() {
        return id;
    }

    public int getIncome() {
        return income;
    }

    public int getInformationMoreTask() {
        return informationMoreTask;
    }

    public int getInformationTask() {
        return informationTask;
    }

    public int getIntimacyUnlockNumber() {
        return intimacyUnlockNumber;
    }

    public int getIntimacyWeixinAuthStatus() {
        return intimacyWeixinAuthStatus;
    }

    public String getIntimacyWeixinUrl() {
        return intimacyWeixinUrl;
    }

    public String getIntro() {
        return intro;
    }

    public int getIsAnchorAuthentication() {
        return isAnchorAuthentication;
    }

    public int getIsBlack() {
        return isBlack;
    }

    public int getIs_follows() {
        return is_follows;
    }

    public int getIs_like_voice() {
        return is_like_voice;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public int getJuzhu() {
        return juzhu;
    }

    public String getLanguage() {
        return language;
    }

    public String getLastActiveAt() {
        return lastActiveAt;
    }

    public String getLive_city() {
        return live_city;
    }

    public String getMedalIcon() {
        return medalIcon;
    }

    public java.util.List<MedalBean> getMedals() {
        return medals;
    }

    public String getMy_group_avatar() {
        return my_group_avatar;
    }

    public String getMy_group_id() {
        return my_group_id;
    }

    public String getNickname() {
        return nickname;
    }

    public NobleParams getNobleParams() {
        return nobleParams;
    }

    public int getOld() {
        return old;
    }

    public java.util.List<LabelBean> getOther_labels() {
        return other_labels;
    }

    public int getPhotoAlbumTask() {
        return photoAlbumTask;
    }

    public int getProfession() {
        return profession;
    }

    public String getProfessionV2() {
        return professionV2;
    }

    public String getProfessionV2Str() {
        return professionV2Str;
    }

    public ProfileVPRoom getProfileVPRoom() {
        return profileVPRoom;
    }

    public int getReal_verify_status() {
        return real_verify_status;
    }

    public java.util.List<LabelBean> getSelf_labels_i() {
        return self_labels_i;
    }

    public String getSend_gift_sum_gold() {
        return send_gift_sum_gold;
    }

    public String getSend_gift_sum_rmb() {
        return send_gift_sum_rmb;
    }

    public int getSex() {
        return sex;
    }

    public java.util.List<String> getSocialExpectationsOption() {
        return socialExpectationsOption;
    }

    public String getSocial_expectancy() {
        return social_expectancy;
    }

    public String getTimeExaltedTagUrl() {
        return timeExaltedTagUrl;
    }

    public int getTongju() {
        return tongju;
    }

    public LevelDetail getTuHaoDetail() {
        return tuHaoDetail;
    }

    public String getUnique() {
        return unique;
    }

    public String getVerify_voice() {
        return verify_voice;
    }

    public int getVerify_voice_status() {
        return verify_voice_status;
    }

    public int getVerify_voice_time() {
        return verify_voice_time;
    }

    public java.util.ArrayList<com.norvadex.needou.commonres.bean.VideoConverUrl> getVideoShowList() {
        return videoShowList;
    }

    public String getVoice() {
        return voice;
    }

    public int getVoice_time() {
        return voice_time;
    }

    public Integer getWealthLevel() {
        return wealthLevel;
    }

    public int getWechatStatus() {
        return wechatStatus;
    }

    public int getWeight() {
        return weight;
    }

    public String getXingzuo() {
        return xingzuo;
    }

    public int getYuehui() {
        return yuehui;
    }

    public boolean isCanBanned() {
        return canBanned;
    }

    public boolean isEditSex() {
        return editSex;
    }

    public boolean isFreeVideo() {
        return freeVideo;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * Changes the stored status in place, so any screen holding this same bean sees the new value;
     * nothing else in the bean is recomputed.
     */
    public void setHidingStatus(int hidingStatus) {
        this.hidingStatus = hidingStatus;
    }

    /**
     * Writes only the black flag; the follow flag and other fields keep their values until set
     * separately.
     */
    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }

    /**
     * Writes only the follow flag on this bean; no other field is touched.
     */
    public void setIs_follows(int is_follows) {
        this.is_follows = is_follows;
    }

    public void setLikeScore(int likeScore) {
        this.likeScore = likeScore;
    }

    /**
     * A car described by name, font colour, image, two separate ids and an animation key and URL,
     * all as text and null when unset.
     */
    public static class CarInfo implements Serializable {
        private String fontColor;
        private String id;
        private String name;
        private String svgaKey;
        private String svgaUrl;
        private String cars_id;
        private String img;

        public String getCars_id() {
            return cars_id;
        }

        public String getImg() {
            return img;
        }

        public String getFontColor() {
            return fontColor;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSvgaKey() {
            return svgaKey;
        }

        public String getSvgaUrl() {
            return svgaUrl;
        }
    }

    /**
     * A chat group with its ids, names, face picture and owner. Its chatName, faceUrl, id and type
     * can be changed in place, while groupId, name and the owner fields stay as filled.
     */
    public static class GroupInfo implements Serializable {
        private String chatName;
        private String faceUrl;
        private String groupId;
        private String id;
        private String name;
        private String owner_Account;
        private String ownerNickname;

        public String getOwnerNickname() {
            return ownerNickname;
        }
        private int type;

        public String getChatName() {
            return chatName;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOwner_Account() {
            return owner_Account;
        }

        public void setChatName(String chatName) {
            this.chatName = chatName;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Writes only the like-voice flag, leaving the voice fields and verify_voice_status unchanged.
     */
    public void setIs_like_voice(int is_like_voice) {
        this.is_like_voice = is_like_voice;
    }

    /** The profile's trend summary: how many, and the first pictures. */
    public static class Feeds implements java.io.Serializable {
        /**
         * nums is stored apart from list, so it is not derived from list.size() and can differ
         * from it.
         */
        private int nums;
        private java.util.List<String> list;

        public int getNums() {
            return nums;
        }

        public java.util.List<String> getList() {
            return list;
        }
    }

    /** A flag shown by the name: its icon and texts. */
    public static class Flag implements java.io.Serializable {
        /**
         * url and list are independent; either can be null while the other is set.
         */
        private String url;
        private java.util.List<String> list;

        public String getUrl() {
            return url;
        }

        public java.util.List<String> getList() {
            return list;
        }
    }

    /** A charm or wealth level and its description. */
    public static class LevelDetail implements java.io.Serializable {
        /**
         * level reads as 0 and desc as null when unset.
         */
        private int level;
        private String desc;

        public int getLevel() {
            return level;
        }

        public String getDesc() {
            return desc;
        }
    }

    /** The profile page's dress-up animation. */
    public static class HomeDressUp implements java.io.Serializable {
        private String svgaUrl;

        public String getSvgaUrl() {
            return svgaUrl;
        }

        @Override
        public String toString() {
            // Builds a one-line text for logs: svgaUrl "a.svga" gives HomeDressUp{svgaUrl=a.svga},
            // and an unset URL prints as HomeDressUp{svgaUrl=null}.
            return "HomeDressUp{svgaUrl=" + svgaUrl + "}";
        }
    }

    /** The voice room the user is in. */
    public static class ProfileVPRoom implements java.io.Serializable {
        private String roomId;
        private String topic;
        private String ownerId;

        public String getTopic() {
            return topic;
        }

        public String getOwnerId() {
            return ownerId;
        }

        public String getRoomId() {
            return roomId;
        }
    }

    /** The link of the user's camp badge and how it opens (1: web page, 2: app scheme). */
    private String campLink;
    /**
     * The link type is held as text, so compare it with the strings "1" and "2", not with ints.
     */
    private String campLinkType;

    public String getCampLink() {
        return campLink;
    }

    public String getCampLinkType() {
        return campLinkType;
    }

    /** The user's noble rank. */
    public static class NobleParams implements java.io.Serializable {
        /**
         * An unset rank reads as 0.
         */
        private int nobleLevel;

        public int getNobleLevel() {
            return nobleLevel;
        }
    }
}
