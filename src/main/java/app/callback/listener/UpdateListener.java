/*
 * Callback interface with a single no-argument update notification method.
 */
package app.callback.listener;

public interface UpdateListener {
    /**
     * 更新的时候回调
     */
    void update();
}
