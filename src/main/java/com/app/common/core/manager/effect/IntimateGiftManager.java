package com.app.common.core.manager.effect;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the intimate gift that waits to be offered (the last one set) and the pages that may offer
 * it; a page that shows it clears it.
 */
public class IntimateGiftManager {

    private static final IntimateGiftManager INSTANCE = new IntimateGiftManager();

    private final List<Object> pages = new ArrayList<>();
    private IntimateGiftDialogEvent pendingEvent;

    public static IntimateGiftManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object page) {
        if (!pages.contains(page)) {
            pages.add(page);
        }
    }

    public synchronized void unregister(Object page) {
        pages.remove(page);
    }

    public synchronized void setPendingEvent(IntimateGiftDialogEvent event) {
        pendingEvent = event;
    }

    public synchronized IntimateGiftDialogEvent getPendingEvent() {
        return pendingEvent;
    }

    public synchronized void clearPendingEvent() {
        pendingEvent = null;
    }
}
