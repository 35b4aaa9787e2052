/*
 * Backend stand-in: the app's own HTTP backend can't be had, so this small server on 127.0.0.1
 * answers the paths the app calls, from what the requests send and what it keeps in memory
 * (Store), in the envelope the app's ResponseWrapBean reads: {"code":0,"message":"","data":...},
 * where code 0 is success. The app is pointed at it by the Java system property
 * needou.api.base-url (read by ApiConfig). Paths it doesn't know get code 0 with empty data and
 * are logged. Start it with `main` (port as the first argument, 0 or none for a free one).
 */
package stubs.backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.imsdk.v2.V2TIMLocalServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

public final class BackendServer {
    public static final String BASE_URL_PROPERTY = "needou.api.base-url";
    /** A 1x1 PNG, served for every /files/ path (avatars, uploaded pictures). */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    private final Store store = new Store();
    private final Routes routes = new Routes(store);
    private final Set<String> unknownPaths = new LinkedHashSet<>();
    private HttpServer server;

    /** Starts on 127.0.0.1 at the port (0 for a free one) and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        store.fileBase = baseUrl();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The base URL to give the app (needou.api.base-url), e.g. http://127.0.0.1:PORT */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The last SMS code "sent" to the mobile by /sms/send, or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    /**
     * The account of this mobile as an earlier registration left it (another phone's sign-up, or
     * this user's before): nickname, avatar, age and sex set, a woman's verification done. Made
     * once; answers the user's id.
     */
    public String account(String mobile, String nickname, int sex) {
        synchronized (store) {
            JsonObject user = store.user(store.accounts.get(mobile));
            if (user == null) {
                user = store.newUser(mobile, mobile);
                user.addProperty("nickname", nickname);
                user.addProperty("sex", sex);
                user.addProperty("birthday", "2002-01-01");
                user.addProperty("old", Store.age("2002-01-01"));
                user.addProperty("avatar", "/files/avatar-" + user.get("id").getAsString() + ".png");
                if (sex == 2) {
                    user.addProperty("real_verify_status", 3);
                    user.addProperty("real_name_status", 2);
                    user.addProperty("_flow_set", true);
                }
            }
            return user.get("id").getAsString();
        }
    }

    /**
     * The password the account's user set earlier (on another phone), in the form the app sends
     * passwords in (encoded).
     */
    public void password(String mobile, String sentForm) {
        synchronized (store) {
            store.user(store.accounts.get(mobile)).addProperty("_password", sentForm);
        }
    }

    /** Marks a recharge pre-order paid and credits its golds: only a test's own call does this. */
    public boolean payOrder(String orderId) {
        boolean paid = store.payOrder(orderId);
        if (paid) {
            routes.orderPaid(orderId);
        }
        return paid;
    }

    /** Sets the day (yyyy-MM-dd) the user's gold card last gave its golds on: the stand-in's record, a test's own call. */
    public void goldCardDay(String userId, String day) {
        synchronized (store) {
            store.user(userId).addProperty("_gold_card_day", day);
        }
    }

    /** Sends a man a chat packet, a gift (giftId) put in his backpack to send on: the operator's, a test's own call. */
    public void chatPacket(String userId, String giftId) {
        routes.chatPacket(userId, giftId);
    }

    /** Publishes a newer release for /package/get-version to answer (a test's own call). */
    public void setLatestVersion(int versionCode, String version, String apkUrl, boolean force) {
        synchronized (store) {
            store.release.addProperty("versionCode", versionCode);
            store.release.addProperty("version", version);
            store.release.addProperty("apkUrl", apkUrl);
            store.release.addProperty("force", force ? 1 : 0);
        }
    }

    /** Turns the ads on or off in the app config /user/im-config answers (the operator's setting, a test's own call). */
    public void setAdvertisingEnabled(boolean enabled) {
        synchronized (store) {
            store.advertisingEnable = enabled;
        }
    }

    /** The customer service the app offers (/user/init kefuType: 1 the IM chat, 2 Qiyu): the operator's setting, a test's own call. */
    public void setCustomerServiceType(int kefuType) {
        synchronized (store) {
            store.userInit.addProperty("kefuType", kefuType);
        }
    }

