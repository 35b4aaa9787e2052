/*
 * Holds noble display values: avatar frame and messageAir URLs, message text and name colours, an
 * icon and an id, each with a plain getter and setter.
 */
package com.norvadex.uikit.chat.base.entity;

public class NobleParams {
    private String avatarFrameUrl;
    private String messageAirUrl;
    /**
     * Colour values are held as strings and are not parsed or validated in this class.
     */
    private String messageTextColor;
    private String nameColor;
    private String nobleIcon;
    /**
     * Primitive int, so an object that never had it set reports 0 rather than null.
     */
    private int nobleId;

    public String getAvatarFrameUrl() {
        return avatarFrameUrl;
    }

    public String getMessageAirUrl() {
        return messageAirUrl;
    }

    public String getMessageTextColor() {
        return messageTextColor;
    }

    public String getNameColor() {
        return nameColor;
    }

    public String getNobleIcon() {
        return nobleIcon;
    }

    public int getNobleId() {
        return nobleId;
    }

    public void setAvatarFrameUrl(String avatarFrameUrl) {
        this.avatarFrameUrl = avatarFrameUrl;
    }

    public void setMessageAirUrl(String messageAirUrl) {
        this.messageAirUrl = messageAirUrl;
    }

    public void setMessageTextColor(String messageTextColor) {
        this.messageTextColor = messageTextColor;
    }

    public void setNameColor(String nameColor) {
        this.nameColor = nameColor;
    }

    public void setNobleIcon(String nobleIcon) {
        this.nobleIcon = nobleIcon;
    }

    public void setNobleId(int nobleId) {
        this.nobleId = nobleId;
    }
}
