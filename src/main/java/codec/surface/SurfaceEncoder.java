/*
 * Feeds rendered GL frames into a MediaCodec video encoder through the codec's input Surface.
 * setReady configures and starts the codec from config.format and hands its input Surface to the
 * base renderer as the native window, so the inherited draw renders straight into the encoder. The
 * saveCapture hook is reused on each frame to stamp a presentation time and drain pending output
 * without blocking. When the context is enabled or endRequested is set, draw first drains with end
 * of stream. That releases the codec, the input Surface and the EGL surface and leaves encoding
 * false.
 */
package codec.surface;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.os.Build;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

import encoder.EncoderConfig;
import encoder.EncoderParams;
import egl.EglHelper;

/**
 * API 18 is the level where MediaCodec.createInputSurface and eglPresentationTimeANDROID became
 * available.
 */
@TargetApi(18)
public class SurfaceEncoder extends GlFrameRenderer {
    /**
     * <p>MediaCodec instance which encodes GL frames into compressed media</p>
     */
    public MediaCodec encoder;
    /**
     * <p>Input Surface for media codec</p>
     */
    public Surface inputSurface;
    /**
     * <p>Configuration which will be applied to encoder</p>
     */
    public EncoderConfig config = new EncoderConfig();

    /**
     * <p>Set to true when encoder is running</p>
     */
    public boolean encoding = false;
    /**
     * <p>Current track index</p>
     */
    public int trackIndex = -1;
    /**
     * <p>Presentation time of first frame</p>
     */
    public long firstPtsUs = -1;
    /**
     * <p>End of stream requested</p>
     */
    public boolean endRequested = false;

    @Override
    public void setSize(int w, int h) {
        // Also writes into config.format so the codec is sized to match; it must come before
        // setReady to take effect there.
        super.setSize(w, h);
        config.format.width = w;
        config.format.height = h;
    }

    @Override
    public void saveCapture(EGLSurface surface, EncoderParams ctx) {
        // Replaces the base PNG capture, so no image file is written for encoder frames.
        long ptsUs;
        // A bitrate other than -1 is taken as a time and scaled by 1000. For example, 40 gives
        // ptsUs 40,000 and 40,000,000 passed to EGL.
        if (ctx.bitrate != -1) {
            // Use the presentation time supplied with the frame
            ptsUs = ctx.bitrate * 1000;
        } else {
            // Otherwise times are made relative to the first frame: timestamps 5,000,000 then
            // 5,033,333 give 0 then 33,333.
            if (firstPtsUs == -1) {
                firstPtsUs = ctx.timestamp;
            }
            ptsUs = ctx.timestamp - firstPtsUs;
        }
        // Multiplying by 1000 supplies the nanosecond value EGL expects. It is set here, before
        // the base draw swaps buffers.
        EGLExt.eglPresentationTimeANDROID(ctx.eglHelper.display, surface, ptsUs * 1000);
        // Drains output already produced without signalling end of stream and without waiting for
        // more.
        drainEncoder(null, false);
    }

    @Override
    public void setReady() {
        // Cleared on each start so an earlier end request does not immediately stop the new
        // session.
        endRequested = false;
        try {
            EncoderConfig.VideoFormat v = config.format;
            MediaFormat format = MediaFormat.createVideoFormat(v.mimeType, v.width, v.height);
            format.setInteger(MediaFormat.KEY_BIT_RATE, v.bitRate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, v.frameRate);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, v.iFrameInterval);
            // The Surface color format means frames arrive through the input Surface rather than
            // through byte buffers.
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);

            encoder = MediaCodec.createEncoderByType(config.format.mimeType);
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

            // The input Surface is created after configure and before start. It becomes the native
            // window the base draw renders into.
            inputSurface = encoder.createInputSurface();
            nativeWindow = inputSurface;
            // Appends the surface's string form to the tag.
            tag += inputSurface;
            EncoderConfig.VideoFormat vidFormat = config.format;
            // The renderer size is copied back from the format so the viewport matches the encoded
            // size.
            width = vidFormat.width;
            height = vidFormat.height;

            // If creation fails, the IOException is swallowed: encoding stays false and
            // nativeWindow keeps its old value, yet released is still set below.
            encoder.start();
            encoding = true;
        } catch (IOException e) {

        }
        super.setReady();
    }


    /**
     * <p>Read output from encoder, signalling end of stream first when eos is set</p>
     */
    public final synchronized boolean drainEncoder(EglHelper eglHelper, boolean eos){
        // Does nothing once encoding is false, so further calls after the codec is released have
        // no effect.
        if(encoding) {
            if (eos) {
                // End of input for a Surface-fed codec is signalled through the codec, not by
                // queuing an empty buffer.
                encoder.signalEndOfInputStream();
            }
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

            while (true) {
                // Waits up to 1000 microseconds for each output buffer.
                int encoderStatus = encoder.dequeueOutputBuffer(info, 1000);
                if (encoderStatus >= 0) {
                    // Codec-specific configuration data is marked with size 0.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        info.size = 0;
                    }
                    ByteBuffer outputBuffer;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        outputBuffer = encoder.getOutputBuffer(encoderStatus);
                    } else {
                        outputBuffer = encoder.getOutputBuffers()[encoderStatus];
                    }
                    // Each buffer is handed back without rendering, so the codec can reuse it.
                    encoder.releaseOutputBuffer(encoderStatus, false);
                    // End of stream frees the input Surface, then the codec, then the EGL surface
                    // when a helper is given. Nulling the fields stops the base draw from reusing
                    // them.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        if (inputSurface != null) {
                            inputSurface.release();
                            inputSurface = null;
                        }
                        if (encoder != null) {
                            encoder.stop();
                            encoder.release();
                            encoder = null;
                        }
                        // Without a helper the EGL surface reference is only dropped, not
                        // destroyed.
                        if (eglSurface != null && eglHelper != null) {
                            EGL14.eglDestroySurface(eglHelper.display, eglSurface);
                        }
                        eglSurface = null;
                        nativeWindow = null;
                        encoding = false;
                        break;      // out of while
                    }

                } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat newFormat = encoder.getOutputFormat();
                } else if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    // Without end of stream, an empty queue ends the drain. With it, polling
                    // continues until the end-of-stream buffer arrives; any other status also
                    // loops again.
                    if (!eos) break;
                }
            }
        }
        // Returns false on every path.
        return false;
    }

    @Override
    public void draw(EncoderParams ctx) {
        // Draining with end of stream first clears eglSurface and nativeWindow, so the base draw
        // below neither tears down again nor recreates a surface.
        if(ctx.enabled || endRequested){
            drainEncoder(ctx.eglHelper, true);
        }
        super.draw(ctx);
    }
}
