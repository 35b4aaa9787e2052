package ad.download.task;

import android.content.Context;

import com.tp.adx.sdk.common.GlobalInner;
import com.tp.adx.sdk.util.FileUtil;
import com.tp.adx.sdk.util.ResourceDiskCacheManager;

import java.io.FileInputStream;

/**
 * Opens the resources (images, videos) that ResourceDiskLoader saved in the ad disk cache.
 */
public class CacheRegistry {
    private static final CacheRegistry INSTANCE = new CacheRegistry();

    public static CacheRegistry getInstance() {
        return INSTANCE;
    }

    /** The cached copy of url's resource, or null when it is not cached (or there is no context). */
    public FileInputStream getFileStream(String url) {
        Context context = GlobalInner.getInstance().getContext();
        if (context == null || url == null) {
            return null;
        }
        return ResourceDiskCacheManager.getInstance(context).getFileStream(1, FileUtil.hashKeyForDisk(url));
    }
}
