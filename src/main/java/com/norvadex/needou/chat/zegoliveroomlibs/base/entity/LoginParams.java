/*
 * Bundles what is needed to log into a room: room id, server token, room type, room mode, and the
 * user's id and name. All six values are set once through the constructor and are only read
 * afterwards, because the class has no setters.
 */
package com.norvadex.needou.chat.zegoliveroomlibs.base.entity;

import androidx.annotation.NonNull;

/**
 * @Desc 登录房间参数
 */
public class LoginParams {

    // 房间id
    private String roomId;

    /**
     * 后台返回的 token
     */
    private String token;

    /**
     * 房间类型：视频/语音
     */
    private String roomType;

    /**
     * 房间功能：直播/通话
     */
    private String roomMode;

    /**
     * 用户Id、用户名
     */
    private String userId;

    private String userName;

    public LoginParams(@NonNull String roomId, @NonNull String token, @NonNull String roomType, @NonNull String roomMode, @NonNull String userId, @NonNull String userName) {
        this.roomId = roomId;
        this.token = token;
        this.roomType = roomType;
        this.roomMode = roomMode;
        this.userId = userId;
        this.userName = userName;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomMode() {
        return roomMode;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
