/*
 * Backend stand-in (see BackendServer): the routing table. Each path the app calls maps to a
 * handler that answers from the request and the Store; the paths whose answer holds nothing the
 * app keeps (acknowledgements, configuration it can go without) answer empty data of the shape
 * the app's bean expects: [] for a list, {} for an object.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.tencent.imsdk.v2.V2TIMLocalServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Refused;

final class Routes {
    interface Handler {
        JsonElement handle(Call c);
    }

    /** Codes the app acts on (ResponseHandler): 2002 sends it to log-in, 99999 to a quick recharge. */
    static final int NOT_LOGGED_IN = 2002;
    static final int NO_GOLDS = 99999;
    static final int REFUSED = 10001;
    /** A log-in to an account being cancelled: the app offers to take the cancellation back. */
    static final int CANCELLING = 10009;
    /** The greets a woman sends free each day. */
    static final int FREE_GREETS_A_DAY = 1;

    /** Paths answered with an empty list (the app's service declares a list). */
    private static final Set<String> LISTS = new HashSet<>(Arrays.asList((
            "/advert/list /advert/love-subject /app/permission-list /cars/info /cars/list /cars/mycar"
            + " /guardian/list /point/change-log /spring/backend/home_banner"
            + " /spring/coin_activity/profile_answers /spring/friend/notice /spring/phonograph/music"
            + " /spring/user/gifts/list /spring/video/get-appraise"
            + " /spring/video/video-show/me-list"
            + " /spring/weixin/intimacy/level-list /user/task-detail").split(" ")));
    /** Paths answered with true (the service declares a Boolean: the operation was done). */
    private static final Set<String> TRUTHS = new HashSet<>(Arrays.asList(
            "/spring/phonograph/delete", "/spring/phonograph/like", "/spring/phonograph/send",
            "/spring/weixin/intimacy/check-weinxin-time"));
    /** Other paths the app's services or its direct calls name: answered with {}. */
    private static final Set<String> OBJECTS = new HashSet<>(Arrays.asList((
            "/activity-message/card-info /advert/suspension /chat-vip/banner"
            + " /chat-vip/list /dress-up/check /gold-monthly/list /guardian/others-guardian /im/together-qmd"
            + " /package/pre-init-config /spring/activity/animal_game/get_charge_tickets"
            + " /spring/appconfig/secret-ali /spring/backend/dynamic_rules_text"
            + " /spring/backend/verifyStatus /spring/friend/invite_popups"
            + " /spring/friend/user_seal /spring/lorsafen/check /spring/message/translateVoice"
            + " /spring/phonograph/comments /spring/phonograph/details /spring/phonograph/reply"
            + " /spring/phonograph/topic /spring/user/charmLevel /spring/user/eventTab /spring/user/heartbeat/v2"
            + " /spring/user/hobbies/pre_edit /spring/user/penaltyNotice/list"
            + " /spring/user/tags/pre_edit"
            + " /spring/video/check_isGame /spring/video/getPriceList /spring/video/tacit_understand_test"
            + " /spring/video/video-show/list /spring/video/video-show/one /star-level/get-level /star-level/notable"
            + " /user-album/last-reality-status /user-exclusive-greeting/list"
            + " /user-guard/user-list /user-real-verify/get-user-real-info"
            + " /user/chat-up-by-user-info /user/get-user-video-price /user/get-user-voice-price /user/heart-config"
            + " /user/is-open-report /user/likes-video /user/list-banner /user/set-video"
            + " /vip/for-gear /vip/plus-list /voice-match/check-match /wechat-info/look"
            + " /cars/online /cars/outline /dress-up/send-car-tips /feed/reply-likes /guardian/guard"
            + " /guardian/remove-guard /guardian/remove-guard-v4 /medal/wear"
            + " /spring/advertiseSlave/adReportProducer /spring/charge/aliPay/wap/specialOffer"
            + " /spring/coin_activity/invite_to_team /spring/lorsafen/refuse /spring/noble/adornment/use"
            + " /spring/recommond/click_event /spring/temporary/setting"
            + " /spring/user/gifts/sort /spring/user/selectMaleUser /spring/user/userHiding/hidden"
            + " /spring/video/handle/show-info/act-type /spring/video/invite/call"
            + " /spring/video/logout_game /spring/video/put/video-show /spring/video/secondCall"
            + " /spring/video/sendVideoDialog /spring/video/setFlashChat /spring/video/setFreeVideo"
            + " /spring/video/submit-appraise /spring/video/video-show/del /spring/video/video-show/set-default"
            + " /spring/weixin/intimacy/add-user-weixin-intimacy /spring/weixin/intimacy/delete"
            + " /spring/weixin/intimacy/invite /user-album/likes /user/confirm-heart /user/invite-operation"
            + " /user/invited-voice-call /user/large-top-up /user/set-chat-up /user/set-heart /user/set-pos"
            + " /user/hand /user-exclusive-greeting/send-chat-up"
            + " /spring/advertising/ad-look /spring/cashcoupon/user/back"
            + " /spring/heartbeat/v3 /spring/lorsafen/call /spring/lorsafen/join"
            + " /spring/user/cutover /spring/video/refuse /spring/video/sendCallMsg"
            + " /spring/video/truthOrDare /voice-match/hangup"
            + " /spring/group/user-group/enter-group"
            + " /chat-vip/click /spring/message/voice-report /user/card-click /user/check-auth /user/popup-status").split(" ")));

    /** The tags a call is rated with: id, text, 1 for a satisfied call or 0 for one that was not. */
    private static final Object[][] APPRAISE_TAGS = {
            {1, "声音好听", 1}, {2, "很有耐心", 1}, {3, "聊得开心", 1}, {4, "态度冷淡", 0}, {5, "画面不清", 0}};

    /** The intimacy levels (degrees) and what each unlocks. */
    private static final Object[][] INTIMACY_LEVELS = {
            {1, "解锁语音通话"}, {10, "解锁视频通话"}, {52, "解锁交换微信"}, {520, "解锁心动配对"}};

    private final Store store;
    private final Map<String, Handler> table = new HashMap<>();

    Routes(Store store) {
        this.store = store;
        account();
        people();
        messages();
        temporaryGroups();
        trends();
        money();
        redPackets();
        medalsAndSeals();
        airdrops();
        groupsAndRooms();
        videoShows();
        for (String path : LISTS) {
            table.putIfAbsent(path, c -> new JsonArray());
        }
        for (String path : TRUTHS) {
            table.putIfAbsent(path, c -> new JsonPrimitive(true));
        }
        for (String path : OBJECTS) {
            table.putIfAbsent(path, c -> new JsonObject());
        }
        table.put("/spring/video/isCanFlashChat", c -> new JsonPrimitive(0));
        // The chat's floating mission hint: the operator has put none up (an empty one drew a card with no text).
        table.put("/advert/message-suspension", c -> JsonNull.INSTANCE);
        // The licence page's qualification image (a URL): the operator has uploaded none here.
        table.put("/spring/user/getAppQualifyImg", c -> JsonNull.INSTANCE);
        // HTProtect's config data when its SDK could not load: a string, none here.
        table.put("/spring/security/risk/config-issue", c -> new JsonPrimitive(""));
    }

    Handler handler(String path) {
        Handler handler = table.get(path);
        if (handler == null) {
            return null;
        }
        // A send paid by /gift/bestow-gift is told by the IM message its app sends on the answer,
        // before it asks anything else; asking first (another send too) means the app stopped it.
        return c -> {
            JsonObject me = meOrNull(c);
            if (me != null && !"/spring/heartbeat/v3".equals(path)) { // not the main screen's timer
                store.remove("gift_paid", Store.eq("user_id", id(me)));
            }
            return handler.handle(c);
        };
    }

    /** The answer to a path nobody named: a list for a path that reads like one, else {}. */
    static JsonElement emptyFor(String path) {
        String last = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
        return last.contains("list") ? new JsonArray() : new JsonObject();
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject me(Call c) {
        if (c.me == null) {
            c.me = store.userByToken(c.token);
        }
        if (c.me == null) {
            throw new Refused(NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        return c.me;
    }

    private JsonObject meOrNull(Call c) {
        try {
            return me(c);
        } catch (Refused r) {
            return null;
        }
    }

    private JsonObject other(String id) {
        JsonObject u = store.user(id);
        if (u == null) {
            throw new Refused(REFUSED, "用户不存在");
        }
        return u;
    }

    private static String id(JsonObject o) {
        return Store.str(o, "id");
    }

    private boolean follows(String from, String to) {
        return store.first("follow", Store.pair("user_id", from, "to_user_id", to)) != null;
    }

    private boolean blocked(String from, String to) {
        return store.first("black", Store.pair("user_id", from, "to_user_id", to)) != null;
    }

    private String url(String path) {
        return path.startsWith("/files/") ? store.fileBase + path : path;
    }

    /** A user as the app's user beans read one, seen by the viewer (follow and block marks). */
    private JsonObject view(JsonObject u, JsonObject viewer) {
        JsonObject v = u.deepCopy();
        v.keySet().removeIf(key -> key.startsWith("_"));
        if (viewer == null || !id(viewer).equals(id(u))) {
            for (String own : new String[]{"mobile", "golds", "points"}) {
                v.remove(own);
            }
        }
        v.addProperty("verify_mobile_status", Store.str(u, "mobile").isEmpty() ? 0 : 3); // 3: a phone its SMS code verified
        String id = id(u);
        for (String alias : new String[]{"user_id", "userId", "userID", "u_id"}) {
            v.addProperty(alias, id);
        }
        v.addProperty("avatar", url(Store.str(u, "avatar")));
        v.addProperty("face_url", v.get("avatar").getAsString());
        v.addProperty("nickName", Store.str(u, "nickname"));
        v.addProperty("age", Store.num(u, "old"));
        v.addProperty("isOnLine", true);
        v.addProperty("online", true);
        // Charm (gifts received) and rich (golds spent on gifts) levels, by the thresholds of LEVELS.
        int meili = Store.num(u, "meili");
        v.addProperty("meili_level", level(meili));
        v.addProperty("meiliRemain", String.valueOf(LEVELS[Math.min(level(meili) + 1, LEVELS.length - 1)] - meili));
        v.addProperty("tuhaov_level", level(Store.num(u, "tuhao")));
        if (viewer != null) {
            String me = id(viewer);
            v.addProperty("is_follows", follows(me, id) ? 2 : 1);
            v.addProperty("isBlack", blocked(me, id) ? 1 : 0);
        }
        return v;
    }

    /** The value each level starts at (level 0 from 0). */
    private static final int[] LEVELS = {0, 100, 500, 1000, 2000, 5000, 10000, 20000, 50000, 100000};

    private static int level(int value) {
        int level = 0;
        while (level + 1 < LEVELS.length && value >= LEVELS[level + 1]) {
            level++;
        }
        return level;
    }

    /** The logged-in user's own record with the counts and flags the log-in and Mine page read. */
    private JsonObject self(JsonObject u) {
        JsonObject v = view(u, u);
        v.remove("is_follows");
        v.remove("isBlack");
        String id = id(u);
        int follows = store.find("follow", Store.eq("user_id", id)).size();
        int fans = store.find("follow", Store.eq("to_user_id", id)).size();
        int friends = 0;
        for (JsonObject f : store.find("follow", Store.eq("user_id", id))) {
            if (follows(Store.str(f, "to_user_id"), id)) {
                friends++;
            }
        }
        v.addProperty("follows", follows);
        v.addProperty("fans", fans);
        v.addProperty("friends", friends);
        v.addProperty("readmeCount", store.find("visit", Store.eq("to_user_id", id)).size());
        v.addProperty("guardCoun", store.find("guard", Store.eq("user_id", id).or(Store.eq("to_user_id", id))).size());
        v.addProperty("userCashCouponCount", store.find("coupon", Store.eq("user_id", id)).size());
        v.addProperty("freeGolds", freeGolds(u));
        v.addProperty("payUser", !store.find("order", Store.eq("user_id", id).and(o -> o.get("paid").getAsBoolean())).isEmpty());
        boolean complete = !Store.str(u, "nickname").isEmpty() && !Store.str(u, "avatar").isEmpty();
        v.addProperty("is_complete_data", complete);
        v.addProperty("is_set", complete ? 1 : 0);
        boolean woman = Store.num(u, "sex") == 2;
        v.addProperty("lastAuthStatus", !woman || Store.num(u, "real_verify_status") == 3);
        v.addProperty("womanRegisterFlowIsSet", !woman || u.has("_flow_set"));
        v.addProperty("isLookAdStatus", true);
        v.add("tuHaoDetail", obj("level", level(Store.num(u, "tuhao")))); // the rich level Mine shows a man
        return v;
    }

    private static List<JsonObject> page(List<JsonObject> all, Call c) {
        int size = Math.max(1, c.num("size", c.num("pageSize", 20)));
        int page = Math.max(1, c.num("page", c.num("pageNum", c.num("currPage", 1))));
        int from = (page - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** One page of a list whose pages the app counts from 0 (page, pageSize). */
    private static List<JsonObject> pageFrom0(List<JsonObject> all, Call c) {
        int size = Math.max(1, c.num("pageSize", 20));
        int from = Math.max(0, c.num("page", 0)) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return out;
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            if (value instanceof JsonElement) {
                o.add((String) keyValues[i], (JsonElement) value);
            } else if (value instanceof Number) {
                o.addProperty((String) keyValues[i], (Number) value);
            } else if (value instanceof Boolean) {
                o.addProperty((String) keyValues[i], (Boolean) value);
            } else {
                o.addProperty((String) keyValues[i], String.valueOf(value));
            }
        }
        return o;
    }

    /** A JSON value the app sent as a string (e.g. "imgs":"[...]"), parsed back, or the fallback. */
    private static JsonElement parsed(Call c, String key, JsonElement fallback) {
        JsonElement e = c.params.get(key);
        if (e != null && e.isJsonPrimitive()) {
            try {
                return JsonParser.parseString(e.getAsString());
            } catch (RuntimeException ignored) {
                return fallback;
            }
        }
        return e == null || e.isJsonNull() ? fallback : e;
    }

    /**
     * The users a list shows: everyone but the viewer, those the viewer blocked and the service
     * account, by sex, age (min_age, max_age) and ID (keyword) if asked.
     */
    private List<JsonObject> people(Call c) {
        return page(everyone(c), c);
    }

    /** The same users, all of them in one list (for a list that orders them before its page is cut). */
    private List<JsonObject> everyone(Call c) {
        JsonObject viewer = meOrNull(c);
        int sex = c.num("sex", 0);
        int minAge = c.num("min_age", 0);
        int maxAge = c.num("max_age", 0);
        String keyword = c.str("keyword").trim();
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonObject u : store.users.values()) {
                if (viewer != null && (id(u).equals(id(viewer)) || blocked(id(viewer), id(u)))) {
                    continue;
                }
                if (Store.str(u, "nickname").isEmpty() || u.has("_official") || (sex > 0 && Store.num(u, "sex") != sex)) {
                    continue;
                }
                int age = Store.num(u, "old");
                if ((minAge > 0 && age < minAge) || (maxAge > 0 && age > maxAge)
                        || !(keyword.isEmpty() || keyword.equals(id(u)) || keyword.equals(Store.str(u, "displayID")))) {
                    continue;
                }
                out.add(view(u, viewer));
            }
        }
        return out;
    }

    /**
     * Nearby people: those whose place is known (each user's last, kept from their app's position
     * headers) nearest the asker's phone first, with their distance; then the others, as listed.
     */
    private List<JsonObject> nearest(Call c) {
        double[] here = c.position != null ? c.position : place(meOrNull(c));
        List<JsonObject> near = new ArrayList<>();
        List<JsonObject> rest = new ArrayList<>();
        for (JsonObject v : everyone(c)) {
            double[] there = place(store.user(id(v)));
            if (here == null || there == null) {
                rest.add(v);
                continue;
            }
            double km = km(here, there[0], there[1]);
            v.addProperty("distance", String.format(java.util.Locale.ROOT, "%.1fkm", km));
            v.addProperty("km", km);
            near.add(v);
        }
        near.sort(java.util.Comparator.comparingDouble(v -> v.get("km").getAsDouble()));
        near.addAll(rest);
        return page(near, c);
    }

    /** Where the user's phone was last (latitude, longitude), or null. */
    private double[] place(JsonObject u) {
        synchronized (store) {
            return u == null || !u.has("_lat") ? null : new double[]{u.get("_lat").getAsDouble(), u.get("_lng").getAsDouble()};
        }
    }

    /**
     * A home list's first page leads with the operator's free chat rooms: one row, under the uid
     * the home list opens the free rooms from ("100005"), with the first room's name and face.
     * A search by ID (keyword) answers the matching users alone.
     */
    private JsonArray withChatRooms(Call c, JsonArray rows) {
        if (Math.max(1, c.num("page", c.num("pageNum", 1))) > 1 || !c.str("keyword").trim().isEmpty()) {
            return rows;
        }
        JsonArray out = new JsonArray();
        List<JsonObject> rooms = store.all("chatroom");
        if (!rooms.isEmpty()) {
            out.add(obj("u_id", "100005", "id", "100005",
                    "nickname", Store.str(rooms.get(0), "groupName"), "avatar", Store.str(rooms.get(0), "faceUrl")));
        }
        out.addAll(rows);
        return out;
    }

    private JsonArray usersOf(List<JsonObject> records, String key, JsonObject viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject r : records) {
            JsonObject u = store.user(Store.str(r, key));
            if (u != null) {
                JsonObject v = view(u, viewer);
                v.addProperty("created_at", Store.str(r, "created_at"));
                v.addProperty("time", Store.str(r, "created_at"));
                out.add(v);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- voice match

    void voiceMatchCall(String me) {
        if (store.first("voice_room", Store.eq("user_id", me)) != null) {
            return;
        }
        JsonObject waiting = waitingFor(me);
        if (waiting == null) {
            if (store.first("voice_wait", Store.eq("user_id", me)) == null) {
                store.add("voice_wait", obj("user_id", me));
            }
            return;
        }
        String peer = Store.str(waiting, "user_id");
        store.remove("voice_wait", Store.eq("user_id", peer));
        store.remove("voice_wait", Store.eq("user_id", me));
        String roomId = "voice-" + UUID.randomUUID();
        for (String[] side : new String[][]{{me, peer}, {peer, me}}) {
            store.add("voice_room", obj("user_id", side[0], "roomId", roomId, "toUserId", side[1], "joined", false));
            JsonObject u = other(side[1]);
            imCustom(side[0], 1467, obj("roomId", roomId, "nickname", Store.str(u, "nickname"),
                    "avatar", url(Store.str(u, "avatar")), "age", Store.num(u, "old"),
                    "city", Store.str(u, "city"), "gender", Store.num(u, "sex")).toString());
        }
    }

    /** The question a voice call's two users answer (A, B or C), and its answers. */
    private static final String VOICE_TOPIC = "第一次约会，你更想去哪里？A 看电影 B 逛公园 C 吃火锅";

    private static JsonArray voiceTopicAnswers() {
        JsonArray answers = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            answers.add(obj("id", i, "topicId", 1, "checked", false, "type", 0));
        }
        return answers;
    }

    /** The first user of the other sex waiting for a voice match, or null. */
    private JsonObject waitingFor(String me) {
        int sex = Store.num(other(me), "sex");
        return store.first("voice_wait", row -> !me.equals(Store.str(row, "user_id"))
                && store.user(Store.str(row, "user_id")) != null
                && Store.num(store.user(Store.str(row, "user_id")), "sex") != sex);
    }

    void voiceMatchJoin(String me, String roomId) {
        List<JsonObject> sides = store.find("voice_room", Store.eq("roomId", roomId));
        if (sides.stream().noneMatch(side -> me.equals(Store.str(side, "user_id")))) {
            throw new Refused(REFUSED, "匹配已结束");
        }
        sides.stream().filter(side -> me.equals(Store.str(side, "user_id")))
                .forEach(side -> side.addProperty("joined", true));
        if (sides.stream().allMatch(side -> side.get("joined").getAsBoolean())) {
            for (JsonObject side : sides) {
                String user = Store.str(side, "user_id");
                JsonObject u = other(Store.str(side, "toUserId"));
                store.add("voice_match", obj("user_id", user, "day", Store.today(), "roomId", roomId));
                imCustom(user, 1466, obj("roomId", roomId, "roomToken", UUID.randomUUID().toString(),
                        "streamId", "stream-" + roomId + "-" + user, "pushStreamToken", UUID.randomUUID().toString(),
                        "userId", id(u), "nickname", Store.str(u, "nickname"), "avatar", url(Store.str(u, "avatar")),
                        "age", Store.num(u, "old"), "city", Store.str(u, "city"), "gender", Store.num(u, "sex"),
                        "topic", VOICE_TOPIC, "answers", voiceTopicAnswers(), "voiceImpression", false).toString());
            }
        }
    }

    /**
     * A call room as one side sees it: the other side is user; the callee's copy is the one to
     * answer. The caller (the room's owner) pays the callee's price a minute, the callee earns it.
     */
    private JsonObject callRoom(String roomId, String type, JsonObject user, boolean answer, String caller, String callee) {
        int price = Math.max(0, price(costs(other(callee)), "voice".equals(type) ? "voice" : "video"));
        return obj("roomId", roomId, "roomOwnerId", caller, "charge", price, "income", price, "roomToken", UUID.randomUUID().toString(), "streamId",
                "stream-" + roomId + "-" + (answer ? "callee" : "caller"), "pushStreamToken",
                UUID.randomUUID().toString(), "callType", type, "callMode", "c2c_call", "isAnswer", answer,
                "msgCreateTime", System.currentTimeMillis() / 1000L, "user", obj("userId", id(user),
                        "avatar", url(Store.str(user, "avatar")), "nickname", Store.str(user, "nickname"),
                        "gender", Store.num(user, "sex"), "age", Store.num(user, "old"), "city", Store.str(user, "city")));
    }

    /** The operator's custom IM message (type, custom_data), as the app's server sends one. */
    private static void imCustom(String toUser, int type, String customData) {
        imCustom("administrator", toUser, type, customData);
    }

    /** A custom IM message the app's server sends in a user's name (the other side of a call). */
    private static void imCustom(String fromUser, String toUser, int type, String customData) {
        byte[] data = obj("type", type, "custom_data", customData).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        V2TIMLocalServer.send(fromUser, toUser, null,
                com.tencent.imsdk.v2.V2TIMManager.getMessageManager().createCustomMessage(data));
    }

    /** The Zego server tells that a user came in to a room: a call is answered once both sides are in. */
    private void callJoined(String roomId, String userId) {
        synchronized (store) {
            JsonObject room = store.first("call_room", Store.eq("roomId", roomId));
            if (room != null && !room.has("answered")) {
                room.addProperty(userId.equals(Store.str(room, "caller")) ? "callerIn" : "calleeIn", true);
                if (room.has("callerIn") && room.has("calleeIn")) {
                    room.addProperty("answered", System.currentTimeMillis() / 1000L);
                }
            }
        }
    }

    /** The server's tip in the chat of from and to, shown to to alone (IM 1301, a link text). */
    private static void tip(String from, String to, String text) {
        imCustom(from, to, 1301, obj("text", text, "toUsers", to).toString());
    }

    /**
     * The Zego server tells that a user left a room: an answered one-to-one call ends with its
     * first side to leave. Each side gets the call's end from the other (IM 3601, with how long it
     * ran), and the caller is asked to rate the callee (IM 3609).
     */
    private void callLeft(String roomId, String userId) {
        JsonObject room;
        long seconds;
        synchronized (store) {
            room = store.first("call_room", Store.eq("roomId", roomId));
            if (room == null || !room.has("answered") || room.has("ended")) {
                return;
            }
            room.addProperty("ended", System.currentTimeMillis() / 1000L);
            seconds = room.get("ended").getAsLong() - room.get("answered").getAsLong();
        }
        String caller = Store.str(room, "caller");
        String callee = Store.str(room, "callee");
        String type = Store.str(room, "callType");
        // The caller pays each minute begun at the callee's price; the callee earns it as points.
        int cost = callRoom(roomId, type, other(callee), false, caller, callee).get("charge").getAsInt()
                * (int) Math.max(1, (seconds + 59) / 60);
        int paid = Math.min(cost, Store.num(other(caller), "golds"));
        store.addTo(other(caller), "golds", -paid);
        store.goldLog(other(caller), -paid, "通话");
        store.addTo(other(callee), "points", paid);
        String text = String.format("通话时长 %02d:%02d", seconds / 60, seconds % 60);
        for (String[] side : new String[][]{{caller, callee}, {callee, caller}}) {
            imCustom(side[1], side[0], 3601, obj("text", text, "callType", type, "epochSeconds", seconds,
                    "toUserId", side[1], "roomId", roomId).toString());
        }
        imCustom(caller, 3609, obj("text", text, "callType", type, "epochSeconds", seconds,
                "toUserId", callee, "roomId", roomId).toString());
    }

    // ---------------------------------------------------------------- account

    private void account() {
        table.put("/user/activation", c -> {
            String device = c.any("SMID", "oaid");
            store.devices.add(device.isEmpty() ? String.valueOf(c.device) : device);
            return new JsonObject();
        });
        table.put("/package/get-version", c -> store.release.deepCopy());
        // The install UUID the splash screen reports (before the privacy consent), kept as sent.
        table.put("/user/report-uuid", c -> {
            store.add("uuid", obj("uuid", c.str("uuid"), "device", c.device));
            return new JsonObject();
        });
        table.put("/package/pre-init-config", c -> obj("feedTagShow", Store.str(store.appConfig, "feedTagShow")));
        table.put("/user/init", c -> {
            store.goldCardDay(me(c)); // a start: the gold card's golds of the day, if not given yet
            return store.userInit.deepCopy();
        });
        // The user's fate match state (Mine, the message settings), read back by /user/im-config.
        table.put("/user/set-chat-up", c -> {
            me(c).addProperty("stopSystemChatUp", c.num("status", 0));
            return new JsonObject();
        });
        // The customer service group for the user's device brand, else the default one ("").
        table.put("/spring/appconfig/customerConfig", c -> obj("groupId",
                store.serviceGroups.getOrDefault(c.str("userDevice"), store.serviceGroups.getOrDefault("", ""))));
        table.put("/sms/send", c -> {
            String mobile = c.str("mobile");
            if (!mobile.matches("\\d{5,15}")) {
                throw new Refused(REFUSED, "请输入正确的手机号");
            }
            String code = store.sendSms(mobile);
            System.out.println("[backend] SMS code for " + mobile + ": " + code);
            return new JsonObject();
        });
        table.put("/user/login", this::login);
        table.put("/user/cancel-logout", c -> {
            me(c).remove("_cancelling");
            return new JsonObject();
        });
        table.put("/user/base-info", c -> {
            JsonObject me = me(c);
            String asked = c.str("user_id");
            return asked.isEmpty() || asked.equals(id(me)) ? self(me) : view(other(asked), me);
        });
        table.put("/user/info", c -> {
            JsonObject me = meOrNull(c);
            JsonObject u = other(c.any("user_id", "toUserId", "to_user_id", "from")); // the call page names its caller as "from" alone
            JsonObject v = view(u, me);
            v.addProperty("album", albumOf(id(u)).size());
            List<JsonObject> feeds = store.find("feed", Store.eq("u_id", id(u)));
            JsonArray pictures = new JsonArray();
            for (JsonObject feed : feeds) {
                for (JsonElement img : feed.getAsJsonArray("imgs")) {
                    if (img.isJsonObject() && img.getAsJsonObject().has("url")) {
                        pictures.add(img.getAsJsonObject().get("url"));
                    }
                }
            }
            v.add("feeds", obj("nums", feeds.size(), "list", pictures));
            v.add("nobleParams", obj("nobleLevel", 0)); // no noble rank: the profile reads it always
            v.addProperty("guardAvatar", guardAvatar(id(u)));
            return v;
        });
        // A user's card in a voice room or chat (SampleUserInfoBean): the user asked for (suserId or userId).
        table.put("/user/sample-info", c -> {
            JsonObject u = other(c.any("suserId", "userId"));
            return obj("userId", id(u), "nick", Store.str(u, "nickname"), "avatar", url(Store.str(u, "avatar")),
                    "age", Store.num(u, "old"), "gender", Store.num(u, "sex"), "vip", Store.num(u, "is_vip") == 1,
                    "verifyStatus", Store.num(u, "real_verify_status"),
                    "auctionCnt", store.find("auction_bid", Store.eq("user_id", id(u))).size());
        });
        // The avatar kept, answered under the name the pages read it by.
        table.put("/user/set-avatar", c -> {
            me(c).addProperty("avatar", c.str("url"));
            return obj("avatar_url", url(c.str("url")));
        });
        table.put("/user/edit-sex", c -> {
            int sex = c.num("sex", 0);
            if (sex != 1 && sex != 2) {
                throw new Refused(REFUSED, "性别不正确");
            }
            me(c).addProperty("sex", sex);
            return new JsonObject();
        });
        table.put("/user/update-other", this::edit);
        table.put("/user/register", c -> {
            JsonElement done = edit(c);
            JsonObject me = me(c);
            if (Store.num(me, "sex") == 1 && !me.has("_register_packet")) {
                me.addProperty("_register_packet", false); // sent at his first IM log-in from now
            }
            return done;
        });
        // Sign-up settings: names to suggest, avatars to pick from, and the sign-up button's text.
        table.put("/user/register-config", c -> {
            JsonArray names = new JsonArray();
            for (String name : new String[]{"晴天", "星河", "小鹿", "阿木"}) {
                names.add(name);
            }
            JsonArray avatars = new JsonArray();
            for (int i = 1; i <= 4; i++) {
                avatars.add(store.fileBase + "/files/avatar-" + i + ".png");
            }
            JsonObject tips = obj("bounced", "", "button", "完成注册");
            return obj("randomName", names, "imgArr", avatars, "text", obj("woman", tips, "man", tips.deepCopy()));
        });
        // The invite code an install link brought to this device: none without an install link.
        table.put("/user/get-invite-code", c -> obj("invite_code", 0));
        table.put("/user/check-nickname", c -> {
            String name = c.any("nickname", "nickName", "nick_name").trim();
            JsonObject me = meOrNull(c);
            synchronized (store) {
                for (JsonObject u : store.users.values()) {
                    if (name.isEmpty() || (name.equals(Store.str(u, "nickname")) && u != me)) {
                        throw new Refused(REFUSED, "昵称已被使用");
                    }
                }
            }
            return new JsonObject();
        });
        table.put("/user/set-password", c -> {
            me(c).addProperty("_password", c.str("password"));
            return new JsonObject();
        });
        table.put("/user/reset-password", c -> {
            JsonObject me = me(c);
            if (!c.any("phone", "mobile").equals(Store.str(me, "mobile"))) {
                throw new Refused(REFUSED, "手机号与账号不符");
            }
            if (!store.checkSms(Store.str(me, "mobile"), c.any("yzm", "code"))) {
                throw new Refused(REFUSED, "验证码错误");
            }
            me.addProperty("_password", c.any("password", "passWord"));
            return new JsonObject();
        });
        table.put("/user/change-phone", c -> {
            JsonObject me = me(c);
            String phone = c.any("phone", "mobile");
            if (!store.checkSms(phone, c.any("yzm", "code"))) {
                throw new Refused(REFUSED, "验证码错误");
            }
            synchronized (store) {
                if (store.accounts.containsKey(phone) && !id(me).equals(store.accounts.get(phone))) {
                    throw new Refused(REFUSED, "该手机号已绑定其他账号");
                }
                store.accounts.remove(Store.str(me, "mobile"));
                store.accounts.put(phone, id(me));
            }
            me.addProperty("mobile", phone);
            return new JsonObject();
        });
        // The real photo: after a passed liveness check the user is a real person (3; the app then
        // sends the real name), else the photo waits for the operator's review (1).
        table.put("/user-real-verify/add", c -> {
            JsonObject me = me(c);
            me.addProperty("_real_avatar", c.str("img"));
            me.addProperty("real_verify_status", me.has("_alive_photo") ? 3 : 1);
            return new JsonObject();
        });
        table.put("/spring/user/liveperson/recheck", c -> {
            JsonObject me = me(c);
            me.addProperty("real_verify_status", 3);
            // The face photo the liveness check took, kept under the check's token.
            String photo = store.fileBase + "/files/alive-" + c.str("token") + ".jpg";
            me.addProperty("_alive_photo", photo);
            return obj("status", 1, "pass", true, "avatar", photo);
        });
        // The last real-person check's verdict: passed once the liveness recheck passed; and what
        // a withdrawal asks: the real name passed (2), the broker contract and the withdrawal
        // agreement (signed on the verify center's web page: taken as signed with the real name).
        table.put("/spring/backend/verifyStatus", c -> {
            JsonObject me = me(c);
            int realName = Store.num(me, "real_name_status");
            return obj("status", Store.num(me, "real_verify_status") == 3, "realVerifyStatus", realName,
                    "dlSignStatus", realName == 2 ? 1 : 0, "dlProtocolStatus", realName == 2 ? 1 : 0);
        });
        // The account withdrawals go to: the user's phone, and the name the real-name check took.
        table.put("/user-real-verify/get-user-real-info", c -> {
            JsonObject me = me(c);
            return obj("mobile", Store.str(me, "mobile"), "cert_name", Store.str(me, "_cert_name"), "cert_no", Store.str(me, "_cert_no"));
        });
        // Real name (NetEase Yidun): the ID number (appToken) and the name (checkToken); 1 when they pass.
        table.put("/user-real-verify/yidun-real-name", c -> {
            JsonObject me = me(c);
            if (c.str("checkToken").trim().isEmpty() || !c.str("appToken").matches("\\d{17}[\\dXx]")) {
                throw new Refused(REFUSED, "姓名或身份证号不正确");
            }
            me.addProperty("real_name_status", 2);
            me.addProperty("_cert_name", c.str("checkToken"));
            me.addProperty("_cert_no", c.str("appToken"));
            return new JsonPrimitive(1);
        });
        // A new woman's friendship settings, as far as she has made them: prices, video show, album.
        table.put("/user/woman-register-setting", c -> {
            JsonObject me = me(c);
            boolean prices = me.has("_costs") && me.getAsJsonObject("_costs").size() > 0;
            return obj("imPriceSetting", prices, "callSetting", prices,
                    "videoShowSetting", !store.find("video_show", Store.eq("u_id", id(me))).isEmpty(),
                    "albumSetting", !albumOf(id(me)).isEmpty());
        });
        table.put("/ali/real-verify", c -> {
            JsonObject me = me(c);
            if (c.str("cert_name").isEmpty() || c.str("cert_no").isEmpty()) {
                throw new Refused(REFUSED, "请填写姓名和身份证号");
            }
            String certifyId = UUID.randomUUID().toString();
            me.addProperty("_certify_id", certifyId);
            return obj("certify_id", certifyId, "certifyId", certifyId, "url", "");
        });
        table.put("/ali/certify-query", c -> {
            JsonObject me = me(c);
            boolean ok = !c.str("certify_id").isEmpty() && c.str("certify_id").equals(Store.str(me, "_certify_id"));
            if (ok) {
                me.addProperty("real_name_status", 2);
            }
            return new JsonPrimitive(ok);
        });
        table.put("/user/yinsi-config", c -> settings(c, "_privacy"));
        // Charge: an open of the page sends is_video -1 to read the settings, which keeps nothing.
        table.put("/user/cost-config", c -> {
            c.params.entrySet().removeIf(e -> e.getKey().startsWith("is_") && "-1".equals(e.getValue().getAsString()));
            settings(c, "_costs");
            return costs(me(c));
        });
        // The tiers a price is chosen from: message prices by the charm grade they need; -1 is free.
        table.put("/vip/for-gear", c -> {
            JsonArray msg = new JsonArray();
            for (int[] tier : new int[][]{{-1, 0}, {10, 1}, {20, 3}, {50, 5}}) {
                msg.add(obj("gold", tier[0], "minGrade", tier[1]));
            }
            JsonArray voice = new JsonArray();
            for (int gold : new int[]{-1, 30, 60, 100, 200}) {
                voice.add(gold);
            }
            return obj("msg", msg, "voice", voice);
        });
        // What calling a user costs the caller: the callee's prices as set on Charge, and whether
        // the caller's golds pay a minute of each.
        table.put("/spring/video/getPriceList", c -> {
            JsonObject me = me(c);
            JsonObject costs = costs(other(c.str("toUserId")));
            int video = price(costs, "video");
            int voice = price(costs, "voice");
            return obj("videoPrice", String.valueOf(video), "voicePrice", String.valueOf(voice),
                    "canVideoCall", video >= 0 && Store.num(me, "golds") >= video,
                    "canVoiceCall", voice >= 0 && Store.num(me, "golds") >= voice, "canFreeVideoCall", false,
                    "voiceCallText", voice == 0 ? "免费" : "", "intimacy", intimacy(id(me), c.str("toUserId")));
        });
        table.put("/feedback/add", c -> {
            store.add("feedback", obj("user_id", id(me(c)), "content", c.str("content"), "image", c.str("image")));
            return new JsonObject();
        });
        table.put("/upload/secret", c -> obj("tmpSecretId", UUID.randomUUID().toString(),
                "tmpSecretKey", UUID.randomUUID().toString(), "sessionToken", UUID.randomUUID().toString(),
                "bucket", "local", "region", "local", "expiredTime", System.currentTimeMillis() / 1000 + 1800));
        table.put("/labels/list", c -> array(store.all("label")));
        // The official account's QR code picture (one per type of account), served under /files/.
        table.put("/spring/user/wx-official/get-qrcode-url", c -> obj("url",
                url("/files/wx-official-" + c.num("type", 1) + ".png")));
        for (String kind : new String[]{"tags", "hobbies"}) {
            table.put("/spring/user/" + kind + "/edit", c -> {
                JsonObject me = me(c);
                me.add("_" + kind, c.params.deepCopy());
                return new JsonObject();
            });
        }
    }

    /**
     * The log-in op, by "type": common (mobile + SMS code "yzm"), password, forgetPwd (SMS code and
     * a new password), YD (carrier one-key: the account is the carrier token) and weixin (the
     * account is the WeChat code). The first log-in of an account creates its user.
     */
    private JsonElement login(Call c) {
        String type = c.str("type");
        String mobile = c.str("mobile");
        JsonObject user;
        synchronized (store) {
            switch (type) {
                case "password": {
                    user = store.user(store.accounts.get(mobile));
                    if (user == null || !Store.str(user, "_password").equals(c.str("password"))
                            || c.str("password").isEmpty()) {
                        throw new Refused(REFUSED, "账号或密码错误");
                    }
                    break;
                }
                case "YD":
                case "weixin": {
                    String key = "YD".equals(type) ? "yd:" + c.str("ydLoginToken") : "wx:" + c.str("code");
                    if (key.endsWith(":")) {
                        throw new Refused(REFUSED, "登录失败");
                    }
                    user = store.user(store.accounts.get(key));
                    if (user == null) {
                        user = store.newUser(key, "");
                    }
                    break;
                }
                default: {
                    if (!store.checkSms(mobile, c.str("yzm"))) {
                        throw new Refused(REFUSED, "验证码错误");
                    }
                    user = store.user(store.accounts.get(mobile));
                    if (user == null) {
                        user = store.newUser(mobile, mobile);
                    }
                    if ("forgetPwd".equals(type)) {
                        user.addProperty("_password", c.str("password"));
                    }
                }
            }
        }
        String token = store.login(user);
        // The IM profile holds the account's name and face, as the app's server keeps it on the IM server.
        V2TIMLocalServer.setUserInfo(id(user), Store.str(user, "nickname"), url(Store.str(user, "avatar")));
        JsonObject answer = obj("access_token", token, "im_sign", "sig-" + id(user), "refreshTime", 0,
                "isSuspiciousAccounts", 0, "user_id", id(user), "id", id(user));
        if (user.has("_cancelling")) {
            String message = "账号注销中，取消注销后可继续使用";
            answer.addProperty("returnMessage", message);
            throw new Refused(CANCELLING, message).with("data", answer);
        }
        return answer;
    }

    private static final Set<String> FIXED = new HashSet<>(Arrays.asList("id", "displayID", "mobile",
            "password", "golds", "points", "meili", "is_vip", "real_verify_status", "real_name_status",
            "created_at", "access_token", "token", "userId", "user_id"));

    /** Profile edit: every field sent but the fixed ones (id, balances, verification) is stored. */
    private JsonElement edit(Call c) {
        JsonObject me = me(c);
        for (String key : c.params.keySet()) {
            if (!FIXED.contains(key) && !key.startsWith("_") && !c.params.get(key).isJsonNull()) {
                me.add(key, c.params.get(key));
            }
        }
        if (c.params.has("nick_name") && !c.params.has("nickname")) {
            me.add("nickname", c.params.get("nick_name"));
        }
        if (c.params.has("birthday")) { // the age the lists show and filter by follows the birthday
            me.addProperty("old", Store.age(Store.str(me, "birthday")));
        }
        me.addProperty("_flow_set", true);
        // The IM profile follows, as the app's server sets it on the IM server.
        V2TIMLocalServer.setUserInfo(id(me), Store.str(me, "nickname"), url(Store.str(me, "avatar")));
        return new JsonObject();
    }

    /** A user's prices and call switches as set on Charge; a call kind is on (2) and costs 60 a minute until set. */
    static JsonObject costs(JsonObject u) {
        JsonObject costs = obj("is_video", 2, "is_voice", 2, "video_price", "60", "voice_price", "60", "msg_price", "-1");
        if (u.has("_costs")) {
            u.getAsJsonObject("_costs").entrySet().forEach(e -> costs.add(e.getKey(), e.getValue()));
        }
        return costs;
    }

    /** A minute's price of a call kind (video, voice): -1 when the callee turned it off, 0 when free. */
    static int price(JsonObject costs, String kind) {
        return Store.num(costs, "is_" + kind) == 1 ? -1 : Math.max(0, Store.num(costs, kind + "_price"));
    }

    /** A settings object of the user: what is sent is stored over it, and the whole is answered. */
    private JsonElement settings(Call c, String name) {
        JsonObject me = me(c);
        JsonObject saved = me.has(name) ? me.getAsJsonObject(name) : new JsonObject();
        for (String key : c.params.keySet()) {
            saved.add(key, c.params.get(key));
        }
        me.add(name, saved);
        return saved.deepCopy();
    }

    // ---------------------------------------------------------------- people

    private void people() {
        table.put("/user/list", c -> withChatRooms(c, array(people(c))));
        table.put("/spring/recommond/new_users", c -> array(people(c)));
        table.put("/spring/recommond/near-people", c -> array(nearest(c)));
        table.put("/user/list-v2", c -> obj("lists", withChatRooms(c, array(people(c))), "banner_list", new JsonArray(),
                "userlist_banner_postion", new JsonArray(), "vpRoomRecommend", new JsonArray(),
                "vpRoomRecommend_postion", new JsonArray()));
        table.put("/spring/video/goddess/dating/list", c -> {
            JsonObject viewer = meOrNull(c);
            List<JsonObject> out = new ArrayList<>();
            synchronized (store) {
                for (JsonObject u : store.users.values()) {
                    boolean self = viewer != null && id(u).equals(id(viewer));
                    if (self || Store.num(u, "sex") != 2 || Store.num(u, "real_verify_status") != 3) {
                        continue;
                    }
                    out.add(videoCard(u));
                }
            }
            return array(page(out, c));
        });
        // The user a dating card or a video call page shows: her video card and her price.
        table.put("/spring/video/call_user_info", c -> videoCard(other(c.any("userId", "toUserId"))));
        table.put("/user/search", c -> {
            other(c.str("keyword"));
            return new JsonObject();
        });
        table.put("/user/follows", c -> {
            String me = id(me(c));
            String to = id(other(c.any("to_user_id", "toUserId")));
            if (me.equals(to)) {
                throw new Refused(REFUSED, "不能关注自己");
            }
            if (!follows(me, to)) {
                store.add("follow", obj("user_id", me, "to_user_id", to));
            }
            return new JsonObject();
        });
        table.put("/user/unfollows", c -> {
            store.remove("follow", Store.pair("user_id", id(me(c)), "to_user_id", c.any("to_user_id", "toUserId")));
            return new JsonObject();
        });
        // Follows (2), fans (1) or friends (3); a row's type is "1" when the user follows that
        // user back and "0" when not, with the intimacy of the two.
        table.put("/user/friends-follows-fans", c -> {
            JsonObject me = me(c);
            String type = c.str("type");
            List<JsonObject> out = new ArrayList<>();
            boolean fans = type.equals("fans") || type.equals("1");
            if (fans) {
                out.addAll(store.find("follow", Store.eq("to_user_id", id(me))));
            } else {
                for (JsonObject f : store.find("follow", Store.eq("user_id", id(me)))) {
                    boolean mutual = follows(Store.str(f, "to_user_id"), id(me));
                    if (mutual || !(type.equals("friends") || type.equals("3"))) {
                        out.add(f);
                    }
                }
            }
            JsonArray users = usersOf(page(out, c), fans ? "user_id" : "to_user_id", me);
            for (JsonElement u : users) {
                String other = id(u.getAsJsonObject());
                u.getAsJsonObject().addProperty("type", follows(id(me), other) && follows(other, id(me)) ? "1" : "0");
                u.getAsJsonObject().addProperty("intimacy", String.valueOf(intimacy(id(me), other)));
            }
            return users;
        });
        // The users the user exchanged gifts with, the most intimate first.
        table.put("/spring/weixin/intimacy/recent", c -> {
            String me = id(me(c));
            Map<String, Integer> degrees = new HashMap<>();
            for (JsonObject g : store.all("gift_log")) {
                String from = Store.str(g, "user_id");
                String to = Store.str(g, "to_user_id");
                if (from.equals(me) != to.equals(me) && store.user(from.equals(me) ? to : from) != null) {
                    degrees.put(from.equals(me) ? to : from, intimacy(from, to));
                }
            }
            List<JsonObject> out = new ArrayList<>();
            degrees.forEach((other, degree) -> {
                JsonObject u = other(other);
                out.add(obj("userId", other, "nickname", Store.str(u, "nickname"), "avatar", url(Store.str(u, "avatar")),
                        "intimacy", String.valueOf(degree)));
            });
            out.sort((a, b) -> Integer.compare(Store.num(b, "intimacy"), Store.num(a, "intimacy")));
            return array(page(out, c));
        });
        table.put("/user/home-page", c -> {
            boolean blockedMe = blocked(c.any("toUserId", "to_user_id"), id(me(c)));
            return blockedMe ? obj("status", 1, "title", "提示", "msg", "对方已将你拉黑") : obj("status", 0);
        });
        table.put("/user/accord-chat-up", c -> {
            String me = id(me(c));
            String to = id(other(c.any("toUserID", "toUserId", "to_user_id")));
            JsonObject gift = store.all("gift").get(0);
            store.add("chat_up", obj("user_id", me, "to_user_id", to));
            return obj("giftId", id(gift), "giftName", Store.str(gift, "title"),
                    "giftImg", giftImg(id(gift)));
        });
        // A visit (type 1: the profile, 2: the trends) is kept once per visitor, visited user and type.
        // A woman's greet (chat-up) is free FREE_GREETS_A_DAY times a day; past them it is refused
        // with child code 2: the app offers to greet with a gift instead.
        table.put("/user-exclusive-greeting/send-chat-up", c -> {
            String me = id(me(c));
            String to = id(other(c.any("to_user_id", "toUserId")));
            if (store.find("greet", Store.pair("user_id", me, "day", Store.today())).size() >= FREE_GREETS_A_DAY) {
                throw new Refused(REFUSED, "今日免费搭讪已用完，送个礼物打个招呼吧").with("childCode", new JsonPrimitive(2));
            }
            store.add("greet", obj("user_id", me, "to_user_id", to, "day", Store.today()));
            return new JsonObject();
        });
        table.put("/user/add-read-log", c -> {
            String me = id(me(c));
            String to = id(other(c.any("to_user_id", "toUserId")));
            int type = c.num("type", 1);
            if (!me.equals(to)) {
                store.remove("visit", Store.pair("user_id", me, "to_user_id", to).and(v -> Store.num(v, "type") == type));
                store.add("visit", obj("user_id", me, "to_user_id", to, "type", type, "read", false));
            }
            return new JsonObject();
        });
        table.put("/user/read-log", c -> {
            JsonObject me = me(c);
            int type = c.num("type", 1);
            List<JsonObject> visits = visits("to_user_id", id(me), type);
            JsonArray list = usersOf(page(visits, c), "user_id", me);
            // Each visitor's distance in km from the user, where both phones' places are known.
            double[] here = place(me);
            for (JsonElement visitor : list) {
                double[] there = place(store.user(id(visitor.getAsJsonObject())));
                if (here != null && there != null) {
                    visitor.getAsJsonObject().addProperty("distance", km(here, there[0], there[1]));
                }
            }
            JsonObject answer = obj("list", list, "isVip", Store.num(me, "is_vip"), "isCompleteData", 1,
                    "unread_ask_home", unreadVisits(id(me), 1), "unread_ask_feed", unreadVisits(id(me), 2));
            visits.forEach(visit -> visit.addProperty("read", true));
            return answer;
        });
        table.put("/user/self-read-log", c -> {
            JsonObject me = me(c);
            return usersOf(page(visits("user_id", id(me), c.num("type", 1)), c), "to_user_id", me);
        });
        table.put("/user/unread-asklog", c -> {
            String me = id(me(c));
            return obj("unreadAskHome", unreadVisits(me, 1), "unreadAskFeed", unreadVisits(me, 2));
        });
        // The message tab's visitor row: the newest unread profile visitor and how many are unread.
        table.put("/user/look-me", c -> {
            List<JsonObject> unread = visits("to_user_id", id(me(c)), 1);
            unread.removeIf(v -> v.get("read").getAsBoolean());
            if (unread.isEmpty()) {
                return new JsonObject();
            }
            JsonObject u = other(Store.str(unread.get(0), "user_id"));
            return obj("newVisitor", obj("readUserAvatar", url(Store.str(u, "avatar")), "unreadNum", unread.size(),
                    "visitorNickname", Store.str(u, "nickname"), "vistiorOld", String.valueOf(Store.num(u, "old")),
                    "vistiorCity", Store.str(u, "city")), "time", Store.epochSeconds(Store.str(unread.get(0), "created_at")));
        });
        table.put("/black/add", c -> {
            String me = id(me(c));
            String to = id(other(c.any("to_user_id", "toUserId")));
            if (!blocked(me, to)) {
                store.add("black", obj("user_id", me, "to_user_id", to));
            }
            store.remove("follow", Store.pair("user_id", me, "to_user_id", to));
            return new JsonObject();
        });
        table.put("/black/cancel", c -> {
            store.remove("black", Store.pair("user_id", id(me(c)), "to_user_id", c.any("to_user_id", "toUserId")));
            return new JsonObject();
        });
        table.put("/black/list", c -> {
            JsonObject me = me(c);
            return usersOf(page(store.find("black", Store.eq("user_id", id(me))), c), "to_user_id", me);
        });
        Handler report = c -> {
            JsonObject record = c.params.deepCopy();
            record.addProperty("reporter", id(me(c)));
            record.addProperty("path", c.path);
            store.add("report", record);
            return new JsonObject();
        };
        for (String path : new String[]{"/report/add", "/user/urgent-report", "/spring/user/page/report",
                "/report/group-message", "/spring/chat-room/vp/report"}) {
            table.put(path, report);
        }
        table.put("/punishment/list", c -> obj("count", 0, "list", new JsonArray()));
        table.put("/spring/chatup/likeOrDisLike", c -> {
            String me = id(me(c));
            // (the video shows send the shown user's id under videoId)
            String to = c.any("toUserId", "to_user_id", "videoId");
            store.remove("like", Store.pair("user_id", me, "to_user_id", to));
            store.add("like", obj("user_id", me, "to_user_id", to, "status", c.num("status", 1)));
            return new JsonObject();
        });
        table.put("/spring/chatup/isLike", c -> {
            String to = c.any("toUserId", "to_user_id");
            JsonObject like = store.first("like", Store.pair("user_id", id(me(c)), "to_user_id", to));
            int likes = store.find("like", Store.eq("to_user_id", to).and(l -> Store.num(l, "status") == 1)).size();
            return obj("status", like == null ? 0 : Store.num(like, "status"), "likeNum", likes);
        });
        table.put("/user-album/list", c -> array(page(albumOf(c.any("user_id", "to_user_id")), c)));
        table.put("/user-album/add", c -> {
            JsonObject photo = store.add("album", obj("u_id", id(me(c)), "url", c.str("url"), "likes", 0,
                    "is_likes", 0, "type", 1, "isReality", 0, "authState", 0));
            return obj("id", id(photo), "img_id", id(photo), "isReality", 0,
                    "realVerifyStatus", Store.num(me(c), "real_verify_status"));
        });
        table.put("/user-album/del", c -> {
            if (store.remove("album", Store.pair("id", c.str("img_id"), "u_id", id(me(c)))) == 0) {
                throw new Refused(REFUSED, "照片不存在");
            }
            return new JsonObject();
        });
        // The album's new order, as "[[id,sort],...]": each photo named takes its sort.
        table.put("/user-album/change-sort", c -> {
            String me = id(me(c));
            for (JsonElement pair : JsonParser.parseString(c.str("sorts")).getAsJsonArray()) {
                JsonObject photo = store.first("album", Store.pair("id", pair.getAsJsonArray().get(0).getAsString(), "u_id", me));
                if (photo != null) {
                    photo.addProperty("sort", pair.getAsJsonArray().get(1).getAsInt());
                }
            }
            return new JsonObject();
        });
        // Tags and hobbies: the choices of each kind, the user's own marked selected (and the
        // custom ones the user wrote); an edit keeps what is sent.
        table.put("/spring/user/tags/pre_edit", c -> {
            JsonObject mine = own(me(c), "_tags");
            return obj("system", choices(TAGS, mine.get("sysTags")), "custom", choices(new String[0], mine.get("customTags")));
        });
        table.put("/spring/user/tags/edit", c -> {
            JsonObject mine = new JsonObject();
            for (String kind : new String[]{"sysTags", "customTags"}) {
                mine.add(kind, c.params.get(kind));
            }
            me(c).add("_tags", mine);
            return new JsonObject();
        });
        table.put("/spring/user/hobbies/pre_edit", c -> {
            JsonObject mine = own(me(c), "_hobbies");
            JsonObject out = new JsonObject();
            for (Map.Entry<String, String[]> kind : HOBBIES.entrySet()) {
                out.add(kind.getKey(), choices(kind.getValue(), mine.get(kind.getKey())));
            }
            return out;
        });
        table.put("/spring/user/hobbies/edit", c -> {
            JsonObject mine = new JsonObject();
            for (String kind : HOBBIES.keySet()) {
                mine.add(kind, c.params.get(kind));
            }
            me(c).add("_hobbies", mine);
            return new JsonObject();
        });
    }

    private static final String[] TAGS = {"温柔", "开朗", "幽默", "文艺", "宅", "运动达人"};
    private static final Map<String, String[]> HOBBIES = new java.util.LinkedHashMap<>();

    static {
        HOBBIES.put("movie", new String[]{"喜剧", "科幻"});
        HOBBIES.put("bookAndAnime", new String[]{"小说", "动漫"});
        HOBBIES.put("music", new String[]{"流行", "民谣"});
        HOBBIES.put("sport", new String[]{"跑步", "游泳"});
        HOBBIES.put("travelCity", new String[]{"成都", "大理"});
        HOBBIES.put("food", new String[]{"火锅", "甜品"});
        HOBBIES.put("custom", new String[0]);
    }

    /** What the user kept under this key ({} if nothing). */
    private static JsonObject own(JsonObject user, String key) {
        return user.has(key) ? user.getAsJsonObject(key) : new JsonObject();
    }

    /** A kind's choices, each {tagName, selected}: the catalog's, then the user's own beyond it. */
    private static JsonArray choices(String[] catalog, JsonElement chosen) {
        List<String> picked = new ArrayList<>();
        if (chosen != null && chosen.isJsonArray()) {
            chosen.getAsJsonArray().forEach(e -> picked.add(e.getAsString()));
        }
        List<String> names = new ArrayList<>(Arrays.asList(catalog));
        picked.stream().filter(p -> !names.contains(p)).forEach(names::add);
        JsonArray out = new JsonArray();
        for (String name : names) {
            out.add(obj("tagName", name, "selected", picked.contains(name) ? 1 : 0));
        }
        return out;
    }

    /** A woman's video card: her default video show (else her avatar) and her video price as Charge sets it (60 until set). */
    private JsonObject videoCard(JsonObject u) {
        JsonObject show = store.first("video_show", Store.eq("u_id", id(u)).and(s -> "1".equals(Store.str(s, "is_default"))));
        String video = show == null ? "" : url(Store.str(show, "video"));
        return obj("userId", id(u), "toUserId", id(u), "nickname", Store.str(u, "nickname"), "age", Store.num(u, "old"),
                "city", Store.str(u, "city"), "avatar", url(Store.str(u, "avatar")), "gender", Store.num(u, "sex"),
                "videoCover", url(show == null ? Store.str(u, "avatar") : Store.str(show, "video_cover")),
                "video", video, "videoUrl", video, "price", String.valueOf(price(costs(u), "video")), "online", true,
                "labelText", Store.str(u, "intro"), "flashChatStatus", 0);
    }

    private List<JsonObject> visits(String key, String userId, int type) {
        return store.find("visit", Store.eq(key, userId).and(v -> Store.num(v, "type") == type));
    }

    private int unreadVisits(String userId, int type) {
        return (int) visits("to_user_id", userId, type).stream().filter(v -> !v.get("read").getAsBoolean()).count();
    }

    /**
     * The golds the stand-in gave the user (sign-in, red packets, rewards: every credit of the gold
     * log but a top-up and points exchanged) still in the balance: given golds are spent first.
     */
    private int freeGolds(JsonObject user) {
        List<JsonObject> log = store.find("gold_log", Store.eq("user_id", id(user)));
        int free = 0;
        for (int i = log.size() - 1; i >= 0; i--) { // oldest first
            int flow = Store.num(log.get(i), "flow");
            boolean given = !Arrays.asList("充值", "积分兑换").contains(Store.str(log.get(i), "f1"));
            free = flow < 0 ? Math.max(0, free + flow) : given ? free + flow : free;
        }
        return Math.min(free, Store.num(user, "golds"));
    }

    /** The intimacy of two users: the golds of the gifts sent between them, either way. */
    private int intimacy(String one, String two) {
        int degrees = 0;
        for (JsonObject g : store.all("gift_log")) {
            String from = Store.str(g, "user_id");
            String to = Store.str(g, "to_user_id");
            if (from.equals(one) && to.equals(two) || from.equals(two) && to.equals(one)) {
                degrees += Store.num(g, "price") * Store.num(g, "count");
            }
        }
        return degrees;
    }

    private List<JsonObject> albumOf(String userId) {
        List<JsonObject> photos = store.find("album", Store.eq("u_id", userId));
        photos.sort((a, b) -> Integer.compare(Store.num(a, "sort"), Store.num(b, "sort")));
        return photos;
    }

    // ---------------------------------------------------------------- messages

    private void messages() {
        // No translation service here: the text comes back as it was sent.
        table.put("/spring/message/translateMsg", c -> obj("dst", c.str("msg"), "translate", c.str("msg")));
        // A voice to translate (the app sends its URL as voiceText) is kept under the id the app
        // then asks /translateVoice about. No speech service here either: a kept voice is done
        // with no words made out (status 1, empty), an id never uploaded fails (status 2).
        table.put("/spring/message/uploadVoice", c -> new JsonPrimitive(Store.str(store.add("voice_upload",
                obj("path", c.str("path"), "voiceText", c.str("voiceText"))), "id")));
        table.put("/spring/message/translateVoice", c ->
                store.first("voice_upload", Store.eq("id", c.str("translateId"))) == null ? obj("status", 2)
                        : obj("status", 1, "info", obj("dst", "")));
        table.put("/common-language/add", c -> {
            String content = c.str("content").trim();
            if (content.isEmpty()) {
                throw new Refused(REFUSED, "内容不能为空");
            }
            if (c.num("type", 0) == 2) { // a text greeting, listed with the greetings
                JsonObject g = store.add("greeting", obj("user_id", id(me(c)), "type", 1, "content", content, "complete", true));
                return obj("id", Store.str(g, "id"));
            }
            JsonObject word = store.add("word", obj("user_id", id(me(c)), "content", content, "isChatUp", c.num("isChatUp", 0)));
            return obj("id", Store.str(word, "id")); // the app lists the new word under this id
        });
        table.put("/common-language/list", c -> array(store.find("word", Store.eq("user_id", id(me(c))))));
        table.put("/common-language/hot", c -> array(page(store.all("hot_word"), c)));
        // The greeting screen's list: the same words, and whether one more may be added (always).
        table.put("/common-language/list-v2", c -> obj("list", array(store.find("word", Store.eq("user_id", id(me(c))))),
                "isAddFlag", true));
        // The name a user gives another user (the last one given stands), answered as it was set.
        table.put("/user/set-remark", c -> {
            String me = id(me(c));
            store.remove("remark", Store.pair("user_id", me, "target", c.str("targetCustId")));
            store.add("remark", obj("user_id", me, "target", c.str("targetCustId"), "nickName", c.str("nickName")));
            return obj("nickName", c.str("nickName"));
        });
        table.put("/common-language/del", c -> {
            store.remove("word", Store.pair("id", c.str("id"), "user_id", id(me(c))));
            return new JsonObject();
        });
        table.put("/user-exclusive-greeting/add", c -> {
            String me = id(me(c));
            store.remove("greeting", Store.pair("user_id", me, "type", c.str("type")));
            store.add("greeting", greeting(c, me));
            return new JsonObject();
        });
        table.put("/user-exclusive-greeting/edit", c -> {
            String me = id(me(c));
            if (store.remove("greeting", Store.pair("user_id", me, "id", c.str("id"))) == 0) {
                throw new Refused(REFUSED, "招呼不存在");
            }
            JsonObject g = greeting(c, me);
            g.addProperty("id", c.str("id"));
            store.add("greeting", g);
            return new JsonObject();
        });
        table.put("/user-exclusive-greeting/del", c -> {
            store.remove("greeting", Store.pair("user_id", id(me(c)), "id", c.str("id")));
            return new JsonObject();
        });
        table.put("/user-exclusive-greeting/list-with-status", c -> {
            String me = id(me(c));
            JsonObject out = new JsonObject();
            JsonArray texts = new JsonArray();
            for (JsonObject g : store.find("greeting", Store.eq("user_id", me))) {
                switch (Store.num(g, "type")) {
                    case 2: out.add("greetingVoice", g); break;
                    case 3: out.add("greetingImage", g); break;
                    default: texts.add(g);
                }
            }
            out.add("chatUpToBoyTextList", texts);
            return out;
        });
        // Intimacy of two users: the golds of the gifts sent between them, either way, in
        // degrees, with the level table and its awards.
        table.put("/spring/weixin/intimacy/level-award", c -> {
            String me = id(me(c));
            String other = id(other(c.any("data", "toUserId", "userId")));
            int degrees = intimacy(me, other);
            JsonArray list = new JsonArray();
            for (Object[] level : INTIMACY_LEVELS) {
                list.add(obj("id", String.valueOf(level[0]), "intimacyLevel", level[0], "awardTitle", level[1],
                        "items", new JsonArray()));
            }
            return obj("intimacy", degrees, "list", list);
        });
        // The WeChat exchange: an invite to upload one's WeChat, and a user let see one's
        // WeChat at an intimacy, are kept, and the other user is told in their chat by the server's
        // tip (IM 1301, a link text for them).
        table.put("/spring/weixin/intimacy/invite", c -> {
            JsonObject me = me(c);
            JsonObject to = other(c.str("toUserId"));
            store.add("weixin_invite", obj("user_id", id(me), "to_user_id", id(to)));
            tip(id(me), id(to), Store.str(me, "nickname") + "邀请你上传微信");
            return new JsonObject();
        });
        table.put("/spring/weixin/intimacy/add-user-weixin-intimacy", c -> {
            JsonObject me = me(c);
            JsonObject to = other(c.str("userId"));
            store.remove("weixin_intimacy", Store.pair("user_id", id(me), "to_user_id", id(to)));
            store.add("weixin_intimacy", obj("user_id", id(me), "to_user_id", id(to), "intimacyNumber", c.str("intimacyNumber")));
            tip(id(me), id(to), Store.str(me, "nickname") + "向你公开了微信");
            return new JsonObject();
        });
        // AI replies: no AI service here; the user's own common words are offered as the replies.
        table.put("/spring/message/ai-auto-chat", c -> {
            JsonArray words = new JsonArray();
            store.find("word", Store.eq("user_id", id(me(c)))).forEach(w -> words.add(Store.str(w, "content")));
            return obj("content", words.size() > 0 ? words.get(0).getAsString() : "", "contentList", words,
                    "isFreeUse", 1, "status", 1);
        });
        // The chat's suggestion tips: built from the last text of the latest contact who wrote last.
        table.put("/spring/message/ai-suggest", c -> {
            String me = id(me(c));
            for (JsonObject r : store.find("recent", Store.eq("user_id", me))) {
                com.tencent.imsdk.v2.V2TIMMessage last = V2TIMLocalServer.lastMessage(me, Store.str(r, "to_user_id"));
                if (!Store.str(r, "last_from").equals(me) && last != null && last.getTextElem() != null) {
                    String text = last.getTextElem().getText();
                    return obj("desc", "TA说：" + text, "content", "聊天建议按TA说的「" + text + "」给出回复");
                }
            }
            return obj("desc", "", "content", "");
        });
        // The intimacy rules the chat's heart shows: the level table, and the other user's name.
        table.put("/spring/weixin/intimacy/upgrade-strategy", c -> {
            StringBuilder rules = new StringBuilder("互送礼物增加亲密度（1金币=1度）");
            for (Object[] level : INTIMACY_LEVELS) {
                rules.append("\n").append(level[0]).append("度：").append(level[1]);
            }
            JsonObject other = store.user(c.any("type", "userId")); // the chat sends the other user's id as its type
            return obj("content", rules.toString(), "link", "", "linkUrl", "", "otherNickName",
                    other == null ? "" : Store.str(other, "nickname"));
        });
        // Read receipts show for a VIP.
        table.put("/im/is-show-read", c -> new JsonPrimitive(Store.num(me(c), "is_vip") > 0 ? 1 : 0));
        // Fate match: the notices page's switch, on (1) or off (2), kept as /user/set-chat-up
        // keeps it (/user/im-config sends it back as stopSystemChatUp); the same setting takes a
        // woman into temporary group chats (joinTemporary, the call settings' box, 1 or 0).
        table.put("/spring/temporary/setting", c -> {
            me(c).addProperty("stopSystemChatUp", c.num("status", 0));
            me(c).addProperty("joinTemporary", c.num("status", 0) == 1 ? 1 : 0);
            return new JsonObject();
        });
        // Entering a one-to-one chat: the relation with the other user, the intimacy (qmd)
        // and the user's common words for the chat's quick-reply bar, with the operator's quick
        // replies (a boy's and a girl's, first and acquaintance, past the first intimacy level).
        table.put("/im/enter-c2c-chat", c -> {
            String me = id(me(c));
            JsonObject to = other(c.str("toUserId"));
            JsonObject replies = obj("intimacy", INTIMACY_LEVELS[0][0]);
            for (String sex : new String[] {"boy", "girl"}) {
                replies.add(sex, obj("first", array(store.find("quick_reply", Store.pair("sex", sex, "kind", "first"))),
                        "acquaintance", array(store.find("quick_reply", Store.pair("sex", sex, "kind", "acquaintance")))));
            }
            return obj("follow", follows(me, id(to)), "black", blocked(me, id(to)),
                    "intimacyRelation", store.first("heart_pair", Store.pair("user_id", me, "to_user_id", id(to))) != null,
                    "toUserAvatarFrame", "", "toUserGender", Store.num(to, "sex"), "openChatVip", false,
                    "qmd", String.valueOf(intimacy(me, id(to))),
                    "commonLanguage", array(store.find("word", Store.eq("user_id", me))), "quickReplyNewVO", replies);
        });
        // The chat's entry effect: the home dress-up the other user (sent as the type) wears, if any.
        table.put("/im/msg-page", c -> {
            JsonObject page = new JsonObject();
            page.add("toHomeDressUp", other(c.str("type")).get("homeDressUp"));
            return page;
        });
        // The user's recent one-to-one contacts, as the IM server's messages tell them (see
        // giftMessage): deleting one forgets it; the unanswered are those the other wrote last.
        table.put("/im/delete-recent", c -> {
            store.remove("recent", Store.pair("user_id", id(me(c)), "to_user_id", c.str("text")));
            return new JsonObject();
        });
        table.put("/im/unanswered-conversation", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject r : store.find("recent", Store.eq("user_id", id(me(c))))) {
                if (!Store.str(r, "last_from").equals(id(me(c)))) {
                    out.add(obj("userId", Store.str(r, "to_user_id")));
                }
            }
            return out;
        });
        // Who of the list's users is online: those logged in (holding a session).
        table.put("/im/conversation-online", c -> {
            JsonArray out = new JsonArray();
            for (String user : c.str("accountIds").split(",")) {
                out.add(obj("userId", user, "onLine", store.tokens.containsValue(user)));
            }
            return out;
        });
        // A heart pairing: the user confirms (or cancels) the users of a heart match, listed
        // by id with commas; a confirmed pair is kept.
        table.put("/user/confirm-heart", c -> {
            String me = id(me(c));
            String type = c.str("type");
            String ids = c.str("womanID").trim();
            if (ids.isEmpty()) {
                throw new Refused(REFUSED, "请选择心动对象");
            }
            for (String other : ids.split(",")) {
                String to = id(other(other.trim()));
                store.remove("heart_pair", Store.pair("user_id", me, "to_user_id", to));
                if ("confirm".equals(type)) {
                    store.add("heart_pair", obj("user_id", me, "to_user_id", to, "time_type", c.str("timeType")));
                }
            }
            return new JsonObject();
        });
        // A call's rating: the tags to pick from (status 1 for a satisfied call, 0 for one that was
        // not); the rating given (satisfied 1, not -1) is kept for the rated user.
        table.put("/spring/video/get-appraise", c -> {
            JsonArray tags = new JsonArray();
            for (Object[] tag : APPRAISE_TAGS) {
                tags.add(obj("id", tag[0], "content", tag[1], "status", tag[2]));
            }
            return tags;
        });
        table.put("/spring/video/submit-appraise", c -> {
            String me = id(me(c));
            String to = id(other(c.str("toUserId")));
            int attitude = c.num("attitude", 0);
            if (attitude != 1 && attitude != -1) {
                throw new Refused(REFUSED, "请选择评价");
            }
            store.add("appraise", obj("user_id", me, "to_user_id", to, "attitude", attitude,
                    "tag_ids", c.str("tagIds"), "content", c.str("content"), "call_time", c.str("callTime"),
                    "room_id", c.str("roomId")));
            return new JsonObject();
        });
        // Truth or dare in a chat or call: step 1 deals a question (tab 1 truth, 2 dare), step 2
        // (the asker confirms it) starts the game between the two users and shows it to both over
        // IM (6184): the other answers (game type 1) or one of the two by lot; step 3 (the answer)
        // needs that game; logout_game ends the games of the two.
        table.put("/spring/video/truthOrDare", c -> {
            JsonObject me = me(c);
            String other = c.any("toUserId", "anchorId");
            int step = c.num("truthOrDareStep", 1);
            boolean dare = c.num("tab", 1) == 2;
            String[] questions = dare ? DARE_QUESTIONS : TRUTH_QUESTIONS;
            if (step == 3 && truthOrDareGame(id(me), other) == null) {
                throw new Refused(REFUSED, "游戏已结束");
            }
            if (step == 2 && truthOrDareGame(id(me), other) == null) {
                int question = Math.floorMod(c.num("truthOrDareQuestionId", 1) - 1, questions.length);
                JsonObject peer = other(other);
                JsonObject answerer = c.num("gameType", 1) == 1 || java.util.concurrent.ThreadLocalRandom.current().nextBoolean() ? peer : me;
                store.add("truth_or_dare", obj("user_id", id(me), "to_user_id", other, "answerer", id(answerer),
                        "question", questions[question]));
                for (JsonObject[] side : new JsonObject[][]{{me, peer}, {peer, me}}) {
                    imCustom(id(side[1]), id(side[0]), 6184, obj("anotherId", id(side[1]),
                            "anotherAvatar", url(Store.str(side[1], "avatar")), "avatar", url(Store.str(answerer, "avatar")),
                            "question", questions[question], "title", dare ? "大冒险" : "真心话",
                            "subTitle", Store.str(answerer, "nickname"), "tips", dare ? "请完成挑战" : "请如实回答",
                            "whoAnswers", c.num("gameType", 1), "isanswerer", side[0] == answerer ? 1 : 0).toString());
                }
            }
            if (step == 3) {
                truthOrDareGame(id(me), other).addProperty("answered", true);
            }
            int n = store.find("truth_or_dare_question", row -> true).size();
            store.add("truth_or_dare_question", obj("user_id", id(me)));
            return obj("isGame", truthOrDareGame(id(me), other) == null ? 0 : 1,
                    "truthOrDareQuestionId", String.valueOf(n % questions.length + 1),
                    "truthOrDareQuestion", questions[n % questions.length]);
        });
        table.put("/spring/video/logout_game", c -> {
            String me = id(me(c));
            String other = c.any("toUserId", "groupId");
            store.remove("truth_or_dare", row -> isTruthOrDarePair(row, me, other));
            store.remove("tacit_game", row -> isTruthOrDarePair(row, me, other));
            return new JsonObject();
        });
        // The games a call offers: truth or dare (3) and the tacit test (4).
        table.put("/spring/video/game-list", c -> {
            JsonArray games = new JsonArray();
            games.add(obj("id", "3", "name", "真心话大冒险", "img", url("/files/game-3.png")));
            games.add(obj("id", "4", "name", "默契测试", "img", url("/files/game-4.png")));
            return obj("gameList", games);
        });
        // Whether a new game may start with the other user: isGame 0 while one of theirs is on.
        table.put("/spring/video/check_isGame", c -> {
            String me = id(me(c));
            String other = c.any("content", "roomId", "toUserId");
            return obj("isGame", truthOrDareGame(me, other) != null || tacitGame(me, other) != null ? 0 : 1);
        });
        // The tacit test: step 1 deals a question, step 2 starts the game on it and sends it to the
        // other (IM 6187), step 3 is a user's choice (offeredId 1 for A, 2 for B), told to the
        // other (IM 6188), step 4 is a user leaving. The answer is the question with the choices
        // made, the caller's first.
        table.put("/spring/video/tacit_understand_test", c -> {
            JsonObject me = me(c);
            String other = id(other(c.any("otherId", "anotherId", "toUserId")));
            int step = c.num("subOrderId", 1);
            JsonObject game = tacitGame(id(me), other);
            if (step == 1) {
                int n = store.find("tacit_question", row -> true).size();
                store.add("tacit_question", obj("user_id", id(me)));
                return tacitQuestion(n % TACIT_QUESTIONS.length, 0, 0);
            }
            if (step == 2 && game == null) {
                int question = Math.floorMod(c.num("key", 1) - 1, TACIT_QUESTIONS.length);
                game = store.add("tacit_game", obj("user_id", id(me), "to_user_id", other, "question", question));
                JsonObject sent = tacitQuestion(question, 0, 0);
                sent.addProperty("anotherId", id(me));
                imCustom(id(me), other, 6187, sent.toString());
            }
            if (game == null && step != 4) {
                throw new Refused(REFUSED, "游戏已结束");
            }
            if (game == null) {
                return tacitQuestion(0, 0, 0);
            }
            if (step == 3) {
                game.addProperty("choice_" + id(me), c.num("offeredId", 0));
                imCustom(id(me), other, 6188, tacitQuestion(Store.num(game, "question"), Store.num(game, "choice_" + other),
                        Store.num(game, "choice_" + id(me))).toString());
            }
            return tacitQuestion(Store.num(game, "question"), Store.num(game, "choice_" + id(me)), Store.num(game, "choice_" + other));
        });
    }

    /** How long a temporary group chat lives. */
    static final long TEMPORARY_MILLIS = 10 * 60 * 1000L;

    /**
     * Temporary group chats: a man opens one; it lives TEMPORARY_MILLIS (the IM group's
     * YouAreOneExpTime, epoch ms) under a large id (the app tells temporary groups by it); the
     * women taking temporary chats (joinTemporary 1, their setting) are put in its IM group and
     * invited by him over IM (1301, a link to the group's join page). A user is let in (check-auth)
     * once real-person verified; when its time is up (destroy) everyone is taken out.
     */
    private void temporaryGroups() {
        table.put("/spring/temporary/avatar", c -> {
            JsonArray users = new JsonArray();
            temporaryWomen(id(me(c))).forEach(w -> users.add(obj("avatar", url(Store.str(w, "avatar")))));
            return obj("users", users);
        });
        table.put("/spring/temporary/create", c -> {
            JsonObject me = me(c);
            String group = String.valueOf(1000000000L + Long.parseLong(store.newId()));
            store.add("temporary_group", obj("groupId", group, "owner_id", id(me)));
            V2TIMLocalServer.joinGroup(id(me), group);
            V2TIMLocalServer.setGroupCustomInfo(group, "YouAreOneExpTime",
                    String.valueOf(System.currentTimeMillis() + TEMPORARY_MILLIS).getBytes());
            JsonObject join = obj("type", 1, "link", "inviteCertification", "key", "{join}", "value", "立即加入",
                    "data", obj("toUserID", group).toString());
            for (JsonObject woman : temporaryWomen(id(me))) {
                V2TIMLocalServer.joinGroup(id(woman), group);
                JsonArray cursor = new JsonArray();
                cursor.add(join);
                imCustom(id(me), id(woman), 1301, obj("text", Store.str(me, "nickname") + "邀请你加入临时群聊，{join}",
                        "cursor", cursor, "toUsers", id(woman)).toString());
            }
            return obj("groupId", group);
        });
        table.put("/spring/temporary/destroy", c -> {
            me(c);
            String group = c.any("userId", "groupId");
            if (store.remove("temporary_group", Store.eq("groupId", group)) > 0) {
                for (String member : V2TIMLocalServer.members(group)) {
                    V2TIMLocalServer.quitGroup(member, group);
                }
            }
            return new JsonObject();
        });
        // A check of the user's verification of a kind ("real": the real-person one): status 1 when done.
        table.put("/user/check-auth", c -> obj("status", Store.num(me(c), "real_verify_status") == 3 ? 1 : 0));
    }

    /** The women a man's temporary group chat invites: those taking them, but not ones he blocked or who blocked him. */
    private List<JsonObject> temporaryWomen(String man) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonObject u : store.users.values()) {
                if (Store.num(u, "sex") == 2 && Store.num(u, "joinTemporary") == 1
                        && !blocked(man, id(u)) && !blocked(id(u), man)) {
                    out.add(u);
                }
            }
        }
        return out;
    }

    private static final String[][] TACIT_QUESTIONS = {{"周末更想怎么过？", "宅在家里", "出去玩"},
            {"更喜欢哪种旅行？", "海边度假", "爬山徒步"}, {"吃火锅选哪个锅底？", "麻辣", "清汤"}};
    private static final String[] DARE_QUESTIONS = {"用方言说一句我喜欢你", "给对方唱一首歌", "模仿一种小动物"};

    /** A tacit test question as the app reads it, with the choices made (0 none, 1 A, 2 B). */
    private static JsonObject tacitQuestion(int index, int fromChoice, int toChoice) {
        return obj("tacitUnderstandQuestionId", String.valueOf(index + 1), "question", TACIT_QUESTIONS[index][0],
                "answerA", TACIT_QUESTIONS[index][1], "answerB", TACIT_QUESTIONS[index][2],
                "fromUserChoice", fromChoice, "touserChoice", toChoice,
                "state", fromChoice > 0 && toChoice > 0 ? (fromChoice == toChoice ? "默契十足" : "默契不足") : "双方可见");
    }

    JsonObject tacitGame(String a, String b) {
        return store.first("tacit_game", row -> isTruthOrDarePair(row, a, b));
    }

    private static final String[] TRUTH_QUESTIONS = {"你最近一次心动是什么时候？", "说出一个你的小秘密", "你理想中的约会是什么样的？"};

    JsonObject truthOrDareGame(String a, String b) {
        return store.first("truth_or_dare", row -> isTruthOrDarePair(row, a, b));
    }

    private static boolean isTruthOrDarePair(JsonObject row, String a, String b) {
        String u = Store.str(row, "user_id");
        String t = Store.str(row, "to_user_id");
        return (a.equals(u) && b.equals(t)) || (a.equals(t) && b.equals(u));
    }

    private static JsonObject greeting(Call c, String userId) {
        return obj("user_id", userId, "type", c.num("type", 1), "url", c.str("url"), "time", c.num("time", 0),
                "width", c.num("width", 0), "height", c.num("height", 0), "size", c.num("size", 0), "status", 1);
    }

    // ---------------------------------------------------------------- trends

    /**
     * Video shows: a woman's short videos (with their covers) that men browse. A woman uploads hers
     * (time, vedios, covers), lists, deletes and picks one as her video card; the list a man browses
     * holds the others' shows: all of them (type 1), of those he follows (2), of his friends (3, who
     * follow each other) or of those he liked (4), never of those he disliked.
     */
    private void videoShows() {
        table.put("/spring/video/put/video-show", c -> {
            JsonObject me = me(c);
            if (c.str("vedios").isEmpty()) {
                throw new Refused(REFUSED, "请上传视频");
            }
            if (c.str("covers").isEmpty()) {
                throw new Refused(REFUSED, "请上传图片");
            }
            boolean first = store.find("video_show", Store.eq("u_id", id(me))).isEmpty();
            store.add("video_show", obj("u_id", id(me), "video", c.str("vedios"), "video_cover", c.str("covers"),
                    "time", c.num("time", 0), "is_default", first ? "1" : "0"));
            return new JsonObject();
        });
        table.put("/spring/video/video-show/me-list", c -> {
            JsonObject me = me(c);
            List<JsonObject> mine = store.find("video_show", Store.eq("u_id", id(me)));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject show : page(mine, c)) {
                out.add(showOf(show, me));
            }
            return array(out);
        });
        table.put("/spring/video/video-show/one", c -> {
            JsonObject show = store.first("video_show", Store.eq("id", c.any("videoShowId", "videoId")));
            if (show == null) {
                throw new Refused(REFUSED, "视频秀不存在");
            }
            return showOf(show, meOrNull(c));
        });
        table.put("/spring/video/video-show/del", c -> {
            if (store.remove("video_show", Store.pair("id", c.str("videoId"), "u_id", id(me(c)))) == 0) {
                throw new Refused(REFUSED, "视频秀不存在");
            }
            return new JsonObject();
        });
        table.put("/spring/video/video-show/set-default", c -> {
            String me = id(me(c));
            JsonObject chosen = store.first("video_show", Store.pair("id", c.str("videoId"), "u_id", me));
            if (chosen == null) {
                throw new Refused(REFUSED, "视频秀不存在");
            }
            for (JsonObject show : store.find("video_show", Store.eq("u_id", me))) {
                show.addProperty("is_default", show == chosen ? "1" : "0");
            }
            return new JsonObject();
        });
        table.put("/spring/video/video-show/list", c -> {
            JsonObject viewer = me(c);
            String me = id(viewer);
            int type = c.num("type", 1);
            List<JsonObject> shows = new ArrayList<>();
            for (JsonObject show : store.all("video_show")) {
                String owner = Store.str(show, "u_id");
                JsonObject like = store.first("like", Store.pair("user_id", me, "to_user_id", owner));
                boolean shown = !owner.equals(me) && (like == null || Store.num(like, "status") != 0)
                        && (type != 2 || follows(me, owner))
                        && (type != 3 || follows(me, owner) && follows(owner, me))
                        && (type != 4 || like != null);
                if (shown && store.user(owner) != null) {
                    shows.add(show);
                }
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject show : page(shows, c)) {
                JsonObject u = store.user(Store.str(show, "u_id"));
                JsonObject v = showOf(show, viewer);
                v.addProperty("videoShowId", id(show));
                v.addProperty("age", Store.num(u, "old"));
                v.addProperty("city", Store.str(u, "city"));
                v.addProperty("online", true);
                v.addProperty("price", price(costs(u), "video"));
                v.addProperty("followStatus", follows(me, id(u)));
                list.add(v);
            }
            return obj("list", array(list), "offset", "", "lastAuthTime", "", "type", type);
        });
    }

    /** A video show as the app's beans read one, with its owner and its like counts. */
    private JsonObject showOf(JsonObject show, JsonObject viewer) {
        JsonObject u = store.user(Store.str(show, "u_id"));
        String owner = Store.str(show, "u_id");
        JsonObject like = viewer == null ? null
                : store.first("like", Store.pair("user_id", id(viewer), "to_user_id", owner));
        int likes = store.find("like", Store.eq("to_user_id", owner).and(l -> Store.num(l, "status") == 1)).size();
        int dislikes = store.find("like", Store.eq("to_user_id", owner).and(l -> Store.num(l, "status") == 0)).size();
        return obj("videoShowId", Integer.parseInt(id(show)), "userId", owner,
                "nickname", u == null ? "" : Store.str(u, "nickname"),
                "avatar", u == null ? "" : url(Store.str(u, "avatar")),
                "video", url(Store.str(show, "video")), "videoCover", url(Store.str(show, "video_cover")),
                "isDefaultCard", Store.str(show, "is_default"), "auditStatus", 1,
                "isLike", like == null ? JsonNull.INSTANCE : new JsonPrimitive(Store.num(like, "status")), "isLikeNum", likes, "disLikeNum", dislikes,
                "likeNum", String.valueOf(likes),
                "chatUpNum", String.valueOf(store.find("chat_up", Store.eq("to_user_id", owner)).size()));
    }

    private void trends() {
        table.put("/feed/topics", c -> array(store.all("topic")));
        table.put("/feed/add", c -> {
            JsonObject me = me(c);
            if (c.str("content").trim().isEmpty() && !c.params.has("imgs") && !c.params.has("video")
                    && c.str("voice").isEmpty()) {
                throw new Refused(REFUSED, "请输入动态内容");
            }
            JsonObject feed = obj("u_id", id(me), "content", c.str("content"), "c_type", c.num("c_type", 0),
                    "position", c.str("position"), "subject", c.num("subject", 0), "topicId", c.num("topicId", 0));
            JsonObject topic = store.first("topic", Store.eq("id", c.str("topicId")));
            if (topic != null) {
                feed.addProperty("topicsTitle", Store.str(topic, "title"));
            }
            if (!c.str("voice_time").isEmpty()) {
                feed.addProperty("voice", c.str("voice"));
                feed.addProperty("voice_time", c.num("voice_time", 0));
            }
            if (c.position != null) {
                feed.addProperty("lat", c.position[0]);
                feed.addProperty("lng", c.position[1]);
            }
            feed.add("imgs", parsed(c, "imgs", new JsonArray()));
            JsonElement video = parsed(c, "video", null);
            if (video != null && video.isJsonObject()) {
                feed.add("video", video);
            }
            store.add("feed", feed);
            return obj("id", id(feed), "feed_id", id(feed), "feedId", id(feed));
        });
        Handler list = c -> {
            JsonObject me = meOrNull(c);
            String user = c.str("user_id");
            int topic = c.num("topicId", 0);
            // type 1 (and 8) is the followed page: the trends of those the asker follows.
            boolean followed = user.isEmpty() && (c.num("type", 2) == 1 || c.num("type", 2) == 8);
            List<JsonObject> feeds = store.find("feed", f -> (user.isEmpty() || user.equals(Store.str(f, "u_id")))
                    && (topic <= 0 || topic == Store.num(f, "topicId"))
                    && (!followed || (me != null && follows(id(me), Store.str(f, "u_id"))))
                    && (me == null || !blocked(id(me), Store.str(f, "u_id"))));
            JsonArray out = new JsonArray();
            page(feeds, c).forEach(f -> out.add(feedView(f, me)));
            return out;
        };
        table.put("/feed/list", list);
        // Nearby: the trends posted within 50 km of where the asker's phone is, nearest first.
        table.put("/spring/recommond/near_dynamic", c -> {
            JsonObject me = meOrNull(c);
            List<JsonObject> near = new ArrayList<>();
            for (JsonObject f : store.find("feed", f -> f.has("lat") && c.position != null
                    && (me == null || !blocked(id(me), Store.str(f, "u_id"))))) {
                double km = km(c.position, f.get("lat").getAsDouble(), f.get("lng").getAsDouble());
                if (km <= 50) {
                    JsonObject v = feedView(f, me);
                    v.addProperty("userPosition", String.format(java.util.Locale.ROOT, "%.1fkm", km));
                    v.addProperty("km", km);
                    near.add(v);
                }
            }
            near.sort(java.util.Comparator.comparingDouble(v -> v.get("km").getAsDouble()));
            return array(page(near, c));
        });
        table.put("/feed/info", c -> feedView(feed(c.any("feed_id", "feedId")), meOrNull(c)));
        table.put("/feed/del", c -> {
            JsonObject feed = feed(c.str("feed_id"));
            if (!Store.str(feed, "u_id").equals(id(me(c)))) {
                throw new Refused(REFUSED, "只能删除自己的动态");
            }
            store.remove("feed", Store.eq("id", id(feed)));
            store.remove("comment", Store.eq("feed_id", id(feed)));
            return new JsonObject();
        });
        table.put("/feed/likes", c -> {
            String me = id(me(c));
            String feed = id(feed(c.str("feed_id")));
            if (store.remove("feed_like", Store.pair("feed_id", feed, "user_id", me)) == 0) {
                store.add("feed_like", obj("feed_id", feed, "user_id", me));
                notice(feed(feed), me, "赞了你的动态");
            }
            return new JsonObject();
        });
        // The likes and comments others made on the user's trends, newest first; listing reads them.
        table.put("/spring/friend/notice", c -> {
            List<JsonObject> notices = page(store.find("feed_notice", Store.eq("user_id", id(me(c)))), c);
            JsonArray out = new JsonArray();
            for (JsonObject n : notices) {
                JsonObject from = store.user(Store.str(n, "from_user_id"));
                JsonObject feed = store.first("feed", Store.eq("id", Store.str(n, "feed_id")));
                JsonArray imgs = feed == null || !feed.get("imgs").isJsonArray() ? new JsonArray() : feed.getAsJsonArray("imgs");
                out.add(obj("type", 1, "content", Store.str(n, "content"), "feedId", Store.str(n, "feed_id"),
                        "feedType", feed == null ? 0 : Store.num(feed, "c_type"), "feedContent", feed == null ? "" : Store.str(feed, "content"),
                        "feedImg", imgs.size() == 0 ? "" : imgs.get(0).isJsonObject() ? Store.str(imgs.get(0).getAsJsonObject(), "url") : imgs.get(0).getAsString(),
                        "fromUserId", Store.str(n, "from_user_id"), "fromUsername", from == null ? "" : Store.str(from, "nickname"),
                        "fromUserAvatar", from == null ? "" : url(Store.str(from, "avatar")),
                        "timestamp", Store.epochSeconds(Store.str(n, "created_at")) * 1000, "read", Store.num(n, "read") == 1));
                n.addProperty("read", 1);
            }
            return out;
        });
        // Who liked a trend (type 1) or sent it a gift (type 2, with how many), and the gift a trend is given.
        table.put("/feed/like-log", c -> {
            JsonObject me = meOrNull(c);
            boolean gifts = c.num("type", 1) == 2;
            List<JsonObject> logs = page(store.find(gifts ? "gift_log" : "feed_like", Store.eq("feed_id", c.str("feedId"))), c);
            JsonArray users = usersOf(logs, "user_id", me);
            for (int i = 0; i < users.size(); i++) {
                users.get(i).getAsJsonObject().addProperty("num", gifts ? Store.num(logs.get(i), "count") : 1);
            }
            JsonObject gift = store.all("gift").get(0);
            return obj("logs", users, "gift", obj("id", id(gift), "img", giftImg(id(gift)),
                    "price", String.valueOf(Store.num(gift, "price")), "svgaUrl", ""));
        });
        table.put("/feed/comments", c -> {
            JsonObject me = me(c);
            String content = c.str("content").trim();
            if (content.isEmpty()) {
                throw new Refused(REFUSED, "评论不能为空");
            }
            JsonObject comment = obj("feed_id", id(feed(c.str("feed_id"))), "user_id", id(me), "content", content);
            for (String key : new String[]{"p_id", "r_user_id"}) {
                if (!c.str(key).isEmpty()) {
                    comment.addProperty(key, c.str(key));
                }
            }
            store.add("comment", comment);
            notice(feed(c.str("feed_id")), id(me), content);
            return commentView(comment);
        });
        table.put("/feed/comments-list", c -> {
            JsonArray out = new JsonArray();
            page(store.find("comment", Store.eq("feed_id", c.str("feed_id"))), c).forEach(x -> out.add(commentView(x)));
            return out;
        });
        table.put("/feed/delete-comment", c -> {
            String me = id(me(c));
            JsonObject comment = store.first("comment", Store.eq("id", c.str("commentID")));
            if (comment == null || !(me.equals(Store.str(comment, "user_id"))
                    || me.equals(Store.str(feed(Store.str(comment, "feed_id")), "u_id")))) {
                throw new Refused(REFUSED, "不能删除该评论");
            }
            store.remove("comment", Store.eq("id", id(comment)));
            return new JsonObject();
        });
        // Phonographs: voice posts, their likes and their replies.
        table.put("/spring/phonograph/send", c -> {
            store.add("phonograph", obj("userId", id(me(c)), "voiceUrl", c.str("voiceUrl"),
                    "voiceTime", c.num("voiceTime", 0), "title", c.str("title")));
            return new JsonPrimitive(true);
        });
        // The phonographs posted, newest first; the poster deletes one (type 1), a reply goes with
        // its writer or the phonograph's poster (type 2).
        table.put("/spring/phonograph/list", c -> {
            JsonObject me = meOrNull(c);
            JsonArray out = new JsonArray();
            page(store.all("phonograph"), c).forEach(p -> out.add(phonographView(p, me)));
            return out;
        });
        table.put("/spring/phonograph/delete", c -> {
            String me = id(me(c));
            if (c.num("type", 1) == 2) {
                JsonObject reply = store.first("phonograph_reply", Store.eq("id", c.str("id")));
                if (reply == null || !(me.equals(Store.str(reply, "userId"))
                        || me.equals(Store.str(phonograph(Store.str(reply, "phonographId")), "userId")))) {
                    throw new Refused(REFUSED, "不能删除该回复");
                }
                store.remove("phonograph_reply", Store.eq("id", c.str("id")));
                return new JsonPrimitive(true);
            }
            JsonObject phonograph = phonograph(c.str("id"));
            if (!me.equals(Store.str(phonograph, "userId"))) {
                throw new Refused(REFUSED, "只能删除自己的留声");
            }
            for (String kind : new String[]{"phonograph_like", "phonograph_reply"}) {
                store.remove(kind, Store.eq("phonographId", id(phonograph)));
            }
            store.remove("phonograph", Store.eq("id", id(phonograph)));
            return new JsonPrimitive(true);
        });
        // The topics a phonograph may answer (an interview: its questions, each on a colour).
        table.put("/spring/phonograph/topic", c -> {
            JsonArray topics = new JsonArray();
            for (JsonObject topic : store.all("topic")) {
                JsonArray questions = new JsonArray();
                questions.add(obj("text", "聊聊你的" + Store.str(topic, "title"), "color", "#3A2F6B"));
                topics.add(obj("title", Store.str(topic, "title"), "content", questions));
            }
            return obj("desc", "录一段声音，让更多人听见你", "list", topics);
        });
        table.put("/spring/phonograph/details", c -> phonographView(phonograph(c.str("phonographId")), meOrNull(c)));
        table.put("/spring/phonograph/like", c -> {
            String me = id(me(c));
            String phonograph = id(phonograph(c.str("id")));
            if (store.first("phonograph_like", Store.pair("phonographId", phonograph, "userId", me)) == null) {
                store.add("phonograph_like", obj("phonographId", phonograph, "userId", me));
            }
            return new JsonPrimitive(true);
        });
        table.put("/spring/phonograph/reply", c -> {
            JsonObject me = me(c);
            String text = c.str("comment").trim();
            if (text.isEmpty()) {
                throw new Refused(REFUSED, "回复不能为空");
            }
            JsonObject reply = obj("phonographId", id(phonograph(c.str("phonographId"))), "userId", id(me),
                    "comment", text, "replyId", c.str("replyId"));
            store.add("phonograph_reply", reply);
            return replyView(reply);
        });
        table.put("/spring/phonograph/comments", c -> {
            JsonArray out = new JsonArray();
            page(store.find("phonograph_reply", Store.eq("phonographId", c.str("phonographId"))), c)
                    .forEach(r -> out.add(replyView(r)));
            return obj("comments", out);
        });
    }

    /** Tells a trend's author of another's like or comment: kept for the notices page, and the unread count over IM (1404). */
    private void notice(JsonObject feed, String from, String content) {
        String author = Store.str(feed, "u_id");
        if (!author.equals(from)) {
            store.add("feed_notice", obj("user_id", author, "from_user_id", from, "feed_id", id(feed), "content", content, "read", 0));
            imCustom(author, 1404, obj("unreadCnt", store.find("feed_notice",
                    Store.pair("user_id", author, "read", "0")).size()).toString());
        }
    }

    /** The distance in km from a position (latitude, longitude) to another (haversine). */
    private static double km(double[] from, double lat, double lng) {
        double dLat = Math.toRadians(lat - from[0]);
        double dLng = Math.toRadians(lng - from[1]);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(from[0])) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private JsonObject phonograph(String id) {
        JsonObject phonograph = store.first("phonograph", Store.eq("id", id));
        if (phonograph == null) {
            throw new Refused(REFUSED, "留声已删除");
        }
        return phonograph;
    }

    private JsonObject phonographView(JsonObject phonograph, JsonObject viewer) {
        JsonObject v = replyView(phonograph);
        v.addProperty("likes", store.find("phonograph_like", Store.eq("phonographId", id(phonograph))).size());
        v.addProperty("comments", store.find("phonograph_reply", Store.eq("phonographId", id(phonograph))).size());
        v.addProperty("isLike", viewer != null && store.first("phonograph_like",
                Store.pair("phonographId", id(phonograph), "userId", id(viewer))) != null ? 2 : 1);
        return v;
    }

    private JsonObject replyView(JsonObject row) {
        JsonObject v = row.deepCopy();
        JsonObject author = store.user(Store.str(row, "userId"));
        v.addProperty("name", author == null ? "" : Store.str(author, "nickname"));
        v.addProperty("avarar", author == null ? "" : url(Store.str(author, "avatar")));
        return v;
    }

    private String giftImg(String giftId) {
        return store.fileBase + "/files/gift-" + giftId + ".png";
    }

    /** The gifts of a list (the ordinary ones, or the privilege ones) as the panel shows them. */
    private JsonArray giftList(String kind) {
        JsonArray out = new JsonArray();
        for (JsonObject g : store.all(kind)) {
            JsonObject v = g.deepCopy();
            v.addProperty("img", giftImg(id(g)));
            v.addProperty("svgaUrl", "");
            v.addProperty("num", 1);
            out.add(v);
        }
        return out;
    }

    private JsonObject feed(String id) {
        JsonObject feed = store.first("feed", Store.eq("id", id));
        if (feed == null) {
            throw new Refused(REFUSED, "动态已删除");
        }
        return feed;
    }

    private JsonObject feedView(JsonObject feed, JsonObject viewer) {
        JsonObject v = feed.deepCopy();
        JsonObject author = store.user(Store.str(feed, "u_id"));
        if (author != null) {
            JsonObject a = view(author, viewer);
            for (String key : new String[]{"nickname", "avatar", "sex", "old", "is_vip", "real_verify_status",
                    "isOnLine", "is_follows"}) {
                if (a.has(key)) {
                    v.add(key, a.get(key));
                }
            }
        }
        boolean liked = viewer != null
                && store.first("feed_like", Store.pair("feed_id", id(feed), "user_id", id(viewer))) != null;
        v.addProperty("likes", store.find("feed_like", Store.eq("feed_id", id(feed))).size());
        v.addProperty("comments", store.find("comment", Store.eq("feed_id", id(feed))).size());
        v.addProperty("is_like", liked ? 2 : 1);
        v.addProperty("likeStatus", liked ? "1" : "0");
        v.addProperty("time", Store.epochSeconds(Store.str(feed, "created_at")));
        v.addProperty("sendGiftTotal", store.find("gift_log", Store.eq("feed_id", id(feed))).size());
        return v;
    }

    private JsonObject commentView(JsonObject comment) {
        JsonObject v = comment.deepCopy();
        v.addProperty("comments_id", id(comment));
        JsonObject author = store.user(Store.str(comment, "user_id"));
        if (author != null) {
            v.addProperty("nickname", Store.str(author, "nickname"));
            v.addProperty("avatar", url(Store.str(author, "avatar")));
            v.addProperty("sex", Store.num(author, "sex"));
            v.addProperty("old", Store.num(author, "old"));
        }
        JsonObject replied = store.user(Store.str(comment, "r_user_id"));
        v.addProperty("r_nickname", replied == null ? "" : Store.str(replied, "nickname"));
        return v;
    }

    // ---------------------------------------------------------------- gifts, balances, recharge, VIP, sign-in

    private void money() {
        // With toUserId (a profile's gift wall asks so), a gift that user has received is lit.
        Handler gifts = c -> {
            JsonArray list = giftList("gift");
            String to = c.any("toUserId", "to_user_id");
            for (JsonElement gift : list) {
                JsonObject g = gift.getAsJsonObject();
                g.addProperty("isLitGift", !to.isEmpty()
                        && store.first("gift_log", Store.pair("to_user_id", to, "gift_id", id(g))) != null ? 1 : 0);
            }
            return list;
        };
        table.put("/gift/list", gifts);
        table.put("/gift/hand-gift", gifts);
        table.put("/gift/privilege-list", c -> giftList("privilege_gift"));
        table.put("/gift/send", c -> roomGiftSent(c, sendGift(c, Math.max(1, c.num("num", 1)))));
        // The gifts of a kind the user sent (the panel's badge); the backpack holds the chat packets' gifts not sent yet.
        table.put("/gift/count", c -> obj("cnt", String.valueOf(store.find("gift_log",
                Store.pair("user_id", c.any("sourceUserId", "user_id"), "gift_id", c.str("giftId"))).size())));
        table.put("/gift/backpack", c -> {
            JsonArray items = new JsonArray();
            for (JsonObject item : store.find("backpack", Store.eq("user_id", id(me(c))))) {
                JsonObject gift = store.first("gift", Store.eq("id", Store.str(item, "giftId")));
                if (Store.num(item, "count") > 0) {
                    items.add(obj("backpackId", Store.str(item, "backpackId"), "count", Store.num(item, "count"),
                            "prizeId", id(gift), "prizeName", Store.str(gift, "title"), "prizeIcon", giftImg(id(gift)),
                            "price", String.valueOf(Store.num(gift, "price"))));
                }
            }
            return items;
        });
        V2TIMLocalServer.setServerCallback(this::giftMessage);
        // A gift paid here (the profile's gift wall) is then told by its IM gift message, which
        // is not charged again (see giftMessage and handler): the sender's next message only.
        table.put("/gift/bestow-gift", c -> {
            JsonObject sent = sendGift(c, Math.max(1, c.num("count", 1))).getAsJsonObject();
            store.add("gift_paid", obj("user_id", id(me(c)), "to_user_id", id(other(c.any("toUserId", "to_user_id", "toUserID"))),
                    "gift_id", Store.str(sent, "giftId"), "count", Store.num(sent, "count")));
            return sent;
        });
        // The main screen's heartbeat: the headlines made since the newest one its app has (the md5
        // it sends; all of them when it has none) come to that user as the server's online IM message
        // 1483 (kept in no conversation), oldest first, their list gzipped in base64 (heartbeatVO); no
        // message when there are none.
        table.put("/spring/heartbeat/v3", c -> {
            List<JsonObject> newer = new ArrayList<>();
            for (JsonObject headline : store.find("headline", h -> true)) { // newest first
                if (Store.str(headline, "md5").equals(c.str("md5"))) {
                    break;
                }
                newer.add(0, headline);
            }
            if (!newer.isEmpty()) {
                java.io.ByteArrayOutputStream zipped = new java.io.ByteArrayOutputStream();
                try (java.util.zip.GZIPOutputStream gzip = new java.util.zip.GZIPOutputStream(zipped)) {
                    gzip.write(obj("headlines", array(newer)).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
                byte[] data = obj("type", 1483, "custom_data", obj("heartbeatVO", java.util.Base64.getEncoder()
                        .encodeToString(zipped.toByteArray())).toString()).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
                V2TIMLocalServer.sendOnline("administrator", id(me(c)), com.tencent.imsdk.v2.V2TIMManager.getMessageManager().createCustomMessage(data));
            }
            return new JsonObject();
        });
        table.put("/gift/user-gift-list", c -> {
            Map<String, JsonObject> byGift = new java.util.LinkedHashMap<>();
            for (JsonObject log : store.find("gift_log", Store.eq("to_user_id", c.any("to_user_id", "user_id")))) {
                JsonObject row = byGift.computeIfAbsent(Store.str(log, "gift_id"), k -> obj("title",
                        Store.str(log, "title"), "img", giftImg(k), "num", 0));
                row.addProperty("num", Store.num(row, "num") + Store.num(log, "count"));
            }
            return array(page(new ArrayList<>(byGift.values()), c));
        });
        table.put("/user/get-wallet", c -> {
            JsonObject me = me(c);
            // the rich level from the golds spent: the level, how far into it, how many golds to the next
            int spent = Store.num(me, "tuhao");
            int level = level(spent);
            int remain = level + 1 < LEVELS.length ? LEVELS[level + 1] - spent : 0;
            return obj("golds", Store.num(me, "golds"), "points", Store.num(me, "points"), "freeGolds", freeGolds(me),
                    "payGolds", Store.num(me, "golds") - freeGolds(me), "tuhHaoInfo", obj("tuHaoLevel", level,
                    "tuHaoStart", spent - LEVELS[level], "tuHaoRemain", remain, "tuHaoGolds", String.valueOf(remain)));
        });
        // The star level: a woman's by her charm (gifts received), a man's by his wealth (golds
        // spent), on the thresholds of LEVELS; the bar runs from this level's threshold to the next.
        table.put("/star-level/get-level", c -> {
            JsonObject me = me(c);
            int value = Store.num(me, Store.num(me, "sex") == 2 ? "meili" : "tuhao");
            int level = level(value);
            int max = LEVELS.length - 1;
            return obj("level", level, "maxlevel", max, "socialContactIncome", value, "lastSocializeIncome",
                    LEVELS[level], "socializeIncome", LEVELS[Math.min(level + 1, max)], "openStatus", level > 0 ? 1 : 0);
        });
        // The message tab's star row, once the star level is open (level 1 on; before it, no data):
        // the next level and how far (in %) the user is on the way there. No system fate matches
        // are made here, so none were had or are promised.
        table.put("/star-level/yesterday-income", c -> {
            JsonObject me = me(c);
            int value = Store.num(me, Store.num(me, "sex") == 2 ? "meili" : "tuhao");
            int level = level(value);
            if (level == 0) {
                return JsonNull.INSTANCE;
            }
            int next = Math.min(level + 1, LEVELS.length - 1);
            int progress = next == level ? 100 : 100 * (value - LEVELS[level]) / (LEVELS[next] - LEVELS[level]);
            return obj("progress", obj("nextLevel", String.valueOf(next), "progress", progress,
                    "chatUpTotal", "0", "willChatUpTotal", "0"));
        });
        Handler topUps = c -> array(store.all("top_up"));
        table.put("/gold/pop-up-list", topUps);
        table.put("/gold/quick-list", topUps);
        table.put("/spring/charge/golds/list/v2", topUps);
        table.put("/gold/list-v3", c -> {
            if (!c.params.has("userId") && !c.params.has("access_token")) {
                return array(store.all("top_up"));
            }
            JsonObject me = me(c);
            JsonArray medals = new JsonArray(); // the medals the packages carry, the banner that opens their dialog
            store.all("medal").forEach(m -> medals.add(url("/files/medal-" + id(m) + ".png")));
            return obj("golds", Store.num(me, "golds"), "freeGolds", freeGolds(me), "commonTopUp", array(store.all("top_up")),
                    "firstTopUp", new JsonArray(), "addBuyTopUp", new JsonArray(), "newAllTopUp", array(store.all("top_up")),
                    "chatExaltedBanner", medals);
        });
        table.put("/point/log", c -> array(page(store.find("point_log", Store.eq("user_id", id(me(c)))), c)));
        // Points exchange: for cash (a withdrawal, price in yuan) or for golds, by the option's id.
        JsonArray toMoney = array(Arrays.asList(obj("id", 101, "points", 500, "price", "50"),
                obj("id", 102, "points", 1000, "price", "100")));
        JsonArray toGold = array(Arrays.asList(obj("id", 201, "points", 100, "gold", 100),
                obj("id", 202, "points", 500, "gold", 500)));
        table.put("/point/list", c -> obj("content", "", "money", toMoney, "gold", toGold));
        JsonArray options = new JsonArray();
        options.addAll(toMoney);
        options.addAll(toGold);
        table.put("/point/change", c -> {
            JsonObject me = me(c);
            JsonObject option = null;
            for (JsonElement o : options) {
                option = Store.str(o.getAsJsonObject(), "id").equals(c.str("meals_id")) ? o.getAsJsonObject() : option;
            }
            if (option == null) {
                throw new Refused(REFUSED, "兑换项不存在");
            }
            int points = Store.num(option, "points");
            synchronized (store) {
                if (!store.addTo(me, "points", -points)) {
                    throw new Refused(REFUSED, "积分不足");
                }
                if (option.has("gold")) {
                    store.addTo(me, "golds", Store.num(option, "gold"));
                    store.goldLog(me, Store.num(option, "gold"), "积分兑换");
                } else {
                    store.add("withdrawal", obj("user_id", id(me), "points", points, "price", Store.str(option, "price")));
                }
                store.add("point_log", obj("user_id", id(me), "flow", -points, "f1", option.has("gold") ? "兑换金币" : "提现",
                        "f2", "-" + points, "remain", Store.num(me, "points"), "time", Store.now()));
                store.add("point_change", obj("user_id", id(me), "type", option.has("gold") ? 2 : 1,
                        "price", Store.str(option, "price"), "gold", Store.num(option, "gold"), "point", points));
            }
            return new JsonObject();
        });
        // The exchanges made (type 1 cash, 2 golds), the latest first.
        table.put("/point/change-log", c -> array(store.find("point_change", Store.eq("user_id", id(me(c))))));
        table.put("/gold/log", c -> array(page(store.find("gold_log", Store.eq("user_id", id(me(c)))), c)));
        // The caller's cash coupon that takes most off the package sent (goldMealsId: a top-up or
        // the month card) while leaving something to pay; with none, one that takes nothing off.
        table.put("/spring/cashcoupon/user/best", c -> {
            String meal = c.str("goldMealsId");
            JsonObject item = store.first("top_up", Store.eq("id", meal));
            item = item != null ? item : store.first("gold_monthly", Store.eq("id", meal));
            int price = item == null ? 0 : Store.num(item, "price");
            JsonObject best = null;
            for (JsonObject coupon : store.find("coupon", Store.eq("user_id", id(me(c))))) {
                int less = Store.num(coupon, "lessMoney");
                best = less < price && (best == null || less > Store.num(best, "lessMoney")) ? coupon : best;
            }
            return best != null ? best : obj("cashCouponId", "", "lessMoney", 0, "desc", "暂无可用优惠券");
        });
        table.put("/ali/make-preorder", c -> {
            JsonObject order = preorder(c, "ali");
            return obj("orderId", Store.str(order, "orderId"), "params", "orderId=" + Store.str(order, "orderId"));
        });
        table.put("/weixin/make-pre", c -> {
            JsonObject order = preorder(c, "weixin");
            return obj("orderId", Store.str(order, "orderId"), "prepayid", "prepay-" + Store.str(order, "orderId"),
                    "partnerid", "local", "noncestr", UUID.randomUUID().toString().substring(0, 16),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "", "wID", "");
        });
        table.put("/spring/charge/shande/pay", c -> {
            JsonObject order = preorder(c, "shande");
            return obj("orderId", Store.str(order, "orderId"), "url", "");
        });
        table.put("/vip/list", c -> array(store.find("vip", Store.eq("sort_id", c.str("sort_id")))));
        // The packages of a kind (sort_id: 2 video VIP, 3 the gold card); a video VIP package
        // brings VIDEO_CARDS_PER_DAY one-minute video cards for each of its days.
        table.put("/vip/list-v2", c -> obj("vipList", array(store.find("vip", Store.eq("sort_id", c.str("sort_id")))),
                "videoCardCount", VIDEO_CARDS_PER_DAY, "note", "开通后每天可得" + VIDEO_CARDS_PER_DAY + "张1分钟视频卡"));
        // The month card on sale, and the user's own (its end) if bought.
        table.put("/gold-monthly/list", c -> {
            String end = Store.str(me(c), "_month_card_end");
            return obj("goldMonthlyInfo", obj("desc", end.isEmpty() ? "开通月卡，金币立即到账" : "月卡有效期至" + end),
                    "lists", array(store.all("gold_monthly")));
        });
        // Guarding a user: the packages (bought through a pre-order like VIP), and whether the
        // caller guards that user (a paid guard order recorded it).
        table.put("/user-guard/list-v2", c -> obj("list", GUARDS));
        table.put("/user-guard/check-guard", c -> obj("checkUserGuard",
                store.first("guard", Store.pair("user_id", id(me(c)), "to_user_id", c.any("toUserId", "to_user_id"))) != null));
        // The caller's guards: those a man guards, those who guard a woman; each the other user.
        table.put("/user-guard/user-list", c -> {
            String me = id(me(c));
            JsonArray list = new JsonArray();
            for (JsonObject g : store.find("guard", Store.eq("user_id", me).or(Store.eq("to_user_id", me)))) {
                JsonObject u = other(Store.str(g, me.equals(Store.str(g, "user_id")) ? "to_user_id" : "user_id"));
                long left = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), java.time.LocalDate.parse(Store.str(g, "end")));
                list.add(obj("userId", id(u), "nickname", Store.str(u, "nickname"), "avatar", Store.str(u, "avatar"),
                        "guardDays", Store.num(g, "days"), "isTimeout", left < 0, "exportGuardDays", Math.max(0, left),
                        "beforeDays", Store.num(g, "days"), "intimacy", String.valueOf(intimacy(me, id(u)))));
            }
            return obj("list", list);
        });
        table.put("/guardian/others-guardian", c -> obj("toAvatar", guardAvatar(c.any("toUserID", "toUserId"))));
        // A day's sign-in: the reward of its day in the 7-day round (SIGN_GOLDS golds a day of it),
        // credited; answered as the reward to show.
        Handler signIn = c -> {
            JsonObject user = me(c);
            String me = id(user);
            int golds;
            synchronized (store) {
                if (store.first("sign", Store.pair("user_id", me, "date", Store.today())) != null) {
                    throw new Refused(REFUSED, "今天已经签到过了");
                }
                golds = SIGN_GOLDS * (store.find("sign", Store.eq("user_id", me)).size() % 7 + 1);
                store.add("sign", obj("user_id", me, "date", Store.today()));
                store.addTo(user, "golds", golds);
                store.goldLog(user, golds, "签到");
            }
            return obj("type", 1, "title", golds + "金币", "content", "获得" + golds + "金币", "img", "", "addressType", 1);
        };
        table.put("/user/sign-in", signIn);
        table.put("/spring/user/sign/registration", signIn);
        table.put("/spring/user/sign/list", c -> {
            String me = id(me(c));
            int days = store.find("sign", Store.eq("user_id", me)).size();
            boolean today = store.first("sign", Store.pair("user_id", me, "date", Store.today())) != null;
            JsonArray week = new JsonArray();
            for (String day : Store.thisWeek()) {
                boolean signed = store.first("sign", Store.pair("user_id", me, "date", day)) != null;
                week.add(obj("day", day, "status", signed ? 1 : 0, "type", 0, "signGiftId", week.size() + 1,
                        "title", "第" + (week.size() + 1) + "天", "img", ""));
            }
            // The sign-in page's 7-day round: days signed in this round (7 once today closes one), and
            // each day's reward.
            int round = today && days > 0 && days % 7 == 0 ? 7 : days % 7;
            JsonArray config = new JsonArray();
            for (int day = 1; day <= 7; day++) {
                config.add(obj("day", day, "title", (day * SIGN_GOLDS) + "金币", "img", ""));
            }
            return obj("days", round, "signDay", round, "historyNum", days, "status", today ? 1 : 0,
                    "date", Store.today(), "signDataVos", week, "config", config);
        });
        table.put("/user/sign-in-list", c -> {
            String me = id(me(c));
            int days = store.find("sign", Store.eq("user_id", me)).size();
            boolean today = store.first("sign", Store.pair("user_id", me, "date", Store.today())) != null;
            JsonArray rewards = new JsonArray();
            for (int day = 1; day <= 7; day++) {
                rewards.add(obj("id", day, "days", day, "num", String.valueOf(day * SIGN_GOLDS), "type", 1, "icon", ""));
            }
            String registered = Store.str(me(c), "created_at");
            long registerDays = registered.length() < 10 ? 1 : java.time.temporal.ChronoUnit.DAYS.between(
                    java.time.LocalDate.parse(registered.substring(0, 10)), java.time.LocalDate.now()) + 1;
            // signIndex: the days signed in this 7-day round (7 once today closes one), as the list shows them.
            int round = today && days > 0 && days % 7 == 0 ? 7 : days % 7;
            return obj("currentDays", String.valueOf(days), "signInDays", String.valueOf(days), "registerDays", registerDays,
                    "signIndex", round, "isCurrentDayGet", today, "list", rewards);
        });
    }

    /**
     * Gift send: the sender pays price x count in golds (refused with the quick-recharge code when
     * short), the receiver gets as many points and as much charm; a group's gift of type 2 names
     * its receivers in one send ("id1,id2"), each paid for, counted for the group, and told to the
     * group by the server (its app sends no message for it).
     */
    private JsonElement sendGift(Call c, int count) {
        JsonElement paid = null;
        for (String to : c.any("toUserId", "to_user_id", "toUserID").split(",")) {
            paid = giveGift(me(c), other(to), c.any("giftId", "gift_id"), count, c.any("feedId", "feed_id"), true, c.str("groupId"));
            if (!c.str("groupId").isEmpty() && store.first("privilege_gift",
                    Store.pair("id", Store.str(paid.getAsJsonObject(), "giftId"), "giftType", "2")) != null) {
                giftTold(me(c), other(to), paid.getAsJsonObject(), c.str("groupId"), 1111); // the panel only plays it
            }
        }
        return paid;
    }

    /**
     * The IM server asks before a message is delivered: a one-to-one message makes the two recent
     * contacts of each other; a gift message (custom 1101 one-to-one,
     * 1111 in a group, 2101 in a voice room, counted for the room) is paid as a gift send (refused
     * with 10101, the code the app's chat opens the recharge dialog for, when short), unless
     * /gift/bestow-gift paid that send just before (the sender's first message after it, with
     * nothing asked between); a group's is kept with the group; a one-to-one one carries the two's
     * new intimacy to both; other messages pass.
     */
    private int giftMessage(String from, String to, String group, com.tencent.imsdk.v2.V2TIMMessage message) {
        JsonObject paid = store.first("gift_paid", Store.eq("user_id", from)); // for this message only
        store.remove("gift_paid", Store.eq("user_id", from));
        if (to != null && !to.isEmpty()) {
            synchronized (store) {
                for (String[] side : new String[][]{{from, to}, {to, from}}) {
                    store.remove("recent", Store.pair("user_id", side[0], "to_user_id", side[1]));
                    store.add("recent", obj("user_id", side[0], "to_user_id", side[1], "last_from", from));
                }
            }
        }
        if (message.getElemType() != com.tencent.imsdk.v2.V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return 0;
        }
        JsonObject custom;
        try {
            custom = com.google.gson.JsonParser.parseString(new String(message.getCustomElem().getData(),
                    java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException notJson) {
            return 0;
        }
        int type = Store.num(custom, "type");
        if (type != 1101 && type != 1111 && type != 2101 || roomGiftsTold.contains(message)) {
            return 0;
        }
        JsonObject gift = com.google.gson.JsonParser.parseString(Store.str(custom, "custom_data")).getAsJsonObject();
        if (paid != null && Store.str(paid, "to_user_id").equals(Store.str(gift, "give_user_id"))
                && Store.str(paid, "gift_id").equals(Store.str(gift, "gift_id"))
                && Store.num(paid, "count") == Math.max(1, Store.num(gift, "nums"))) { // paid by /gift/bestow-gift just before
            intimacyTold(from, to, message);
            return 0;
        }
        try {
            giveGift(other(from), other(Store.str(gift, "give_user_id")), Store.str(gift, "gift_id"),
                    Math.max(1, Store.num(gift, "nums")), Store.str(gift, "videoShowId"), true, group == null ? "" : group);
            roomGift(Store.str(gift, "GroupId"), from, Math.max(1, Store.num(gift, "nums")));
            intimacyTold(from, to, message);
            return 0;
        } catch (Refused r) {
            return r.code == NO_GOLDS ? 10101 : r.code;
        }
    }

    /** A one-to-one gift message carries the two's new intimacy to both, as the sender's user info (1401). */
    private void intimacyTold(String from, String to, com.tencent.imsdk.v2.V2TIMMessage message) {
        if (to != null && !to.isEmpty()) {
            com.tencent.imsdk.v2.V2TIMCustomElem info = new com.tencent.imsdk.v2.V2TIMCustomElem();
            info.setData(obj("type", 1401, "custom_data", obj("intimacy", String.valueOf(intimacy(from, to))).toString())
                    .toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            V2TIMLocalServer.appendElem(message, info);
        }
    }

    private JsonElement giveGift(JsonObject me, JsonObject to, String giftId, int count, String feedId) {
        return giveGift(me, to, giftId, count, feedId, true, "");
    }

    /**
     * The same; a gift from the backpack (pays false) was paid before and costs no golds; one given
     * in a group (its id, else "") counts for the group and its giver (contribution).
     */
    private JsonElement giveGift(JsonObject me, JsonObject to, String giftId, int count, String feedId, boolean pays, String group) {
        JsonObject gift = store.first("gift", Store.eq("id", giftId));
        if (gift == null) { // a privilege gift is paid in golds the same way
            gift = store.first("privilege_gift", Store.eq("id", giftId));
        }
        if (gift == null) {
            throw new Refused(REFUSED, "礼物不存在");
        }
        if (id(me).equals(id(to))) {
            throw new Refused(REFUSED, "不能给自己送礼物");
        }
        int cost = Store.num(gift, "price") * count;
        synchronized (store) {
            if (pays && !store.addTo(me, "golds", -cost)) {
                throw new Refused(NO_GOLDS, "金币不足，请充值");
            }
            store.addTo(to, "points", cost);
            store.addTo(to, "meili", cost);
            store.addTo(me, "tuhao", cost);
            if (pays) {
                store.goldLog(me, -cost, "送礼物：" + Store.str(gift, "title"));
            }
            store.add("point_log", obj("user_id", id(to), "flow", cost, "f1", "收到礼物：" + Store.str(gift, "title"),
                    "f2", "+" + cost, "remain", Store.num(to, "points"), "nickname", Store.str(me, "nickname"),
                    "time", Store.now()));
        }
        store.add("gift_log", obj("user_id", id(me), "to_user_id", id(to), "gift_id", id(gift),
                "title", Store.str(gift, "title"), "count", count, "price", Store.num(gift, "price"),
                "feed_id", feedId, "group_id", group));
        // A send whose golds reach its tier's threshold (the operator's, in the app config; the tier
        // by the price as the gift panel picks it: 10000 and up world, 1000 and up senior, else
        // normal) is a headline, which every user's heartbeat brings.
        int price = Store.num(gift, "price");
        if (cost >= Store.num(store.appConfig, price >= 10000 ? "worHeadlines" : price >= 1000 ? "senHeadlines" : "ordHeadlines")) {
            store.add("headline", obj("md5", UUID.randomUUID().toString().replace("-", ""), "avatar", url(Store.str(me, "avatar")),
                    "img", giftImg(id(gift)), "num", count, "svgUrl", url("/files/headline.svga"),
                    "showText", Store.str(me, "nickname") + " 送给 " + Store.str(to, "nickname") + " " + Store.str(gift, "title") + "x" + count));
        }
        return obj("golds", Store.num(me, "golds"), "giftId", id(gift), "count", count);
    }

    // ---------------------------------------------------------------- red packets

    /**
     * Red packets: the sender pays the whole amount at creation (refused with the quick-recharge
     * code when short) and the packet goes to the group as an IM message (type 1115) from the
     * sender; each rob takes a random share, 1 to twice the average of what is left, leaving at
     * least 1 for each share still to take (the last takes the rest). A rob is refused with the codes
     * the app shows on the packet: 1701 not for this user (sex, real person, follower), 1702 none
     * left, 1703 already taken, 1704 expired (a day after it was sent).
     */
    private void redPackets() {
        table.put("/red-packet/create", c -> {
            JsonObject me = me(c);
            int money = c.num("money", 0);
            int num = c.num("num", 0);
            if (money < 1 || num < 1 || num > money) {
                throw new Refused(REFUSED, "红包金额或个数不正确");
            }
            synchronized (store) {
                if (!store.addTo(me, "golds", -money)) {
                    throw new Refused(NO_GOLDS, "金币不足，请充值");
                }
                store.goldLog(me, -money, "发红包");
            }
            long now = System.currentTimeMillis();
            JsonObject packet = store.add("red_packet", obj("user_id", id(me), "group_id", c.any("group_id", "groupId"),
                    "money", money, "num", num, "left_money", money, "left_num", num,
                    "restrict", c.str("restrict").isEmpty() ? "unlimited" : c.str("restrict"),
                    "sex", c.str("sex").isEmpty() ? "unlimited" : c.str("sex"), "name", c.str("name"),
                    "custom_name", c.str("custom_name"), "sent_at", now, "grab_at", now + c.num("timeLimit", 0) * 60_000L));
            JsonObject message = obj("redId", id(packet), "redTitle", Store.str(packet, "name"),
                    "redType", Store.str(packet, "restrict"), "sex", Store.str(packet, "sex"),
                    "customName", Store.str(packet, "custom_name"), "senderId", id(me), "senderName", Store.str(me, "nickname"),
                    "sendAvatarUrl", url(Store.str(me, "avatar")), "vpOwnerName", Store.str(me, "nickname"),
                    "redGoldCount", String.valueOf(money),
                    "redCount", String.valueOf(num), "grabAt", packet.get("grab_at").getAsLong());
            if (!Store.str(packet, "group_id").isEmpty()) {
                byte[] data = obj("type", 1115, "custom_data", message.toString()).toString()
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8);
                V2TIMLocalServer.send(id(me), null, Store.str(packet, "group_id"),
                        com.tencent.imsdk.v2.V2TIMManager.getMessageManager().createCustomMessage(data));
            }
            return obj("redPacketId", id(packet), "redId", id(packet), "golds", Store.num(me, "golds"));
        });
        table.put("/red-packet/rob", c -> obj("amount", robRedPacket(me(c), redPacket(c.any("redPacketId", "redId", "id")))));
        table.put("/red-packet/detail", c -> redPacketDetail(redPacket(c.any("redPacketId", "redId", "id"))));
        table.put("/red-packet/is-receive", c -> {
            JsonObject packet = redPacket(c.any("redId", "redPacketId", "id"));
            boolean received = store.first("red_packet_grab", Store.pair("packet_id", id(packet), "uid", id(me(c)))) != null;
            return obj("isReceive", received, "bean", redPacketDetail(packet));
        });
        // The popup's packet opens on its button: the user's share is taken (if any is left for
        // them), then the packet's takers show.
        table.put("/red-packet/gold", c -> {
            JsonObject packet = redPacket(c.any("id", "redId", "redPacketId"));
            try {
                robRedPacket(me(c), packet);
            } catch (Refused taken) {
                // already taken or none left: the detail shows who took what
            }
            return redPacketDetail(packet);
        });
        // The operator's own packets, once per user each: the chat reward a chat partner's packet
        // opens (uuid: the partner) and the packet for staying in a voice room; 1 to 10 golds.
        // A man's sign-up packet (IM 1104 "register"): sent by the operator at his first IM log-in
        // after /user/register, its golds credited to him, as the app's server hears the log-in.
        V2TIMLocalServer.setLoginCallback(this::registerPacket);
        // A backpack gift (a man's chat packet's) sent to the chat's other user (goodId): taken from
        // the sender's backpack (all: its backpackId), counted as that gift, paid before.
        table.put("/gift/knapsack/send-v2", c -> {
            JsonObject me = me(c);
            int num = Math.max(1, c.num("num", 1));
            synchronized (store) {
                JsonObject item = store.first("backpack", Store.pair("user_id", id(me), "backpackId", c.str("all")));
                if (item == null || Store.num(item, "count") < num) {
                    throw new Refused(REFUSED, "背包礼物不足");
                }
                giveGift(me, other(c.any("goodId", "friendNick")), Store.str(item, "giftId"), num, c.str("de"), false, "");
                item.addProperty("count", Store.num(item, "count") - num);
            }
            return obj("successCnt", num);
        });
        table.put("/spring/message/lottery", c -> obj("golds", operatorPacket(me(c), "chat:" + c.str("uuid"))));
        table.put("/spring/chat-room/vp/receive_stay_red_package", c -> obj("golds",
                operatorPacket(me(c), "room:" + c.any("roomId", "room_id"))));
    }

    private void registerPacket(String userId) {
        JsonObject me;
        synchronized (store) {
            me = store.users.get(userId);
            if (me == null || !me.has("_register_packet") || me.get("_register_packet").getAsBoolean()) {
                return;
            }
            me.addProperty("_register_packet", true);
            store.addTo(me, "golds", REGISTER_PACKET_GOLDS);
            store.goldLog(me, REGISTER_PACKET_GOLDS, "新人红包");
        }
        imCustom(userId, 1104, obj("type", "register", "text", "新人红包", "gold", String.valueOf(REGISTER_PACKET_GOLDS),
                "unit", "金币", "purpose", "注册奖励").toString());
    }

    static final int REGISTER_PACKET_GOLDS = 50;

    /**
     * A man's chat packet (IM 1104 "chat"): the operator puts a gift in his backpack for him to send
     * to the one he chats with, and tells him (the packet opens over the chat).
     */
    void chatPacket(String userId, String giftId) {
        JsonObject gift = store.first("gift", Store.eq("id", giftId));
        JsonObject item = store.add("backpack", obj("user_id", userId, "backpackId", UUID.randomUUID().toString(),
                "giftId", giftId, "count", 1));
        imCustom(userId, 1104, obj("type", "chat", "giftName", Store.str(gift, "title"), "giftId", giftId,
                "giftImg", giftImg(giftId), "giftGolds", String.valueOf(Store.num(gift, "price")), "giftNum", "1",
                "backpackId", Store.str(item, "backpackId")).toString());
    }

    private int operatorPacket(JsonObject me, String key) {
        synchronized (store) {
            if (store.first("operator_packet", Store.pair("user_id", id(me), "key", key)) != null) {
                throw new Refused(1703, "已领取");
            }
            int golds = 1 + java.util.concurrent.ThreadLocalRandom.current().nextInt(10);
            store.add("operator_packet", obj("user_id", id(me), "key", key, "golds", golds));
            store.addTo(me, "golds", golds);
            store.goldLog(me, golds, "领取红包");
            return golds;
        }
    }

    // ---------------------------------------------------------------- airdrops

    /**
     * Airdrops: a batch is ten of one gift, paid by the caller (refused with the quick-recharge
     * code when short); the airdrop goes to the group as an IM message (type 1122) from the caller
     * and stays in the group's enter answer while gifts are left. Each grab takes 1 to 3 of the
     * gifts left, refused with the codes the app shows: 4005 real persons only, 4006 not for this
     * sex, 4007 already grabbed, 4002 all grabbed.
     */
    private void airdrops() {
        table.put("/spring/airdrop/gift-list", c -> {
            JsonArray batches = new JsonArray();
            for (JsonObject g : store.all("gift")) {
                JsonArray gifts = new JsonArray();
                gifts.add(obj("giftImg", giftImg(id(g)), "giftNum", 10));
                batches.add(obj("batchId", Integer.parseInt(id(g)), "type", Store.num(g, "price") >= 52 ? 1 : 2,
                        "total", 10 * Store.num(g, "price"), "desc", "10个" + Store.str(g, "title"), "gifts", gifts));
            }
            return obj("allAirdrop", batches);
        });
        table.put("/spring/airdrop/call", c -> {
            JsonObject me = me(c);
            JsonObject gift = store.first("gift", Store.eq("id", c.str("batchId")));
            if (gift == null) {
                throw new Refused(REFUSED, "空投不存在");
            }
            int cost = 10 * Store.num(gift, "price");
            synchronized (store) {
                if (!store.addTo(me, "golds", -cost)) {
                    throw new Refused(NO_GOLDS, "金币不足，请充值");
                }
                store.goldLog(me, -cost, "空投：" + Store.str(gift, "title"));
            }
            String sex = String.valueOf(Math.max(0, Math.min(2, c.num("sex", 0)))); // 0 any, 1 men, 2 women
            JsonObject airdrop = store.add("airdrop", obj("user_id", id(me), "group_id", c.any("groupId", "group_id"),
                    "gift_id", id(gift), "left", 10, "sex", sex, "real_verify", c.num("realVerify", 0),
                    "grab_at", System.currentTimeMillis() + c.num("timeLimit", 0) * 60_000L));
            byte[] data = obj("type", 1122, "custom_data", airdropMessage(airdrop).toString()).toString()
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8);
            V2TIMLocalServer.send(id(me), null, Store.str(airdrop, "group_id"),
                    com.tencent.imsdk.v2.V2TIMManager.getMessageManager().createCustomMessage(data));
            return new JsonObject();
        });
        table.put("/spring/group/user-group/enter-event", c -> {
            JsonArray live = new JsonArray();
            for (JsonObject a : store.find("airdrop", Store.eq("group_id", c.any("id", "groupId")))) {
                if (Store.num(a, "left") > 0) {
                    live.add(airdropMessage(a));
                }
            }
            return obj("airdrops", live);
        });
        table.put("/spring/airdrop/grab", c -> {
            JsonObject me = me(c);
            JsonObject airdrop = airdrop(c.str("number"));
            String sex = Store.str(airdrop, "sex");
            if (Store.num(airdrop, "real_verify") == 1 && Store.num(me, "real_verify_status") != 3) {
                throw new Refused(4005, "真人认证后才能抢");
            }
            if (!"0".equals(sex) && !sex.equals(String.valueOf(Store.num(me, "sex")))) {
                throw new Refused(4006, "不满足领取条件");
            }
            synchronized (store) {
                if (store.first("airdrop_grab", Store.pair("airdrop_id", id(airdrop), "uid", id(me))) != null) {
                    throw new Refused(4007, "已抢过");
                }
                int left = Store.num(airdrop, "left");
                if (left < 1) {
                    throw new Refused(4002, "空投已被抢完");
                }
                int count = Math.min(left, 1 + java.util.concurrent.ThreadLocalRandom.current().nextInt(3));
                airdrop.addProperty("left", left - count);
                store.add("airdrop_grab", obj("airdrop_id", id(airdrop), "uid", id(me), "count", count));
            }
            return new JsonObject();
        });
        table.put("/spring/airdrop/detail", c -> {
            JsonObject airdrop = airdrop(c.str("number"));
            JsonObject sender = store.user(Store.str(airdrop, "user_id"));
            String title = Store.str(store.first("gift", Store.eq("id", Store.str(airdrop, "gift_id"))), "title");
            JsonArray grabs = new JsonArray();
            for (JsonObject g : store.find("airdrop_grab", Store.eq("airdrop_id", id(airdrop)))) {
                JsonObject u = store.user(Store.str(g, "uid"));
                grabs.add(obj("nickname", u == null ? "" : Store.str(u, "nickname"), "giftName", title + "x" + Store.num(g, "count")));
            }
            return obj("senderName", sender == null ? "" : Store.str(sender, "nickname"), "giftName", "10个" + title,
                    "grabList", grabs);
        });
    }

    private JsonObject airdrop(String id) {
        JsonObject airdrop = store.first("airdrop", Store.eq("id", id));
        if (airdrop == null) {
            throw new Refused(REFUSED, "空投不存在");
        }
        return airdrop;
    }

    /** The airdrop as its IM message and the group's enter answer carry it. */
    private JsonObject airdropMessage(JsonObject airdrop) {
        JsonObject sender = store.user(Store.str(airdrop, "user_id"));
        JsonObject gift = store.first("gift", Store.eq("id", Store.str(airdrop, "gift_id")));
        return obj("airdropId", id(airdrop), "groupId", Store.str(airdrop, "group_id"), "groupName", "",
                "senderId", Store.str(airdrop, "user_id"), "senderName", sender == null ? "" : Store.str(sender, "nickname"),
                "sendAvatarUrl", sender == null ? "" : url(Store.str(sender, "avatar")), "customName", "",
                "sex", Store.str(airdrop, "sex"), "status", 0, "svgaUrl", url("/files/airdrop.svga"), "type", Store.num(gift, "price") >= 52 ? "1" : "2",
                "realVerify", String.valueOf(Store.num(airdrop, "real_verify")), "vpContent", "",
                "grabAt", airdrop.get("grab_at").getAsLong());
    }

    // ---------------------------------------------------------------- medals, seals (stamps)

    /**
     * The medals of the top-up packages, and seals: the sender pays the seal's price (refused with
     * the quick-recharge code when short); the seal is kept on the receiver, and both sides get
     * the stamp as an IM message (type 1311) from the operator, which opens the stamp popup.
     */
    private void medalsAndSeals() {
        table.put("/spring/user/time-exalted-tag/all", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : store.all("medal")) {
                JsonObject v = m.deepCopy();
                v.addProperty("url", url("/files/medal-" + id(m) + ".png"));
                out.add(v);
            }
            return out;
        });
        table.put("/spring/friend/user_seal/list", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject seal : page(store.all("seal"), c)) {
                JsonObject v = seal.deepCopy();
                v.addProperty("icon", url("/files/seal-" + id(seal) + ".png"));
                out.add(v);
            }
            return out;
        });
        table.put("/spring/friend/user_seal/real-time", c -> {
            JsonObject seal = seal(c.any("userId", "giftId", "sealId", "id")); // the seal (a knapsack one's prize)
            return obj("sealId", id(seal), "sealName", Store.str(seal, "title"), "realtimePrice", Store.str(seal, "price"),
                    "logo", url("/files/seal-" + id(seal) + ".png"), "bgImg", "", "textColor", Store.str(seal, "textColor"),
                    "displayDuration", "24", "type", 0, "backpackId", "");
        });
        table.put("/spring/friend/user_seal/send", c -> {
            JsonObject me = me(c);
            JsonObject to = other(c.str("sourceUserId"));
            JsonObject seal = seal(c.str("pwd"));
            int price = Store.num(seal, "price");
            synchronized (store) {
                if (!store.addTo(me, "golds", -price)) {
                    throw new Refused(NO_GOLDS, "金币不足，请充值");
                }
                store.goldLog(me, -price, "盖章：" + Store.str(seal, "title"));
            }
            store.remove("user_seal", Store.eq("user_id", id(to)));
            store.add("user_seal", obj("user_id", id(to), "from_user_id", id(me), "seal_id", id(seal)));
            String name = c.str("sealName").isEmpty() ? Store.str(seal, "title") : c.str("sealName");
            String stamp = obj("fromAvatar", url(Store.str(me, "avatar")), "toAvatar", url(Store.str(to, "avatar")),
                    "content", Store.str(me, "nickname") + " 给 " + Store.str(to, "nickname") + " 盖了章",
                    "userSeal", obj("fromUserId", id(me), "sealName", name, "title", Store.str(to, "nickname"),
                            "textColor", Store.str(seal, "textColor"), "logo", url("/files/seal-" + id(seal) + ".png"),
                            "bgImg", "")).toString();
            imCustom(id(to), 1311, stamp);
            imCustom(id(me), 1311, stamp);
            return obj("golds", Store.num(me, "golds"));
        });
    }

    private JsonObject seal(String id) {
        JsonObject seal = store.first("seal", Store.eq("id", id));
        if (seal == null) {
            throw new Refused(REFUSED, "印章不存在");
        }
        return seal;
    }

    private JsonObject redPacket(String id) {
        JsonObject packet = store.first("red_packet", Store.eq("id", id));
        if (packet == null) {
            throw new Refused(REFUSED, "红包不存在");
        }
        return packet;
    }

    private int robRedPacket(JsonObject me, JsonObject packet) {
        JsonObject sender = store.user(Store.str(packet, "user_id"));
        String sex = Store.str(packet, "sex");
        String restrict = Store.str(packet, "restrict");
        if (("female".equals(sex) && Store.num(me, "sex") != 2) || ("male".equals(sex) && Store.num(me, "sex") != 1)
                || ("reality".equals(restrict) && Store.num(me, "real_verify_status") != 3)
                || ("follow".equals(restrict) && sender != null && !follows(id(me), id(sender)))) {
            throw new Refused(1701, "不满足领取条件");
        }
        int amount;
        synchronized (store) {
            if (store.first("red_packet_grab", Store.pair("packet_id", id(packet), "uid", id(me))) != null) {
                throw new Refused(1703, "已领取");
            }
            int leftNum = Store.num(packet, "left_num");
            int leftMoney = Store.num(packet, "left_money");
            if (leftNum < 1) {
                throw new Refused(1702, "红包已被抢完");
            }
            if (System.currentTimeMillis() - packet.get("sent_at").getAsLong() > 24 * 3600_000L) {
                throw new Refused(1704, "红包已过期");
            }
            amount = leftNum == 1 ? leftMoney : Math.min(leftMoney - (leftNum - 1),
                    1 + java.util.concurrent.ThreadLocalRandom.current().nextInt(Math.max(1, 2 * leftMoney / leftNum - 1)));
            packet.addProperty("left_num", leftNum - 1);
            packet.addProperty("left_money", leftMoney - amount);
            store.addTo(me, "golds", amount);
            store.goldLog(me, amount, "抢红包");
            store.add("red_packet_grab", obj("packet_id", id(packet), "uid", id(me), "amount", amount,
                    "time", Store.now()));
        }
        return amount;
    }

    /** Who took what (in order), under a note of how much is taken. */
    private JsonObject redPacketDetail(JsonObject packet) {
        JsonArray takers = new JsonArray();
        for (JsonObject grab : store.find("red_packet_grab", Store.eq("packet_id", id(packet)))) {
            JsonObject u = store.user(Store.str(grab, "uid"));
            takers.add(obj("uid", Store.str(grab, "uid"), "nickname", u == null ? "" : Store.str(u, "nickname"),
                    "avatar", u == null ? "" : url(Store.str(u, "avatar")), "amount", String.valueOf(Store.num(grab, "amount")),
                    "time", Store.str(grab, "time")));
        }
        int num = Store.num(packet, "num");
        int money = Store.num(packet, "money");
        return obj("note", "已领取" + (num - Store.num(packet, "left_num")) + "/" + num + "个，共"
                + (money - Store.num(packet, "left_money")) + "/" + money + "金币", "userList", takers);
    }

    /**
     * A top-up paid: the package of a medal's price brings that medal (its days added to what is
     * left of it), and the user is told over IM (1130, the medal won).
     */
    void orderPaid(String orderId) {
        JsonObject order = store.first("order", Store.eq("orderId", orderId));
        JsonObject topUp = order == null ? null : store.first("top_up", Store.eq("id", Store.str(order, "item_id")));
        JsonObject medal = topUp == null ? null : store.first("medal", Store.eq("price", Store.str(topUp, "price")));
        if (medal == null) {
            return;
        }
        String user = Store.str(order, "user_id");
        JsonObject worn = store.first("user_medal", Store.pair("user_id", user, "medal_id", id(medal)));
        long now = System.currentTimeMillis() / 1000L;
        long from = worn == null ? now : Math.max(now, worn.get("until").getAsLong());
        store.remove("user_medal", Store.pair("user_id", user, "medal_id", id(medal)));
        store.add("user_medal", obj("user_id", user, "medal_id", id(medal), "until", from + Store.num(medal, "day") * 86400L));
        imCustom(user, 1130, obj("img", url("/files/medal-" + id(medal) + ".png"), "name", Store.str(medal, "title"),
                "desc", "充值" + Store.str(medal, "price") + "元套餐，有效时长增加" + Store.num(medal, "day") + "天").toString());
    }

    private static final int VIDEO_CARDS_PER_DAY = 1;
    /** The golds a sign-in brings on the first day of a 7-day round (twice on the second ...). */
    private static final int SIGN_GOLDS = 10;
    /** The guard packages (a pre-order of type 10 buys one for its to_user_id). */
    private static final JsonArray GUARDS = array(Arrays.asList(obj("id", 301, "days", 7, "o_price", "98", "n_price", "66", "isMonthly", 0),
            obj("id", 302, "days", 30, "o_price", "398", "n_price", "298", "isMonthly", 0)));

    /** The avatar of the user who last began guarding this one, or "". */
    private String guardAvatar(String userId) {
        List<JsonObject> guards = store.find("guard", Store.eq("to_user_id", userId));
        return guards.isEmpty() ? "" : Store.str(other(Store.str(guards.get(0), "user_id")), "avatar");
    }

    /** A pre-order for a top-up or VIP item: stored unpaid; only BackendServer.payOrder (a test) pays it. */
    private JsonObject preorder(Call c, String channel) {
        JsonObject me = me(c);
        String item = c.any("item_id", "goldID", "id");
        JsonObject topUp = store.first("top_up", Store.eq("id", item));
        JsonObject vip = store.first("vip", Store.eq("id", item));
        JsonObject month = store.first("gold_monthly", Store.eq("id", item));
        JsonObject guard = null;
        for (JsonElement g : GUARDS) {
            guard = c.num("type", 0) == 10 && Store.str(g.getAsJsonObject(), "id").equals(item) ? g.getAsJsonObject() : guard;
        }
        JsonObject order = obj("orderId", "NO" + store.newId(), "user_id", id(me), "item_id", item,
                "channel", channel, "golds", topUp != null ? Store.num(topUp, "golds") : month != null ? Store.num(month, "golds") : 0,
                "vip_days", vip == null ? 0 : Store.num(vip, "duration"), "vip_sort", vip == null ? 0 : Store.num(vip, "sort_id"),
                "video_cards", vip == null ? 0 : VIDEO_CARDS_PER_DAY * Store.num(vip, "duration"),
                "month_days", month == null ? 0 : Store.num(month, "days"), "paid", false,
                "guard_days", guard == null ? 0 : Store.num(guard, "days"), "to_user_id", c.any("to_user_id", "toUserId"));
        order.addProperty("coupon_id", c.str("couponID")); // the cash coupon it is paid with, used up when paid
        return store.add("order", order);
    }

    // ---------------------------------------------------------------- groups and rooms

    private JsonObject group(Call c) {
        return group(c.any("GroupId", "groupId", "groupID", "group_id"));
    }

    private JsonObject group(String id) {
        JsonObject group = store.first("group", Store.eq("id", id));
        if (group == null) {
            throw new Refused(REFUSED, "群不存在");
        }
        return group;
    }

    private JsonObject room(Call c) {
        JsonObject room = store.first("room", Store.eq("roomId", c.any("roomId", "room_id", "id")));
        if (room == null) {
            throw new Refused(REFUSED, "房间已关闭");
        }
        return room;
    }

    /** A voice room the caller manages (its owner or an admin). */
    private JsonObject managed(Call c) {
        JsonObject room = room(c);
        String me = id(me(c));
        if (!Store.str(room, "owner_id").equals(me)
                && store.first("room_admin", Store.pair("room_id", Store.str(room, "roomId"), "user_id", me)) == null) {
            throw new Refused(REFUSED, "只有房主和管理员可以操作");
        }
        return room;
    }

    /** The room as LiveRoomInfo reads it (owner, seats, who is in), for the user: the answer of a create and a join. */
    private JsonObject roomInfo(JsonObject room, String me) {
        String roomId = Store.str(room, "roomId");
        JsonObject owner = store.user(Store.str(room, "owner_id"));
        JsonObject out = room.deepCopy();
        out.add("members", usersOf(store.find("room_member", Store.eq("room_id", roomId)), "user_id", null));
        out.addProperty("topic", Store.str(room, "title"));
        out.addProperty("theme", Store.str(room, "roomType"));
        out.addProperty("ownerId", Store.str(room, "owner_id"));
        out.addProperty("ownerName", owner == null ? "" : Store.str(owner, "nickname"));
        out.addProperty("ownerAvatar", owner == null ? "" : url(Store.str(owner, "avatar")));
        out.addProperty("loginRoomToken", UUID.randomUUID().toString());
        out.addProperty("audienceCnt", store.find("room_member", Store.eq("room_id", roomId)).size());
        out.addProperty("applyCnt", store.find("seat_apply", Store.eq("room_id", roomId)).size());
        out.add("seatList", seats(roomId));
        out.add("adminList", admins(roomId));
        if ("AUCTION".equals(Store.str(room, "roomType"))) {
            out.add("auction", auctionOf(room, me));
        }
        return out;
    }

    /** Tells the room its name, theme, mike mode and background (kind 4). */
    private void roomInfoTold(JsonObject room) {
        roomNotice(Store.str(room, "roomId"), 4, obj("topic", Store.str(room, "title"), "roomType", Store.str(room, "roomType"),
                "pattern", Store.str(room, "pattern"), "backgroundImg", Store.str(room, "bgImg")));
    }

    /** The gift messages the stand-in itself sends to a room or group (paid before), which its IM callback lets pass. */
    private final Set<com.tencent.imsdk.v2.V2TIMMessage> roomGiftsTold = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** A gift given in a voice room (the room's id, else nothing is kept): counted for its close summary. */
    private void roomGift(String roomId, String from, int count) {
        if (store.first("room", Store.eq("roomId", roomId)) != null) {
            store.add("room_gift", obj("room_id", roomId, "user_id", from, "count", count));
        }
    }

    /** How many gifts a voice room was given. */
    private int roomGifts(String roomId) {
        int count = 0;
        for (JsonObject gift : store.find("room_gift", Store.eq("room_id", roomId))) {
            count += Store.num(gift, "count");
        }
        return count;
    }

    /**
     * A gift paid by /gift/send with a voice room's id: counted for the room, whose IM group hears it
     * from the giver as the room's gift message (custom 2101, CustomMsgGiftData), as the app's server
     * tells a room.
     */
    private JsonElement roomGiftSent(Call c, JsonElement paid) {
        String roomId = c.str("roomId");
        if (store.first("room", Store.eq("roomId", roomId)) == null) {
            return paid;
        }
        JsonObject me = me(c);
        roomGift(roomId, id(me), Store.num(paid.getAsJsonObject(), "count"));
        V2TIMLocalServer.joinGroup(id(me), roomId); // the giver is in the room's group
        giftTold(me, other(c.any("toUserId", "to_user_id", "toUserID")), paid.getAsJsonObject(), roomId, 2101);
        return paid;
    }

    /**
     * A gift paid here, told to a group from the giver as its gift message (the custom type given,
     * CustomMsgGiftData), as the app's server tells it; every member's app hears it, the giver's too.
     */
    private void giftTold(JsonObject me, JsonObject to, JsonObject paid, String groupId, int type) {
        String giftId = Store.str(paid, "giftId");
        JsonObject gift = store.first("gift", Store.eq("id", giftId));
        gift = gift == null ? store.first("privilege_gift", Store.eq("id", giftId)) : gift;
        JsonObject data = obj("gift_id", giftId, "giftName", Store.str(gift, "title"), "url", giftImg(giftId),
                "gold", String.valueOf(Store.num(gift, "price")), "nums", String.valueOf(Store.num(paid, "count")), "GroupId", groupId,
                "give_user_id", id(to), "giveName", Store.str(to, "nickname"), "give_user_img", url(Store.str(to, "avatar")),
                "from_account", id(me), "from_name", Store.str(me, "nickname"));
        com.tencent.imsdk.v2.V2TIMMessage message = com.tencent.imsdk.v2.V2TIMManager.getMessageManager().createCustomMessage(
                obj("type", type, "custom_data", data.toString()).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        roomGiftsTold.add(message);
        try {
            V2TIMLocalServer.send(id(me), null, groupId, message);
        } finally {
            roomGiftsTold.remove(message);
        }
    }

    /** A room's admins as RoomAdmin reads them. */
    private JsonArray admins(String roomId) {
        JsonArray out = new JsonArray();
        for (JsonObject admin : store.find("room_admin", Store.eq("room_id", roomId))) {
            JsonObject u = store.user(Store.str(admin, "user_id"));
            if (u != null) {
                out.add(obj("userId", id(u), "nickname", Store.str(u, "nickname"), "avatar", url(Store.str(u, "avatar")), "isAdmin", true));
            }
        }
        return out;
    }

    /** The voice rooms the lists show: all but the hidden ones. */
    private List<JsonObject> visibleRooms() {
        List<JsonObject> rooms = new ArrayList<>();
        for (JsonObject room : store.all("room")) {
            if (!room.has("hidden") || !room.get("hidden").getAsBoolean()) {
                rooms.add(room);
            }
        }
        return rooms;
    }

    /** A voice room as a list row (LiveRoom) reads it: owner, topic, theme, how many are in. */
    private JsonObject roomItem(JsonObject room) {
        JsonObject owner = store.user(Store.str(room, "owner_id"));
        return obj("roomId", Store.str(room, "roomId"), "ownerId", Store.str(room, "owner_id"),
                "avatar", owner == null ? "" : url(Store.str(owner, "avatar")), "topic", Store.str(room, "title"),
                "theme", Store.str(room, "roomType"),
                "onlineCnt", String.valueOf(store.find("room_member", Store.eq("room_id", Store.str(room, "roomId"))).size()));
    }

    /** The room's eight seats as MikeSeatInfo reads them: numbered from 1, OCCUPY with its user, else NOBODY. */
    private JsonArray seats(String roomId) {
        JsonArray out = new JsonArray();
        for (int n = 1; n <= 8; n++) {
            JsonObject seat = store.first("room_seat", Store.pair("room_id", roomId, "seatNum", String.valueOf(n)));
            JsonObject u = seat == null ? null : store.user(Store.str(seat, "user_id"));
            JsonObject s = obj("seatNum", n, "status", u == null ? "NOBODY" : "OCCUPY",
                    "streamId", seat == null ? "" : Store.str(seat, "streamId"));
            if (u != null) {
                s.add("user", obj("userId", id(u), "nickname", Store.str(u, "nickname"),
                        "avatar", url(Store.str(u, "avatar")), "status", seat.has("mic") ? Store.str(seat, "mic") : "NORMAL"));
            }
            out.add(s);
        }
        return out;
    }

    /** An auction room's host or guest seat as MikeSeatInfo reads it (NOBODY when free). */
    private JsonObject auctionSeat(String roomId, String type) {
        JsonObject seat = store.first("room_seat", Store.pair("room_id", roomId, "seatType", type));
        JsonObject u = seat == null ? null : store.user(Store.str(seat, "user_id"));
        JsonObject s = obj("seatNum", 0, "seatType", type, "status", u == null ? "NOBODY" : "OCCUPY",
                "streamId", seat == null ? "" : Store.str(seat, "streamId"));
        if (u != null) {
            s.add("user", obj("userId", id(u), "nickname", Store.str(u, "nickname"), "avatar", url(Store.str(u, "avatar")), "status", "NORMAL"));
        }
        return s;
    }

    /** The three top bidders of the room's auction (the most bid first) as its bidder seats. */
    private JsonArray bidders(JsonObject room) {
        Map<String, Integer> totals = new LinkedHashMap<>();
        String session = room.has("auction") ? Store.str(room.getAsJsonObject("auction"), "sessionId") : "";
        for (JsonObject bid : store.find("auction_bid", Store.eq("session", session))) {
            totals.merge(Store.str(bid, "user_id"), Store.num(bid, "money"), Integer::sum);
        }
        List<Map.Entry<String, Integer>> top = new ArrayList<>(totals.entrySet());
        top.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(3, top.size()); i++) {
            JsonObject u = other(top.get(i).getKey());
            out.add(obj("seatNum", i + 1, "seatType", "bidder" + (i + 1), "status", "OCCUPY", "user", obj("userId", id(u),
                    "nickname", Store.str(u, "nickname"), "avatar", url(Store.str(u, "avatar")), "status", "NORMAL",
                    "numOfAuctions", top.get(i).getValue())));
        }
        return out;
    }

    /**
     * The room's auction as VPAuction (and a bidding message) reads it: its state, relation, days and
     * bid gift, the host, guest and top bidders, the top bid (from the top bidder to the guest) and the
     * viewer's own bids.
     */
    private JsonObject auctionOf(JsonObject room, String viewer) {
        String roomId = Store.str(room, "roomId");
        JsonObject out = room.has("auction") ? room.getAsJsonObject("auction").deepCopy() : obj("status", "PENDING", "sessionId", "");
        JsonObject gift = store.first("gift", Store.eq("id", Store.str(out, "giftId")));
        JsonObject guest = auctionSeat(roomId, "guest");
        JsonArray bidders = bidders(room);
        JsonObject top = bidders.size() == 0 ? null : bidders.get(0).getAsJsonObject().getAsJsonObject("user");
        int bids = 0;
        int mine = 0;
        for (JsonObject bid : store.find("auction_bid", Store.eq("session", Store.str(out, "sessionId")))) {
            bids += Store.num(bid, "money");
            mine += viewer.equals(Store.str(bid, "user_id")) ? Store.num(bid, "money") : 0;
        }
        for (String key : new String[]{"content", "days"}) {
            out.addProperty(key, Store.str(out, key));
        }
        out.addProperty("auctionStatus", Store.str(out, "status"));
        out.addProperty("giftName", gift == null ? "" : Store.str(gift, "title"));
        out.addProperty("giftImg", gift == null ? "" : giftImg(id(gift)));
        out.addProperty("giftCoin", gift == null ? "0" : String.valueOf(Store.num(gift, "price")));
        out.addProperty("numOfAuctions", String.valueOf(bids));
        out.addProperty("myNumOfAuctions", mine);
        out.addProperty("amount", top == null ? "0" : Store.str(top, "numOfAuctions"));
        out.addProperty("fromUserId", top == null ? "" : Store.str(top, "userId"));
        out.addProperty("fromUserNickname", top == null ? "" : Store.str(top, "nickname"));
        out.addProperty("fromUserAvatar", top == null ? "" : Store.str(top, "avatar"));
        JsonObject guestUser = guest.has("user") ? guest.getAsJsonObject("user") : new JsonObject();
        out.addProperty("toUserId", Store.str(guestUser, "userId"));
        out.addProperty("toUserNickname", Store.str(guestUser, "nickname"));
        out.addProperty("toUserAvatar", Store.str(guestUser, "avatar"));
        out.add("host", auctionSeat(roomId, "host"));
        out.add("guest", guest);
        out.add("bidder", bidders);
        return out;
    }

    /** The room's server (in its IM group, the room's id) tells it of a change: a 1411 message of the given kind. */
    private static void roomNotice(String roomId, int type, JsonObject body) {
        V2TIMLocalServer.joinGroup("administrator", roomId);
        body.addProperty("type", type);
        byte[] data = obj("type", 1411, "custom_data", body.toString()).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        V2TIMLocalServer.send("administrator", null, roomId,
                com.tencent.imsdk.v2.V2TIMManager.getMessageManager().createCustomMessage(data));
    }

    /** A group as its beans read it (the app spells its id and fields several ways), with my role. */
    private JsonObject groupView(JsonObject group, JsonObject viewer) {
        JsonObject v = group.deepCopy();
        String id = id(group);
        for (String alias : new String[]{"GroupId", "groupId", "group_id"}) {
            v.addProperty(alias, id);
        }
        v.addProperty("group_name", Store.str(group, "name"));
        v.addProperty("intro", Store.str(group, "desc"));
        v.addProperty("introduction", Store.str(group, "desc"));
        v.addProperty("avatar", Store.str(group, "icon"));
        v.addProperty("faceUrl", Store.str(group, "icon"));
        int members = store.find("group_member", Store.eq("group_id", id)).size();
        v.addProperty("member_num", members);
        v.addProperty("memberNum", members);
        // Its owner, where most members live and their sexes, from the members' profiles; its
        // contributions from the gifts given in it: all, the day's (its prestige, the app's 今日贡献)
        // and the members who gave that day.
        JsonObject owner = store.user(Store.str(group, "owner_id"));
        v.addProperty("ownerNickname", owner == null ? "" : Store.str(owner, "nickname"));
        Map<String, Integer> cities = new HashMap<>();
        int men = 0;
        for (JsonObject member : store.find("group_member", Store.eq("group_id", id))) {
            JsonObject u = store.user(Store.str(member, "user_id"));
            if (u != null && !Store.str(u, "city").isEmpty()) {
                cities.merge(Store.str(u, "city"), 1, Integer::sum);
            }
            men += u != null && Store.num(u, "sex") == 1 ? 1 : 0;
        }
        v.addProperty("max_num_province", cities.entrySet().stream().max(Map.Entry.comparingByValue())
                .map(Map.Entry::getKey).orElse(""));
        v.addProperty("man_num", men);
        v.addProperty("woman_num", members - men);
        String today = String.valueOf(contribution(id, null, "day"));
        v.addProperty("totalContribution", String.valueOf(contribution(id, null, "all")));
        v.addProperty("dailyContribution", today);
        v.addProperty("weiwang", today);
        v.addProperty("dailyActive", String.valueOf(store.find("gift_log", Store.eq("group_id", id).and(given("day")))
                .stream().map(g -> Store.str(g, "user_id")).distinct().count()));
        JsonObject mine = viewer == null ? null
                : store.first("group_member", Store.pair("group_id", id, "user_id", id(viewer)));
        v.addProperty("selfRole", mine == null ? 0 : Store.num(mine, "role"));
        return v;
    }

    /** The golds of the gifts given in a group (by one giver, or all when null) over a range: day, week or all. */
    private int contribution(String group, String giver, String range) {
        int golds = 0;
        for (JsonObject g : store.find("gift_log", Store.eq("group_id", group).and(given(range)))) {
            golds += giver == null || giver.equals(Store.str(g, "user_id")) ? Store.num(g, "price") * Store.num(g, "count") : 0;
        }
        return golds;
    }

    /** A gift given over the range: "day" today, "week" this week, else ever. */
    private static java.util.function.Predicate<JsonObject> given(String range) {
        List<String> days = "day".equals(range) ? List.of(Store.today()) : "week".equals(range) ? Store.thisWeek() : null;
        return g -> days == null || days.contains(Store.str(g, "created_at").substring(0, 10));
    }

    /** A member's role as the app names it: 1 Owner, 2 VicePatriarch, 3 a Member or the title set on them. */
    private static String roleName(JsonObject member) {
        if (member == null) {
            return "Visitor";
        }
        int role = Store.num(member, "role");
        String type = Store.str(member, "type");
        return role == 1 ? "Owner" : role == 2 ? "VicePatriarch" : type.isEmpty() ? "Member" : type;
    }

    /** The group a manager (its owner or a VicePatriarch) acts on; refused for anyone else. */
    private String manage(Call c) {
        String group = c.any("GroupId", "groupId");
        JsonObject mine = store.first("group_member", Store.pair("group_id", group, "user_id", id(me(c))));
        if (mine == null || Store.num(mine, "role") > 2) {
            throw new Refused(REFUSED, "只有群主和管理员可以管理成员");
        }
        return group;
    }

    /** Puts a user in a group with a role, and in its IM group, as the app's server does. */
    private void join(String group, String user, int role) {
        store.add("group_member", obj("group_id", group, "user_id", user, "role", role));
        V2TIMLocalServer.joinGroup(user, group);
    }

    /** Takes a user out of a group and out of its IM group. */
    private void leave(String group, String user) {
        if (store.remove("group_member", Store.pair("group_id", group, "user_id", user)) > 0) {
            V2TIMLocalServer.quitGroup(user, group);
        }
    }

    private void groupsAndRooms() {
        table.put("/user-group/apply-into", c -> {
            JsonObject me = me(c);
            String group = c.any("GroupId", "groupId");
            JsonObject known = store.first("group", Store.eq("id", group));
            if (store.first("group_member", Store.pair("group_id", group, "user_id", id(me))) != null) {
                throw new Refused(REFUSED, "你已经在群里了");
            }
            if (known != null && Store.num(known, "isOpen") == 1) {
                join(group, id(me), 3);
                return new JsonObject();
            }
            store.remove("group_apply", Store.pair("group_id", group, "user_id", id(me)));
            store.add("group_apply", obj("group_id", group, "user_id", id(me), "reason", c.str("reason")));
            return new JsonObject();
        });
        table.put("/user-group/apply-list", c -> {
            JsonObject me = me(c);
            JsonArray out = new JsonArray();
            for (JsonObject apply : store.find("group_apply", Store.eq("group_id", c.any("GroupId", "groupId")))) {
                JsonObject u = store.user(Store.str(apply, "user_id"));
                if (u != null) {
                    JsonObject v = view(u, me);
                    v.addProperty("reason", Store.str(apply, "reason"));
                    out.add(v);
                }
            }
            return out;
        });
        table.put("/user-group/del-member", c -> {
            String me = id(me(c));
            String group = c.any("GroupId", "groupId");
            JsonObject mine = store.first("group_member", Store.pair("group_id", group, "user_id", me));
            if (mine == null || Store.num(mine, "role") > 2) {
                throw new Refused(REFUSED, "只有群主和管理员可以移除成员");
            }
            for (String user : c.str("to_user_id").split(",")) {
                leave(group, user.trim());
            }
            return new JsonObject();
        });
        table.put("/user-group/set-identity", c -> {
            me(c);
            String group = c.any("GroupId", "groupId");
            store.remove("group_member", Store.pair("group_id", group, "user_id", c.str("user_id")));
            store.add("group_member", obj("group_id", group, "user_id", c.str("user_id"),
                    "role", "VicePatriarch".equals(c.str("type")) ? 2 : 3, "type", c.str("type")));
            return new JsonObject();
        });
        // Free chat rooms (IM groups the operator opens): who is in one is asked of the IM server.
        Handler chatRooms = c -> {
            JsonArray out = new JsonArray();
            for (JsonObject room : store.all("chatroom")) {
                out.add(obj("groupID", Store.str(room, "groupID"), "groupName", Store.str(room, "groupName"),
                        "faceUrl", Store.str(room, "faceUrl"),
                        "num", V2TIMLocalServer.members(Store.str(room, "groupID")).size()));
            }
            return out;
        };
        table.put("/uiser-group/get-chatroom-nfo", chatRooms);
        // The app's settings at its start: the operator's (the config's version, the free chat rooms,
        // whether ads show, whether the fate match switch shows, the WeChat app id, the newcomer
        // tasks' golds) and the user's (fate match state; the newcomer task entry shows on the day
        // the user registered), the home tab's first page (1: online, the page the app opens before
        // a config came), video shows on (1: the chat's video show float, the video show tab's pages).
        // The other settings keep the app's defaults.
        table.putIfAbsent("/user/im-config", c -> {
            JsonObject me = meOrNull(c);
            return obj("version", Store.num(store.appConfig, "version"), "chatRoomBean", chatRooms.handle(c),
                    "advertisingEnable", store.advertisingEnable, "fateMatchSwitch", store.appConfig.get("fateMatchSwitch"),
                    "wID", Store.str(store.appConfig, "wID"), "stopSystemChatUp", me == null ? 0 : Store.num(me, "stopSystemChatUp"),
                    "showTaskGoldIcon", me != null && Store.str(me, "created_at").startsWith(Store.today()) ? 1 : 0,
                    "taskGold", Store.str(store.appConfig, "taskGold"), "homePageSelect", 1,
                    "videShowSwitchStatus", Store.str(store.appConfig, "videShowSwitchStatus"),
                    "ordHeadlines", Store.num(store.appConfig, "ordHeadlines"), "senHeadlines", Store.num(store.appConfig, "senHeadlines"),
                    "worHeadlines", Store.num(store.appConfig, "worHeadlines"), "headlineSet", Store.num(store.appConfig, "headlineSet"));
        });
        // The operator's banners and entries, by the place (pos_id) of the screen that shows them.
        table.put("/advert/list", c -> array(store.find("advert", Store.eq("pos_id", c.str("pos_id")))));
        table.put("/advert/chat-banner", c -> array(store.all("chat_banner")));
        table.put("/user-group/chatroom-members", c -> {
            JsonObject me = meOrNull(c);
            int sex = c.num("type", 0);
            List<JsonObject> people = new ArrayList<>();
            for (String user : V2TIMLocalServer.members(c.str("chatRoomId"))) {
                JsonObject u = store.user(user);
                if (u != null && (sex == 0 || Store.num(u, "sex") == sex)) {
                    JsonObject v = view(u, me);
                    v.addProperty("weiwang", String.valueOf(contribution(c.str("chatRoomId"), user, c.str("filter"))));
                    people.add(v);
                }
            }
            return array(page(people, c));
        });
        // Muting: a manager mutes members for shut_time seconds (-1 for good; 0 lifts it).
        table.put("/user-group/forbid-send", c -> {
            String group = manage(c);
            int seconds = c.num("shut_time", 0);
            for (String user : c.str("user_id_str").split(",")) {
                store.remove("group_forbid", Store.pair("group_id", group, "user_id", user.trim()));
                if (seconds != 0 && !user.trim().isEmpty()) {
                    store.add("group_forbid", obj("group_id", group, "user_id", user.trim(), "permanent", seconds < 0 ? 1 : 0,
                            "note", c.str("note"), "until", seconds < 0 ? "" : String.valueOf(System.currentTimeMillis() / 1000 + seconds)));
                }
            }
            return new JsonObject();
        });
        table.put("/user-group/forbid-list", c -> {
            JsonObject me = meOrNull(c);
            boolean forever = "permanent".equals(c.str("type"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject muted : store.find("group_forbid", Store.eq("group_id", c.any("GroupId", "groupId")))) {
                JsonObject u = store.user(Store.str(muted, "user_id"));
                if (u != null && (Store.num(muted, "permanent") == 1) == forever) {
                    JsonObject v = view(u, me);
                    v.addProperty("note", Store.str(muted, "note"));
                    v.addProperty("forbid_send_expire_text", forever ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm")
                            .format(new Date(Long.parseLong(Store.str(muted, "until")) * 1000)));
                    out.add(v);
                }
            }
            return array(page(out, c));
        });
        table.put("/user-group/withdraw", c -> {
            JsonObject mine = store.first("group_member", Store.eq("user_id", id(me(c))));
            if (mine == null || Store.num(mine, "role") == 1) {
                throw new Refused(REFUSED, mine == null ? "你不在群里" : "群主不能退群，可以解散群");
            }
            leave(Store.str(mine, "group_id"), id(me(c)));
            return new JsonObject();
        });
        table.put("/user-group/destroy", c -> {
            JsonObject group = group(c);
            if (!Store.str(group, "owner_id").equals(id(me(c)))) {
                throw new Refused(REFUSED, "只有群主可以解散群");
            }
            for (JsonObject member : store.find("group_member", Store.eq("group_id", id(group)))) {
                leave(id(group), Store.str(member, "user_id"));
            }
            for (String kind : new String[]{"group_apply", "group_forbid"}) {
                store.remove(kind, Store.eq("group_id", id(group)));
            }
            store.remove("group", Store.eq("id", id(group)));
            return new JsonObject();
        });
        table.put("/user-group/edit", c -> {
            JsonObject group = group(manage(c));
            for (String[] key : new String[][]{{"name", "name"}, {"faceUrl", "icon"}, {"introduction", "desc"},
                    {"notification", "notification"}, {"markType", "markType"}, {"markTextMan", "markTextMan"},
                    {"markTextWoman", "markTextWoman"}}) {
                if (c.params.has(key[0]) && !c.params.get(key[0]).isJsonNull()) {
                    group.addProperty(key[1], c.str(key[0]));
                }
            }
            V2TIMLocalServer.setGroupInfo(id(group), Store.str(group, "name"), url(Store.str(group, "icon")));
            return new JsonObject();
        });
        table.put("/user-group/join-limit", c -> {
            JsonObject group = group(c);
            JsonObject owner = store.user(Store.str(group, "owner_id"));
            return obj("name", Store.str(group, "name"), "Owner_Account", Store.str(group, "owner_id"),
                    "owner_avatar", owner == null ? "" : Store.str(owner, "avatar"), "question", "", "must_answer", 0);
        });
        table.put("/user-group/get-group-managers", c -> {
            String me = id(me(c));
            JsonObject mine = store.first("group_member", Store.pair("group_id", c.any("groupID", "GroupId"), "user_id", me));
            return obj("selfRole", mine == null ? 0 : Store.num(mine, "role"), "groupStar", 0);
        });
        // Groups: their service interface is still to be written, so these paths are offered for it.
        table.put("/user-group/create", c -> {
            JsonObject me = me(c);
            String name = c.any("name", "group_name").trim();
            if (name.isEmpty()) {
                throw new Refused(REFUSED, "请输入群名称");
            }
            if (store.first("group", Store.eq("owner_id", id(me))) != null) {
                throw new Refused(REFUSED, "你已经创建过群了");
            }
            // The create page sends no join setting: a new group takes members by application.
            JsonObject group = store.add("group", obj("name", name, "desc", c.any("desc", "intro", "introduction"),
                    "icon", c.any("icon", "avatar", "faceUrl"), "isOpen", c.num("isOpen", 0), "owner_id", id(me)));
            join(id(group), id(me), 1);
            V2TIMLocalServer.setGroupInfo(id(group), name, url(Store.str(group, "icon")));
            return groupView(group, me);
        });
        table.put("/user-group/info", c -> {
            JsonObject me = meOrNull(c);
            JsonObject v = groupView(group(c), me);
            JsonArray members = new JsonArray();
            for (JsonObject member : store.find("group_member", Store.eq("group_id", id(group(c))))) {
                JsonObject u = store.user(Store.str(member, "user_id"));
                members.add(obj("id", Store.str(member, "user_id"), "avatar", u == null ? "" : Store.str(u, "avatar"),
                        "role", roleName(member)));
            }
            v.add("member_list", members);
            v.addProperty("totalGroupMember", members.size());
            JsonObject mine = me == null ? null
                    : store.first("group_member", Store.pair("group_id", id(group(c)), "user_id", id(me)));
            v.addProperty("is_in", mine == null ? 0 : 1);
            v.addProperty("groupRole", roleName(mine));
            return v;
        });
        table.put("/user-group/self-info", c -> {
            JsonObject me = me(c);
            JsonObject mine = store.first("group_member", Store.eq("user_id", id(me)));
            return mine == null ? new JsonObject() : groupView(group(Store.str(mine, "group_id")), me);
        });
        // The ranking lists and the search (a key sent as type: a group's id, or a part of its name):
        // the day's and the week's (sort_type) rank the groups by the golds given in them then, which
        // are their prestige there; the new groups come newest first.
        Handler groups = c -> {
            JsonObject me = meOrNull(c);
            String key = c.str("type");
            String range = c.str("sort_type");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : store.find("group", g -> key.isEmpty() || key.equals(id(g)) || Store.str(g, "name").contains(key))) {
                JsonObject v = groupView(g, me);
                if ("week".equals(range)) {
                    v.addProperty("weiwang", String.valueOf(contribution(id(g), null, range)));
                }
                found.add(v);
            }
            if ("day".equals(range) || "week".equals(range)) {
                found.sort((a, b) -> Integer.compare(Store.num(b, "weiwang"), Store.num(a, "weiwang")));
            }
            JsonArray out = new JsonArray();
            page(found, c).forEach(out::add);
            return out;
        };
        table.put("/user-group/list", groups);
        table.put("/user-group/hot", groups);
        // The voice rooms the group's members host.
        table.put("/user-group/member-rooms", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject member : store.find("group_member", Store.eq("group_id", id(group(c))))) {
                JsonObject room = store.first("room", Store.eq("owner_id", Store.str(member, "user_id")));
                JsonObject owner = store.user(Store.str(member, "user_id"));
                if (room != null && owner != null) {
                    out.add(obj("name", Store.str(room, "title"), "roomId", Store.str(room, "roomId"),
                            "ownerId", id(owner), "ownerAvatar", url(Store.str(owner, "avatar"))));
                }
            }
            return out;
        });
        // The icons a group may take as they are, and examples of icons passed and refused.
        table.put("/user-group/example-icon", c -> {
            JsonObject icons = new JsonObject();
            for (String kind : new String[]{"default", "pass", "nopass"}) {
                JsonArray urls = new JsonArray();
                for (int i = 1; i <= 3; i++) {
                    urls.add(store.fileBase + "/files/group-icon-" + kind + "-" + i + ".png");
                }
                icons.add(kind, urls);
            }
            return icons;
        });
        // Who entered the group's chat without being a member (enter-group), by the name searched.
        table.put("/spring/group/user-group/enter-group", c -> {
            String me = id(me(c));
            String group = c.any("groupId", "GroupId");
            if (store.first("group_member", Store.pair("group_id", group, "user_id", me)) == null
                    && store.first("group_visit", Store.pair("group_id", group, "user_id", me)) == null) {
                store.add("group_visit", obj("group_id", group, "user_id", me));
            }
            return obj("atMsgNums", 0, "privateMsgNums", 0);
        });
        table.put("/user-group/visitor-list", c -> {
            JsonObject me = meOrNull(c);
            String group = c.any("GroupId", "groupId");
            List<JsonObject> people = new ArrayList<>();
            for (JsonObject visit : store.find("group_visit", Store.eq("group_id", group))) {
                JsonObject u = store.user(Store.str(visit, "user_id"));
                if (u != null && Store.str(u, "nickname").contains(c.str("keyword"))
                        && store.first("group_member", Store.pair("group_id", group, "user_id", id(u))) == null) {
                    people.add(view(u, me));
                }
            }
            return array(page(people, c));
        });
        // The members (those whose name holds the username searched), each with what they gave in
        // the group over the range sent as sort (the day's, or "all"), the most first.
        table.put("/user-group/member-list", c -> {
            JsonObject me = meOrNull(c);
            String group = id(group(c));
            List<JsonObject> members = new ArrayList<>();
            for (JsonObject member : store.find("group_member", Store.eq("group_id", group))) {
                JsonObject u = store.user(Store.str(member, "user_id"));
                if (u != null && Store.str(u, "nickname").contains(c.str("username"))) {
                    JsonObject v = view(u, me);
                    v.addProperty("role", Store.num(member, "role"));
                    v.addProperty("type", roleName(member));
                    v.addProperty("weiwang", String.valueOf(contribution(group, id(u), "all".equals(c.str("sort")) ? "all" : "day")));
                    members.add(v);
                }
            }
            members.sort((a, b) -> Integer.compare(Store.num(b, "weiwang"), Store.num(a, "weiwang")));
            JsonArray out = new JsonArray();
            page(members, c).forEach(out::add);
            return out;
        });
        // Applications answered many at once: type 3 lets the applicants in, 2 turns them away.
        table.put("/user-group/many-pass", c -> {
            String group = manage(c);
            for (String user : c.str("user_id_str").split(",")) {
                if (store.remove("group_apply", Store.pair("group_id", group, "user_id", user.trim())) > 0
                        && c.num("type", 0) == 3) {
                    join(group, user.trim(), 3);
                }
            }
            return new JsonObject();
        });
        table.put("/user-group/agree-apply", c -> {
            JsonObject me = me(c);
            JsonObject group = group(c);
            if (!Store.str(group, "owner_id").equals(id(me))) {
                throw new Refused(REFUSED, "只有群主可以审核");
            }
            String user = c.any("to_user_id", "user_id");
            if (store.remove("group_apply", Store.pair("group_id", id(group), "user_id", user)) == 0) {
                throw new Refused(REFUSED, "没有该申请");
            }
            join(id(group), user, 3);
            return new JsonObject();
        });
        // Before matching: a man's golds must pay a minute of a video call at the price Charge starts from.
        table.put("/spring/video/check_call", c -> {
            JsonObject me = me(c);
            if (Store.num(me, "sex") == 1 && Store.num(me, "golds") < price(costs(new JsonObject()), "video")) {
                throw new Refused(NO_GOLDS, "金币不足");
            }
            return new JsonObject();
        });
        table.put("/spring/user/ban_state", c -> obj("ban", false)); // the stand-in bans no one
        // Random video match: the first user asking waits; the next one asking (another user) is
        // put in one call room with them, and each is answered that room on their next ask.
        table.put("/spring/video/videoMatch", c -> {
            String me = id(me(c));
            JsonObject room = store.first("match_room", Store.eq("user_id", me));
            if (room == null) {
                JsonObject other = store.first("match_wait", row -> !me.equals(Store.str(row, "user_id")));
                if (other == null) {
                    store.remove("match_wait", Store.eq("user_id", me));
                    store.add("match_wait", obj("user_id", me));
                    return JsonNull.INSTANCE;
                }
                String peer = Store.str(other, "user_id");
                store.remove("match_wait", Store.eq("user_id", peer));
                String roomId = "match-" + UUID.randomUUID();
                // A video match is a video call the pairing user makes: it ends, is paid and rated as one.
                store.add("call_room", obj("roomId", roomId, "caller", me, "callee", peer, "callType", "video"));
                for (String[] side : new String[][]{{me, peer, "false"}, {peer, me, "true"}}) {
                    JsonObject copy = callRoom(roomId, "video", other(side[1]), Boolean.parseBoolean(side[2]), me, peer);
                    copy.addProperty("user_id", side[0]);
                    copy.addProperty("toUserId", side[1]);
                    copy.addProperty("callMode", "c2c_match");
                    store.add("match_room", copy);
                }
                room = store.first("match_room", Store.eq("user_id", me));
            }
            store.remove("match_room", Store.eq("user_id", me));
            return room;
        });
        // Random voice match (LorsaFen): a user asking waits; one of the other sex who waits is put in
        // one room with them, and each is invited (IM 1467) with the other's card. Each joins
        // (/join) or refuses (/refuse: the other is told, IM 1468); once both joined, each is sent
        // the room (IM 1466) and the match counts against the day's matches (three a day).
        // A one-to-one call: a room for the two; the callee gets the invite (IM 3101), the caller the room.
        table.put("/spring/video/call", c -> {
            JsonObject me = me(c);
            JsonObject peer = other(c.any("userId", "toUserId", "identity", "tuser"));
            String type = c.any("type", "callType").isEmpty() ? "video" : c.any("type", "callType");
            String roomId = "call-" + UUID.randomUUID();
            store.add("call_room", obj("roomId", roomId, "caller", id(me), "callee", id(peer), "callType", type));
            imCustom(id(peer), 3101, callRoom(roomId, type, me, true, id(me), id(peer)).toString());
            return callRoom(roomId, type, peer, false, id(me), id(peer));
        });
        // A man's timed video invite (the main screen's check, the invite's 换一个): the online woman who
        // logged in last and takes video calls invites him as her call would (IM 3104, dialogType 1, her
        // price); none when there is none. He answers it by calling her.
        table.put("/spring/video/find/woman", c -> {
            JsonObject me = me(c);
            JsonObject her = null;
            synchronized (store) {
                for (String user : store.tokens.values()) {
                    JsonObject u = store.user(user);
                    if (u != null && Store.num(me, "sex") == 1 && Store.num(u, "sex") == 2 && price(costs(u), "video") >= 0) {
                        her = u;
                    }
                }
            }
            if (her != null) {
                JsonObject invite = callRoom("", "video", her, true, id(me), id(her));
                invite.addProperty("dialogType", 1);
                invite.addProperty("videoMatchCharge", invite.get("charge").getAsInt());
                imCustom(id(me), 3104, invite.toString());
            }
            return new JsonObject();
        });
        // Either side refuses a call not yet answered: it ends, and the Zego server puts the room's users out ("KICK").
        table.put("/spring/video/refuse", c -> {
            me(c);
            synchronized (store) {
                JsonObject room = store.first("call_room", Store.eq("roomId", c.any("roomId")));
                if (room == null || room.has("answered") || room.has("ended")) {
                    return new JsonPrimitive(false);
                }
                room.addProperty("ended", System.currentTimeMillis() / 1000L);
                room.addProperty("refused", true);
            }
            im.zego.zegoexpress.ZegoLocalServer.kickOut(c.any("roomId"), null, "KICK");
            return new JsonPrimitive(true);
        });
        // The callee may answer a call still open.
        table.put("/spring/video/check/answer", c -> {
            String me = id(me(c));
            JsonObject room = store.first("call_room", Store.eq("roomId", c.any("answerId", "roomId")));
            return obj("flag", room != null && me.equals(Store.str(room, "callee")) && !room.has("ended"), "dialogType", 0);
        });
        im.zego.zegoexpress.ZegoLocalServer.setServerCallback(new im.zego.zegoexpress.ZegoLocalServer.ServerCallback() {
            @Override
            public void onLogin(String roomId, String userId) {
                callJoined(roomId, userId);
            }

            @Override
            public void onLogout(String roomId, String userId) {
                callLeft(roomId, userId);
            }
        });
        table.put("/spring/lorsafen/call", c -> {
            voiceMatchCall(id(me(c)));
            return new JsonObject();
        });
        table.put("/spring/lorsafen/join", c -> {
            voiceMatchJoin(id(me(c)), c.any("id", "roomId"));
            return new JsonObject();
        });
        table.put("/spring/lorsafen/refuse", c -> {
            String me = id(me(c));
            for (JsonObject side : store.find("voice_room", Store.eq("roomId", c.any("id", "roomId")))) {
                if (!me.equals(Store.str(side, "user_id"))) {
                    imCustom(Store.str(side, "user_id"), 1468, Store.str(side, "roomId"));
                }
            }
            store.remove("voice_room", Store.eq("roomId", c.any("id", "roomId")));
            return new JsonObject();
        });
        table.put("/spring/lorsafen/exit", c -> {
            store.remove("voice_wait", Store.eq("user_id", id(me(c))));
            return new JsonObject();
        });
        // The home screen's check: someone of the other sex waits to be matched (status 1, her avatar).
        table.put("/spring/lorsafen/check", c -> {
            JsonObject waiting = waitingFor(id(me(c)));
            return waiting == null ? obj("status", 0) : obj("status", 1, "roomId", "",
                    "avatar", url(Store.str(other(Store.str(waiting, "user_id")), "avatar")));
        });
        // The matches made, for the match page's bullet comments: who was matched with whom.
        table.put("/spring/video/match-list", c -> {
            JsonArray out = new JsonArray();
            Set<String> rooms = new HashSet<>();
            for (JsonObject match : store.all("voice_match")) {
                JsonObject side = store.first("voice_room", Store.pair("roomId", Store.str(match, "roomId"),
                        "user_id", Store.str(match, "user_id")));
                if (side != null && rooms.add(Store.str(match, "roomId"))) {
                    out.add(obj("nameNick", Store.str(other(Store.str(side, "user_id")), "nickname"),
                            "toNameNick", Store.str(other(Store.str(side, "toUserId")), "nickname")));
                }
            }
            return out;
        });
        table.put("/spring/video/match-count", c -> obj("count", Math.max(0, 3 - store.find("voice_match",
                Store.pair("user_id", id(me(c)), "day", Store.today())).size())));
        // Voice rooms: likewise offered for the room operations still to be written.
        table.put("/spring/chat-room/vp/create", c -> {
            JsonObject me = me(c);
            store.remove("room", Store.eq("owner_id", id(me)));
            JsonObject room = store.add("room", obj("title", c.any("title", "name"), "owner_id", id(me),
                    "roomType", c.any("roomType"), "showPos", c.any("showPos"), "pattern", "FREE_MODE"));
            // The room's IM group is named by its id (the app's room messages take only "VP" groups).
            room.addProperty("roomId", "VP" + id(room));
            store.add("room_member", obj("room_id", Store.str(room, "roomId"), "user_id", id(me)));
            return roomInfo(room, id(me));
        });
        table.put("/spring/chat-room/vp/theme", c -> array(store.all("room_theme")));
        table.put("/spring/chat-room/vp/find_room", c -> {
            JsonObject mine = store.first("room", Store.eq("owner_id", id(me(c))));
            return obj("isHasRoom", mine != null, "roomId", mine == null ? "" : Store.str(mine, "roomId"));
        });
        table.put("/spring/chat-room/vp/restore", c -> {
            JsonObject mine = store.first("room", Store.eq("owner_id", id(me(c))));
            return mine == null ? new JsonObject() : mine.deepCopy();
        });
        table.put("/spring/chat-room/vp/list", c -> {
            JsonArray list = new JsonArray();
            page(visibleRooms(), c).forEach(room -> list.add(roomItem(room)));
            return list;
        });
        // The rooms pushed to the user (the voice party list), newest first; the next page to ask.
        table.put("/spring/chat-room/vp/push_list", c -> {
            List<JsonObject> rooms = visibleRooms(); // the store lists the newest first
            JsonArray list = new JsonArray();
            page(rooms, c).forEach(room -> list.add(roomItem(room)));
            return obj("page", Math.max(1, c.num("page", 1)) + 1, "type", c.num("type", 1), "roomList", list);
        });
        // The user may open a room: the stand-in bans no one (9002) and asks for no real name (9008).
        table.put("/spring/chat-room/vp/create_check", c -> {
            me(c);
            return new JsonObject();
        });
        // The rooms of the owners the user follows (FollowLiveRoom), each marked when the owner follows back.
        table.put("/spring/chat-room/vp/follow_rooms", c -> {
            String me = id(me(c));
            JsonArray out = new JsonArray();
            for (JsonObject room : store.all("room")) {
                JsonObject owner = store.user(Store.str(room, "owner_id"));
                if (owner != null && follows(me, id(owner))) {
                    out.add(obj("roomId", Store.str(room, "roomId"), "ownerId", id(owner), "avatar", url(Store.str(owner, "avatar")),
                            "nickname", Store.str(owner, "nickname"), "gender", Store.num(owner, "sex"), "age", Store.num(owner, "old"),
                            "theme", Store.str(room, "roomType"), "mutualRelations", follows(id(owner), me)));
                }
            }
            return out;
        });
        // Who is in a room (OnlineUser), the caller too unless self is false; the hot ranking (RankingUser)
        // is the same people, the biggest gift givers (golds spent on gifts) first. Pages count from 0.
        for (String list : new String[]{"online_users", "ranking"}) {
            table.put("/spring/chat-room/vp/" + list, c -> {
                JsonObject me = me(c);
                List<JsonObject> people = new ArrayList<>();
                for (JsonObject member : store.find("room_member", Store.eq("room_id", Store.str(room(c), "roomId")))) {
                    JsonObject u = store.user(Store.str(member, "user_id"));
                    if (u != null && (!"false".equals(c.str("self")) || !id(u).equals(id(me)))) {
                        people.add(view(u, me));
                    }
                }
                if (list.equals("ranking")) {
                    people.sort((a, b) -> Store.num(b, "tuhao") - Store.num(a, "tuhao"));
                }
                return array(pageFrom0(people, c));
            });
        }
        // The room's banners (BannerEntity): the operator's adverts put up for its place (the type sent).
        table.put("/spring/chat-room/vp/banner", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject advert : store.find("advert", Store.eq("pos_id", c.str("type")))) {
                out.add(obj("img", Store.str(advert, "img"), "link", Store.str(advert, "url")));
            }
            return out;
        });
        // The room's expand menu (VpMenu: its quick entries, which the room's own code opens) and its
        // expressions (an icon and the animation a seat shows), as the operator set them.
        table.put("/spring/chat-room/vp/menu", c -> obj("play", new JsonArray(), "quick", array(store.all("room_menu"))));
        table.put("/spring/chat-room/vp/expressions", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject e : store.all("room_expression")) {
                String file = "/files/expression-" + id(e);
                out.add(obj("name", Store.str(e, "name"), "icon", url(file + ".png"), "expressionBean",
                        obj("svgUrl", url(file + ".svga"), "endImgUrl", url(file + ".png"), "stayMilli", 3000)));
            }
            return out;
        });
        // Entering a room: its details as LiveRoomInfo reads them (owner, seats, who is in).
        table.put("/spring/chat-room/vp/join", c -> {
            String me = id(me(c));
            JsonObject room = room(c);
            String roomId = Store.str(room, "roomId");
            if (store.first("room_kick", Store.pair("room_id", roomId, "user_id", me)) != null) {
                throw new Refused(REFUSED, "你已被踢出该房间");
            }
            store.remove("room_member", Store.eq("user_id", me));
            store.add("room_member", obj("room_id", roomId, "user_id", me));
            return roomInfo(room, me);
        });
        // A seated user's mic: mute closes it, disable_mute opens it; the room hears the seats (kind 11, 10).
        for (String[] mic : new String[][]{{"mute", "CLOSE", "11"}, {"disable_mute", "NORMAL", "10"}}) {
            table.put("/spring/chat-room/vp/" + mic[0], c -> {
                String roomId = Store.str(room(c), "roomId");
                String user = c.any("userId").isEmpty() ? id(me(c)) : c.any("userId");
                JsonObject seat = store.first("room_seat", Store.pair("room_id", roomId, "user_id", user));
                if (seat == null) {
                    throw new Refused(REFUSED, "不在麦上");
                }
                seat.addProperty("mic", mic[1]);
                roomNotice(roomId, Integer.parseInt(mic[2]), obj("seatList", seats(roomId), "targetUserId", user));
                return new JsonObject();
            });
        }
        // Leaving a seat: the seat is free again, and the room hears the seats (kind 1).
        table.put("/spring/chat-room/vp/seat_down_check", c -> {
            String roomId = Store.str(room(c), "roomId");
            String user = c.any("userId").isEmpty() ? id(me(c)) : c.any("userId");
            if (store.remove("room_seat", Store.pair("room_id", roomId, "user_id", user)) > 0) {
                roomNotice(roomId, 1, obj("seatList", seats(roomId)));
            }
            return new JsonObject();
        });
        // A manager invites a user to the first free seat: the user hears it by IM (1411 kind 8).
        table.put("/spring/chat-room/vp/invite_seat_up", c -> {
            JsonObject room = managed(c);
            JsonObject owner = other(Store.str(room, "owner_id"));
            int free = 1;
            while (free < 8 && store.first("room_seat", Store.pair("room_id", Store.str(room, "roomId"), "seatNum", String.valueOf(free))) != null) {
                free++;
            }
            imCustom(c.any("userId"), 1411, obj("type", 8, "targetUserId", c.any("userId"), "roomId", Store.str(room, "roomId"),
                    "ownerId", id(owner), "ownerName", Store.str(owner, "nickname"), "ownerAvatar", url(Store.str(owner, "avatar")),
                    "seatNum", free, "seatType", c.any("reason")).toString());
            return new JsonObject();
        });
        // The managers page's search: a user in the room whose id or nickname matches the keyword, as RoomAdmin reads it.
        table.put("/spring/chat-room/vp/search_user", c -> {
            String roomId = Store.str(room(c), "roomId");
            String keyword = c.str("keyword");
            for (JsonObject member : store.find("room_member", Store.eq("room_id", roomId))) {
                JsonObject u = store.user(Store.str(member, "user_id"));
                if (u != null && !keyword.isEmpty() && (id(u).equals(keyword) || Store.str(u, "nickname").contains(keyword))) {
                    return obj("userId", id(u), "nickname", Store.str(u, "nickname"), "avatar", url(Store.str(u, "avatar")),
                            "isAdmin", store.first("room_admin", Store.pair("room_id", roomId, "user_id", id(u))) != null);
                }
            }
            throw new Refused(REFUSED, "用户不存在");
        });
        // The owner makes a user an admin (isAdmin 1) or takes it back (2); the room hears the admins (kind 14).
        table.put("/spring/chat-room/vp/set_admin", c -> {
            JsonObject room = room(c);
            other(c.any("userId")); // a user it knows
            String roomId = Store.str(room, "roomId");
            if (!Store.str(room, "owner_id").equals(id(me(c)))) {
                throw new Refused(REFUSED, "只有房主可以设置管理员");
            }
            store.remove("room_admin", Store.pair("room_id", roomId, "user_id", c.any("userId")));
            if (c.num("isAdmin", 0) == 1) {
                store.add("room_admin", obj("room_id", roomId, "user_id", c.any("userId")));
            }
            roomNotice(roomId, 14, obj("adminList", admins(roomId)));
            return new JsonObject();
        });
        // A manager puts a user out of the room (off any seat); the user may not come back in.
        table.put("/spring/chat-room/vp/kick_room", c -> {
            String roomId = Store.str(managed(c), "roomId");
            String user = c.any("userId");
            store.add("room_kick", obj("room_id", roomId, "user_id", user));
            store.remove("room_member", Store.pair("room_id", roomId, "user_id", user));
            if (store.remove("room_seat", Store.pair("room_id", roomId, "user_id", user)) > 0) {
                roomNotice(roomId, 1, obj("seatList", seats(roomId)));
            }
            im.zego.zegoexpress.ZegoLocalServer.kickOut(roomId, user, "KICK");
            return new JsonObject();
        });
        table.put("/spring/chat-room/vp/edit_notice", c -> {
            JsonObject room = managed(c);
            room.addProperty("notice", c.str("content"));
            roomNotice(Store.str(room, "roomId"), 15, obj("notice", c.str("content")));
            return new JsonObject();
        });
        // Sharing a room: asked with its id alone, what the share board shows (LiveRoomShare); with data
        // (the room's id and the friend's targetId), the friend gets the room in their chat from the
        // sharer (IM 1301, a link that opens it: shareVoiceParty).
        table.put("/spring/chat-room/vp/share_to_friend", c -> {
            JsonObject me = me(c);
            if (c.str("data").isEmpty()) {
                JsonObject room = room(c);
                JsonObject owner = other(Store.str(room, "owner_id"));
                return obj("topic", Store.str(room, "title"), "content", Store.str(owner, "nickname") + "的语音房",
                        "avatar", url(Store.str(owner, "avatar")), "shareUrl", "");
            }
            JsonObject data = JsonParser.parseString(c.str("data")).getAsJsonObject();
            JsonObject room = store.first("room", Store.eq("roomId", Store.str(data, "roomId")));
            if (room == null) {
                throw new Refused(REFUSED, "房间已关闭");
            }
            String friend = Store.str(data, "targetId");
            if (!friend.isEmpty()) {
                JsonArray cursor = new JsonArray();
                cursor.add(obj("type", 1, "link", "shareVoiceParty", "key", "{room}", "value", Store.str(room, "title"),
                        "data", obj("roomId", Store.str(room, "roomId"), "ownerId", Store.str(room, "owner_id")).toString()));
                imCustom(id(me), friend, 1301, obj("text", Store.str(me, "nickname") + "邀请你进入语音房 {room}",
                        "cursor", cursor, "toUsers", friend).toString());
            }
            return new JsonObject();
        });
        // The room's settings, kept on the room (join answers them) and told to the room: its mike
        // mode (autoSeatUp, FREE_MODE or APPROVE_MODE) and background (roomTitle: the picture's url) as
        // kind 4, hidden from the lists (kind 16), the hats (kind 25), its hot value cleared (kind 5).
        table.put("/spring/chat-room/vp/backgrounds", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject bg : store.all("room_background")) {
                out.add(url("/files/room-bg-" + id(bg) + ".png"));
            }
            return out;
        });
        table.put("/spring/chat-room/vp/room_setting", c -> {
            JsonObject room = managed(c);
            if (!c.str("autoSeatUp").isEmpty()) {
                room.addProperty("pattern", c.str("autoSeatUp"));
            }
            if (!c.str("roomTitle").isEmpty()) {
                room.addProperty("bgImg", c.str("roomTitle"));
            }
            roomInfoTold(room);
            return new JsonObject();
        });
        // The room's name (title) and theme (type: the theme's code) the owner or an admin edits, kept and told as the settings.
        table.put("/spring/chat-room/vp/room_edit", c -> {
            JsonObject room = managed(c);
            room.addProperty("title", c.str("title"));
            room.addProperty("roomType", c.str("type"));
            roomInfoTold(room);
            return new JsonObject();
        });
        table.put("/spring/chat-room/vp/hide", c -> {
            JsonObject room = managed(c);
            room.addProperty("hidden", "true".equals(c.str("action")));
            roomNotice(Store.str(room, "roomId"), 16, obj("isHidden", room.get("hidden").getAsBoolean()));
            return new JsonObject();
        });
        table.put("/spring/chat-room/vp/enable_hat", c -> {
            JsonObject room = managed(c);
            room.addProperty("enableHat", "true".equals(c.str("enable")));
            roomNotice(Store.str(room, "roomId"), 25, obj("enableHat", room.get("enableHat").getAsBoolean()));
            return new JsonObject();
        });
        table.put("/spring/chat-room/vp/clear_fire_value", c -> {
            JsonObject room = managed(c);
            room.addProperty("fireVal", 0);
            roomNotice(Store.str(room, "roomId"), 5, obj("fireVal", 0));
            return new JsonObject();
        });
        // The owner closes the room: it leaves the lists, and everyone in it is put out.
        table.put("/spring/chat-room/vp/close", c -> {
            JsonObject room = room(c);
            String roomId = Store.str(room, "roomId");
            if (!Store.str(room, "owner_id").equals(id(me(c)))) {
                throw new Refused(REFUSED, "只有房主可以关闭房间");
            }
            store.remove("room", Store.eq("roomId", roomId));
            room.addProperty("joinCnt", store.find("room_member", Store.eq("room_id", roomId)).size());
            room.addProperty("closed_at", Store.now());
            store.add("closed_room", room);
            for (String kind : new String[]{"room_member", "room_seat", "seat_apply", "room_admin"}) {
                store.remove(kind, Store.eq("room_id", roomId));
            }
            im.zego.zegoexpress.ZegoLocalServer.kickOut(roomId, null, "CLOSE");
            return new JsonObject();
        });
        // Its summary: who closed it, how many came in, the gifts given in it, the minutes it was open.
        table.put("/spring/chat-room/vp/close_detail", c -> {
            JsonObject room = store.first("closed_room", Store.eq("roomId", c.any("roomId")));
            if (room == null) {
                room = room(c);
            }
            JsonObject owner = other(Store.str(room, "owner_id"));
            long open = Store.epochSeconds(room.has("closed_at") ? Store.str(room, "closed_at") : Store.now())
                    - Store.epochSeconds(Store.str(room, "created_at"));
            return obj("ownerName", Store.str(owner, "nickname"), "ownerAvatar", url(Store.str(owner, "avatar")),
                    "joinCnt", Store.num(room, "joinCnt"), "giftNum", roomGifts(Store.str(room, "roomId")),
                    "duration", String.valueOf(open / 60), // minutes open
                    "followed", follows(id(me(c)), id(owner)));
        });
        table.put("/spring/chat-room/vp/exit_room", c -> {
            String me = id(me(c));
            JsonObject seat = store.first("room_seat", Store.eq("user_id", me));
            store.remove("room_member", Store.eq("user_id", me));
            if (store.remove("room_seat", Store.eq("user_id", me)) > 0) {
                roomNotice(Store.str(seat, "room_id"), 1, obj("seatList", seats(Store.str(seat, "room_id"))));
            }
            return new JsonObject();
        });
        table.put("/spring/chat-room/vp/forbid_words", c -> {
            // A duration (hours) of 0 lifts the ban.
            String room = String.valueOf(c.any("roomId"));
            String user = String.valueOf(c.any("userId"));
            store.remove("room_forbid", Store.pair("room_id", room, "user_id", user));
            int hours = Integer.parseInt(String.valueOf(c.any("duration")));
            if (hours > 0) {
                store.add("room_forbid", obj("room_id", room, "user_id", user, "hours", hours,
                        "reason", c.any("reason")));
            }
            return new JsonObject();
        });
        // Taking a seat (seatNum: the seat's number, 0 the first free one; in an auction room seatType
        // host or guest): a taken seat is refused; else the caller leaves any other seat, sits, and the
        // room is told (kind 10, mic on; an auction's host or guest seat, kind 17).
        table.put("/spring/chat-room/vp/seat_up_check", c -> {
            String roomId = Store.str(room(c), "roomId");
            String user = id(me(c));
            String type = c.str("seatType");
            boolean auction = type.equals("host") || type.equals("guest");
            int num = auction ? 0 : c.num("seatNum", 0);
            for (int n = 1; !auction && num == 0 && n <= 8; n++) {
                num = store.first("room_seat", Store.pair("room_id", roomId, "seatNum", String.valueOf(n))) == null ? n : 0;
            }
            if (!auction && num == 0) {
                throw new Refused(REFUSED, "麦位已满");
            }
            String seatNum = String.valueOf(num);
            JsonObject taken = store.first("room_seat", auction ? Store.pair("room_id", roomId, "seatType", type)
                    : Store.pair("room_id", roomId, "seatNum", seatNum));
            if (taken != null && !user.equals(Store.str(taken, "user_id"))) {
                throw new Refused(REFUSED, "该麦位已有人");
            }
            String stream = "stream-" + roomId + "-" + user;
            store.remove("room_seat", Store.pair("room_id", roomId, "user_id", user));
            store.add("room_seat", obj("room_id", roomId, "seatNum", seatNum, "seatType", type, "user_id", user, "streamId", stream));
            if (auction) {
                roomNotice(roomId, 17, obj(type, auctionSeat(roomId, type)));
            } else {
                roomNotice(roomId, 10, obj("seatList", seats(roomId), "targetUserId", user));
            }
            return obj("streamId", stream, "pullStreamToken", UUID.randomUUID().toString(),
                    "pushStreamToken", UUID.randomUUID().toString());
        });
        // Asking the host for a seat (approval rooms): the application waits; the room hears the count (kind 6).
        table.put("/spring/chat-room/vp/apply_seat_up", c -> {
            String me = id(me(c));
            String roomId = Store.str(room(c), "roomId");
            store.remove("seat_apply", Store.pair("room_id", roomId, "user_id", me));
            store.add("seat_apply", obj("room_id", roomId, "user_id", me, "position", c.num("position", 0),
                    "remark", c.str("remark")));
            roomNotice(roomId, 6, obj("applyCnt", store.find("seat_apply", Store.eq("room_id", roomId)).size()));
            return new JsonObject();
        });
        // The applications a manager sees (LiveRoomSeatApply), or an applicant his own; agreeing seats
        // the user on the seat asked for (else the first free one) and the room hears the seats (kind
        // 10), his app then taking it with seat_up_check for his stream; either way the user's application ends (kind 28) and the room hears the count (kind 6).
        // apply_cancel withdraws one.
        table.put("/spring/chat-room/vp/apply_list", c -> {
            JsonArray out = new JsonArray();
            JsonObject room = room(c);
            String me = id(me(c));
            boolean manager = Store.str(room, "owner_id").equals(me)
                    || store.first("room_admin", Store.pair("room_id", Store.str(room, "roomId"), "user_id", me)) != null;
            for (JsonObject apply : store.find("seat_apply", Store.eq("room_id", Store.str(room, "roomId")))) {
                if (!manager && !Store.str(apply, "user_id").equals(me)) {
                    continue;
                }
                JsonObject u = other(Store.str(apply, "user_id"));
                out.add(obj("userId", id(u), "nickname", Store.str(u, "nickname"), "avatar", url(Store.str(u, "avatar")),
                        "age", String.valueOf(Store.num(u, "old")), "gender", Store.num(u, "sex"), "seatNum", Store.num(apply, "position")));
            }
            return out;
        });
        for (String handle : new String[]{"apply_handle", "apply_cancel"}) {
            table.put("/spring/chat-room/vp/" + handle, c -> {
                String roomId = Store.str(handle.equals("apply_cancel") ? room(c) : managed(c), "roomId");
                String user = handle.equals("apply_cancel") ? id(me(c)) : c.any("userId");
                JsonObject apply = store.first("seat_apply", Store.pair("room_id", roomId, "user_id", user));
                store.remove("seat_apply", Store.pair("room_id", roomId, "user_id", user));
                if (apply != null && "true".equals(c.str("isAgree"))) {
                    int num = Store.num(apply, "position");
                    for (int n = 1; n <= 8 && (num < 1 || num > 8 || store.first("room_seat",
                            Store.pair("room_id", roomId, "seatNum", String.valueOf(num))) != null); n++) {
                        num = n;
                    }
                    if (store.first("room_seat", Store.pair("room_id", roomId, "seatNum", String.valueOf(num))) != null) {
                        throw new Refused(REFUSED, "麦位已满");
                    }
                    store.remove("room_seat", Store.pair("room_id", roomId, "user_id", user));
                    store.add("room_seat", obj("room_id", roomId, "seatNum", String.valueOf(num), "seatType", "", "user_id", user,
                            "streamId", "")); // his stream comes with his seat_up_check on this seat
                    roomNotice(roomId, 10, obj("seatList", seats(roomId), "targetUserId", user));
                }
                roomNotice(roomId, 28, obj("targetUserId", user, "isApply", false));
                roomNotice(roomId, 6, obj("applyCnt", store.find("seat_apply", Store.eq("room_id", roomId)).size()));
                return new JsonObject();
            });
        }
        // Auctions (rooms of theme AUCTION): the guest on the guest seat sets one up (bid_setting: the
        // relation, its days and the gift a bid pays, from bid_gifts); each bid pays that gift `money`
        // times (refused with 115 when short) and the room hears its top bidders (kind 19) and the
        // bidding (22); a manager closes the deal (auction_success: the top bidder and the guest) or
        // ends it (auction_finished, 23). A user's auction record (auction_record, by the user's id)
        // lists the auctions they bid in.
        table.put("/spring/chat-room/vp/bid_gifts", c -> {
            JsonArray gifts = new JsonArray();
            for (JsonObject gift : store.all("gift")) {
                gifts.add(obj("giftId", id(gift), "giftName", Store.str(gift, "title"), "giftImg", giftImg(id(gift)),
                        "coin", String.valueOf(Store.num(gift, "price"))));
            }
            JsonArray contents = new JsonArray();
            JsonArray days = new JsonArray();
            for (String relation : new String[]{"CP", "师徒", "闺蜜"}) {
                contents.add(relation);
            }
            for (String day : new String[]{"1", "3", "7"}) {
                days.add(day);
            }
            return obj("content", contents, "duration", days, "giftList", gifts);
        });
        table.put("/spring/chat-room/vp/bid_setting", c -> {
            JsonObject room = room(c);
            JsonObject guest = store.first("room_seat", Store.pair("room_id", Store.str(room, "roomId"), "seatType", "guest"));
            if (guest == null || !Store.str(guest, "user_id").equals(id(me(c)))) {
                throw new Refused(REFUSED, "只有嘉宾可以设置");
            }
            room.add("auction", obj("status", "BIDDING", "sessionId", "A" + store.newId(), "content", c.str("content"),
                    "days", c.str("days"), "giftId", c.str("giftId")));
            roomNotice(Store.str(room, "roomId"), 22, auctionOf(room, ""));
            return new JsonObject();
        });
        table.put("/spring/chat-room/vp/bid", c -> {
            JsonObject me = me(c);
            JsonObject room = room(c);
            JsonObject auction = room.getAsJsonObject("auction");
            if (auction == null || !"BIDDING".equals(Store.str(auction, "status"))) {
                throw new Refused(REFUSED, "竞拍未开始");
            }
            JsonObject gift = store.first("gift", Store.eq("id", Store.str(auction, "giftId")));
            int money = Math.max(1, c.num("money", 1));
            synchronized (store) {
                if (!store.addTo(me, "golds", -(gift == null ? 0 : Store.num(gift, "price")) * money)) {
                    throw new Refused(115, "金币不足");
                }
            }
            JsonObject guest = store.first("room_seat", Store.pair("room_id", Store.str(room, "roomId"), "seatType", "guest"));
            store.add("auction_bid", obj("session", Store.str(auction, "sessionId"), "user_id", id(me), "money", money,
                    "content", Store.str(auction, "content"), "days", Store.str(auction, "days"),
                    "with_id", guest == null ? Store.str(room, "owner_id") : Store.str(guest, "user_id")));
            roomNotice(Store.str(room, "roomId"), 19, obj("bidder", bidders(room)));
            roomNotice(Store.str(room, "roomId"), 22, auctionOf(room, ""));
            return new JsonPrimitive(auctionOf(room, id(me)).get("myNumOfAuctions").getAsInt());
        });
        table.put("/spring/chat-room/vp/auction_success", c -> {
            JsonObject room = managed(c);
            if (room.has("auction")) {
                room.getAsJsonObject("auction").addProperty("status", "WITNESS_RELATIONSHIP");
                roomNotice(Store.str(room, "roomId"), 22, auctionOf(room, ""));
            }
            return new JsonObject();
        });
        table.put("/spring/chat-room/vp/auction_finished", c -> {
            JsonObject room = managed(c);
            room.remove("auction");
            roomNotice(Store.str(room, "roomId"), 23, new JsonObject());
            return new JsonObject();
        });
        table.put("/spring/chat-room/vp/auction_record", c -> {
            Map<String, JsonObject> auctions = new LinkedHashMap<>();
            for (JsonObject bid : store.find("auction_bid", Store.eq("user_id", c.any("roomId", "userId")))) {
                JsonObject with = other(Store.str(bid, "with_id"));
                JsonObject row = auctions.computeIfAbsent(Store.str(bid, "session"), session -> obj("avatar", url(Store.str(with, "avatar")),
                        "nickname", Store.str(with, "nickname"), "gender", Store.num(with, "sex"), "age", String.valueOf(Store.num(with, "old")),
                        "relation", Store.str(bid, "content"), "remaining", Store.str(bid, "days") + "天", "bids", 0));
                row.addProperty("bids", Store.num(row, "bids") + Store.num(bid, "money"));
                row.addProperty("desc", "出价" + Store.num(row, "bids") + "次");
            }
            return array(pageFrom0(new ArrayList<>(auctions.values()), c));
        });
    }
}
