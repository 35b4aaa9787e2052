/*
 * Models one feed post: its author's profile, its content as text, images, video or voice, counts
 * for likes, comments and gifts, a topic, a translated text and vroom details. Most fields are
 * private with a getter, and many also have a setter, so likes, comments or translation state can
 * be changed on the same object that came from the list. Two fields have only a setter, and three
 * are public with no accessor at all.
 */
package com.norvadex.needou.expose.model;

import java.io.Serializable;
import java.util.List;

public class TrendsBean implements Serializable {
    private Adornment adornment;
    private String avatar;
    /**
     * The type is written in full as com.norvadex.needou.commonres.bean.DressUp and is not
     * imported.
     */
    private com.norvadex.needou.commonres.bean.DressUp avatarFrame;
    /**
     * c_type is an int with a setter, and this class does not define its values.
     */
    private int c_type;
    private int comments;
    private String content;
    private String cover;
    private String created_at;
    private String firstUserAvatar;
    private String groupName;
    private String id;
    private List<ImageBean> imgs;
    /**
     * Like state is held twice, as the int is_like and the String likeStatus, and the like count
     * twice, as the int likes and the String likeNum. Setters exist for is_like, likeStatus and
     * likes but not for likeNum, and none of them updates another field.
     */
    private int is_like;
    private int is_vip;
    private String language;
    private String likeNum;
    private String likeStatus;
    private int likes;
    private String medalIcon;
    private String nickname;
    private String old;
    private String online_timestamp_format;
    private String position;
    /**
     * An int status; getReal_verify_status and setReal_verify_status keep the underscores of the
     * field name.
     */
    private int real_verify_status;
    private int sendGiftTotal;
    private String sex;
    private int subject;
    /**
     * A nested SubjectTabs object with its own id, logo and title, kept apart from the int subject
     * and from the topicId and topicsTitle fields.
     */
    private SubjectTabs subject_tabs;
    /**
     * time is a long, while created_at and online_timestamp_format are strings returned as stored.
     */
    private long time;
    private String timeExaltedTagUrl;
    private int topicId;
    private String topicsTitle;
    private String transTrendTopicTitle;
    /**
     * translatorsText and showTransText are separate, so setting the text does not switch
     * showTransText on.
     */
    private String translatorsText;
    private String u_id;
    private String userFeedTab;
    private String userPosition;
    /**
     * setVideo replaces the stored object, and getVideo returns that same reference.
     */
    private VideoBean video;
    private String voice;
    /**
     * voice_time is a String, not an int like PhonographBean.voiceTime.
     */
    private String voice_time;
    /**
     * The five vroom fields have getters only, so code can read them but not set them.
     */
    private String vroomAvatar;
    private String vroomDesc;
    private String vroomID;
    private String vroomOwner;
    private String vroomTitle;
    /**
     * The booleans default to false when unset.
     */
    private boolean bannedPost;
    private boolean onLine;
    private boolean showTransText;
    private boolean showVipTag;
    /**
     * is_follows has only a setter and no getter, so this class stores the value but offers no way
     * to read it back.
     */
    private int is_follows;
    /**
     * self has only setSelf as well.
     */
    private boolean self;
    /**
     * These three public fields have no getter or setter. Code reads and writes them directly, and
     * they default to false, false and 0.
     */
    public boolean firstOpposite;
    public boolean isError;
    public int replyCount;

    public Adornment getAdornment() {
        return adornment;
    }

    public String getAvatar() {
        return avatar;
    }

    public com.norvadex.needou.commonres.bean.DressUp getAvatarFrame() {
        return avatarFrame;
    }

    public int getC_type() {
        return c_type;
    }

    public int getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getFirstUserAvatar() {
        return firstUserAvatar;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public List<ImageBean> getImgs() {
        return imgs;
    }

    public int getIs_like() {
        return is_like;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getLanguage() {
        return language;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public String getLikeStatus() {
        return likeStatus;
    }

    public int getLikes() {
        return likes;
    }

    public String getMedalIcon() {
        return medalIcon;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOld() {
        return old;
    }

    public String getOnline_timestamp_format() {
        return online_timestamp_format;
    }

    public String getPosition() {
        return position;
    }

    public int getReal_verify_status() {
        return real_verify_status;
    }

    public int getSendGiftTotal() {
        return sendGiftTotal;
    }

    public String getSex() {
        return sex;
    }

    public int getSubject() {
        return subject;
    }

    public SubjectTabs getSubject_tabs() {
        return subject_tabs;
    }

    public long getTime() {
        return time;
    }

    public String getTimeExaltedTagUrl() {
        return timeExaltedTagUrl;
    }

    public void setTimeExaltedTagUrl(String timeExaltedTagUrl) {
        this.timeExaltedTagUrl = timeExaltedTagUrl;
    }

    public int getTopicId() {
        return topicId;
    }

    public String getTopicsTitle() {
        return topicsTitle;
    }

    public String getTransTrendTopicTitle() {
        return transTrendTopicTitle;
    }

    public String getTranslatorsText() {
        return translatorsText;
    }

    public String getU_id() {
        return u_id;
    }

    public String getUserFeedTab() {
        return userFeedTab;
    }

    public String getUserPosition() {
        return userPosition;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public String getVoice() {
        return voice;
    }

    public String getVoice_time() {
        return voice_time;
    }

    public String getVroomAvatar() {
        return vroomAvatar;
    }

    public String getVroomDesc() {
        return vroomDesc;
    }

    public String getVroomID() {
        return vroomID;
    }

    public String getVroomOwner() {
        return vroomOwner;
    }

    public String getVroomTitle() {
        return vroomTitle;
    }

    public boolean isBannedPost() {
        return bannedPost;
    }

    public boolean isOnLine() {
        return onLine;
    }

    public boolean isShowTransText() {
        return showTransText;
    }

    public boolean isShowVipTag() {
        return showVipTag;
    }

    /**
     * The setters after the getters cover only some of the fields; adornment, avatarFrame, cover,
     * groupName and others have none.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setC_type(int c_type) {
        this.c_type = c_type;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFirstUserAvatar(String firstUserAvatar) {
        this.firstUserAvatar = firstUserAvatar;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgs(List<ImageBean> imgs) {
        this.imgs = imgs;
    }

    public void setIs_follows(int is_follows) {
        this.is_follows = is_follows;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setLikeStatus(String likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOld(String old) {
        this.old = old;
    }

    public void setReal_verify_status(int real_verify_status) {
        this.real_verify_status = real_verify_status;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setSendGiftTotal(int sendGiftTotal) {
        this.sendGiftTotal = sendGiftTotal;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShowTransText(boolean showTransText) {
        this.showTransText = showTransText;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setTopicsTitle(String topicsTitle) {
        this.topicsTitle = topicsTitle;
    }

    public void setTransTrendTopicTitle(String transTrendTopicTitle) {
        this.transTrendTopicTitle = transTrendTopicTitle;
    }

    public void setTranslatorsText(String translatorsText) {
        this.translatorsText = translatorsText;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public void setUserPosition(String userPosition) {
        this.userPosition = userPosition;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public void setVoice_time(String voice_time) {
        this.voice_time = voice_time;
    }

    /**
     * Topic tab of the post: an int id, a logo address and a title, all read-only.
     */
    public static class SubjectTabs implements Serializable {
        private int id;
        private String logo;
        private String title;

        public int getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getTitle() {
            return title;
        }
    }
}
