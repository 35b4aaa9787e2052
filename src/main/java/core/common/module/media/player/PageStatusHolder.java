package core.common.module.media.player;

/**
 * What the user is doing on a call or match page (scene, state, with whom), and whether that page is
 * minimized while its work goes on. Reset when the call or match ends.
 */
public final class PageStatusHolder {

    private static final PageStatusHolder INSTANCE = new PageStatusHolder();

    public boolean minimized;
    public String roomId = "";
    public String mediaType = "";
    public String scene = "";
    public String state = "";
    public String targetId = "";
    public Object extra;

    public static PageStatusHolder getInstance() {
        return INSTANCE;
    }

    public void report(String roomId, String mediaType, String scene, String state, String targetId, Object extra) {
        this.roomId = roomId;
        this.mediaType = mediaType;
        this.scene = scene;
        this.state = state;
        this.targetId = targetId;
        this.extra = extra;
    }

    public boolean isMinimized() {
        return minimized;
    }

    public void setMinimized(boolean minimized) {
        this.minimized = minimized;
    }

    /** The page is gone: nothing is going on any more. */
    public void reset() {
        report("", "", "", "", "", null);
        minimized = false;
    }

    public void release() {
        reset();
    }
}