    /** The delay in seconds of the home's first video match prompt (/user/init, a new and an old user's): the operator's setting, a test's own call. */
    public void setFirstVideoMatchDialog(int newUserSeconds, int oldUserSeconds) {
        synchronized (store) {
            store.userInit.addProperty("newUserVideoMatchDialog1", newUserSeconds);
            store.userInit.addProperty("oldUserVideoMatchDialog1", oldUserSeconds);
        }
    }

    /** The delays in seconds of the main screen's video invites (/user/init): the first, and each after it (a new and an old user's alike): the operator's setting, a test's own call. */
    public void setVideoInviteDialogs(int firstSeconds, int followUpSeconds) {
        synchronized (store) {
            store.userInit.addProperty("newUserVideoInviteDialog1", firstSeconds);
            store.userInit.addProperty("oldUserVideoInviteDialog1", firstSeconds);
            store.userInit.addProperty("newUserVideoInviteDialog", followUpSeconds);
            store.userInit.addProperty("oldUserVideoInviteDialog", followUpSeconds);
        }
    }

    /** The customer service group for a device brand (userDevice; "" for all others): the operator's setting, a test's own call. */
    public void setCustomerServiceGroup(String userDevice, String groupId) {
        synchronized (store) {
            store.serviceGroups.put(userDevice, groupId);
        }
    }

    /** Opens a free chat room (an IM group) for /uiser-group/get-chatroom-nfo to list: the operator's setting, a test's own call. */
    public void openChatRoom(String groupId, String name, String faceUrl) {
        synchronized (store) {
            store.add("chatroom", Routes.obj("groupID", groupId, "groupName", name, "faceUrl", faceUrl));
        }
        V2TIMLocalServer.setGroupInfo(groupId, name, faceUrl);
    }

    /** The names of the free chat rooms opened. */
    public Set<String> chatRoomNames() {
        Set<String> names = new LinkedHashSet<>();
        synchronized (store) {
            for (JsonObject room : store.all("chatroom")) {
                names.add(room.get("groupName").getAsString());
            }
        }
        return names;
    }

    /** Whether the user asked /spring/video/videoMatch and waits for another user to match. */
    public boolean waitingToMatch(String userId) {
        return store.first("match_wait", Store.eq("user_id", userId)) != null;
    }

    /** The voice match room the user is in ("roomId", "toUserId", "joined"), or null. */
    public JsonObject voiceMatchOf(String userId) {
        JsonObject side = store.first("voice_room", Store.eq("user_id", userId));
        return side == null ? null : side.deepCopy();
    }

    /** Whether a truth-or-dare game between the two users is on (started, not left). */
    public boolean inTruthOrDare(String userId, String otherId) {
        return routes.truthOrDareGame(userId, otherId) != null;
    }

    /** The operator gives the user a cash coupon (its activity pages do): so many yuan off a top-up. */
    public void giveCoupon(String userId, int lessMoney) {
        store.add("coupon", Routes.obj("user_id", userId, "cashCouponId", store.newId(), "lessMoney", lessMoney,
                "desc", "立减" + lessMoney + "元"));
    }

    /**
     * The operator puts up a banner or entry on the screen place pos_id (/advert/list): type 1 opens
     * the web page url, 2 the app's page named by url; itemType 1 is a home entry of the video match.
     */
    public void addAdvert(int posId, int itemType, String type, String title, String url) {
        store.add("advert", Routes.obj("pos_id", posId, "itemType", itemType, "type", type, "title", title,
                "url", url, "img", store.fileBase + "/files/advert-" + posId + ".png"));
    }

    /** The operator puts up a chat banner (/advert/chat-banner): its picture and the page a tap opens. */
    public void addChatBanner(String clickUrl) {
        store.add("chat_banner", Routes.obj("bgUrl", store.fileBase + "/files/chat-banner.png", "clickUrl", clickUrl));
    }

    /** The operator's quick replies (/im/enter-c2c-chat's quickReplyNewVO; seeded), which the operator takes down or puts up: a test's own call. */
    public List<JsonObject> quickReplies() {
        return store.all("quick_reply");
    }

