/*
 * Room events: disconnection, being kicked by another user, added live duration, and the online
 * user count.
 */
package app.live.listener;

public interface RoomListener {

    void onDisconnect(String room);

    void kickRoom(String fromUserId, String fromUserName);

    void onUpdateLiveDuration(long addDuration, String from);

    void onUpdateOnlineCount(int roomOnlineUserCount);
}
