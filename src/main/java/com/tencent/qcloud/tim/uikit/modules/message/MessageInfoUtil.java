/*
 * Wraps newly created IM SDK messages in MessageInfo objects marked as the user's own outgoing
 * messages, forwards incoming SDK messages to ChatMessageConverter, and reads custom signal
 * payloads as JSON. Each build method asks the SDK's message manager for its kind of message, then
 * passes it through outgoing, which fills the fields they share: id, type code, preview text,
 * sender and send time. The conversion methods only forward to the converter. The two signal
 * checks share json, which turns missing or bad data into null, so both then answer false.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;
import android.text.TextUtils;

import app.chat.message.convert.ChatMessageConverter;

import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * Builds the messages the user sends (text, voice, image, video, custom face, the app's custom
 * kinds) as MessageInfo around a new IM message, and reads the custom signals that are no
 * messages (typing, online-only call invitations).
 */
public class MessageInfoUtil {

    /**
     * The sender falls back to the app's stored login id when the SDK reports no logged-in user.
     * msgTime is in whole seconds, so a clock reading of 12345 ms gives 12.
     */
    private static MessageInfo outgoing(V2TIMMessage timMessage, int msgType, Object extra) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(timMessage);
        info.setId(timMessage.getMsgID());
        info.setMsgType(msgType);
        info.setExtra(extra);
        info.setSelf(true);
        String loginUser = V2TIMManager.getInstance().getLoginUser();
        info.setFromUser(TextUtils.isEmpty(loginUser) ? LoginUserService.getInstance().getId() : loginUser);
        info.setMsgTime(System.currentTimeMillis() / 1000);
        return info;
    }

    public static MessageInfo buildTextMessage(String text) {
        return outgoing(V2TIMManager.getMessageManager().createTextMessage(text), 4096, text);
    }

    public static MessageInfo buildAudioMessage(String path, int duration) {
        // The duration arrives in milliseconds and the SDK takes whole seconds, truncated: 2500 ms
        // becomes 2, and anything under 1000 ms becomes 0. The local path is also stored on the
        // MessageInfo as its data path.
        MessageInfo info = outgoing(V2TIMManager.getMessageManager().createSoundMessage(path, duration / 1000), 4099, "[语音]");
        info.setDataPath(path);
        return info;
    }

    public static MessageInfo buildImageMessage(Uri uri, boolean compressed) {
        MessageInfo info = outgoing(V2TIMManager.getMessageManager().createImageMessage(uri.getPath()), 4098, "[图片]");
        info.setDataUri(uri);
        info.setDataPath(uri.getPath());
        return info;
    }

    public static MessageInfo buildVideoMessage(String snapshotPath, String videoPath, int width, int height, long duration) {
        // The type is the text after the last dot, so /v/a.mov gives mov. A path without any dot
        // falls back to mp4.
        String type = videoPath.contains(".") ? videoPath.substring(videoPath.lastIndexOf('.') + 1) : "mp4";
        // The duration is in milliseconds and the SDK receives whole seconds, truncated, so 9999
        // ms gives 9.
        V2TIMMessage timMessage = V2TIMManager.getMessageManager()
                .createVideoMessage(videoPath, type, (int) (duration / 1000), snapshotPath);
        MessageInfo info = outgoing(timMessage, 4100, "[视频]");
        // Unlike the other kinds, dataPath here holds the snapshot, and the video path goes into
        // dataUri, parsed as a Uri.
        info.setDataPath(snapshotPath);
        info.setDataUri(Uri.parse(videoPath));
        return info;
    }

    public static MessageInfo buildCustomFaceMessage(int groupId, String faceName) {
        // The face name travels as its UTF-8 bytes, the form the SDK's face message takes as its
        // data.
        V2TIMMessage timMessage = V2TIMManager.getMessageManager()
                .createFaceMessage(groupId, faceName.getBytes(StandardCharsets.UTF_8));
        return outgoing(timMessage, 4103, "[自定义表情]");
    }

    /**
     * A custom message of the app's kind msgType carrying data (JSON); description is the text
     * shown for it (in the list and in notifications).
     */
    public static MessageInfo buildCustomMessage(int msgType, String data, String description) {
        // Null data becomes an empty payload instead of failing. The same string is kept as
        // customData, and description serves as both the SDK description and the preview text.
        V2TIMMessage timMessage = V2TIMManager.getMessageManager().createCustomMessage(
                data == null ? new byte[0] : data.getBytes(StandardCharsets.UTF_8), description, null);
        MessageInfo info = outgoing(timMessage, msgType, description);
        info.setCustomData(data);
        return info;
    }

    public static MessageInfo createMessageInfo(V2TIMMessage timMessage) {
        return ChatMessageConverter.toMessageInfo(timMessage);
    }

    /**
     * Whether the message is a group one is read from its group id: any non-empty id means group.
     */
    public static List<MessageInfo> TIMMessage2MessageInfo(V2TIMMessage timMessage) {
        return ChatMessageConverter.toMessageInfoList(Collections.singletonList(timMessage),
                !TextUtils.isEmpty(timMessage.getGroupID()));
    }

    public static List<MessageInfo> TIMMessages2MessageInfos(List<V2TIMMessage> timMessages, boolean isGroup) {
        return ChatMessageConverter.toMessageInfoList(timMessages, isGroup);
    }

    private static JSONObject json(byte[] data) {
        try {
            // Null data gives null, and any parse failure, including bytes that are not JSON, also
            // gives null instead of an exception.
            return data == null ? null : new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Whether the custom data is the "is typing" signal.
     */
    public static boolean isTyping(byte[] data) {
        JSONObject object = json(data);
        // Either form counts: a businessID of user_typing_status, or a userAction of 14. optInt
        // gives 0 when that key is missing, so it cannot match by default.
        return object != null && ("user_typing_status".equals(object.optString("businessID"))
                || object.optInt("userAction") == 14);
    }

    /**
     * Whether the custom data is a call invitation meant only for users online at the time.
     */
    public static boolean isOnlineIgnoredDialing(byte[] data) {
        JSONObject object = json(data);
        // optBoolean gives false when the key is absent, so only payloads that set onlineUserOnly
        // count.
        return object != null && object.optBoolean("onlineUserOnly");
    }
}
