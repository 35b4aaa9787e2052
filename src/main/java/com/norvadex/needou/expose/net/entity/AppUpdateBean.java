/*
 * Holds an app update check result: apk name and url, version string and int versionCode, intro
 * text, int force and emoticon values, string isHotUpdate and serverTime, and switches for chat
 * room, video and voice. All fields are read-only here, so when a field is not filled the switches
 * stay false and the ints stay 0.
 */
package com.norvadex.needou.expose.net.entity;

import java.io.Serializable;

public class AppUpdateBean implements Serializable {
    private String apkName;
    private String apkUrl;
    private int emoticon;
    private int force;
    private String intro;
    private String isHotUpdate;
    private String serverTime;
    private String version;
    private int versionCode;
    private boolean enableChatRoom;
    private boolean hideVideo;
    private boolean hideVoice;

    public String getApkName() {
        return apkName;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public int getEmoticon() {
        return emoticon;
    }

    public int getForce() {
        return force;
    }

    public String getIntro() {
        return intro;
    }

    public String getIsHotUpdate() {
        return isHotUpdate;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getVersion() {
        return version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isEnableChatRoom() {
        return enableChatRoom;
    }

    public boolean isHideVideo() {
        return hideVideo;
    }

    public boolean isHideVoice() {
        return hideVoice;
    }
}
