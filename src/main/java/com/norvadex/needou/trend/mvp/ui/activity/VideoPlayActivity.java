/*
 * Full-screen player for the video URL passed in the intent extra url, rendered on a TextureView
 * through the secondary player of MediaPlayerController. Each time the screen returns, onResume
 * stops, rebinds and restarts the player; onPause stops it, and finish releases it and drops the
 * event listener. The player callbacks and the button share the playing flag: null until the first
 * frame, TRUE while playing, FALSE after a pause or a player error. A long press on the button
 * opens a save popup. After a storage permission check, it downloads the file on a background
 * thread into app storage and hands it to SaveUtils to add to the album.
 */
package com.norvadex.needou.trend.mvp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.framework.core.integration.ActivityProvider;
import component.common.permission.PermissionHelper;
import app.common.util.log.Logger;
import app.call.beautyoverlay.MediaPlayerController;
import app.network.NetworkErrorHandler;
import app.ui.voice.SingleClickListener;
import app.ui.popup.MessagePopup2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.toast.Toaster;
import com.norvadex.needou.commonsdk.utils.MediaPlayerHelper;
import com.norvadex.needou.commonsdk.utils.PermissionUtils;
import com.norvadex.needou.commonsdk.utils.QMUIStatusBarHelper;
import com.norvadex.needou.commonsdk.utils.SaveUtils;
import com.norvadex.needou.trend.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

@Route(path = "/trend/trends_video_play")
public class VideoPlayActivity extends AppCompatActivity {

    public String videoUrl;
    public TextureView textureView;
    public Button saveButton;
    public ProgressBar loadingProgressBar;
    public ProgressBar playProgressBar;
    /**
     * Tri-state: null means no frame has been shown yet, so taps on the button are ignored.
     */
    public Boolean playing = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The status bar is made translucent, with light mode, before super.onCreate and
        // setContentView.
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        textureView = findViewById(R.id.textureView);
        saveButton = findViewById(R.id.btSave);
        loadingProgressBar = findViewById(R.id.loadingProgress);
        playProgressBar = findViewById(R.id.playProgress);

        ImageView pauseIcon = findViewById(R.id.iv_pause);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        videoUrl = getIntent().getStringExtra("url");

        // With no URL, the method returns before any button listener is attached, leaving only the
        // back button active; onResume also skips playback because it checks the URL again.
        if (TextUtils.isEmpty(videoUrl)) {
            Toaster.show(R.string.error_video_play);
            return;
        }

