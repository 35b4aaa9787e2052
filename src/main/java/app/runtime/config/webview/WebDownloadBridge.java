/*
 * Lets a WebView save blob downloads to the public Documents folder. buildBlobFetchScript makes a
 * javascript: URL whose script fetches the blob, reads it as a data URL and passes that to
 * getBase64FromBlobData on an object named Android, so this bridge must be added to the WebView
 * under that name. saveDataUrl strips the data URL header, decodes the Base64 body into a .xlsx
 * file named from the user's nickname and the current time, and reports its path to the listener.
 * Without write permission it only requests it, and that call's data is not saved.
 */
package app.runtime.config.webview;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import app.framework.core.integration.ActivityProvider;
import com.norvadex.needou.commonsdk.model.LoginUserService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebDownloadBridge {
    public Context context;
    public DownloadListener listener;
    /**
     * Group 1 is the MIME type; only a data: prefix at the very start that ends in ;base64,
     * matches.
     */
    public Pattern dataUrlPattern = Pattern.compile("^data:(.*);base64,");

    /**
     * 构建查询Blob URL的JS代码
     */
    public static String buildBlobFetchScript(String url,String cookies) {
        // Only URLs starting with blob get a fetch script; any other URL gets a script that just
        // logs a message.
        if (url.startsWith("blob")) {
            // escape so the URL cannot break out of the JS string literal
            String escapedUrl = url.replace("\\", "\\\\").replace("'", "\\'");
            StringBuilder result = new StringBuilder();
            result.append("javascript: var xhr = new XMLHttpRequest();");
            result.append("xhr.open('GET', '" + escapedUrl + "', true);");
            result.append("xhr.setRequestHeader('Content-type','*');");
            result.append("xhr.responseType = 'blob';");
            result.append("xhr.onload = function(e) {");
            result.append("    if (this.status == 200) {");
            result.append("        var blobFile = this.response;");
            result.append("        var reader = new FileReader();");
            result.append("        reader.readAsDataURL(blobFile);");
            result.append("        reader.onloadend = function() {");
            result.append("            base64data = reader.result;");
            result.append("            Android.getBase64FromBlobData(base64data);");
            result.append("        }");
            result.append("    }");
            result.append("};");
            result.append("xhr.send();");
            return result.toString();
        } else {
            return "javascript: console.log('It is not a Blob URL');";
        }
    }

    public WebDownloadBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void getBase64FromBlobData(String base64Data) {
        saveDataUrl(base64Data);
    }

    public final void saveDataUrl(String dataUrl) {
        // Before API 23 the permission is granted at install, so the check runs only from API 23;
        // request code 200 comes back in the activity's permission result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ActivityProvider.getInstance().getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
        } else {
            Matcher matcher = dataUrlPattern.matcher(dataUrl);
            if (matcher.find()) {
                matcher.group(1);
                // replaceFirst removes the header matched above, leaving only the Base64 body.
                String replaceHeaderDataUrl = matcher.replaceFirst("");
                File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
                // Example: nickname a/b at 1700000000000 millis gives a_b1700000000000.xlsx; a
                // null nickname gives 1700000000000.xlsx.
                String name = toFileNamePart(LoginUserService.getInstance().getNickname()) + System.currentTimeMillis() + ".xlsx";

                File file = new File(path, name);
                if (!path.exists()) {
                    path.mkdirs();
                }
                writeBase64ToFile(replaceHeaderDataUrl, file);
                // writeBase64ToFile deletes the file when decoding or writing fails, so
                // file.exists() is the success test here.
                if (this.listener != null && file.exists()) {
                    this.listener.downloadFileSuccess(file.getAbsolutePath());
                }
            }
        }
    }

    private static String toFileNamePart(String text) {
        if (text == null) {
            return "";
        }
        return text.replace('/', '_').replace('\\', '_').replace('\0', '_');
    }

    public final void writeBase64ToFile(String base64, File path) {
        try {
            byte[] decode = Base64.decode(base64, 0);
            // false overwrites an existing file. Decode or write errors are printed and the file is
            // removed, so callers find no file.
            FileOutputStream fos = new FileOutputStream(path, false);
            try {
                fos.write(decode);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            path.delete();
        }
    }

    public void setListener(DownloadListener l) {
        listener = l;
    }

    public static interface DownloadListener {
        void downloadFileSuccess(String filePath);
    }
}
