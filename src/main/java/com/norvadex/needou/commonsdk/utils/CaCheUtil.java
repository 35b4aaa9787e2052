/*
 * Measures and clears the app's internal and external cache folders by walking them recursively.
 * One process-wide instance holds the application context, so any screen can reach it. The total
 * comes back either as raw bytes turned into MB, or as text scaled to KB, MB or GB with two
 * decimals.
 */
package com.norvadex.needou.commonsdk.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * The size of the app's caches (its cache folder and the external one) and their clearing, for the
 * Mine page and the settings.
 */
public class CaCheUtil {
    /**
     * Created lazily under the class lock by getInstance.
     */
    private static CaCheUtil instance;
    private final Context context;

    private CaCheUtil(Context context) {
        // Taking the application context keeps a passed activity from being held by the singleton.
        this.context = context.getApplicationContext();
    }

    public static synchronized CaCheUtil getInstance(Context context) {
        if (instance == null) {
            instance = new CaCheUtil(context);
        }
        return instance;
    }

    private long getTotalCacheBytes() {
        long size = folderSize(context.getCacheDir());
        // getExternalCacheDir may return null when external storage is unavailable; folderSize
        // counts null as 0.
        size += folderSize(context.getExternalCacheDir());
        return size;
    }

    /** The size as text: "0KB" when there is nothing, else in KB, MB or GB. */
    public String getTotalCacheSize() {
        return formatSize(getTotalCacheBytes());
    }

    public double getTotalCacheMbSize() {
        return getTotalCacheBytes() / 1024d / 1024d;
    }

    public void clearAllCache() {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for a folder that cannot be read, which then counts as 0.
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Folders are emptied first because File.delete fails on a non-empty folder; the
                // two cache roots themselves stay, only their contents go.
                if (child.isDirectory()) {
                    deleteDir(child);
                }
                // A failed delete is ignored, so a file that cannot be removed stays and still
                // counts in the next size.
                child.delete();
            }
        }
    }

    private static String formatSize(long bytes) {
        double kb = bytes / 1024d;
        // Anything under 1024 bytes, including an empty cache, shows as 0KB.
        if (kb < 1) {
            return "0KB";
        }
        double mb = kb / 1024d;
        if (mb < 1) {
            // Example: 1536 bytes gives kb 1.5, which is under 1024, so "1.50KB"; 5242880 bytes
            // gives 5120 kb and mb 5, so "5.00MB".
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024d;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