        // Despite the field name, a tap on this button toggles pause and resume, showing the pause
        // icon while paused.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playing == null) {
                    return;
                }
                if (playing) {
                    // 暂停播放
                    MediaPlayerController.getInstance().pauseSecondaryPlayer();
                    pauseIcon.setVisibility(View.VISIBLE);
                    playing = Boolean.FALSE;
                } else {
                    // 恢复播放
                    MediaPlayerController.getInstance().resumeSecondaryPlayer();
                    pauseIcon.setVisibility(View.GONE);
                    playing = true;
                }
            }
        });

        // showSavePopup returns true, so the long press is reported as consumed.
        saveButton.setOnLongClickListener(this::showSavePopup);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // MediaPlayerHelper is used only when the controller reports it is unsupported; onResume
        // starts nothing in that case.
        if (MediaPlayerController.isSupported()) {
            MediaPlayerController.getInstance().stopSecondaryPlayer();
        } else {
            MediaPlayerHelper.getInstance().stopPlay();
        }
        Logger.log("VideoPlayActivity", "onPause -----暂停视频");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loading bar is shown before the support and URL checks, and only onFirstFrame or a
        // state-listener resume hides it.
        loadingProgressBar.setVisibility(View.VISIBLE);
        if (MediaPlayerController.isSupported() && !TextUtils.isEmpty(videoUrl)) {
            // Stopping first, then rebinding to textureView and calling loadAndPlaySecondary, runs
            // the full load on each resume; this pairs with the stop in onPause.
            MediaPlayerController.getInstance().stopSecondaryPlayer();
            MediaPlayerController.getInstance().bindSecondaryViewWithInit(textureView);
            MediaPlayerController.getInstance().enableSecondaryLoop(0xFFFFFFFF);
            MediaPlayerController.getInstance().setSecondaryVolume(0xC7);
            MediaPlayerController.getInstance().setSecondaryEventListener(new MediaPlayerController.PlaybackEventListener() {
                @Override
                public void onFirstFrame() {
                    loadingProgressBar.setVisibility(View.GONE);
                    // Duration and the later progress values are long and are narrowed to int for
                    // the bar.
                    playProgressBar.setMax((int) MediaPlayerController.getInstance().getSecondaryDuration());
                    // The local pauseIcon from onCreate is out of scope here, so the view is
                    // looked up again.
                    findViewById(R.id.iv_pause).setVisibility(View.GONE);
                    playing = Boolean.TRUE;
                }

                @Override
                public void onStall() { }

                @Override
                public void onResume() { }

                @Override
                public void onError() {
                    // After an error, playing is FALSE, so the next tap calls
                    // resumeSecondaryPlayer.
                    playing = Boolean.FALSE;
                }
            });
            // Stall and resume events from this state listener toggle the loading bar during
            // buffering.
            MediaPlayerController.getInstance().setSecondaryStateListener(new MediaPlayerController.PlaybackStateListener() {
                @Override
                public void onStall() {
                    loadingProgressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onResume() {
                    loadingProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError() { }
            });
            MediaPlayerController.getInstance().setSecondaryProgressListener(progress -> updateProgress(progress));
            MediaPlayerController.getInstance().loadAndPlaySecondary(videoUrl);
            Logger.log("VideoPlayActivity", "onResume -----播放视频");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
        // Release happens after super.finish, and the event listener is cleared so its callbacks
        // no longer touch this activity's views.
        MediaPlayerController.getInstance().releaseSecondaryPlayer();
        MediaPlayerController.getInstance().setSecondaryEventListener(null);
    }

    public final void downloadAndSaveVideo(String url) {
        // Network I/O runs on a plain background thread because Android does not allow it on the
        // main thread; any failure is only printed, so the user sees no message.
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = downloadVideo(VideoPlayActivity.this, url);

                    // SaveUtils receives the absolute path of the file in the app's yiqiVideo
                    // folder.
                    if (file != null) {
                        SaveUtils.saveVideoToAlbum(VideoPlayActivity.this, file.getAbsolutePath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private boolean showSavePopup(View v) {
        // Bottom popup with two items; the true flag on each withClick dismisses the popup after
        // the click, so cancel needs no body.
        QuickPopupBuilder.with(this)
                .contentView(R.layout.popup_save_video)
                .config(new QuickPopupConfig().gravity(Gravity.BOTTOM).withClick(R.id.tvSaveAlbum, new SingleClickListener() {
                            @Override
                            public void onSingleClick() {
                                // Without WRITE_EXTERNAL_STORAGE, an explanation dialog is shown
                                // on the top activity first. The request only starts when the user
                                // confirms, and a granted result leads to the same saveVideo call
                                // as the branch below.
                                if (!PermissionUtils.checkPermission(VideoPlayActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    // 申请存储权限
                                    MessagePopup2 messagePopup = new MessagePopup2(ActivityProvider.getInstance().getTopActivity());
                                    messagePopup.getTitle().setText("申请访问存储权限");
                                    messagePopup.getMessage().setText("成双需要存储权限，以便为您提供保存图片/视频。如您同意，请点击授权。");
                                    messagePopup.getConfirmButton().setText("授权");
                                    messagePopup.getCancelButton().setText("取消");
                                    messagePopup.getCancelButton().setOnClickListener(v -> messagePopup.dismiss());
                                    messagePopup.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // A denial shows a toast; a denial with
                                            // never-ask-again also opens the app's permission
                                            // settings.
                                            PermissionHelper.requestExternalStorage(new PermissionHelper.PermissionCallback() {
                                                @Override
                                                public void onRequestPermissionFailure(List<String> deniedPermissions) {
                                                    Toaster.show(R.string.error_permission_external_storage);
                                                }

                                                @Override
                                                public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                                                    Toaster.show(R.string.error_permission_external_storage);
                                                    PermissionHelper.openPermissionSettings(VideoPlayActivity.this);
                                                }

                                                @Override
                                                public void onRequestPermissionSuccess() {
                                                    if (!TextUtils.isEmpty(videoUrl)) {
                                                        saveVideo(VideoPlayActivity.this,videoUrl);
                                                    }
                                                }
                                            }, new RxPermissions(VideoPlayActivity.this), RxErrorHandler.builder().with(VideoPlayActivity.this).responseErrorListener(new NetworkErrorHandler()).build());
                                            // The dialog is dismissed right after the request is
                                            // issued, not when its result arrives.
                                            messagePopup.dismiss();
                                        }
                                    });
                                    messagePopup.show();
                                } else {
                                    if (!TextUtils.isEmpty(videoUrl)) {
                                        saveVideo(VideoPlayActivity.this,videoUrl);
                                    }
                                }
                            }
                        }, true)
                        .withClick(R.id.tvCancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }, true)).show();
        return true;
    }

    public static File downloadVideo(Context context, String videoUrl) throws Exception {
        URL url = new URL(videoUrl);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Only the connect timeout is set; reads use the connection's default.
        connection.setConnectTimeout(5000);

        InputStream inputStream = connection.getInputStream();
        // Files go under the app's internal files directory in yiqiVideo, and mkdir creates that
        // one level only.
        String fileDirPath = context.getFilesDir().getPath() + "/yiqiVideo";
        File file = new File(fileDirPath);
        if (!file.exists()) {
            file.mkdir();
        }

        String fileName = extractBetween(videoUrl, "/", ".mp4") + ".mp4";
        file = new File(file, fileName);

        FileOutputStream fos = null;
        BufferedInputStream bis = new BufferedInputStream(inputStream);
        try {
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int len = -1;
            int progress = 0;

            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                progress += len;

                // getContentLength returns -1 when the server sends no length, and then no toast
                // is shown; otherwise the toast appears in the loop once the running total reaches
                // the reported length.
                if (progress == connection.getContentLength()) {
                    Toaster.show("保存到相册成功");
                }
            }
        } finally {
            // The nested finally blocks make each close and the disconnect run even if an earlier
            // close throws.
            try {
                if (fos != null) {
                    fos.close();
                }
            } finally {
                try {
                    bis.close();
                    inputStream.close();
                } finally {
                    connection.disconnect();
                }
            }
        }

        return file;
    }

    // Text between the last startString before the last endString and that endString; "1" or "2"
    // when either is missing.
    public static String extractBetween(String url, String startString, String endString) {
        if (url.lastIndexOf(startString) < 0) {
            return "1";
        }
        if (url.lastIndexOf(endString) < 0) {
            return "2";
        }
        // Only a startString before the last endString is used. For example, "a/b/c.mp4?x" with
        // "/" and ".mp4" gives "c".
        int end = url.lastIndexOf(endString);
        // If no startString lies before end, lastIndexOf gives -1 and the substring starts at 0;
        // for example, "c.mp4/x" gives "c".
        return url.substring(url.lastIndexOf(startString, end) + startString.length(), end);
    }

    private void updateProgress(long value) {
        // Called from the player's progress listener; the long value is cast to int like the max
        // set in onFirstFrame.
        playProgressBar.setProgress((int) value);
    }

    public static void saveVideo(VideoPlayActivity activity, String url) {
        // Static entry point used by the popup callbacks; it only starts the background download.
        activity.downloadAndSaveVideo(url);
    }
}
