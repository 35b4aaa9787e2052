/*
 * Shows a voice recording dialog, asking for microphone permission first when it is missing, and
 * reports the finished recording's path and duration to an OnRecordListener. start or showDialog
 * builds a VoiceRecordDialog from the activity, or from the fragment when no activity is set. It
 * then either shows the dialog directly or shows an explanation popup whose confirm button
 * requests RECORD_AUDIO, and a granted request shows the dialog. bindDialog connects the dialog's
 * buttons to VoiceRecordRouter for recording and to MediaPlayerHelper for playback. The recording
 * path is kept in filePath and is deleted when the user re-records or cancels.
 */
package app.chat.voice;

import component.common.permission.PermissionHelper;
import app.file.storage.FileUtils;
import app.ui.popup.MessagePopup2;
import app.call.beautyoverlay.live.room.voice.record.RecordCallback;
import app.call.beautyoverlay.live.room.voice.record.VoiceRecordRouter;
import app.ui.voice.dialog.VoiceRecordDialog;
import app.ui.voice.OnSingleClickListener;
import app.framework.core.integration.ActivityProvider;
import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norvadex.needou.commonsdk.R;
import com.norvadex.needou.commonsdk.utils.MediaPlayerHelper;
import com.norvadex.needou.commonsdk.utils.PermissionUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 语音录制控制器
 * 封装了权限申请、弹窗展示以及录制逻辑
 */
public class VoiceRecordController {

    /**
     * Takes precedence over fragment whenever both are set, both for building the dialog and for
     * the permission check.
     */
    public FragmentActivity activity;
    public int mode = 1;
    public int maxDuration;
    public VoiceRecordDialog dialog;
    /**
     * Path of the most recent recording, set only by the recorder's onRecordFinished callback and
     * read by submit, play and delete.
     */
    public String filePath;
    public int seconds;
    public OnRecordListener callback;
    /**
     * Not set by the constructor, so it is used only when a caller assigns it and leaves activity
     * null.
     */
    public Fragment fragment;

    /**
     * Reorders the arguments to match the constructor.
     */
    public static VoiceRecordController create(FragmentActivity activity, int mode, int maxDuration, OnRecordListener callback) {
        return new VoiceRecordController(activity, callback, mode, maxDuration);
    }

    public  VoiceRecordController(FragmentActivity activity, OnRecordListener callback, int mode, int maxDuration) {
        this.activity = activity;
        this.maxDuration = maxDuration;
        this.mode = mode;
        this.callback = callback;
    }

    /**
     * Passes 0 for both min and max to the dialog.
     */
    public void start() {
        showDialog(0, 0);
    }

