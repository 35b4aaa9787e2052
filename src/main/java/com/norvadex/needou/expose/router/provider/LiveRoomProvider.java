package com.norvadex.needou.expose.router.provider;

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
}
