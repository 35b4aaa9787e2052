package app.common.sdk.lib.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/** Files of picked media: a readable path for a content uri, existence and the MD5 of a file. */
public class FileHelper {

    /**
     * A file path the app can read: a content uri is copied into the app's cache folder (named by
     * the tag and the time) and that copy's path is returned; a file path is returned as it is.
     * Null when the copy fails.
     */
    public static String getFilePath(Context context, String path, String tag) {
        if (TextUtils.isEmpty(path) || !path.startsWith("content://")) {
            return path;
        }
        String suffix = tag != null && tag.contains("/") ? "." + tag.substring(tag.indexOf('/') + 1) : "";
        File out = new File(context.getCacheDir(), FileNameUtils.createFileName("SANDBOX_") + suffix);
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path));
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** The MD5 of the file's bytes as 32 lower-case hex digits, or "" when it can't be read. */
    public static String md5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format(Locale.ROOT, "%02x", b));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }
}