    /**
     * Any failure while deleting, including a path that was never recorded, is printed and
     * swallowed so callers continue.
     */
    public final void deleteFile() {
        try {
            FileUtils.delete(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Deprecated
    public RxErrorHandler errorHandler;
    @Deprecated
    public PermissionHelper.PermissionCallback permissionHandler;

    /**
     * 显示录制弹窗并申请权限
     */
    public void showDialog(int min, int max) {
        // If both activity and fragment are null, no dialog is built and the rest of the method
        // does nothing.
        if (activity != null)dialog = new VoiceRecordDialog(activity, mode, maxDuration, min, max);
        else if (fragment!=null){
            dialog = new VoiceRecordDialog(fragment, mode, maxDuration,min, max);
        }
        if (activity != null) {
            // 权限申请
            if (!PermissionUtils.checkPermission(2, activity)) {
                // The popup is attached to whatever activity is on top, not necessarily the stored
                // activity.
                MessagePopup2 popup = new MessagePopup2(ActivityProvider.getInstance().getTopActivity());
                popup.getTitle().setText("申请麦克风权限");
                popup.getMessage().setText("心语需要麦克风权限，以保证为您提供发送语音消息，语音/视频通话服务。如您同意，请点击授权。");
                popup.getConfirmButton().setText("授权");
                popup.getCancelButton().setText("取消");
                popup.getConfirmButton().setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        // 申请麦克风权限
                        PermissionHelper.requestPermission(getPermissionHandler(activity), new RxPermissions(activity), getErrorHandler(activity), Manifest.permission.RECORD_AUDIO);
                        popup.dismiss();
                    }
                });
                popup.getCancelButton().setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        popup.dismiss();
                    }
                });
                popup.show();
            } else {
                // 有权限，直接展示弹窗
                dialog.show();
                // Listeners are bound after show, so recording and playback work only once
                // bindDialog has run.
                bindDialog();
            }
        } else if (fragment != null) {
            // 权限申请
            if (!PermissionUtils.checkPermission(2, fragment.getActivity())) {
                MessagePopup2 popup = new MessagePopup2(ActivityProvider.getInstance().getTopActivity());
                popup.getTitle().setText("申请麦克风权限");
                popup.getMessage().setText("心语需要麦克风权限，以保证为您提供发送语音消息，语音/视频通话服务。如您同意，请点击授权。");
                popup.getConfirmButton().setText("授权");
                popup.getCancelButton().setText("取消");
                popup.getConfirmButton().setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        // 申请麦克风权限
                        PermissionHelper.requestPermission(getPermissionHandler(fragment.getContext()), new RxPermissions(fragment), getErrorHandler(fragment.getContext()), Manifest.permission.RECORD_AUDIO);
                        popup.dismiss();
                    }
                });
                popup.getCancelButton().setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        popup.dismiss();
                    }
                });
                popup.show();
            } else {
                // 有权限，直接展示弹窗
                dialog.show();
                bindDialog();
            }
        }
    }

    public final PermissionHelper.PermissionCallback getPermissionHandler(Context context) {
        // Built once and cached, so the context captured on the first call is used for every later
        // toast, even if a different context is passed.
        if (permissionHandler == null) {
            permissionHandler = new PermissionHelper.PermissionCallback() {

                @Override
                public void onRequestPermissionSuccess() {
                    // Uses the dialog built by the showDialog call that triggered the request.
                    dialog.show();
                    bindDialog();
                }

                @Override
                public void onRequestPermissionFailure(List<String> deniedPermissions) {
                    // Denied and never-ask-again both show the same short microphone error toast
                    // and leave the dialog hidden.
                    Toast.makeText(context, context.getString(R.string.error_permission_microphone), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                    Toast.makeText(context, context.getString(R.string.error_permission_microphone), Toast.LENGTH_SHORT).show();
                }
            };
        }
        return permissionHandler;
    }
    public final RxErrorHandler getErrorHandler(Context context) {
        // Cached like permissionHandler, so only the first context passed is used. Stream errors
        // are only printed.
        if (errorHandler == null) {
            errorHandler = RxErrorHandler
                    .builder()
                    .with(context)
                    .responseErrorListener((context1, t) -> {
                        t.printStackTrace();
                    })
                    .build();
        }
        return errorHandler;
    }

    public final void bindDialog() {
        // Each call adds another listener to the current dialog; a new dialog is built on every
        // showDialog call.
        dialog.addListener(new VoiceRecordDialog.VoiceRecordListener() {
            @Override
            public void onSubmit(DialogInterface dialog, int totalTime) {
                // 停止播放
                MediaPlayerHelper.getInstance().stopPlay();
                // 提交录音文件，返回时间和路径
                callback.onRecordComplete(dialog, filePath, totalTime * 1000);
            }

            @Override
            public void onRerecord() {
                // 停止播放，删除录制文件
                MediaPlayerHelper.getInstance().stopPlay();
                // Removes the previous take before a new recording overwrites filePath.
                deleteFile();
            }

            @Override
            public void onPause() {
                MediaPlayerHelper.getInstance().stopPlay();
            }

            @Override
            public void onRecordStart() {
                VoiceRecordRouter.startWithoutVoiceChanger(activity, new RecordCallback() {
                    @Override
                    public void onRecordFinished(String s, int i) {
                        // The path and length come from the router when recording ends; submit
                        // reads filePath, not seconds.
                        filePath = s;
                        seconds = i;
                    }

                    @Override
                    public void onError(int code) {

                    }
                });
            }

            @Override
            public void onRecordStopped(boolean isCompleted) {
                // Ends the recording started in onRecordStart. The router then reports the result
                // through onRecordFinished.
                VoiceRecordRouter.stopRecording();
            }

            @Override
            public void onPlay() {
                if (MediaPlayerHelper.getInstance().isPlaying()) {
                    MediaPlayerHelper.getInstance().stopPlay();
                }
                MediaPlayerHelper.getInstance().stopPlay();
                // Resets the player volume using the dialog's context before each preview.
                MediaPlayerHelper.getInstance().setMediaPlayerDefaultVolume(dialog.getContext());
                MediaPlayerHelper.getInstance().startPlay(filePath, new MediaPlayerHelper.OnPlayCompleteListener() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError() {

                    }
                });
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                // The parameter shadows the dialog field, so the instance passed in by the dialog
                // is the one dismissed.
                dialog.dismiss();
                // 关闭弹窗，删除文件
                deleteFile();
            }
        });
        // Covers system cancels such as back or an outside touch, which also delete the recording.
        dialog.setOnCancelListener(dialog -> onCancelled(dialog));
    }

    private void onCancelled(DialogInterface dialog) {
        deleteFile();
    }

    public interface OnRecordListener {
        /**
         * duration is in milliseconds, and filePath is whatever the last finished recording set.
         */
        void onRecordComplete(DialogInterface dialog, String filePath, int duration);
    }
}
