/*
 * Resolves the app's external cache directory as an absolute path, giving null when external
 * storage isn't mounted or the directory is unavailable.
 */
package app.update.download;

import android.content.Context;
import android.os.Environment;

import java.io.File;

@Deprecated
public class StorageUtils {
    /**
     * Only MEDIA_MOUNTED counts, so read-only storage is treated as unavailable.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /*获取外部存储上的专用缓存文件系统的绝对路径，在这里该路径用于存放apk文件*/
    public static String getExternalCacheDirPath(Context context) {
        File file = null;
        if (isExternalStorageMounted()) {
            file = context.getExternalCacheDir();
            return file == null ? null : file.getAbsolutePath();
        }
        return null;
    }
}
