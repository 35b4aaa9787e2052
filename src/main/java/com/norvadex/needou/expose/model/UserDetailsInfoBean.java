package com.norvadex.needou.expose.model;

import java.io.Serializable;

public class UserDetailsInfoBean implements Serializable {
    private String album;
    private String avatar;
    private String birthday;
    private CarInfo carInfo;
    private String car_info;
    private String charmDetail;
    private String city;
    private int completeProgress;
    private String completeTagsAndHobbiesTask;
    private String displayID;
    private int education;
    private java.util.List<String> emotionalStatusOption;
    private String emotional_status;
    private String feeds;
    private String flag;
    private String flashChatStatus;
    private String forIntimacy;
    private String goddessLevel;
    private String goldStar;
    private int gouche;
    private int goufang;
    private GroupInfo group_info;
    private String guardAvatar;
    private int height;
    private String hideOnlineStatus;
    private String hide_city;
    private String hide_meili_follows;
    private String hide_tuhao_follows;
    private String hide_your_gifts;
    private int hidingStatus;
    private String homeDressUp;
    private String hometown;
    private String id;
    private int income;
    private String informationMoreTask;
    private String informationTask;
    private String intimacyUnlockNumber;
    private String intimacyWeixinAuthStatus;
    private String intimacyWeixinUrl;
    private String intro;
    private String isAnchorAuthentication;
    private int isBlack;
    private int is_follows;
    private String is_like_voice;
    private String is_vip;
    private int juzhu;
    private String language;
    private String lastActiveAt;
    private String live_city;
    private String medalIcon;
    private String medals;
    private String my_group_avatar;
    private String my_group_id;
    private String nickname;
    private String nobleParams;
    private int old;
    private String other_labels;
    private int photoAlbumTask;
    private int profession;
    private String professionV2;
    private String professionV2Str;
    private String profileVPRoom;
    private int real_verify_status;
    private String self_labels_i;
    private String send_gift_sum_gold;
    private String send_gift_sum_rmb;
    private int sex;
    private java.util.List<String> socialExpectationsOption;
    private String social_expectancy;
    private String timeExaltedTagUrl;
    private int tongju;
    private String tuHaoDetail;
    private String unique;
    private String verify_voice;
    private int verify_voice_status;
    private int verify_voice_time;
    private String videoShowList;
    private String voice;
    private String voice_time;
    private String wealthLevel;
    private String wechatStatus;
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

    public String getCar_info() {
        return car_info;
    }

    public String getCharmDetail() {
        return charmDetail;
    }

    public String getCity() {
        return city;
    }

    public int getCompleteProgress() {
        return completeProgress;
    }

    public String getCompleteTagsAndHobbiesTask() {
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

    public String getFeeds() {
        return feeds;
    }

    public String getFlag() {
        return flag;
    }

    public String getFlashChatStatus() {
        return flashChatStatus;
    }

    public String getForIntimacy() {
        return forIntimacy;
    }

    public String getGoddessLevel() {
        return goddessLevel;
    }

    public String getGoldStar() {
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

    public String getHideOnlineStatus() {
        return hideOnlineStatus;
    }

    public String getHide_city() {
        return hide_city;
    }

    public String getHide_meili_follows() {
        return hide_meili_follows;
    }

    public String getHide_tuhao_follows() {
        return hide_tuhao_follows;
    }

    public String getHide_your_gifts() {
        return hide_your_gifts;
    }

    public int getHidingStatus() {
        return hidingStatus;
    }

    public String getHomeDressUp() {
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

    public String getInformationMoreTask() {
        return informationMoreTask;
    }

    public String getInformationTask() {
        return informationTask;
    }

    public String getIntimacyUnlockNumber() {
        return intimacyUnlockNumber;
    }

    public String getIntimacyWeixinAuthStatus() {
        return intimacyWeixinAuthStatus;
    }

    public String getIntimacyWeixinUrl() {
        return intimacyWeixinUrl;
    }

    public String getIntro() {
        return intro;
    }

    public String getIsAnchorAuthentication() {
        return isAnchorAuthentication;
    }

    public int getIsBlack() {
        return isBlack;
    }

    public int getIs_follows() {
        return is_follows;
    }

    public String getIs_like_voice() {
        return is_like_voice;
    }

    public String getIs_vip() {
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

    public String getMedals() {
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

    public String getNobleParams() {
        return nobleParams;
    }

    public int getOld() {
        return old;
    }

    public String getOther_labels() {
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

    public String getProfileVPRoom() {
        return profileVPRoom;
    }

    public int getReal_verify_status() {
        return real_verify_status;
    }

    public String getSelf_labels_i() {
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

    public String getTuHaoDetail() {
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

    public String getVideoShowList() {
        return videoShowList;
    }

    public String getVoice() {
        return voice;
    }

    public String getVoice_time() {
        return voice_time;
    }

    public String getWealthLevel() {
        return wealthLevel;
    }

    public String getWechatStatus() {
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

    public void setHidingStatus(int hidingStatus) {
        this.hidingStatus = hidingStatus;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }

    public void setIs_follows(int is_follows) {
        this.is_follows = is_follows;
    }

    public void setLikeScore(int likeScore) {
        this.likeScore = likeScore;
    }

    public static class CarInfo implements Serializable {
        private String fontColor;
        private String id;
        private String name;
        private String svgaKey;
        private String svgaUrl;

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

    public static class GroupInfo implements Serializable {
        private String chatName;
        private String faceUrl;
        private String groupId;
        private String id;
        private String name;
        private String owner_Account;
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
}
