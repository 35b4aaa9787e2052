package app.module.common.utils.invite.tracker;

/**
 * Reports a sent invitation (which invitation, from whom, to whom) to the analytics service. The
 * analytics host can't be had here, so nothing is sent, as with the app's other trackers.
 */
public final class InviteTracker {

    private static final InviteTracker INSTANCE = new InviteTracker();

    public static InviteTracker getInstance() {
        return INSTANCE;
    }

    public void track(Object inviteId, Object fromUserId, Object toUserId) {
    }
}
