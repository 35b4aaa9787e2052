package app.common.sdk.room.control;

/** The voice room page keeps a field of this type; nothing in the page calls it yet. */
public final class RoomController {

    private RoomController() {
    }
}
