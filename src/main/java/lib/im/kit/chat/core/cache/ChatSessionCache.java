package lib.im.kit.chat.core.cache;

import java.util.HashMap;
import java.util.Map;

/** Values kept while a one-to-one chat page is open; the page clears them when it is destroyed. */
public final class ChatSessionCache {

    private static final ChatSessionCache INSTANCE = new ChatSessionCache();

    private final Map<String, Object> values = new HashMap<>();

    private ChatSessionCache() {
    }

    public static ChatSessionCache getInstance() {
        return INSTANCE;
    }

    public void clear() {
        values.clear();
    }
}
