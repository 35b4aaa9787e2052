/*
 * Stores a list of IndexTopBean as Gson JSON under one key in SpHelper's "config" preferences and
 * reads it back, giving null when nothing is stored or the text is empty.
 */
package app.runtime.config.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvadex.needou.expose.model.IndexTopBean;

import java.lang.reflect.Type;
import java.util.List;

public class ChatRoomListCache {

    public static void saveChatRoomList(Context context, List<IndexTopBean> chatRoomList) {
        Gson gson = new Gson();
        String json = gson.toJson(chatRoomList);
        // Both edits are applied in order, so the key ends up holding the new JSON.
        SpHelper.remove2(context.getApplicationContext(),"sp_chat_room_list");
        SpHelper.putString2(context.getApplicationContext(), "sp_chat_room_list", json);
    }

    public static List<IndexTopBean> loadChatRoomList(Context context) {
        String json = SpHelper.getString(context.getApplicationContext(), "sp_chat_room_list");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // IndexTopBean items rather than maps.
        Type listType = new TypeToken<List<IndexTopBean>>() {
        }.getType();
        return gson.fromJson(json, listType);
    }
}
