// Stand-in for the TP ADX SDK (com.tp.adx, com.tp.ads; its UI, com.tp.adx.sdk.ui, is in the app),
// not served: the ad exchange and its server are not rebuilt here, so no ad ever loads. Only what
// the app calls.
// A small disk cache under the app's cache folder, one sub-folder per resource type.
package com.tp.adx.sdk.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ResourceDiskCacheManager {
    private static ResourceDiskCacheManager instance;

    private final File dir;

    private ResourceDiskCacheManager(Context context) {
        dir = new File(context.getCacheDir(), "tp_inner_resource");
    }

    public static synchronized ResourceDiskCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceDiskCacheManager(context);
        }
        return instance;
    }

    private File file(int type, String key) {
        return new File(new File(dir, String.valueOf(type)), key);
    }

    public boolean isExistFile(int type, String key) {
        return file(type, key).isFile();
    }

    /** The saved file of that type and key, opened; null when there is none. */
    public FileInputStream getFileStream(int type, String key) {
        try {
            return file(type, key).isFile() ? new FileInputStream(file(type, key)) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public boolean saveNetworkInputStreamToFile(int type, String key, InputStream stream) {
        File target = file(type, key);
        target.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = stream.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            target.delete();
            return false;
        }
    }
}
