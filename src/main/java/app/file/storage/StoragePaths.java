/*
 * Builds two kinds of names. Upload object keys are a fixed folder prefix plus a random UUID name
 * that keeps the source file's extension. Local paths for downloaded assets sit under the app's
 * private files directory. The local-path methods create their folder on each call and reuse the
 * last URL segment as the file name, so the same URL maps to the same local file. The log keys
 * instead nest under a user id and device name and end in a formatted timestamp.
 */
package app.file.storage;

import app.media.api.ScreenUtils;

import lib.base.util.context.DeviceInfo;
import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class StoragePaths {

    public static String avatarObjectKey(String fileName){
        // e.g. "me.png" gives "avatar/" followed by a random UUID and ".png"; repeated calls with
        // the same name get different keys.
        return ("avatar/" + randomFileName(fileName));
    }

    public static String realNameObjectKey(String fileName){
        return ("userreal/" + randomFileName(fileName));
    }

    public static String airdropSvgaPath(Context context, String url){
        // The substring keeps the leading '/', so appending it to the folder gives a single
        // separator: a URL ending "/x/b.svga" gives filesDir/airdrop/svga/b.svga. A URL with no
        // '/' makes lastIndexOf return -1, and substring then throws.
        String fileName = url.substring(url.lastIndexOf("/"));
        String path = context.getFilesDir().getPath() + File.separator + "airdrop"+File.separator+"svga";
        File file = new File(path);
        file.mkdirs();
        // File.toString gives its path, so this is plain string concatenation.
        return  file + fileName;
    }

    public static String  musicLocalPath(Context context, String url){
        String fileName = url.substring(url.lastIndexOf("/"));
        String path = context.getFilesDir().getPath() + File.separator + "music";
        File file = new File(path);
        file.mkdirs();
        return  file + fileName;
    }
    public static String  voiceLocalPath(Context context, String url){
        String fileName = url.substring(url.lastIndexOf("/"));
        String path = context.getFilesDir().getPath() + File.separator + "voice";
        File file = new File(path);
        file.mkdirs();
        return  file + fileName;
    }
    public static String  imageLocalPath(Context context, String url){
        String fileName = url.substring(url.lastIndexOf("/"));
        String path = context.getFilesDir().getPath() + File.separator + "img";
        File file = new File(path);
        file.mkdirs();
        return  file + fileName;
    }

    public static String  svgaGiftLocalPath(Context context, String url){
        String fileName = url.substring(url.lastIndexOf("/"));
        String path = context.getFilesDir().getPath() + File.separator + "gift"+File.separator+"svga";
        File file = new File(path);
        file.mkdirs();
        return  file + fileName;
    }

    public static String groupObjectKey(String fileName){
        return ("group/" + randomFileName(fileName));
    }

    public static String mobileImageObjectKey(String fileName){
        return ("mobile/img/" + randomFileName(fileName));
    }

    public static String audioObjectKey(String fileName){
        return ("im/audio/" + randomFileName(fileName));
    }
    public static String voiceObjectKey(String fileName){
        return ("voice/" + randomFileName(fileName));
    }

    public static String imageObjectKey(String fileName){
        return ("image/" + randomFileName(fileName));
    }
    public static String albumObjectKey(String fileName){
        return ("album/" + randomFileName(fileName));
    }

    public static String feedImageObjectKey(String fileName){
        return ("feed/img/" + randomFileName(fileName));
    }

    public static String feedVideoObjectKey(String fileName){
        return ("feed/video/" + randomFileName(fileName));
    }


    public static String feedVoiceObjectKey(String fileName){
        return ("feed/voice/" + randomFileName(fileName));
    }

    public static  String feedbackObjectKey(String fileName){
        return  ("feedback/" + randomFileName(fileName));
    }

    public static  String xlogObjectKey(String userId,Date date){
        // A new formatter is created on each call; the pattern puts a space and colons into the
        // key right after the TIM prefix.
        SimpleDateFormat text=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return ("androidLog/" + userId +
                "/" + ScreenUtils.getDeviceName(DeviceInfo.getInstance()) + "/TIM" + text.format(date) + ".xlog");
    }

    public static  String logObjectKey(String userId,Date date){
        SimpleDateFormat text=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return ("androidLog/" + userId +
                "/" + ScreenUtils.getDeviceName(DeviceInfo.getInstance()) + "/NOVA" + text.format(date) + ".log");
    }

    /**
     * Same key as logObjectKey apart from the .zip ending, so a log and its archive made with the
     * same date sit side by side.
     */
    public static  String zipLogObjectKey(String userId,Date date){
        SimpleDateFormat text=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return ("androidLog/" + userId +
                "/" + ScreenUtils.getDeviceName(DeviceInfo.getInstance()) + "/NOVA" + text.format(date) + ".zip");
    }

    public static String vpBackgroundObjectKey(String fileName){
        return ("vp/background/" + randomFileName(fileName));
    }

    public static String randomFileName(String name) {
        // The extension keeps its dot, so the UUID's 36 characters are followed by e.g. ".jpg"; a
        // name with no dot gets the letters nova appended with no dot.
        return (UUID.randomUUID() + FileUtils.getExtensionWithDot(name));
    }
}
