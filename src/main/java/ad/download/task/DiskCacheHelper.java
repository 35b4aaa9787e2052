/*
 * Checks whether a URL's disk-hashed file exists in the shared ResourceDiskCacheManager, and keeps
 * a static HashMap from URL to an index supplied by callers.
 */
package ad.download.task;

import com.tp.adx.sdk.common.GlobalInner;
import com.tp.adx.sdk.util.FileUtil;
import com.tp.adx.sdk.util.ResourceDiskCacheManager;

import java.util.HashMap;
import java.util.Map;

public class DiskCacheHelper {
    public static Map<String, Integer> cacheIndex = new HashMap<String, Integer>();
    public static boolean isFileCached(String imageUrl) {
        String hashKey = FileUtil.hashKeyForDisk(imageUrl);
        // Without a global context no cache manager can be obtained, so the URL counts as
        // uncached.
        if (GlobalInner.getInstance().getContext() == null) {
            return false;
        }
        return ResourceDiskCacheManager.getInstance(GlobalInner
                .getInstance().getContext()).isExistFile(1, hashKey);
    }
    public static void putCacheIndex(String imageUrl, int index) {
        // A repeated URL replaces the index stored earlier.
        cacheIndex.put(imageUrl, index);
    }
}
