/*
 * Write-only store of boolean and float settings, each put under a string key.
 */
package app.live.listener;

public interface ConfigStore {

    void putFlag(String key, boolean value);

    void putSwitch(String key, boolean value);

    void putFloat(String key, float value);

    void putEnabled(String key, boolean value);
}
