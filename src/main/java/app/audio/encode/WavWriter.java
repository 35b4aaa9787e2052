/*
 * Lazily creates one shared wrapper around a native WAV encoder handle. Writes and header calls
 * pass to WavCoderJni only while the handle is nonzero. release destroys the handle and clears the
 * singleton, so the next getInstance call builds a fresh instance.
 */
package app.audio.encode;

import com.norvadex.needou.chat.zegoliveroomlibs.module.record.wavcodec.WavCoderJni;

public class WavWriter {

    public static Object lock = new Object();
    public static WavWriter instance;

    public static WavWriter getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new WavWriter();
            }
        }
        return instance;
    }
    /**
     * Zero means there is no native encoder, and every method then does nothing.
     */
    public long nativeHandle = 0;

    public void writePcm(short[] pcmData, int length) {
        if (nativeHandle != 0) {
            WavCoderJni.writePcmData(nativeHandle, pcmData, length);
        }
    }

    public void release() {
        if (nativeHandle != 0) {
            WavCoderJni.destroyWavEncoder(nativeHandle);
        }
        nativeHandle = 0;
        instance = null;
    }

    public void writeHeader() {
        if (nativeHandle != 0) {
            WavCoderJni.writeWavHeader(nativeHandle);
        }
    }
}
