package app.live.chat;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * The open live room's people, as the room screen sets them: its owner and its admins; the chat's
 * rows tag their messages.
 */
public class LiveRoomView {
    private static final LiveRoomView INSTANCE = new LiveRoomView();

    public String ownerId;
    public final Set<String> adminIds = new HashSet<>();

    public static LiveRoomView getInstance() {
        return INSTANCE;
    }

    /** Whether userId owns the open room. */
    public boolean isCurrentGroup(String userId) {
        return !TextUtils.isEmpty(userId) && TextUtils.equals(userId, ownerId);
    }

    public boolean isAdmin(String userId) {
        return userId != null && adminIds.contains(userId);
    }
}
