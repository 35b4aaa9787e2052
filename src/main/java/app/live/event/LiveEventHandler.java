/*
 * Abstract receiver of live-room codes and resets; subclasses need not override the user-list
 * callback, which does nothing by default.
 */
package app.live.event;

import java.util.List;

public abstract class LiveEventHandler {

    public abstract void onLiveCode(String liveCode, int code);

    public abstract void onReset();

    public void onUserList(String liveCode, List<String> userIdList) {}
}
