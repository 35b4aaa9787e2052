// Stand-in for the LAME MP3 encoder JNI wrapper (com.manna.audio), not served and native: nothing
// is encoded to MP3 here. Encoding and flushing give no bytes; convert keeps the recording by
// copying the WAV file to the MP3 path (players read it by its content). Only what the app calls.
package com.manna.audio;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class LameEncode {
    /** Bytes of MP3 written into mp3Buffer: none. */
    public static int encoder(short[] pcm, byte[] mp3Buffer, int samples) {
        return 0;
    }

    /** Bytes of MP3 left to write: none. */
    public static int flush(byte[] mp3Buffer) {
        return 0;
    }

    public static void close(String mp3Path) {
    }

    public static void convert(String wavPath, String mp3Path) {
        try {
            File target = new File(mp3Path);
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            Files.copy(new File(wavPath).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | RuntimeException e) {
            // No WAV to keep: no MP3 either.
        }
    }
}
