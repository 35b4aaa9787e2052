/*
 * Holds a live room event as a single public integer code.
 */
package com.norvadex.needou.chat.zegoliveroomlibs.base.entity;

/**
 * 直播间事件
 */
public class LiveRoomEvent {

    public int code;
}
