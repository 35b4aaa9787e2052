/*
 * Runs a dedicated looper thread that encodes queued PCM chunks to MP3 through LameEncode and/or
 * writes them to the shared WavWriter. On a stop message it drains the queue, finalizes both
 * outputs, converts the WAV to MP3 when convertOnFinish is set, quits its looper and notifies the
 * listener. Start the thread and wait on readyLatch before calling requestStop, because the
 * handler is only created inside run().
 */
package app.audio.encode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.manna.audio.LameEncode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

public class Mp3EncodeThread extends Thread {

    public static final String TAG = Mp3EncodeThread.class.getName();
    /**
     * Counted down once run() has created the handler; until then handler is null and requestStop
     * would throw.
     */
    public CountDownLatch readyLatch = new CountDownLatch(1);
    public EncodeHandler handler;
    public int quality = 5;
    public String wavPath;
    public String mp3Path;
    public boolean running = false;
    /**
     * When true, direct MP3 encoding is disabled (hasMp3Output is false) and the MP3 is built from
     * the finished WAV in finishEncoding instead.
     */
    public boolean convertOnFinish = false;
    /**
     * Encoder output buffer and the stream that receives it; both must be set before any MP3 chunk
     * is encoded.
     */
    public byte[] mp3Buffer;
    public FileOutputStream outputStream;
    public OnCompleteListener2 listener;
    public LinkedBlockingQueue<PcmBuffer> pcmQueue = new LinkedBlockingQueue<>();

    public class EncodeHandler extends Handler {
        /**
         * Weak reference, so a pending message does not keep the encoder alive; if it was
         * collected, the message is ignored.
         */
        public WeakReference<Mp3EncodeThread> ref;

        public EncodeHandler(Mp3EncodeThread encoder) {
            ref = new WeakReference<>(encoder);
        }

        @Override
        public void handleMessage(Message msg) {
            Mp3EncodeThread encoder = ref.get();
            if (encoder == null) {
                return;
            }
            switch (msg.what) {
                // Stop request from requestStop.
                case 1:
                    // Keep encoding until all pending PCM buffers are consumed;
                    // only then release encoders, resources, and finish the looper.
                    while (encoder.encodePending() > 0) {
                        // encode the final buffered data
                    }
                    // Drop any messages still queued so nothing runs against closed outputs.
                    removeCallbacksAndMessages(null);
                    Mp3EncodeThread.stopEncoder(encoder);
                    Mp3EncodeThread.encoderQueue(encoder).clear();
                    // Quitting the looper lets Looper.loop() in run() return, which resets running
                    // to false.
                    getLooper().quit();
                    if (Mp3EncodeThread.getListener(Mp3EncodeThread.this) != null) {
                        Mp3EncodeThread.getListener(Mp3EncodeThread.this).onComplete();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public static LinkedBlockingQueue<PcmBuffer> encoderQueue(Mp3EncodeThread mp3EncodeThread) {
        return mp3EncodeThread.pcmQueue;
    }

    public static void stopEncoder(Mp3EncodeThread mp3EncodeThread) {
        mp3EncodeThread.finishEncoding();
    }

    public static OnCompleteListener2 getListener(Mp3EncodeThread mp3EncodeThread) {
        return mp3EncodeThread.listener;
    }

    /**
     * flush MP3 data and close the output stream
     */
    public final void flushAndClose() {
        // flush returns the encoder's remaining bytes in mp3Buffer; nothing is written when the
        // count is 0 or less.
        int outBytesenc = LameEncode.flush(mp3Buffer);
        try {
            if (outBytesenc > 0) {
                outputStream.write(mp3Buffer, 0, outBytesenc);
            }
            LameEncode.close(mp3Path);
            outputStream.close();
            outputStream = null;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * encode a pcm chunk into the mp3 file
     */
    public final void encodeChunk(short[] audioData, int length) {
        // A null stream means flushAndClose already ran, so late chunks are skipped.
        if (length <= 0) {
            return;
        }
        if (outputStream == null) {
            return;
        }
        // A negative count signals an encoder failure; the chunk is dropped without writing
        // anything.
        int outBytesenc = LameEncode.encoder(audioData, mp3Buffer, length);
        if (outBytesenc < 0) {
            String message = "convertMp3: MP3编码失败 :" + outBytesenc;
            return;
        }
        try {
            outputStream.write(mp3Buffer, 0, outBytesenc);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isRunning() {
        return running;
    }

    public Mp3EncodeThread(OnCompleteListener2 listener) {
        this.listener = listener;
    }

    /**
     * request thread stop
     */
    public void requestStop() {
        handler.sendEmptyMessage(1);
    }

    /**
     * @return number of samples taken from the queue and encoded, or 0
     */
    public int encodePending() {
        // The empty check keeps take() from blocking and returns 0, which ends the drain loop in
        // the handler.
        if (pcmQueue == null || pcmQueue.isEmpty()) {
            return 0;
        }
        try {
            PcmBuffer pcmChunk = this.pcmQueue.take();
            short[] audioData = pcmChunk.getSamples();
            int length = pcmChunk.getLength();
            if (length <= 0) {
                return 0;
            }
            // The same chunk can feed both sinks. A chunk of 1024 samples returns 1024, so the
            // caller keeps draining.
            if (hasMp3Output()) {
                encodeChunk(audioData, length);
            }
            if (hasWavPath()) {
                WavWriter.getInstance().writePcm(audioData, length);
            }
            return length;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public final void finishEncoding() {
        // The header is written before release, because release destroys the native handle and
        // later calls do nothing.
        if (hasWavPath()) {
            WavWriter.getInstance().writeHeader();
            WavWriter.getInstance().release();
        }
        if (hasMp3Output()) {
            flushAndClose();
        }
        // Runs last, after the WAV is finalized, so the conversion reads a complete file.
        if (convertOnFinish) {
            LameEncode.convert(wavPath, mp3Path);
        }
    }

    public final boolean hasWavPath() {
        return !TextUtils.isEmpty(wavPath);
    }

    public final boolean hasMp3Output() {
        // For example, with mp3Path set and convertOnFinish true this returns false, so the MP3
        // comes only from the conversion step.
        return !TextUtils.isEmpty(this.mp3Path) && !convertOnFinish;
    }

    public interface OnCompleteListener2 {

        void onComplete();
    }

    @Override
    public void run() {
        running = true;
        // prepare must run before the Handler is created, so the handler binds to this thread's
        // looper.
        Looper.prepare();
        handler = new EncodeHandler(this);
        readyLatch.countDown();
        Looper.loop();
        running = false;
    }
}
