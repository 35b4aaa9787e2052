// Stand-in for Zego Express (im.zego.zegoexpress), not served: an audio/video engine and its server
// are not rebuilt here; only what the app calls, doing nothing.
package im.zego.zegoexpress.callback;

import java.nio.ByteBuffer;

import im.zego.zegoexpress.entity.ZegoAudioFrameParam;

public abstract class IZegoAudioDataHandler {
    public void onCapturedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
    }
}
