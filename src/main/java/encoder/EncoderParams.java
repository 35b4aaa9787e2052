/*
 * Plain data holder pairing an EglHelper with size, timestamp, bitrate, frame rate and an enabled
 * flag.
 */
package encoder;

import egl.EglHelper;

public class EncoderParams {
    public EglHelper eglHelper;
    public int width;
    public int height;
    public long timestamp;
    public long bitrate;
    public int frameRate;
    public boolean enabled;
}
