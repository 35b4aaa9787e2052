// Stand-in for Zego Express (im.zego.zegoexpress), not served: an audio/video engine and its server
// are not rebuilt here; only what the app calls, doing nothing.
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoPublishChannel;

public abstract class IZegoCustomVideoProcessHandler {
    public void onCapturedUnprocessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond, ZegoPublishChannel channel) {
    }
}
