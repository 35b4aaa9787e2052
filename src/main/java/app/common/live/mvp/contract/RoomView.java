package app.common.live.mvp.contract;

/**
 * A view type the voice room page (VoiceLiveRoomActivity) implements beside the live view: the
 * members the page overrides.
 */
public interface RoomView {
    void exitRoom();

    void initStatusBar();

    void onRoomReady();
}
