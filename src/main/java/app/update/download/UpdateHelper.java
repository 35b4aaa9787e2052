/*
 * Runs the in-app update flow: it shows an update popup or starts a silent Wi-Fi download, then
 * installs or downloads the package through the ApkDownloader singleton. showUpdateDialog chooses
 * between the silent path and the popup, and both lead to installApk. installApk installs a
 * package that is already valid, or starts a download whose callback updates the progress dialog
 * and the shared downloadState. downloadState lets a later call attach to a download still running
 * instead of starting another, and popupRef lets the progress dialog close the popup when it is
 * dismissed.
 */
package app.update.download;

import roomDesc.log.AppLogger;

import app.framework.core.integration.ActivityProvider;
import app.runtime.config.prefs.SpHelper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.hjq.toast.Toaster;
import com.norvadex.needou.expose.R;
import com.norvadex.needou.expose.net.entity.AppUpdateBean;
import com.norvadex.needou.expose.wdget.popup.UpdatePopup;
import com.norvadex.needou.expose.wdget.popup.version.CallbackType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;

public class UpdateHelper {
    // 1 started, 2 downloading, 3 finished, 4 failed, 5 idle
    public static volatile int downloadState = 5;

    /**
     * Held weakly so this static field does not keep the popup alive; the progress dialog's
     * dismiss listener reads it to close the popup.
     */
    public static WeakReference<UpdatePopup> popupRef;


