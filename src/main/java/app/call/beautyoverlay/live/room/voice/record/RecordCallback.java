package app.call.beautyoverlay.live.room.voice.record;

/**
 * Either method ends a recording, and the recorder then drops its callback.
 */
public interface RecordCallback {

    // 语音文件地址
    // 语音的时长
    void onRecordFinished(String filePath, int duration);

    // 录制的error回调
    // 1101 录制失败   // 1102 录制时长过短
    void onError(int errorCode);
}
