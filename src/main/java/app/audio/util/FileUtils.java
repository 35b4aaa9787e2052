/*
 * Creates the file at a given path, along with its parent directories, when it does not exist yet.
 */
package app.audio.util;

import java.io.File;

public class FileUtils {

    public static File ensureFile(String wavPath) {
        File wavFile = new File(wavPath);
        if (!wavFile.exists()) {
            try {
                // Failures are only logged, so the returned File may still not exist.
                File wavDir = new File(wavFile.getParent());
                wavDir.mkdirs();
                wavFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return wavFile;
    }
}
