/*
 * Static helpers for local files: saving a bitmap to the shared photo gallery, null-tolerant
 * existence checks, deletion of single files or whole directory trees, and extracting file names
 * and extensions from paths and URLs. Path strings go through toFile, which maps blank input to
 * null, so the string overloads return false for blank paths. delete chooses between the
 * single-file and recursive routines depending on whether the target is a directory.
 */
package app.file.storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.regex.Pattern;

/**
 * <pre>
 *  文件管理
 * </pre>
 */
public class FileUtils {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    /**
     * Entry i is the uppercase hexadecimal digit for the value i, 0 to 15.
     */
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * 判断文件是否存在
     */
    public static boolean fileExists(File file){
        return file != null && file.exists();
    }

    /**
     * 保存到相册
     *
     * @param context 上下文
     * @param bmp     保存的图片对象
     */
    public static void saveBitmapToGallery(@NonNull Context context, Bitmap bmp){
        // Before Android 10 a JPEG is written straight to a file in DCIM/Nova and the media
        // scanner is notified; from Android 10 on, a PNG is inserted through MediaStore under
        // Pictures/nova.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String crmPhotoPath = null; // 文件路径
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                crmPhotoPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM
                        + File.separator + "Nova" + File.separator;
            }
            // With no mounted external storage, nothing is saved and the caller gets no signal.
            if (crmPhotoPath == null) {
                return;
            }
            String fileName = System.currentTimeMillis() + ".jpg";
            File parent = new File(crmPhotoPath);
            if (!parent.exists()) {
                parent.mkdirs();
            }

            File file = new File(crmPhotoPath + fileName);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                if (file.getAbsolutePath().toLowerCase().endsWith(".png")) {
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                } else {
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                }
                fos.flush();
                //通知系统相册刷新
                if(context != null) {
                    // Asks the media scanner to index the new file so gallery apps can show it.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(new File(file.getPath()))));
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }else {
            long dateTaken = System.currentTimeMillis();
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + File.separator + "nova");
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, System.currentTimeMillis() + ".png");
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.DATE_ADDED, dateTaken / 1000);
            values.put(MediaStore.Images.Media.DATE_MODIFIED, dateTaken / 1000);
            // While pending, the row is hidden from other apps and carries an expiry one day
            // ahead; e.g. dateTaken 1,000,000 ms gives added 1,000 s and expires 87,400 s.
            values.put(MediaStore.Images.Media.DATE_EXPIRES, (dateTaken + DateUtils.DAY_IN_MILLIS) / 1000);
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
            Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            try (OutputStream out = contentResolver.openOutputStream(imageUri)) {
                // compress reports failure by returning false rather than throwing, so the failure
                // is turned into an IOException here.
                if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("Failed to compress");
                }
            } catch (IOException e) {
                e.printStackTrace();
                contentResolver.delete(imageUri, null, null);
                return;
            }

            // This runs only after a successful write; a failed write removes the row above.
            values.clear();
            // Clearing the pending flag publishes the image, and removing the expiry keeps the
            // system from discarding it later.
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            values.putNull(MediaStore.Images.Media.DATE_EXPIRES);
            contentResolver.update(imageUri, values, null, null);
        }
    }

    /**
     * 删除文件
     */
    public static boolean deleteFileOnly(File file){
        // null gives false; a missing file counts as deleted and gives true; an existing directory
        // gives false and is left untouched; a file gives the result of delete().
        return file != null ? (!file.exists() || (file.isFile() && file.delete())) : false;
    }

    public static File toFile(String pathname) {
        if(isBlank(pathname)) {
            return null;
        }

        return new File(pathname);
    }

    /** The file's name: what follows the last '/' of a path or URL. */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        // With no '/', the index is -1, so the whole string is returned; a trailing '/' gives an
        // empty name; e.g. "a/b/c.png" gives "c.png".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static boolean pathExists(String pathname) {
        return fileExists(toFile(pathname));
    }

    /**
     * True for null, the empty string and strings made only of whitespace such as spaces and tabs.
     */
    public static boolean isBlank(String str) {
        if (str == null)
            return true;
        int strLen = str.length();
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * null gives false, a missing path true, and a plain file false without deleting it. For a
     * directory the children are deleted first, depth first, and the first failure returns false
     * at once, while anything already deleted stays deleted.
     */
    public static boolean deleteRecursively(File path){
        if(path == null) {
            return false;
        }

        if((!path.exists())) {
            return true;
        }

        if(path.isDirectory()) {
            File[] files = path.listFiles();
            // A null listing, which listFiles returns on an I/O error, is treated like an empty
            // directory, so only the directory itself is deleted.
            if(files != null && files.length != 0) {
                File[] fs = files;
                int length = files.length;
                for (int i = 0; i < length; ++i) {
                    File file = fs[i];
                    if(file.isFile()) {
                        if (!file.delete()) {
                            return false;
                        }
                    } else if(file.isDirectory()) {
                        if (!deleteRecursively(file)) {
                            return false;
                        }
                    }
                }
            }
        } else {
            return false;
        }

        return path.delete();
    }

    public static String getExtensionWithDot(String name) {
        // Keeps the dot, e.g. "a.b.png" gives ".png"; null, "" or a name without a dot gives "nova".
        return (!TextUtils.isEmpty(name) && name.lastIndexOf('.') >= 0) ? name.substring(name.lastIndexOf('.'), name.length()) : "nova";
    }

    /**
     * Drops the fragment, then the query, then everything up to the last '/', and returns the
     * extension without its dot; e.g. "h/a/b.tar.gz?x=1#top" gives "gz". A last segment with no
     * dot, or with any character other than letters, digits, '_', '.', '-', '(', ')' and '%',
     * gives "".
     */
    public static String extractUrlExtension(String url) {
        if((!TextUtils.isEmpty(url))) {

            int idx = url.lastIndexOf('#');
            // The test is idx > 0, not idx >= 0, so a '#' or '?' in the first position is not
            // stripped by these two steps.
            if(idx > 0) {
                url = url.substring(0, idx);
            }

            idx = url.lastIndexOf('?');
            if(idx > 0) {
                url = url.substring(0, idx);
            }

            idx = url.lastIndexOf('/');
            if(idx >= 0) {
                url = url.substring(idx + 1);
            }

            if(url.isEmpty()) {
                return "";
            }

            if(Pattern.matches("[a-zA-Z_0-9\\.\\-\\(\\)\\%]+", url)) {
                idx = url.lastIndexOf('.');
                if(idx >= 0) {
                    return url.substring(idx + 1);
                }
            }
        }
        return "";
    }

    public static boolean delete( final String path ) {
        return delete(toFile(path));
    }

    /**
     * A directory goes to deleteRecursively; anything else, including a missing path, goes to
     * deleteFileOnly, which returns true when nothing exists.
     */
    public static boolean delete(File file) {
        if( file != null) {
            if( file.isDirectory() ) {
                return deleteRecursively(file);
            } else  {
                return deleteFileOnly(file);
            }
        }

        return false;

    }
}
