/*
 * Receives the params string taken from a wake-up trace's AppData.
 */
package app.dalrovio;

/**
 * 获取唤醒中的参数
 */
public interface WakeUpCallback {
    void onParams(String params);
}
