package app.common.live.mvp.contract;

/**
 * A view type the voice room page (VoiceLiveRoomActivity) implements beside the live view; the page
 * is still out of the build, so which members it adds is not known yet (none are declared).
 */
public interface RoomView {
}
