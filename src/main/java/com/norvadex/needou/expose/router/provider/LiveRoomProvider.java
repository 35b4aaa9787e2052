package com.norvadex.needou.expose.router.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The live-room and call state other modules ask about (route /message/live_room_provider).
 */
public interface LiveRoomProvider extends IProvider {

    String getRoomId();

    boolean isInLiveRoom();

    boolean isInCall();

    boolean isBusy();

    boolean isSdkInitialized();

    /** Starts the incoming-call ring afresh (timers cleared first). */
    void initLiveSdk(Context context);
}
