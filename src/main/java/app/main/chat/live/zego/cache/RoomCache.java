package app.main.chat.live.zego.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * What the current room keeps while the user is in it; emptied on each room log-in and log-out.
 */
public final class RoomCache {

    public static final RoomCache INSTANCE = new RoomCache();

    private final List<Object> items = new ArrayList<>();

    private RoomCache() {
    }

    public List<Object> getItems() {
        return items;
    }
}
