package com.tencent.qcloud.tim.uikit.modules.chat.layout;

/**
 * The room's entrance banner (JoinRoomLayout) under the name its listener is imported by. The page
 * may hand JoinRoomLayout a JoinListener; nothing calls one yet, so it declares no callback.
 */
public final class AdmissionLayout {

    private AdmissionLayout() {
    }

    public interface JoinListener {
    }
}
