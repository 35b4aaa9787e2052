package com.app.common.core.manager.effect;

/** An intimate (free) gift waiting to be offered in a dialog: the gift's data. */
public class IntimateGiftDialogEvent {

    private final Object data;

    public IntimateGiftDialogEvent(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
