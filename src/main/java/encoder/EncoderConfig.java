/*
 * Holds default video encoder settings in one mutable nested object: 640x480 H.264 at 30 frames
 * per second with a 5,120,000 bit rate.
 */
package encoder;

import android.media.MediaFormat;

public class EncoderConfig {
    /**
     * Each EncoderConfig gets its own VideoFormat instance with these defaults.
     */
    public VideoFormat format = new VideoFormat();

    public static class VideoFormat {
        /**
         * 视频MimeType
         */
        public String mimeType = MediaFormat.MIMETYPE_VIDEO_AVC;
        /**
         * 视频宽度
         */
        public int width = 640;
        /**
         * 视频高度
         */
        public int height = 480;
        /**
         * 视频帧率
         */
        public int frameRate = 30;
        /**
         * 关键帧间隔
         */
        public int iFrameInterval = 1;
        /**
         * 视频码率
         */
        public int bitRate = 5120000;
    }
}
