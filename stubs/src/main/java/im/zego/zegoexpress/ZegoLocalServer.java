// Not a Zego SDK class: the server side of the Zego stand-in (see ZegoExpressEngine). It keeps who
// is in each room and the streams published there. This app's engine logs in, publishes and
// leaves through it, and each change is told to the other engines in the room on the main thread
// (onRoomUserUpdate, onRoomStreamUpdate; a login first hears who and what is there already), as
// the Zego server tells them. Users of other devices (tests, the start) join, publish and leave
// through the static methods; the app's own server hears who left a room (the Zego server's room
// callback) through setServerCallback, and who came in.
package im.zego.zegoexpress;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

public final class ZegoLocalServer {
    /** The app server's side: a user left a room (logged out), or came in. */
    public interface ServerCallback {
        void onLogout(String roomID, String userID);

        default void onLogin(String roomID, String userID) {
        }
    }

    /** The main thread's handler, made when first needed (the backend may be loaded before a main looper is). */
    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }
    /** roomID -> userID -> the user's engine handler (null for a user of another device). */
    private static final Map<String, Map<String, IZegoEventHandler>> USERS = new LinkedHashMap<>();
    /** roomID -> streamID -> the stream. */
    private static final Map<String, Map<String, ZegoStream>> STREAMS = new LinkedHashMap<>();
    private static ServerCallback serverCallback;

    private ZegoLocalServer() {
    }

    public static void setServerCallback(ServerCallback callback) {
        serverCallback = callback;
    }

    /** A user of another device logs in to the room. */
    public static void loginRoom(String roomID, String userID) {
        join(roomID, new ZegoUser(userID, userID), null);
    }

    /** A user of another device publishes a stream in the room. */
    public static void startPublishing(String roomID, String userID, String streamID) {
        publish(roomID, userID, streamID);
    }

    /** A user of another device leaves the room (its streams go with it). */
    public static void logoutRoom(String roomID, String userID) {
        leave(roomID, userID);
    }

    /** The streams in the room that the user did not publish: what its side of the room plays. */
    public static synchronized List<String> streamsSeenBy(String roomID, String userID) {
        List<String> out = new ArrayList<>();
        for (ZegoStream stream : STREAMS.getOrDefault(roomID, Collections.emptyMap()).values()) {
            if (!stream.user.userID.equals(userID)) {
                out.add(stream.streamID);
            }
        }
        return out;
    }

    static synchronized void join(String roomID, ZegoUser user, IZegoEventHandler handler) {
        Map<String, IZegoEventHandler> users = USERS.computeIfAbsent(roomID, k -> new LinkedHashMap<>());
        if (handler != null) {
            ArrayList<ZegoUser> present = new ArrayList<>();
            for (String id : users.keySet()) {
                present.add(new ZegoUser(id, id));
            }
            ArrayList<ZegoStream> streams = new ArrayList<>(STREAMS.getOrDefault(roomID, Collections.emptyMap()).values());
            if (!present.isEmpty()) {
                main().post(() -> handler.onRoomUserUpdate(roomID, ZegoUpdateType.ADD, present));
            }
            if (!streams.isEmpty()) {
                main().post(() -> handler.onRoomStreamUpdate(roomID, ZegoUpdateType.ADD, streams, new JSONObject()));
            }
        }
        tellOthers(roomID, user.userID, h -> h.onRoomUserUpdate(roomID, ZegoUpdateType.ADD, list(user)));
        users.put(user.userID, handler);
        if (serverCallback != null) {
            serverCallback.onLogin(roomID, user.userID);
        }
    }

    static synchronized void publish(String roomID, String userID, String streamID) {
        ZegoStream stream = new ZegoStream();
        stream.streamID = streamID;
        stream.user = new ZegoUser(userID, userID);
        STREAMS.computeIfAbsent(roomID, k -> new LinkedHashMap<>()).put(streamID, stream);
        tellOthers(roomID, userID, h -> h.onRoomStreamUpdate(roomID, ZegoUpdateType.ADD, list(stream), new JSONObject()));
    }

    static synchronized void stopPublishing(String roomID, String streamID) {
        ZegoStream stream = STREAMS.getOrDefault(roomID, new LinkedHashMap<>()).remove(streamID);
        if (stream != null) {
            tellOthers(roomID, stream.user.userID, h -> h.onRoomStreamUpdate(roomID, ZegoUpdateType.DELETE, list(stream), new JSONObject()));
        }
    }

    static void leave(String roomID, String userID) {
        synchronized (ZegoLocalServer.class) {
            for (ZegoStream stream : new ArrayList<>(STREAMS.getOrDefault(roomID, Collections.emptyMap()).values())) {
                if (stream.user.userID.equals(userID)) {
                    stopPublishing(roomID, stream.streamID);
                }
            }
            Map<String, IZegoEventHandler> users = USERS.get(roomID);
            if (users == null || !users.containsKey(userID)) {
                return;
            }
            users.remove(userID);
            tellOthers(roomID, userID, h -> h.onRoomUserUpdate(roomID, ZegoUpdateType.DELETE, list(new ZegoUser(userID, userID))));
        }
        ServerCallback callback = serverCallback;
        if (callback != null) {
            callback.onLogout(roomID, userID);
        }
    }

    /**
     * The app's server has the Zego server put a user (null: everyone) out of the room: each engine
     * put out hears it (KICK_OUT, with the server's reason as CustomReason).
     */
    public static void kickOut(String roomID, String userID, String reason) {
        for (String user : new ArrayList<>(USERS.getOrDefault(roomID, Collections.emptyMap()).keySet())) {
            if (userID == null || userID.equals(user)) {
                IZegoEventHandler handler = USERS.get(roomID).get(user);
                leave(roomID, user);
                if (handler != null) {
                    JSONObject extended = new JSONObject();
                    try {
                        extended.put("CustomReason", reason);
                    } catch (org.json.JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    main().post(() -> handler.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.KICK_OUT, 0, extended));
                }
            }
        }
    }

    private interface Tell {
        void to(IZegoEventHandler handler);
    }

    private static void tellOthers(String roomID, String userID, Tell tell) {
        for (Map.Entry<String, IZegoEventHandler> user : USERS.getOrDefault(roomID, Collections.emptyMap()).entrySet()) {
            IZegoEventHandler handler = user.getValue();
            if (handler != null && !user.getKey().equals(userID)) {
                main().post(() -> tell.to(handler));
            }
        }
    }

    private static <T> ArrayList<T> list(T item) {
        ArrayList<T> out = new ArrayList<>();
        out.add(item);
        return out;
    }
}
