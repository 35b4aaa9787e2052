/*
 * Callback that receives a single integer status value.
 */
package app.live.event;

public interface StatusCallback {
    void onStatus(int status);
}
