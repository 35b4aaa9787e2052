/*
 * Process-wide APK update manager. download() fixes the target file in the external cache
 * subdirectory and hands it to ApkDownloader2, whose events the constructor's callback forwards to
 * every registered listener while it updates downloading, finished and fileLength. install(),
 * checkAndInstall() and installIfPresent() then launch the system package installer on that same
 * file. isApkValid() checks an existing file's version and package name. Once ensureApkFile sets
 * apkFile, every method reuses it, so the file location stays fixed for the life of the instance.
 */
package app.update.download;

import app.common.file.FileUriHelper;
import app.framework.core.integration.ActivityProvider;
import app.runtime.config.prefs.SpHelper;
import core.base.common.utils.LogUtil;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.jess.arms.base.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApkDownloader {

    /**
     * Null until ensureApkFile runs; install() does nothing while it is null.
     */
    public File apkFile;
    public String apkFileName = "yiqi.apk";
    public String subDirectory = "/files/";
    public ApkDownloader2 downloader;
    public static ApkDownloader instance;
    /**
     * True from the start of a download until onComplete or onFail; further download() calls in
     * this window only add their listener.
     */
    public boolean downloading = false;
    /**
     * Once set it stays true, so later download() calls report completion with fileLength instead
     * of downloading again.
     */
    public boolean finished = false;
    public long fileLength = 0;
    /**
     * Listeners for the current run, cleared after completion or failure so each one hears a
     * single outcome.
     */
    public List<DownloadCallback> listeners = new ArrayList<>();

    public static ApkDownloader getInstance() {
        if (instance == null) {
            synchronized (ApkDownloader.class) {
                if (instance == null) {
                    instance = new ApkDownloader();
                }
            }
        }
        return instance;
    }

    public ApkDownloader() {
        // Forwards each event to the listeners in the order they were registered.
        downloader = new ApkDownloader2(new DownloadCallback() {
            @Override
            public void onStart(long totalBytes) {
                for (DownloadCallback listener : listeners) {
                    listener.onStart(totalBytes);
                }
            }

            @Override
            public void onComplete(long totalBytes) {
                // Recorded before the listeners are notified, so later download() calls
                // short-circuit with this total.
                finished = true;
                downloading = false;
                fileLength = totalBytes;
                for (DownloadCallback listener : listeners) {
                    listener.onComplete(totalBytes);
                }
                listeners.clear();
            }

            @Override
            public void onProgress(long readBytes, long totalBytes, int progress) {
                String message = "onProgress: progress:" + progress;
                for (DownloadCallback listener : listeners) {
                    listener.onProgress(readBytes, totalBytes, progress);
                }
            }

            @Override
            public void onFail(String error) {
                downloading = false;
                for (DownloadCallback listener : listeners) {
                    listener.onFail(error);
                }
                listeners.clear();
            }
        });
    }

    /**
     * Opens the system screen where the user can allow this app to install unknown packages; that
     * settings action needs API 26 or higher.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void requestInstallPermission() {
        Uri packageURI = Uri.parse("package:" + ActivityProvider.getInstance().getActivity().getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        ActivityProvider.getInstance().getActivity().startActivityForResult(intent, 10000 * 100000);
    }

    /**
     * Three cases. If a download already finished, a non-null listener gets onComplete with the
     * stored length at once and is not kept. If a download is running, the listener joins it.
     * Otherwise a new download starts. A null listener is allowed in every case.
     */
    public void download(Context context, String url, @Nullable DownloadCallback listener) {
        if (finished) {
            if (listener != null) {
                listener.onComplete(fileLength);
            }
            return;
        }
        if (listener != null) {
            listeners.add(listener);
        }
        if (downloading) {
            return;
        }
        downloading = true;
        // Must run before the download so apkFile is non-null.
        ensureApkFile(context);
        downloader.download(url, apkFile);
    }

    public void install() {
        if (apkFile != null) {
            Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Lets the installer read the file through the URI it is handed.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileUriHelper.getUriForFile(ActivityProvider.getInstance().getActivity(), apkFile);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            ActivityProvider.getInstance().getActivity().startActivity(intent);
        }
    }

    /**
     * Replaces any registered listeners with this single one.
     */
    public void setListener(DownloadCallback listener) {
        if (listeners != null) {
            listeners.clear();
            this.listeners.add(listener);
        }
    }

    /**
     * Resets the stored autoDownApkCount counter to 0 and then installs. On API 26 and higher
     * without install permission, it only opens the permission screen and does not install
     * afterwards.
     */
    public void checkAndInstall() {
        SpHelper.putInt2(ActivityProvider.getInstance().getActivity(), "autoDownApkCount", 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!ActivityProvider.getInstance().getActivity().getPackageManager().canRequestPackageInstalls()) {
                requestInstallPermission();
            } else {
                install();
            }
        } else {
            install();
        }
    }

    /**
     * Installs a file that was already downloaded and never starts a download. It returns early
     * while a download runs, when no file is in the cache subdirectory, or when the file can't be
     * parsed as a package. Unlike checkAndInstall, it does not check install permission.
     */
    public void installIfPresent() {
        if (downloading) {
            return;
        }
        if (apkFile == null) {
            // Checks the disk first so apkFile is assigned only when a file is actually present.
            String path = StorageUtils.getExternalCacheDirPath(BaseApplication.application) + subDirectory;
            if (!new File(path, apkFileName).exists()) {
                return;
            }
            ensureApkFile(BaseApplication.application);
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = LogUtil.getPackageInfo(BaseApplication.application, apkFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = FileUriHelper.getUriForFile(ActivityProvider.getInstance().getActivity(), apkFile);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        ActivityProvider.getInstance().getActivity().startActivity(intent);
    }

    /**
     * True only when the file exists and both its versionName and packageName equal the arguments;
     * TextUtils.equals treats two nulls as equal. Any parse exception, including one from a null
     * result, yields false.
     */
    public boolean isApkValid(Context context, String versionName, String packageName) {
        ensureApkFile(context);
        if (!apkFile.exists()) {
            return false;
        }
        try {
            PackageInfo packageInfo = LogUtil.getPackageInfo(context, apkFile.getAbsolutePath());
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            if (TextUtils.equals(packageInfo.versionName, versionName)
                    && TextUtils.equals(applicationInfo.packageName, packageName)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds apkFile once and creates the directory if needed; later calls keep the first path
     * whatever context is passed.
     */
    public final void ensureApkFile(Context context) {
        if (apkFile == null) {
            String path = StorageUtils.getExternalCacheDirPath(context.getApplicationContext()) + subDirectory;
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            apkFile = new File(dir, apkFileName);
        }
    }
}