    //升级版本
    public static void showUpdateDialog(final Activity activity, final AppUpdateBean appUpdateBean, boolean isAutoDownload) {
        if (appUpdateBean == null) return;
        AppLogger.debug("========更新 showUpdateDialog");

        int autoDownloadCount = SpHelper.getInt(activity, "autoDownApkCount");
        // A stored -1 counts as zero earlier automatic downloads.
        autoDownloadCount = autoDownloadCount == -1 ? 0 : autoDownloadCount;
        // on Wi-Fi, non-forced updates are downloaded silently at most twice
        if (isAutoDownload && isWifiConnected(activity)
                && appUpdateBean.getForce() != 1
                && autoDownloadCount < 2
                && !ApkDownloader.getInstance()
                .isApkValid(activity, appUpdateBean.getVersion(), appUpdateBean.getApkName())) {

            // The counter is raised before downloading, so a count of 1 becomes 2 and later calls
            // show the popup instead; this path only runs for a package that is not yet valid, so
            // installApk takes its download branch.
            SpHelper.putInt2(activity, "autoDownApkCount", autoDownloadCount + 1);
            installApk(activity, appUpdateBean, true);
            return;
        }

        UpdatePopup updatePopup = new UpdatePopup(activity);
        popupRef = new WeakReference<>(updatePopup);
        updatePopup.getTitleView().setText(String.format("v%s", appUpdateBean.getVersion()));
        updatePopup.getMessageView().setText(Html.fromHtml(TextUtils.isEmpty(appUpdateBean.getIntro())
                ? "版本更新v" + appUpdateBean.getVersion() : appUpdateBean.getIntro()));
        //判断是否已下载
        updatePopup.getWifiHintView().setVisibility(ApkDownloader.getInstance()
                .isApkValid(activity, appUpdateBean.getVersion(), appUpdateBean.getApkName()) ? View.VISIBLE : View.GONE);
        // When the package is already valid, the button reads install_now and the Wi-Fi hint is
        // shown; otherwise it reads update_now and the hint is hidden.
        updatePopup.getConfirmView().setText(activity.getString(ApkDownloader.getInstance()
                .isApkValid(activity, appUpdateBean.getVersion(), appUpdateBean.getApkName())
                ? R.string.install_now : R.string.update_now));
        // A forced update cannot be closed by the back key or by touching outside.
        if (appUpdateBean.getForce() == 1) {
            updatePopup.setBackPressEnable(false);
            updatePopup.setOutSideDismiss(false);
            updatePopup.setOutSideTouchable(false);
            //强制升级隐藏取消按钮
            updatePopup.getCancelView().setVisibility(View.GONE);
        }
        updatePopup.getCancelView().setOnClickListener((v) -> {
            updatePopup.dismiss();
            // When an OPEN_HOT_FIX callback is registered, cancel reports FALSE to it and confirm
            // reports TRUE.
            ResultCallback hotFixCallback = DownloadCallbackRegistry.getInstance().getCallback(CallbackType.OPEN_HOT_FIX);
            if (hotFixCallback != null) {
                hotFixCallback.onResult(Boolean.FALSE);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        updatePopup.getConfirmView().setOnClickListener((v) -> {
            // Confirm leaves the popup open; it closes when the progress dialog is dismissed after
            // the download finishes or fails.
            installApk(activity, appUpdateBean, false);
            ResultCallback hotFixCallback = DownloadCallbackRegistry.getInstance().getCallback(CallbackType.OPEN_HOT_FIX);
            if (hotFixCallback != null) {
                hotFixCallback.onResult(Boolean.TRUE);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        updatePopup.showPopupWindow();
    }

    //安装apk
    public static synchronized void installApk(final Activity activity, final AppUpdateBean appUpdateBean, final boolean silent) {
        AppLogger.debug("========更新 installApk");
        // The dialog is created on every call but only shown for a non-silent download; it
        // receives the force flag.
        final DownloadProgressDialog progressDialog =
                new DownloadProgressDialog(activity, appUpdateBean.getForce() == 1);
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (popupRef != null && popupRef.get() != null) {
                    if (popupRef.get().isShowing()) {
                        popupRef.get().dismiss();
                    }
                }
            }
        });
        // A package that is already valid goes straight to checkAndInstall, with no dialog shown.
        if (ApkDownloader.getInstance().isApkValid(activity, appUpdateBean.getVersion(), appUpdateBean.getApkName())) {
            ApkDownloader.getInstance().checkAndInstall();
        } else {
            if (!silent) {
                progressDialog.show();
            }

            DownloadCallback callback = new DownloadCallback() {
                @Override
                public void onStart(long fileLength) {
                    downloadState = 1;
                }

                @Override
                public void onProgress(final long progress, final long max, final int percent) {
                    downloadState = 2;
                    if (!silent) {
                        // Byte counts become megabytes before rounding, for example 5242880 bytes
                        // gives 5.0; silent downloads skip the dialog and only set downloadState.
                        String currSize = DecimalUtilsKt.roundDouble(progress / 1024d / 1024d, 2, 4);
                        String total = DecimalUtilsKt.roundDouble(max / 1024d / 1024d, 2, 4);
                        activity.runOnUiThread(() -> {
                            progressDialog.setProgress(percent);
                            progressDialog.showStyledText(currSize + "M ", "/ " + total + "M");
                        });
                    }
                }

                // A silent download stops once the file is complete; only a download the user
                // started closes the dialog and hands the package to checkAndInstall.
                private void finishDownload(boolean silent, DownloadProgressDialog progressDialog) {
                    if (!silent) {
                        progressDialog.dismiss();
                        ApkDownloader.getInstance().checkAndInstall();
                    }
                }

                @Override
                public void onComplete(long fileLength) {
                    downloadState = 3;
                    // Posted on the activity that ActivityProvider reports as current, not on the
                    // activity passed to installApk.
                    ActivityProvider.getInstance().getCurrentActivity().runOnUiThread(() -> finishDownload(silent, progressDialog));
                }

                @Override
                public void onFail(String error) {
                    downloadState = 4;
                    AppLogger.error("onFail: _--------> 下载错误  %s", error);
                    if (!silent) {
                        activity.runOnUiThread(() -> {
                            Toaster.show("下载错误 ：" + error);
                            progressDialog.dismiss();
                            final AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                                    .setMessage("安装包下载失败！")
                                    .setTitle(appUpdateBean.getApkName())
                                    .setPositiveButton("重新下载",
                                            (dialog, which) -> {
                                                // Retrying re-enters installApk without the silent
                                                // flag; downloadState is 4 by then, so a fresh
                                                // download starts.
                                                startInstall(activity, appUpdateBean, false);
                                                dialog.dismiss();
                                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                            });
                            // A forced update gets no cancel button, and the dialog itself cannot
                            // be cancelled.
                            if (appUpdateBean.getForce() == 1) {
                                builder.setCancelable(false);
                            } else {
                                builder.setNegativeButton("取消", (dialog, which) -> {
                                    dialog.dismiss();
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                });
                            }
                            builder.show();
                        });
                    }
                }
            };

            // a download already running only gets the new listener
            if (downloadState == 1 ||
                    downloadState == 2) {

                ApkDownloader.getInstance().setListener(callback);

            } else {
                // States 3, 4 and 5 start a new download that reports to this callback.
                ApkDownloader.getInstance().download(activity, appUpdateBean.getApkUrl(), callback);
            }

        }
    }

    /**
     * Delegates to installApk unchanged; the retry button in onFail calls it.
     */
    public static void startInstall(Activity activity, AppUpdateBean appUpdateBean, boolean silent) {
        installApk(activity, appUpdateBean, silent);
    }

    /**
     * wifi是否连接
     */
    public static boolean isWifiConnected(Context context) {
        // True only when the Wi-Fi network's state is CONNECTED; CONNECTING or DISCONNECTED give
        // false.
        ConnectivityManager connectivityMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State wifiState = networkInfo.getState();
        return NetworkInfo.State.CONNECTED == wifiState;
    }
}