    /** The user wears a home dress-up (as the outside dress-up page does): its entry effect plays in chats with them. */
    public void wearDressUp(String userId, String name, String svgaUrl) {
        synchronized (store) {
            store.user(userId).add("homeDressUp", Routes.obj("name", name, "svgaUrl", svgaUrl));
        }
    }

    /** The voice room a user created (/spring/chat-room/vp/create), or null. */
    public JsonObject roomOf(String ownerId) {
        JsonObject room = store.first("room", Store.eq("owner_id", ownerId));
        return room == null ? null : room.deepCopy();
    }

    /** Who sits on a voice room's seat (numbered from 1): "user_id", "streamId"; or null. */
    public JsonObject roomSeat(String roomId, int seatNum) {
        JsonObject seat = store.first("room_seat", Store.pair("room_id", roomId, "seatNum", String.valueOf(seatNum)));
        return seat == null ? null : seat.deepCopy();
    }

    /** The one-to-one call room a user last called from (/spring/video/call), or null. */
    public JsonObject callRoomOf(String callerId) {
        JsonObject room = store.first("call_room", Store.eq("caller", callerId));
        return room == null ? null : room.deepCopy();
    }

    /**
     * The user applies to cancel the account, as on the server's own cancellation page: the
     * account's log-ins answer 10009 until the user takes the cancellation back (/user/cancel-logout).
     */
    public void cancelAccount(String userId) {
        synchronized (store) {
            store.user(userId).addProperty("_cancelling", true);
        }
    }

    /** The install UUIDs the devices reported (/user/report-uuid), newest first. */
    public JsonArray reportedUuids() {
        JsonArray uuids = new JsonArray();
        store.all("uuid").forEach(u -> uuids.add(u.get("uuid")));
        return uuids;
    }

    /** The reports kept (each as sent, with its "reporter" and "path"), newest first. */
    public JsonArray reports() {
        JsonArray reports = new JsonArray();
        store.all("report").forEach(r -> reports.add(r.deepCopy()));
        return reports;
    }

    /** A user's record (the fields /user/base-info answers), by id, or null. */
    public JsonObject user(String userId) {
        JsonObject u = store.user(userId);
        return u == null ? null : u.deepCopy();
    }

    /** The ids of the users the user confirmed a heart pairing with, newest first. */
    public JsonArray heartPairs(String userId) {
        JsonArray ids = new JsonArray();
        for (JsonObject p : store.find("heart_pair", Store.eq("user_id", userId))) {
            ids.add(p.get("to_user_id"));
        }
        return ids;
    }

    /** The ratings given to the user after calls (attitude, tag ids, comment), newest first. */
    public JsonArray appraisals(String userId) {
        JsonArray out = new JsonArray();
        store.find("appraise", Store.eq("to_user_id", userId)).forEach(a -> out.add(a.deepCopy()));
        return out;
    }

    /** The ids of the pre-orders made so far, newest first. */
    public JsonArray orders() {
        JsonArray ids = new JsonArray();
        for (JsonObject o : store.all("order")) {
            ids.add(o.get("orderId"));
        }
        return ids;
    }

    /** The paths asked for that have no handler (answered with code 0 and empty data). */
    public synchronized Set<String> unknownPaths() {
        return new LinkedHashSet<>(unknownPaths);
    }

    /** How many requests are being answered now (a test waits for none before it looks). */
    public int requestsInFlight() {
        return inFlight.get();
    }

    private final java.util.Map<String, java.util.concurrent.atomic.AtomicInteger> asked =
            new java.util.concurrent.ConcurrentHashMap<>();

    /** How many requests for this path the backend has had so far (the app's and the tests' phones' alike). */
    public int requestsTo(String path) {
        java.util.concurrent.atomic.AtomicInteger n = asked.get(path);
        return n == null ? 0 : n.get();
    }

    private volatile String lastLanguage;

    /** The language the app's last request asked its answers in (its "lang" header). */
    public String lastLanguage() {
        return lastLanguage;
    }

    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();

