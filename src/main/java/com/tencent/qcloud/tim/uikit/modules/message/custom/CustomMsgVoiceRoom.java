package com.tencent.qcloud.tim.uikit.modules.message.custom;

/**
 * The custom data of a group's "voice room" message (the room opened or changed); the group chat
 * hands it to its listener as it came.
 */
public class CustomMsgVoiceRoom {
}
