/*
 * Holds one chunk of PCM samples and how many of them to encode.
 */
package app.audio.encode;

public class PcmBuffer {

    public short[] samples;
    public int length;

    public int getLength() {
        return length;
    }

    public short[] getSamples() {
        return samples;
    }
}
