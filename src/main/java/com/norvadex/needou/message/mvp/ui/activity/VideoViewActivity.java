/*
 * Plays a video full-screen, sizing its view to the aspect of a preview image named in the
 * launching intent. A tap toggles pause and play, a long press offers to save the remote copy, and
 * the back button stops playback and closes the screen. updateVideoViewSize runs in onCreate and
 * again on each configuration change, using the stored bitmap dimensions. Saving reaches
 * downloadVideoAsync, which downloads on a background thread into the app's files directory and
 * then passes the file to SaveUtils.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import lib.im.chat.support.core.util.ErrorLog;
import lib.im.chat.support.core.util.ImLogger;
import app.conversation.util.DensityUtils;
import app.media.api.util.DensityUtil;
import app.framework.base.di.component.GiftAnimHelper;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.norvadex.needou.commonsdk.utils.SaveUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.video.UIKitVideoView;

import app.util.xml.IoUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VideoViewActivity extends FragmentActivity {
    /**
     * Log tag
     */
    public static final String TAG = VideoViewActivity.class.getSimpleName();

    public UIKitVideoView videoView;
    /**
     * Width and height are the preview bitmap's pixel size; both stay 0 when no bitmap loads,
     * which turns updateVideoViewSize into a no-op.
     */
    public int videoWidth = 0;
    public int videoHeight = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ImLogger.i(TAG, "onCreate start");
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView below, since Android rejects
        // them once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_view);
        videoView = findViewById(R.id.video_play_view);
        String imagePath = getIntent().getStringExtra("camera_image_path");
        // The playable video arrives as a Uri, while the downloadable copy is a separate string
        // URL.
        Uri videoPath = (Uri) getIntent().getParcelableExtra("camera_video_path");
        String downloadUrl = getIntent().getStringExtra("camera_video_download");
        Bitmap bitmap = DensityUtil.getBitmapFromPath(imagePath);
        // Without a decodable preview image the view keeps the size set by its layout.
        if (null != bitmap) {
            videoWidth = bitmap.getWidth();
            videoHeight = bitmap.getHeight();
            updateVideoViewSize();
        }
        videoView.setVideoURI(videoPath);
        // Playback starts automatically as soon as the player reports it is prepared.
        videoView.setOnPreparedListener(new GiftAnimHelper.OnPreparedListener() {
            @Override
            public void onPrepared(GiftAnimHelper player) {
                videoView.start();
            }
        });

        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // downloadUrl may be null here; SaveAlbumPermissionListener checks it before downloading.
        videoView.setOnLongClickListener(new SaveAlbumLongClickListener(this, downloadUrl));
        findViewById(R.id.video_view_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        videoView.stop();
                        VideoViewActivity.this.finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }
        );
        ImLogger.i(TAG, "onCreate end");
    }

    public final void updateVideoViewSize() {
        ImLogger.i(TAG, "updateVideoView videoWidth: " + videoWidth + " videoHeight: " + videoHeight);
        // The early return needs both sides non-positive; if only one is zero, scaling still runs
        // with it.
        if (videoWidth <= 0 && videoHeight <= 0) {
            return;
        }
        boolean isLandscapeScreen = false;
        // Any orientation other than portrait, including undefined, is treated as landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            isLandscapeScreen = true;
        }
        int windowWidth = 0;
        int windowHeight = 0;
        // The longer screen side becomes the width in landscape and the height in portrait, so a
        // 1080x2340 screen gives 2340x1080 or 1080x2340 whichever way DensityUtils reports each
        // value.
        if (isLandscapeScreen) {
            windowWidth = Math.max(DensityUtils.getScreenWidth(this), DensityUtils.getScreenHeight(this));
            windowHeight = Math.min(DensityUtils.getScreenWidth(this), DensityUtils.getScreenHeight(this));
        } else {
            windowWidth = Math.min(DensityUtils.getScreenWidth(this), DensityUtils.getScreenHeight(this));
            windowHeight = Math.max(DensityUtils.getScreenWidth(this), DensityUtils.getScreenHeight(this));
        }
        // The returned array is read as width at index 0 and height at index 1.
        int[] layoutParams = DensityUtils.getScaledSize(windowWidth, windowHeight, videoWidth, videoHeight);
        ImLogger.i(TAG, "scaled width: " + layoutParams[0] + " height: " + layoutParams[1]);
        ViewGroup.LayoutParams param = videoView.getLayoutParams();
        param.width = layoutParams[0];
        param.height = layoutParams[1];
        videoView.setLayoutParams(param);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        ImLogger.i(TAG, "onConfigurationChanged start");
        super.onConfigurationChanged(newConfig);
        updateVideoViewSize();
        ImLogger.i(TAG, "onConfigurationChanged end");
    }

    @Override
    public void onStop() {
        ImLogger.i(TAG, "onStop");
        super.onStop();
        if (null != videoView) {
            videoView.stop();
        }
    }

    /**
     * Static entry used by SaveAlbumPermissionListener; it only delegates to the instance method.
     */
    public static void downloadVideo(VideoViewActivity videoViewActivity, String downloadUrl) {
        videoViewActivity.downloadVideoAsync(downloadUrl);
    }

    public final void downloadVideoAsync(final String downloadUrl) {
        // The download runs on a plain thread to keep network I/O off the main thread; any
        // exception is printed and dropped, and then nothing reaches the album.
        new Thread() {
            @Override
            public void run() {
                try {
                    File f = downloadVideoFile(VideoViewActivity.this, downloadUrl);
                    if (null != f) {
                        //把File插入系统相册
                        SaveUtils.saveVideoToAlbum(VideoViewActivity.this, f.getAbsolutePath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 下载文件
     *
     * @param url 下载地址
     */
    public static File downloadVideoFile(Context context, String url) throws Exception {
        URL u = new URL(url);
        // 打开url连接
        HttpURLConnection conn = (HttpURLConnection) u.openConnection();
        // Only connecting is limited, to 5 * 1000 ms, that is 5 seconds.
        conn.setConnectTimeout(5 * 1000);
        // 获取文件大小
        int fileLength = conn.getContentLength();
        // 获取输入流
        InputStream is = conn.getInputStream();
        String rootPath = context.getFilesDir().getPath();
        // mkdir creates just this one level, whose parent is the app's files directory.
        File file = new File(rootPath + "/yiqiVideo");// 文件夹路径
        if (!file.exists()) {//如果文件保存路径不存在就创建一个
            file.mkdir();
        }
        // For a URL ending in /media/clip.mp4 the name is clip; a URL without .mp4 yields 2, so
        // such downloads all write to 2.mp4, and an existing file of the same name is overwritten.
        String fileName = substringBetween(url, "/", ".mp4");
        File videoFile = new File(file, fileName + ".mp4");//保存路径，和文件名

        FileOutputStream fos = null;
        BufferedInputStream bis = null;
        // completed turns true only after the whole copy and close succeed, so any exception
        // leaves it false and the partial file is deleted in finally.
        boolean completed = false;
        try {
            fos = new FileOutputStream(videoFile);//把数据存入路径+文件名
            bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            while ((len = bis.read(buffer)) != -1) {// 这里注意：len：本次读取长度 total：总长度
                fos.write(buffer, 0, len);// 写入到文件,从哪个位置开始(0开始),读取长度是多少
                total += len;
                // The success toast fires when the running total equals Content-Length: 3000 bytes
                // read in 1024-byte chunks totals 1024, 2048, 3000. If the server sends no length,
                // fileLength is -1 and it never fires.
                if (total == fileLength) {
                    ErrorLog.showToast(context.getResources().getString(com.norvadex.needou.message.R.string.save_success));
                }
            }
            // Closing here lets a failed flush surface as an exception; the quiet close in finally
            // then does nothing more.
            fos.close();
            completed = true;
        } finally {
            IoUtils.closeQuietly(fos);
            IoUtils.closeQuietly(bis);
            IoUtils.closeQuietly(is);
            conn.disconnect();
            if (!completed) {
                videoFile.delete();
            }
        }
        return videoFile;
    }

    /**
     * close is found by its last occurrence, open by its last one before it. It returns "1" when
     * open is absent and "2" when close is absent.
     */
    public static String substringBetween(String str, String open, String close) {
        if (str.lastIndexOf(open) < 0) {
            return "1";
        }
        if (str.lastIndexOf(close) < 0) {
            return "2";
        }
        int end = str.lastIndexOf(close);
        // For a/b/clip.mp4, end is 8 and the last slash before it is at 3, giving clip. If open
        // occurs only after the last close, the search returns -1 and the slice starts at
        // open.length() - 1, so a.mp4/x gives a.
        return str.substring(str.lastIndexOf(open, end) + open.length(), end);
    }
}
