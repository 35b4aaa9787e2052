/*
 * Implements the routed LiveRoomProvider by delegating to the LiveRoomManager and CallTimerManager
 * singletons. getRoomId reports a room id only for a voice room in group mode. isSdkInitialized
 * starts loading a native library, chosen by CPU word size, whenever the manager is not ready.
 */
package com.norvadex.needou.tuikit.service;

import app.media.api.ScreenUtils;
import app.call.session.CallTimerManager;
import app.call.beautyoverlay.LiveRoomManager;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.expose.router.provider.LiveRoomProvider;

@Route(path = "/message/live_room_provider")
public class LiveRoomProviderImpl implements LiveRoomProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public String getRoomId() {
        // Any other room type or mode returns an empty string. equals is called on the manager's
        // values, so they must be non-null.
        String currentRoomId = "";
        if (LiveRoomManager.getInstance().getRoomType().equals("voice")
                && LiveRoomManager.getInstance().getRoomMode().equals("group_room")) {
            currentRoomId = LiveRoomManager.getInstance().getRoomId();
        }
        return currentRoomId;
    }

    @Override
    public boolean isInLiveRoom() {
        return LiveRoomManager.getInstance().isInRoom();
    }

    @Override
    public boolean isInCall() {
        return LiveRoomManager.getInstance().isStarted();
    }

    @Override
    public boolean isSdkInitialized() {
        // When not ready, this starts initSDK and still returns false, so callers must ask again.
        // Each call made while not ready starts initSDK again.
        if (LiveRoomManager.getInstance().isReady()) {
            return true;
        } else {
            // 根据当前设备的CPU架构，设置直播房间的SDK
            String sdkUrl = "";
            // Picks the 64-bit or the 32-bit build of the library to match the device.
            if (ScreenUtils.is64Bit()) {
                sdkUrl = "https://cdn.appmedia.example/app/zego/libzegoliveroom_220511-v6.10.0-64.so";
            } else {
                sdkUrl = "https://cdn.appmedia.example/app/zego/libzegoliveroom_220511-v6.10.0-32.so";
            }

            LiveRoomManager.getInstance().initSDK(sdkUrl);
            return false;
        }
    }

    @Override
    public boolean isBusy() {
        return LiveRoomManager.getInstance().isBusy();
    }

    @Override
    public void initLiveSdk(Context context) {
        // Pending timers are cancelled first, so ringing starts with none still running. Despite
        // its name, this method only resets timers and starts ringing.
        CallTimerManager.getInstance().cancelTimers();
        CallTimerManager.getInstance().startRinging(context);
    }
}
