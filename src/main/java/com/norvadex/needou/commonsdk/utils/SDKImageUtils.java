package com.norvadex.needou.commonsdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Local media the user picked: a readable file path for it, a video's first frame and length,
 * an image's size.
 */
public class SDKImageUtils {

    /**
     * A file path for the picked video: the path itself when it is a file, otherwise (a content
     * uri) a copy named fileName in the cache folder. "" when it can't be read.
     */
    public static String getRealVideoPath(Context context, String path, String fileName) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (!path.startsWith("content://")) {
            String file = path.startsWith("file://") ? Uri.parse(path).getPath() : path;
            return file != null && new File(file).exists() ? file : "";
        }
        File copy = new File(context.getCacheDir(), TextUtils.isEmpty(fileName) ? "video_" + System.currentTimeMillis() : fileName);
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path));
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return "";
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The video's first frame saved as a JPEG in the cache folder; its path, "" on failure.
     */
    public static String getImageFromVideo(Context context, Uri video) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if ("content".equals(video.getScheme())) {
                retriever.setDataSource(context, video);
            } else {
                retriever.setDataSource(video.getPath());
            }
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return "";
            }
            File file = new File(context.getCacheDir(), "video_cover_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
        }
    }

    public static String getImageFromVideo(Context context, String video) {
        return TextUtils.isEmpty(video) ? "" : getImageFromVideo(context, Uri.parse(video));
    }

    /**
     * {width, height} of the image file, {0, 0} when it can't be read.
     */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(0, options.outWidth), Math.max(0, options.outHeight)};
    }

    /**
     * The video's length in seconds, 0 when it can't be read.
     */
    public static long getLocalVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return TextUtils.isEmpty(duration) ? 0 : Long.parseLong(duration) / 1000;
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
        }
    }
}
