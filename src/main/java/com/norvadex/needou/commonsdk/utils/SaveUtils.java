/*
 * Copies a local video into the shared gallery and reports success as a boolean; copy is the byte
 * loop both API branches use.
 */
package com.norvadex.needou.commonsdk.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 保存到系统相册.
 */
public class SaveUtils {

    /**
     * 把本地视频复制进相册 (Android 10 起经 MediaStore 写入 Movies/, 之前写入 DCIM/ 并通知媒体库).
     * 返回是否保存成功.
     */
    public static boolean saveVideoToAlbum(Context context, String videoPath) {
        File source = new File(videoPath);
        // A missing source returns false before any gallery entry is made.
        if (!source.exists()) {
            return false;
        }
        // The current-millis prefix keeps repeated saves of the same file from sharing a display
        // name.
        String name = System.currentTimeMillis() + "_" + source.getName();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
                // insert returns null when the row can't be made, which counts as failure.
                Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return false;
                }
                try (InputStream in = new FileInputStream(source); OutputStream out = resolver.openOutputStream(uri)) {
                    copy(in, out);
                } catch (Exception e) {
                    // Deletes the half-written row so no empty entry stays in the gallery, then
                    // rethrows to the outer catch, which returns false.
                    resolver.delete(uri, null, null);
                    throw e;
                }
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                // The mkdirs result is not checked; if the folder can't be made, the
                // FileOutputStream below throws and the outer catch returns false.
                dir.mkdirs();
                File target = new File(dir, name);
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                    copy(in, out);
                }
                // Asks the media scanner to index the new file so it shows in gallery apps.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        // openOutputStream can return null; this turns that into an IOException so the caller's
        // catch handles it.
        if (out == null) {
            throw new java.io.IOException("no output");
        }
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
