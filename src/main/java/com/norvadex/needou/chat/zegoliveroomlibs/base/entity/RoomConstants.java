/*
 * Groups the fixed values used by the room code: the names and download locations of the native
 * library, plus constant sets for kick reasons, login state, call state, room mode and room type.
 * Each set is paired with an Android @StringDef or @IntDef annotation that has source retention.
 * Lint therefore flags values outside a set at compile time, but nothing checks them at run time
 * and the annotations are absent from compiled classes.
 */
package com.norvadex.needou.chat.zegoliveroomlibs.base.entity;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class RoomConstants {

    /**
     * 保存 so 库文件的zegolib文件夹
     */
    public static final class SoLibFile {
        /**
         * A 32-bit and a 64-bit build are listed separately, each with its own download address,
         * because a native library only loads into a process of matching word size.
         */
        public static final String SO_LIB_FOLDER_NAME = "zegolib";

        public static final String SO_LIB_FILE_NAME_32 = "libzegoliveroom_220511-v6.10.0-32.so";

        public static final String SO_LIB_FILE_NAME_64 = "libzegoliveroom_220511-v6.10.0-64.so";
        public static final String SO_LIB_FILE_32_DOWNLOAD = "https://cdn.example/app/zego/libzegoliveroom_220511-v6.10.0-32.so";
        public static final String SO_LIB_FILE_64_DOWNLOAD = "https://cdn.example/app/zego/libzegoliveroom_220511-v6.10.0-64.so";
    }

    /**
     * 踢出房间原因
     */
    @StringDef({
            KickReason.KICK,
            KickReason.CLOSE,
            KickReason.GOLDCLOSE,
            KickReason.TIMEOUT,
            KickReason.FULL,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface KickReason {

        /**
         * 踢出
         */
        String KICK = "KICK";

        /**
         * 关闭
         */
        String CLOSE = "CLOSE";

        /**
         * 金币不足
         */
        String GOLDCLOSE = "GOLDCLOSE";

        /**
         * 超时
         */
        String TIMEOUT = "TIMEOUT";

        /**
         * 满员
         */
        String FULL = "FULL";
    }

    /**
     * 房间登录状态
     */
    @IntDef({
            // LOGGING is -1, outside the 0 to 1 range of the other two. A test such as state > 0
            // is therefore true only for LOGGED, while state <= 0 covers both LOGOUT and LOGGING.
            RoomLoginState.LOGOUT,
            RoomLoginState.LOGGING,
            RoomLoginState.LOGGED,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface RoomLoginState {
        /**
         * 登出
         */
        int LOGOUT = 0;

        /**
         * 正在登录中
         */
        int LOGGING = -1;

        /**
         * 登录成功
         */
        int LOGGED = 1;
    }

    /**
     * 通话状态
     */
    @StringDef({
            // LiveRoomFloatView compares call states against these lowercase strings with equals,
            // so a value spelled or cased differently falls through to its else branches.
            CallState.NONE,
            CallState.CALLING,
            CallState.MATCHING,
            CallState.WAITING,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface CallState {
        /**
         * 初始状态
         */
        String NONE = "none";

        /**
         * 呼叫中
         */
        String CALLING = "calling";

        /**
         * 匹配中
         */
        String MATCHING = "matching";

        // 用户等待接听
        String WAITING = "waiting";
    }

    /**
     * 直播房功能类型
     */
    @StringDef({
            // RoomMode and RoomType both define UNKNOWN as the same string, so a stored value
            // alone does not show which set it came from.
            RoomMode.UNKNOWN,
            RoomMode.C2C_CALL,
            RoomMode.C2C_MATCH,
            RoomMode.GROUP_ROOM
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface RoomMode {

        // 房间的类型：未知
        String UNKNOWN = "unknown";

        // 房间的类型：群聊直播
        String GROUP_ROOM = "group_room";

        // 房间的类型：用户间1v1通话
        String C2C_CALL = "c2c_call";

        // 房间的类型：匹配
        String C2C_MATCH = "c2c_match";
    }

    /**
     * 房间类型
     */
    @StringDef({
            RoomType.UNKNOWN,
            RoomType.VOICE,
            RoomType.VIDEO
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface RoomType {

        // 未知
        String UNKNOWN = "unknown";

        // 语音房
        String VOICE = "voice";

        // 视频房
        String VIDEO = "video";
    }
}
