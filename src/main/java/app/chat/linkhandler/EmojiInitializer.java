/*
 * Builds the chat configuration for the IM UI kit. initEmoji fills a ChatConfigBuilder, stores it
 * on the config object returned by ImSdkFacade.getConfig(), then attaches a face-group manager
 * made by buildEmojiGroup and returns that config. buildEmojiGroup reads a JSON list of faces from
 * the app's assets through readAsset and readStream, gives each face a fixed size and adds them
 * all to one unicode-emoji group. Both read helpers are static and return null instead of throwing
 * when the asset can't be read.
 */
package app.chat.linkhandler;

import app.conversation.ImSdkFacade;
import app.conversation.config.ChatConfig;
import app.conversation.config.ChatConfigBuilder;
import app.conversation.config.FaceGroupManager;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.qcloud.tim.uikit.component.face.CustomFace;
import com.tencent.qcloud.tim.uikit.component.face.CustomFaceGroup;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Scanner;

public class EmojiInitializer {
    /**
     * Opens the named asset and hands the stream to readStream. Any failure to open it, such as a
     * missing file, is printed and yields null.
     */
    public static String readAsset(Context context, String assets) {
        try {
            InputStream is = context.getAssets().open(assets);
            return readStream(is);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String readStream(InputStream inputStream) {
        String jsonStr = null;
        try {
            // The "\\A" delimiter matches only at the start of input, so one call to next()
            // returns the whole stream as a single UTF-8 string.
            Scanner scanner = new Scanner(inputStream, "UTF-8").useDelimiter("\\A");
            // An empty stream has no token, so jsonStr stays null rather than becoming an empty
            // string.
            if (scanner.hasNext()) {
                jsonStr = scanner.next();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }
    // 进行聊天配置
    public ChatConfig initEmoji(Application application) {
        ChatConfigBuilder builder = new ChatConfigBuilder();
        //使用本地头像
        builder.setLocalAvatarEnabled(false);
        //头像使用矩形
        builder.setRectangleAvatar(false);
        //缓存目录
        builder.setAppCacheDir(application.getFilesDir().getPath());
        //缓存目录下存在 yiqi 时启用录制短视频
        File file = new File(application.getCacheDir().getAbsolutePath() + "/yiqi");
        // Video recording keeps the builder's default unless this directory exists under the cache
        // dir at the moment of the call.
        if (file.exists()) {
            builder.setVideoRecordEnabled(true);
        }
        //设置聊天配置和表情包
        ImSdkFacade.getConfig().setChatConfigBuilder(builder);
        // Both setters write to the object from ImSdkFacade.getConfig(), and the method returns
        // what getConfig() gives after both have run.
        ImSdkFacade.getConfig().setFaceGroupManager(buildEmojiGroup(application));
        return ImSdkFacade.getConfig();
    }
    // 建立表情包组
    public final FaceGroupManager buildEmojiGroup(Application application) {
        FaceGroupManager faceGroupManager = new FaceGroupManager();
        // emoji 表情包
        {
            CustomFaceGroup emojiGroup = new CustomFaceGroup();
            // 7 columns by 3 rows gives up to 21 faces per panel page.
            emojiGroup.setPageColumnCount(7);
            emojiGroup.setPageRowCount(3);
            emojiGroup.setFaceGroupId(1001);
            emojiGroup.setFaceIconName("\uD83D\uDE04");//表情面板的图标
            emojiGroup.setUnicodeEmoji(true);
            String emojiJsonStr = readAsset(application, "emoji.json");
            Gson gson = new Gson();
            // If readAsset returned null, Gson returns null here, and the check below handles
            // that. A JSON syntax error is not caught here and propagates to the caller.
            List<CustomFace> customFaces = gson.fromJson(emojiJsonStr, new TypeToken<List<CustomFace>>() {
            }.getType());
            if (null!=customFaces&&customFaces.size()>0){
                for (CustomFace customFace:customFaces) {
                    // Every face is set to 96 by 96, replacing any size that came from the JSON.
                    customFace.setFaceWidth(96);
                    customFace.setFaceHeight(96);
                    emojiGroup.addCustomFace(customFace);
                }

            }
            // The group is added even when the list was null or empty, so the manager always holds
            // this group, possibly with no faces.
            faceGroupManager.addFaceGroup(emojiGroup);
        }


        return faceGroupManager;
    }
}
