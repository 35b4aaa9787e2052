/*
 * Exposes functions of the native "wavcoder" library, which is loaded once when the class is first
 * initialized; every call except createWavEncoder takes the long handle that createWavEncoder
 * returns.
 */
package com.norvadex.needou.chat.zegoliveroomlibs.module.record.wavcodec;

public class WavCoderJni {

    static {
        System.loadLibrary("wavcoder");
    }

    public static native long createWavEncoder(String wavPath);

    public static native void initWavEncoder(long wavEncoder, int numChannels,
                                             int sampleRate, int bits);

    public static native void writePcmData(long wavEncoder, short[] data, int len);

    public static native void writeWavHeader(long wavEncoder);

    public static native void destroyWavEncoder(long wavEncoder);
}
