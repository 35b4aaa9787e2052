/*
 * Drives a voice-recording dialog: show2 builds a VoiceRecordDialog and requests RECORD_AUDIO, and
 * only on grant shows the dialog and wires its listeners. Recording runs through
 * VoiceRecordRouter, whose finish callback stores the file path in recordPath. Play, submit,
 * rerecord and cancel all act on that shared path. Submit hands the path and the dialog's length
 * times 1000 to the RecordCallback given at creation, while rerecord and cancel delete the file. A
 * denied permission only shows a toast.
 */
package app.call.session;

import app.call.beautyoverlay.live.room.voice.record.VoiceRecordRouter;
import app.file.storage.FileUtils;
import component.common.permission.PermissionHelper;
import app.ui.voice.dialog.VoiceRecordDialog;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norvadex.needou.commonsdk.R;
import com.norvadex.needou.commonsdk.utils.MediaPlayerHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class RxLifecycleTransformers {
    private int duration;
    private FragmentActivity activity;
    private Fragment fragment;
    private int themeId;
    /**
     * Passed unchanged to each VoiceRecordDialog built by show2.
     */
    private int maxLength = 1;
    private VoiceRecordDialog dialog;
    private RecordCallback listener;
    /**
     * Written by the recorder's finish callback and null until a recording completes; read by
     * play, submit and deleteRecord.
     */
    private String recordPath;

    public interface RecordCallback {
        void onRecordFinished(DialogInterface dialog, String recordPath, int duration);
    }

    public RxLifecycleTransformers(FragmentActivity activity, RecordCallback callback, int maxLength, int themeId) {
        this.activity = activity;
        this.themeId = themeId;
        this.maxLength = maxLength;
        this.listener = callback;
    }

    /**
     * Factory taking the same values as the constructor, with the callback last.
     */
    public static RxLifecycleTransformers create(FragmentActivity activity, int maxLength, int themeId, RecordCallback callback) {
        return new RxLifecycleTransformers(activity, callback, maxLength, themeId);
    }

    /**
     * The dialog is built before the permission request so that the grant callback has a dialog to
     * show.
     */
    public void show2(int minSeconds, int maxSeconds) {
        if (activity != null) {
            dialog = new VoiceRecordDialog(activity, maxLength, themeId, minSeconds, maxSeconds);
        } else if (fragment != null) {
            dialog = new VoiceRecordDialog(fragment, maxLength, themeId, minSeconds, maxSeconds);
        }
        if(activity != null){
            //申请麦克风权限
            PermissionHelper.requestPermission(getPermissionListener(activity), new RxPermissions(activity), getErrorHandler(activity), Manifest.permission.RECORD_AUDIO);
        }else if(fragment != null){
            // Same request as above, but the toast and error handler use the fragment's context.
            PermissionHelper.requestPermission(getPermissionListener(fragment.getContext()), new RxPermissions(fragment), getErrorHandler(fragment.getContext()), Manifest.permission.RECORD_AUDIO);
        }

    }

    @Deprecated
    private RxErrorHandler errorHandler;

    /**
     * Built on the first call and reused afterwards, so later context arguments are ignored;
     * errors are only printed.
     */
    private RxErrorHandler getErrorHandler(Context context) {
        if (errorHandler == null) {
            errorHandler = RxErrorHandler.builder().with(context).responseErrorListener((context1, t) -> t.printStackTrace()).build();
        }
        return errorHandler;
    }

    @Deprecated
    private PermissionHelper.PermissionCallback permissionListener;

    /**
     * Also created once, so its toasts use the context from the first call, while success reads
     * the dialog field at callback time and shows the latest dialog.
     */
    private PermissionHelper.PermissionCallback getPermissionListener(Context context) {
        if (permissionListener == null) {
            permissionListener = new PermissionHelper.PermissionCallback() {
                @Override
                public void onRequestPermissionFailure(List<String> permissions) {
                    Toast.makeText(context, context.getString(R.string.error_permission_microphone), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                    Toast.makeText(context, context.getString(R.string.error_permission_microphone), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestPermissionSuccess() {
                    // Listeners are attached only after the grant, so recording cannot start
                    // without the permission.
                    dialog.show();
                    setupListeners();
                }
            };
            return permissionListener;
        }
        return permissionListener;
    }

    private void setupListeners() {
        dialog.addListener(new VoiceRecordDialog.VoiceRecordListener() {
            @Override
            public void onPause() {
                MediaPlayerHelper.getInstance().stopPlay();
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                deleteRecord();
            }

            @Override
            public void onRecordStart() {
                // Records without a voice changer; the finish callback fills recordPath and
                // duration, and errors are ignored.
                VoiceRecordRouter.startWithoutVoiceChanger(activity, new app.call.beautyoverlay.live.room.voice.record.RecordCallback() {
                    @Override
                    public void onRecordFinished(String audioPath, int duration) {
                        recordPath = audioPath;
                        RxLifecycleTransformers.this.duration = duration;
                    }

                    @Override
                    public void onError(int errorCode) {

                    }
                });
            }

            @Override
            public void onRecordStopped(boolean isFinished) {
                VoiceRecordRouter.stopRecording();
            }

            @Override
            public void onSubmit(DialogInterface dialog, int length) {
                MediaPlayerHelper.getInstance().stopPlay();
                // Passes the dialog's length times 1000, so 5 becomes 5000; the duration reported
                // by the recorder is not used here.
                listener.onRecordFinished(dialog, recordPath, length * 1000);
            }

            @Override
            public void onRerecord() {
                // Stops any playback, then deletes the file; recordPath keeps the old value until
                // a new recording finishes.
                MediaPlayerHelper.getInstance().stopPlay();
                deleteRecord();
            }

            @Override
            public void onPlay() {
                if (MediaPlayerHelper.getInstance().isPlaying()) {
                    MediaPlayerHelper.getInstance().stopPlay();
                }
                // The player is stopped again before every start, so a new tap never runs
                // alongside an earlier playback.
                MediaPlayerHelper instance = MediaPlayerHelper.getInstance();
                instance.stopPlay();
                instance.setMediaPlayerDefaultVolume(dialog.getContext());
                instance.startPlay(recordPath, new MediaPlayerHelper.OnPlayCompleteListener() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        });

        // A cancel of the dialog itself, not only the listener's cancel, also deletes the recorded
        // file.
        dialog.setOnCancelListener(dialog1 -> onCancel(dialog1));
    }

    private void onCancel(DialogInterface dialog1) {
        deleteRecord();
    }

    private void deleteRecord() {
        // Any exception from the delete is printed and swallowed so that the cancel and rerecord
        // flows carry on.
        try {
            FileUtils.delete(recordPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
