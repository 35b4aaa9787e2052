/*
 * Delivers a text message along with the name of its channel.
 */
package app.callback.listener;

public interface MessageCallback {

    void onMessage(String channelName, String message);
}
