/*
 * Bundles the extra data attached to a chat message: a dunToken, a tag that lint limits to "0" or
 * "1", an optional reply reference, a landing-page note, video id, cover, user and description,
 * and two chat-up values. One constructor sets only dunToken; the other also fills the video
 * fields, reply and tag, and leaves the note, description and chat-up values at null or 0. Every
 * field of the outer class is public, so callers may bypass the accessors.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

import android.text.TextUtils;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CloudCustomData {
    public String dunToken;
    // key 的类型
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({MessageTag.NORMA, MessageTag.AI})
    public @interface MessageTag {
        // MessageTag has source retention, so the @StringDef check runs only at lint time; at run
        // time messageTag accepts any string, including null.
        String NORMA = "0";
        String AI = "1";
    }

    public CloudCustomData(String dunToken) {
        this.dunToken = dunToken;
    }



    /**
     * Left null by the single-argument constructor.
     */
    public MessageReply messageReply;

    public String messageTag;

    /**
     * 聊天页落地页说明
     */
    public String messagePageNote;

    /**
     * 视频id
     */
    public String videoShowId;

    /**
     * 视频封面
     */
    public String videoCover;

    /**
     * 视频用户id
     */
    public String videoUserId;

    public String videoShowDesc;

    public String systemIsChatUp;
    /**
     * Has no getter or setter and stays 0 unless written through the public field.
     */
    public int autoIsChatUp;


    public String getDunToken() {
        return dunToken;
    }

    public String getMessagePageNote() {
        return messagePageNote;
    }

    public MessageReply getMessageReply() {
        return messageReply;
    }

    public String getMessageTag() {
        return messageTag;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideoShowDesc() {
        return videoShowDesc;
    }

    public String getVideoShowId() {
        return videoShowId;
    }

    public String getVideoUserId() {
        return videoUserId;
    }

    /**
     * True only for the exact string "1"; null, "0", "true" or " 1" all give false, since
     * TextUtils.equals compares null-safely and exactly.
     */
    public boolean isSystemIsChatUp(){
        return TextUtils.equals("1", systemIsChatUp);
    }

    public void setDunToken(String dunToken) {
        this.dunToken = dunToken;
    }

    public void setMessagePageNote(String messagePageNote) {
        this.messagePageNote = messagePageNote;
    }

    public void setMessageReply(MessageReply messageReply) {
        this.messageReply = messageReply;
    }

    public void setMessageTag(String messageTag) {
        this.messageTag = messageTag;
    }

    public void setSystemIsChatUp(String systemIsChatUp) {
        this.systemIsChatUp = systemIsChatUp;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public void setVideoShowDesc(String videoShowDesc) {
        this.videoShowDesc = videoShowDesc;
    }

    public void setVideoShowId(String videoShowId) {
        this.videoShowId = videoShowId;
    }

    public void setVideoUserId(String videoUserId) {
        this.videoUserId = videoUserId;
    }

    /**
     * Static nested, so a reply reference can be built without a CloudCustomData instance and
     * attached later through setMessageReply.
     */
    public static class MessageReply {

        /**
         * messageID : xxxx
         * messageAbstract : 回复内容
         * messageSender : XX
         * messageType: 消息类型 	int
         * version: 消息内容版本号 string
         */

        private String messageID;
        private String messageAbstract;
        private String messageSender;
        /**
         * An int, so it reads 0 when never set, unlike the string fields, which stay null.
         */
        private int messageType;

        private String version;

        public String getMessageAbstract() {
            return messageAbstract;
        }

        public String getMessageID() {
            return messageID;
        }

        public String getMessageSender() {
            return messageSender;
        }

        public int getMessageType() {
            return messageType;
        }

        public String getVersion() {
            return version;
        }

        public void setMessageAbstract(String messageAbstract) {
            this.messageAbstract = messageAbstract;
        }

        public void setMessageID(String messageID) {
            this.messageID = messageID;
        }

        public void setMessageSender(String messageSender) {
            this.messageSender = messageSender;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    public CloudCustomData(String dunToken, String videoShowId, String videoCover, String videoUserId,
                           CloudCustomData.MessageReply messageReply, @CloudCustomData.MessageTag String messageTag) {
        this.dunToken = dunToken;
        this.videoShowId = videoShowId;
        this.videoCover = videoCover;
        this.videoUserId = videoUserId;
        this.messageReply = messageReply;
        this.messageTag = messageTag;
    }


}
