/*
 * Routes each request to either the live-room engine recorder or the MediaRecorder fallback,
 * according to LiveRoomManager's isSupported check. Because starting, setting limits and stopping
 * each repeat that check, a stop reaches the recorder that started only while the check keeps the
 * same answer.
 */
package app.call.beautyoverlay.live.room.voice.record;

import app.call.beautyoverlay.LiveRoomManager;

import android.content.Context;

import com.hjq.toast.Toaster;

import im.zego.zegoexpress.constants.ZegoVoiceChangerPreset;

public class VoiceRecordRouter
{
    public static void startWithVoiceChanger(final Context context, int voiceType, RecordCallback callback) {
        if (LiveRoomManager.getInstance().isSupported()) {
            ZegoVoiceChangerPreset preset = ZegoVoiceChangerPreset.CLEAR;
            // Only voiceType 1 selects MALE_MAGNETIC, and every other value keeps CLEAR; the
            // fallback path ignores voiceType.
            if (voiceType == 1) {
                preset = ZegoVoiceChangerPreset.MALE_MAGNETIC;
            }
            LiveRoomManager.getInstance().getEngine().setVoiceChangerPreset(preset);
            VoiceRecordManager.getInstance().startRecording(context, callback, true);
        } else {
            LocalVoiceRecorder.getInstance().startRecording(context, callback);
        }
    }

    public static void startWithoutVoiceChanger(final Context context, RecordCallback callback) {
        if (LiveRoomManager.getInstance().isSupported()) {
            // Warns and does not record while in a voice room.
            if (LiveRoomManager.getInstance().isInRoom()) {
                Toaster.show("你已开启其它语音房功能，无法使用该语音功能。");
                return;
            }
            // 重置为原声
            LiveRoomManager.getInstance().getEngine().setVoiceChangerPreset(ZegoVoiceChangerPreset.NONE);
            VoiceRecordManager.getInstance().startAutoRecording(context, callback);
        } else {
            LocalVoiceRecorder.getInstance().startRecording(context, callback);
        }
    }

    /**
     * Call before starting, since both recorders restore 1000 and 60000 ms once a recording
     * completes or fails.
     */
    public static void setDurations(int min, int max) {
        if (LiveRoomManager.getInstance().isSupported()) {
            VoiceRecordManager.getInstance().setDurations(min, max);
        } else {
            LocalVoiceRecorder.getInstance().setDurations(min, max);
        }
    }

    public static void stopRecording() {
        if (LiveRoomManager.getInstance().isSupported()) {
            VoiceRecordManager.getInstance().stopRecording();
        } else {
            LocalVoiceRecorder.getInstance().stopRecording();
        }
    }

}
