package lib.im.chat.support.core.util;

import android.content.Context;

import java.io.File;

/**
 * Where the chat screens keep what they download from messages: one folder per kind under the
 * app's cache, made on first use; the path returned ends with a separator, so a file name follows.
 */
public class CacheRegistry {

    public static final String IMAGE_DIR = "image";
    public static final String VIDEO_DIR = "video";

    public static String getCacheDir(Context context, String kind) {
        File dir = new File(context.getCacheDir(), kind);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