    private void handle(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
            asked.computeIfAbsent(path, p -> new java.util.concurrent.atomic.AtomicInteger()).incrementAndGet();
            if (path.startsWith("/files/")) {
                send(exchange, 200, "image/png", PNG);
                return;
            }
            if (exchange.getRequestHeaders().containsKey("lang")) {
                lastLanguage = exchange.getRequestHeaders().getFirst("lang");
            }
            Call call = new Call(path, exchange.getRequestHeaders().getFirst("access-token"),
                    exchange.getRequestHeaders().getFirst("yq-device-no"));
            String latitude = exchange.getRequestHeaders().getFirst("yq-latitude");
            String longitude = exchange.getRequestHeaders().getFirst("yq-longitude");
            if (latitude != null && !latitude.isEmpty() && longitude != null && !longitude.isEmpty()) {
                call.position = new double[]{Double.parseDouble(latitude), Double.parseDouble(longitude)};
                store.keepPlace(call.token, call.position);
            }
            readParams(call.params, exchange.getRequestURI().getRawQuery());
            readBody(call.params, exchange);
            JsonObject envelope = new JsonObject();
            try {
                Routes.Handler handler = routes.handler(path);
                JsonElement data;
                if (handler == null) {
                    synchronized (this) {
                        unknownPaths.add(path);
                    }
                    System.err.println("[backend] no handler for " + path + ", answered with empty data");
                    data = Routes.emptyFor(path);
                } else {
                    data = handler.handle(call);
                }
                envelope.addProperty("code", 0);
                envelope.addProperty("message", "");
                envelope.addProperty("msg", "");
                envelope.add("data", data);
                if (call.params.has("page")) {
                    envelope.addProperty("page", call.num("page", 1));
                }
            } catch (Refused r) {
                envelope.addProperty("code", r.code);
                envelope.addProperty("message", r.getMessage());
                envelope.addProperty("msg", r.getMessage());
                r.more.entrySet().forEach(e -> envelope.add(e.getKey(), e.getValue()));
            }
            send(exchange, 200, "application/json; charset=utf-8",
                    new GsonBuilder().disableHtmlEscaping().create().toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void readBody(JsonObject params, HttpExchange exchange) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(buffer);
        }
        String body = buffer.toString(StandardCharsets.UTF_8).trim();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (body.startsWith("{")) {
            try {
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                for (String key : json.keySet()) {
                    params.add(key, json.get(key));
                }
            } catch (RuntimeException ignored) {
                // not JSON after all: nothing read from it
            }
        } else if (type.contains("x-www-form-urlencoded") || (!body.isEmpty() && !type.contains("multipart")
                && body.contains("="))) {
            readParams(params, body);
        }
    }

    private static void readParams(JsonObject params, String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            // a repeated key (a list field) keeps its values joined with commas
            params.addProperty(key, params.has(key) ? Store.str(params, key) + "," + value : value);
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer();
        int port = backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in on http://127.0.0.1:" + port
                + " (run the app with -D" + BASE_URL_PROPERTY + "=http://127.0.0.1:" + port + ")");
    }

    /** One request: its path, its caller (by the access-token header) and its parameters merged. */
    static final class Call {
        final String path;
        final String token;
        final String device;
        final JsonObject params = new JsonObject();
        JsonObject me;
        /** Where the caller's phone is (latitude, longitude: the yq-latitude and yq-longitude headers), or null. */
        double[] position;

        Call(String path, String token, String device) {
            this.path = path;
            this.token = token;
            this.device = device;
        }

        String str(String key) {
            return Store.str(params, key);
        }

        /** The first of the keys that is present and not empty (the app spells ids several ways). */
        String any(String... keys) {
            for (String key : keys) {
                String value = str(key);
                if (!value.isEmpty() && !"null".equals(value)) {
                    return value;
                }
            }
            return "";
        }

        int num(String key, int fallback) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** A refusal: answered with this code and message instead of data. */
    static final class Refused extends RuntimeException {
        final int code;
        /** What else the answer carries (data, childCode ...). */
        final JsonObject more = new JsonObject();

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }

        Refused with(String key, JsonElement value) {
            more.add(key, value);
            return this;
        }
    }
}
