package com.app.common.core.event;

/** What became of a top-up started from a call: cancelled or paid. */
public class RechargeEvent {

    public static final int TYPE_CANCEL = 0;
    public static final int TYPE_SUCCESS = 1;

    private final int type;

    public RechargeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
