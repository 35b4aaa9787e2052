/*
 * Holds the decorative settings of a user: frame, medal, flying-message and info-panel addresses,
 * name and message text colours, a tag icon and a level. These are filled field by field through
 * setters, or by Gson. The JSON key "nobleId" maps onto nobleLevel. equals and hashCode compare
 * all eight fields, so two instances built from the same data count as the same value. The class
 * is Serializable and can therefore travel in Java serialization, such as Intent extras.
 */
package com.norvadex.needou.expose.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class Adornment implements Serializable {
    // 头像框地址
    private String avatarFrameUrl;

    // 勋章地址
    private String nobleMedalUrl;

    // 飞屏地址
    private String messageAirUrl;

    // 昵称颜色
    private String nameColor;

    // 聊天消息字颜色
    private String messageTextColor;

    // 贵族标签
    private String nobleIcon;

    // 资料卡
    private String infoPanelUrl;

    //贵族等级
    @SerializedName("nobleId")
    private int nobleLevel;

    /**
     * Equality is by value over every field, and Objects.equals lets null strings match each
     * other. Because instanceof is used, an instance of a subclass can compare equal to an
     * Adornment.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Adornment)) {
            return false;
        }
        Adornment adornment = (Adornment) o;
        return nobleLevel == adornment.nobleLevel
                && Objects.equals(avatarFrameUrl, adornment.avatarFrameUrl)
                && Objects.equals(nobleMedalUrl, adornment.nobleMedalUrl)
                && Objects.equals(messageAirUrl, adornment.messageAirUrl)
                && Objects.equals(nameColor, adornment.nameColor)
                && Objects.equals(messageTextColor, adornment.messageTextColor)
                && Objects.equals(nobleIcon, adornment.nobleIcon)
                && Objects.equals(infoPanelUrl, adornment.infoPanelUrl);
    }

    public String getAvatarFrameUrl() {
        return avatarFrameUrl;
    }

    public String getInfoPanelUrl() {
        return infoPanelUrl;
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

    /**
     * Returns the level that Gson reads from the "nobleId" key. It is 0 when the key is absent,
     * since the field is a primitive int.
     */
    public int getNobleLevel() {
        return nobleLevel;
    }

    public String getNobleMedalUrl() {
        return nobleMedalUrl;
    }

    /**
     * Hashes exactly the fields that equals compares, so equal instances give equal hashes. A
     * field added to one method must be added to the other.
     */
    @Override
    public int hashCode() {
        return Objects.hash(avatarFrameUrl, nobleMedalUrl, messageAirUrl, nameColor,
                messageTextColor, nobleIcon, infoPanelUrl, nobleLevel);
    }

    public void setAvatarFrameUrl(String avatarFrameUrl) {
        this.avatarFrameUrl = avatarFrameUrl;
    }

    public void setInfoPanelUrl(String infoPanelUrl) {
        this.infoPanelUrl = infoPanelUrl;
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

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public void setNobleMedalUrl(String nobleMedalUrl) {
        this.nobleMedalUrl = nobleMedalUrl;
    }
}
