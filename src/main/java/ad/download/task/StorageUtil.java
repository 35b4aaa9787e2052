/*
 * Chooses a directory for downloaded files and builds cache paths inside it. getSaveDirectory
 * tries, in order, a download folder under the app's external files directory on OS version 18 or
 * later, then a per-package folder on shared external storage when the write permission is granted
 * and more than 104857600 bytes (100 MiB) are free, and finally a download folder under internal
 * files storage. ensureWritableDir probes a candidate directory by creating and deleting a random
 * subdirectory in it. getCachePath joins the chosen directory with the CMData.getS256 value of a
 * key.
 */
package ad.download.task;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.tp.adx.sdk.common.GlobalInner;
import com.tp.adx.sdk.util.CMData;
import com.tradplus.ads.base.util.PrivacyDataInfo;

import java.io.File;
import java.util.UUID;

public class StorageUtil {

    public static final String DOWNLOAD_DIR = "tpx" + "_download";
    /**
     * 获取磁盘缓存的路径
     *
     * @param key 缓存索引
     * @return 缓存路径
     */
    public static String getCachePath(String key) {
        String dir = getSaveDirectory();
        if (dir != null) {
            // The caller passes the raw key and the path ends in its CMData.getS256 value, for
            // example dir + separator + that value; a null directory, which means there is no
            // context, yields null.
            key = CMData.getS256(key);
            StringBuilder text = TextBuilders.newBuilder(dir).append(File.separator).append(key);
            return text.toString();
        }
        return null;
    }

    /**
     * get a available directory
     *
     * @return file directory
     */
    public static String getSaveDirectory() {
        Context context = getContext2();
        if (context == null) {
            return null;
        }

        File fileDir = null;
        // For the first choice only the external files root is probed, so the download subfolder
        // under it may not exist yet when its path is returned.
        if (PrivacyDataInfo.getInstance().getOSVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            //android 4.3
            try {
                File cacheDir = getContext2().getExternalFilesDir(null);
                if (cacheDir != null) {
                    File screenDir = cacheDir;
                    screenDir = ensureWritableDir(screenDir);
                    if (screenDir != null) {
                        fileDir = new File(screenDir, DOWNLOAD_DIR);
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        // This candidate is passed to ensureWritableDir itself, so the probe's mkdirs also creates
        // the folder when it is writable.
        if (fileDir == null && hasStoragePermission()) {
            String path = Environment.getExternalStorageDirectory().getPath() + File.separator + DOWNLOAD_DIR + File.separator + getContext2().getPackageName();
            fileDir = new File(path);
            fileDir = ensureWritableDir(fileDir);
            long size = 0;
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // use the external directory only when enough space is available
                try {
                    File sbDir = Environment.getExternalStorageDirectory();
                    StatFs statFs = new StatFs(sbDir.getPath());
                    long blockSize = statFs.getBlockSize();
                    size = blockSize * statFs.getAvailableBlocks();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {// VM error
                }
            }
            // size stays 0 when storage is not mounted or StatFs throws, so in those cases the
            // shared-storage folder is dropped as well.
            if (size <= 104857600L) {
                fileDir = null;
            }
        }
        // The internal fallback is neither probed nor created, and it makes the result non-null
        // whenever a context exists.
        if (fileDir == null) {
            String rootDir = getContext2().getFilesDir().getAbsoluteFile() + File.separator + DOWNLOAD_DIR;
            String text = "getSaveDirectory: " + rootDir;
            fileDir = new File(rootDir);
        }
        return fileDir.getAbsolutePath();
    }

    /**
     * Returns dir's absolute file if a UUID-named subdirectory can be created inside it, and null
     * otherwise; mkdirs also creates dir and any missing parents along the way.
     */
    public static File ensureWritableDir(File dir) {
        // if directory is writable , return
        File testWriter = new File(dir, UUID.randomUUID() + "");
        // A leftover entry with the same name is removed first, because mkdirs returns false for a
        // path that already exists.
        if (testWriter.exists()) {
            testWriter.delete();
        }
        if (testWriter.mkdirs()) {
            testWriter.delete();
            return dir.getAbsoluteFile();
        }
        return null;
    }

    /**
     * Returns the context held by GlobalInner, or null if getting it throws; a null context makes
     * getSaveDirectory return null and hasStoragePermission return false.
     */
    public static Context getContext2() {
        try {
            return GlobalInner.getInstance().getContext();
        } catch (Exception pE) {
            pE.printStackTrace();
            return null;
        }
    }

    /**
     * Checks WRITE_EXTERNAL_STORAGE for the app's own package through PackageManager, and treats a
     * missing context or any exception as not granted.
     */
    public static boolean hasStoragePermission() {
        Context context = getContext2();
        if (context == null) {
            return false;
        }
        try {
            int perm = context.getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getPackageName());
            if (perm == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        } catch (Exception pE) {
            pE.printStackTrace();
        }
        return false;
    }
}
