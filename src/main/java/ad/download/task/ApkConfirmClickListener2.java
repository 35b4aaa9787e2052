/*
 * Handles a tap on the APK confirm view: it first deletes stale files from the download directory,
 * then either resumes a waiting download, installs an APK already in the cache, or queues a new
 * download through ApkDownloadManager. Afterwards it gives the view's download listener to the
 * manager, forwards the tap to the view's interaction listener and reports the click to the
 * analytics helper.
 */
package ad.download.task;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tp.adx.sdk.ui.views.ApkConfirmView;

import java.io.File;
import java.util.ArrayList;

public class ApkConfirmClickListener2 implements View.OnClickListener {
    public final ApkConfirmView confirmView;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // Without a context nothing is cleaned or downloaded, but the confirm callback and click
        // tracking at the end still run.
        if (confirmView.context != null) {
            ResourceRecord resource = new ResourceRecord();
            // The interaction URL is the key for both lookups below: the waiting-task entry and,
            // through getCachePath, the cached APK file.
            resource.key = confirmView.getUrlByInteractType();

            // 清理下载目录中可删除的 apk 以及超过 7 天的文件
            ApkDownloadManager cleanManager = ApkDownloadManager.getInstance(confirmView.context);
            // Cleanup has its own try, so a failure here is only printed and the download step
            // below still runs.
            try {
                String downloadDir = StorageUtil.getSaveDirectory();
                if (!TextUtils.isEmpty(downloadDir)) {
                    File[] files = new File(downloadDir).listFiles();
                    if (files != null && files.length != 0) {
                        ArrayList<File> expiredFiles = new ArrayList<>();
                        long now = System.currentTimeMillis();
                        for (File file : files) {
                            // Because && binds tighter than ||, an .apk is removed when its
                            // package is installed, and a file of any type is removed once it is
                            // older than 604800000 ms, which is 7 × 24 × 3600 × 1000, seven days.
                            if (file.getName().endsWith(".apk") && ApkPackageUtil.isArchivePackageInstalled(cleanManager.context, file)
                                    || file.lastModified() + 604800000L < now) {
                                expiredFiles.add(file);
                            }
                        }
                        int size = expiredFiles.size();
                        for (int i = 0; i < size; i++) {
                            String cleanMsg = "clean expired file -> " + expiredFiles.get(i).getName();
                            expiredFiles.get(i).delete();
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // 下载
            ApkDownloadManager manager = ApkDownloadManager.getInstance(confirmView.context);
            System.currentTimeMillis();
            try {
                Toast.makeText(manager.context, "\u6b63\u5728\u4e0b\u8f7d\u5e94\u7528...", Toast.LENGTH_SHORT).show();
                // A waiting record under this key is moved into the queue. A key with no waiting
                // record is installed or downloaded on the branch below.
                if (manager.waitingTasks.size() > 0 && manager.waitingTasks.get(resource.key) != null) {
                    ResourceRecord waiting = manager.waitingTasks.get(resource.key);
                    if (waiting != null) {
                        manager.waitingTasks.remove(resource.key);
                        manager.enqueue(waiting);
                        manager.startDownload();
                    }
                } else {
                    // A finished download is looked for at the key's cache path with .apk
                    // appended.
                    String apkPath = StorageUtil.getCachePath(resource.key) + ".apk";
                    if (!TextUtils.isEmpty(apkPath) && new File(apkPath).exists()) {
                        // 包已存在，直接安装
                        manager.install(resource);
                    } else {
                        manager.enqueue(resource);
                        manager.startDownload();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // Runs after the download step and overwrites the manager's downloadListener field, so
            // that manager instance keeps only the listener of the view clicked last.
            ApkDownloadManager.getInstance(confirmView.context).downloadListener = confirmView.downloadListener;
        }

        // Runs whether or not a context was present, and is skipped when the view has no
        // interaction listener.
        if (confirmView.interactionListener != null) {
            confirmView.interactionListener.onConfirmClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public ApkConfirmClickListener2(ApkConfirmView confirmView) {
        this.confirmView = confirmView;
    }
}
