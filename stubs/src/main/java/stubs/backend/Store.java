/*
 * Backend stand-in: the app's own HTTP backend can't be had, so this small server answers its
 * paths on 127.0.0.1 (see BackendServer). This file is its in-memory store: users and their
 * log-in tokens, the SMS codes it "sent", balances, pre-orders, and generic record collections
 * (follows, visits, blacklist, feeds, comments, gifts sent, ...), all lost when it stops.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

public final class Store {
    /** Users by id; each a JsonObject of the fields the app's user beans read. */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Log-in tokens (the access-token header) to user ids, in the order of the log-ins. */
    final Map<String, String> tokens = new LinkedHashMap<>();
    /** Account keys (mobile, "yd:" + token, "wx:" + code) to user ids. */
    final Map<String, String> accounts = new HashMap<>();
    /** The last SMS code sent to each mobile. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** Activated device numbers. */
    final List<String> devices = Collections.synchronizedList(new ArrayList<>());
    /** Named collections of records, each record with an "id". */
    private final Map<String, List<JsonObject>> collections = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 100001;
    String fileBase = "";
    /** The latest release /package/get-version answers: version code 0 (no update) until a test sets one. */
    final JsonObject release = new JsonObject();
    /** Whether /user/im-config tells the app to show ads (advertisingEnable): off until a test sets it. */
    boolean advertisingEnable;
    /**
     * The operator's settings the app reads at its start: the IM config's version, whether the fate
     * match switch shows, the WeChat app id, the newcomer tasks' golds and whether video shows are on
     * (videShowSwitchStatus 1; /user/im-config), the golds one gift send reaches a headline with
     * (normal, senior, world) and the headlines' state (on: not 3), and whether the trends tab shows
     * (/package/pre-init-config).
     */
    final JsonObject appConfig = JsonParser.parseString("{\"version\":1,\"fateMatchSwitch\":true,"
            + "\"wID\":\"wx5f3a8c2e91d04b67\",\"taskGold\":\"+50\",\"feedTagShow\":\"1\",\"videShowSwitchStatus\":\"1\","
            + "\"ordHeadlines\":520,\"senHeadlines\":5200,\"worHeadlines\":52000,\"headlineSet\":1}").getAsJsonObject();
    /**
     * The user's start-up settings /user/init answers (the operator's): pay switches, customer
     * service type, message page size, and the home's video invite and match dialogs' delays in
     * seconds (first, second, then each later one: 20 minutes and more on the home page, so that
     * none comes up within a test run, whose screens are never closed).
     */
    final JsonObject userInit = JsonParser.parseString("{\"wxPaySwitch\":true,\"aliPaySwitch\":true,"
            + "\"look\":false,\"kefuType\":1,\"audoPayDialog\":0,\"freeGoldsShow\":true,\"defaultPayType\":0,"
            + "\"goldListShowType\":1,\"useShandeFlag\":false,\"useLoveUpTopBannerFlag\":false,"
            + "\"loadMessageListNumber\":1,\"flashChatWaitTime\":15,\"versionUpdateTime\":\"\",\"aiBubbleSwitch\":false,"
            + "\"newUserVideoInviteDialog1\":1200,\"newUserVideoInviteDialog2\":1800,\"newUserVideoInviteDialog\":3600,"
            + "\"oldUserVideoInviteDialog1\":1800,\"oldUserVideoInviteDialog\":3600,"
            + "\"newUserVideoMatchDialog1\":1200,\"newUserVideoMatchDialog2\":1800,\"newUserVideoMatchDialog\":3600,"
            + "\"oldUserVideoMatchDialog1\":1800,\"oldUserVideoMatchDialog\":3600}").getAsJsonObject();
    /** The customer service group (Qiyu) /spring/appconfig/customerConfig gives each device brand ("" for the others): none until set. */
    final Map<String, String> serviceGroups = new HashMap<>();

    Store() {
        release.addProperty("versionCode", 0);
        release.addProperty("version", "");
        release.addProperty("force", 0);
        release.addProperty("apkUrl", "");
        release.addProperty("apkName", "");
        release.addProperty("intro", "");
        seed();
    }

    synchronized String newId() {
        return String.valueOf(nextId++);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A record's created_at ("yyyy-MM-dd HH:mm:ss") as epoch seconds, the form the trend beans read. */
    static long epochSeconds(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime).getTime() / 1000;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** The age in whole years, as of today, of one born on this day ("yyyy-MM-dd"); 0 for no birthday. */
    static int age(String birthday) {
        try {
            return java.time.Period.between(java.time.LocalDate.parse(birthday), java.time.LocalDate.now()).getYears();
        } catch (java.time.format.DateTimeParseException e) {
            return 0;
        }
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The days of this week, Monday first, as yyyy-MM-dd. */
    static List<String> thisWeek() {
        Calendar day = Calendar.getInstance();
        day.setFirstDayOfWeek(Calendar.MONDAY);
        day.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        List<String> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            days.add(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
            day.add(Calendar.DATE, 1);
        }
        return days;
    }

    // ---- users

    synchronized JsonObject newUser(String account, String mobile) {
        JsonObject u = new JsonObject();
        String id = newId();
        u.addProperty("id", id);
        u.addProperty("displayID", id);
        u.addProperty("nickname", "");
        u.addProperty("avatar", "");
        u.addProperty("sex", 1);
        u.addProperty("old", 0);
        u.addProperty("birthday", "");
        u.addProperty("city", "");
        u.addProperty("intro", "");
        u.addProperty("mobile", mobile == null ? "" : mobile);
        u.addProperty("golds", 0);
        u.addProperty("points", 0);
        u.addProperty("meili", 0);
        u.addProperty("is_vip", 0);
        u.addProperty("real_verify_status", 0);
        u.addProperty("real_name_status", 0);
        u.addProperty("joinTemporary", 1);
        u.addProperty("created_at", now());
        // The user's invite code, which the share posters and links carry.
        u.addProperty("unique", Integer.toString(Integer.parseInt(id) * 7 + 1000000, 36).toUpperCase());
        users.put(id, u);
        if (account != null) {
            accounts.put(account, id);
        }
        return u;
    }

    synchronized String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsString());
        return token;
    }

    synchronized JsonObject userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** Keeps where the phone of the token's user was last (its app's position headers), as its _lat and _lng. */
    synchronized void keepPlace(String token, double[] position) {
        JsonObject user = userByToken(token);
        if (user != null) {
            user.addProperty("_lat", position[0]);
            user.addProperty("_lng", position[1]);
        }
    }

    synchronized JsonObject user(String id) {
        return id == null ? null : users.get(id);
    }

    synchronized String sendSms(String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(mobile, code);
        return code;
    }

    /** True once: the code matches the last one sent to the mobile, which is then used up. */
    synchronized boolean checkSms(String mobile, String code) {
        String sent = smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Adds delta to a numeric field of a user (golds, points, meili); false if it would go below 0. */
    synchronized boolean addTo(JsonObject user, String field, int delta) {
        int value = num(user, field) + delta;
        if (value < 0) {
            return false;
        }
        user.addProperty(field, value);
        return true;
    }

    // ---- generic records

    synchronized List<JsonObject> all(String name) {
        return collections.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a record first (lists answer newest first). */
    synchronized JsonObject add(String name, JsonObject record) {
        return add(name, record, 0);
    }

    private synchronized JsonObject add(String name, JsonObject record, int index) {
        if (!record.has("id")) {
            record.addProperty("id", newId());
        }
        if (!record.has("created_at")) {
            record.addProperty("created_at", now());
        }
        all(name).add(index < 0 ? all(name).size() : index, record);
        return record;
    }

    synchronized List<JsonObject> find(String name, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(name)) {
            if (filter.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    synchronized JsonObject first(String name, Predicate<JsonObject> filter) {
        List<JsonObject> found = find(name, filter);
        return found.isEmpty() ? null : found.get(0);
    }

    synchronized int remove(String name, Predicate<JsonObject> filter) {
        List<JsonObject> list = all(name);
        int before = list.size();
        list.removeIf(filter);
        return before - list.size();
    }

    static Predicate<JsonObject> eq(String key, String value) {
        return o -> value != null && value.equals(str(o, key));
    }

    static Predicate<JsonObject> pair(String k1, String v1, String k2, String v2) {
        return eq(k1, v1).and(eq(k2, v2));
    }

    // ---- orders: recharge and VIP stay unpaid until a test pays one through BackendServer.payOrder

    synchronized boolean payOrder(String orderId) {
        JsonObject order = first("order", eq("orderId", orderId));
        if (order == null || order.get("paid").getAsBoolean()) {
            return false;
        }
        order.addProperty("paid", true);
        JsonObject user = user(str(order, "user_id"));
        if (user != null && num(order, "golds") > 0) {
            addTo(user, "golds", num(order, "golds"));
            goldLog(user, num(order, "golds"), "充值");
        }
        if (user != null && !str(order, "coupon_id").isEmpty()) { // the cash coupon it was paid with is used up
            remove("coupon", pair("user_id", str(user, "id"), "cashCouponId", str(order, "coupon_id")));
        }
        if (user != null && num(order, "vip_days") > 0) {
            user.addProperty("is_vip", 1);
            if (num(order, "vip_sort") == 3) { // the gold card: golds each day of it
                user.addProperty("isGoldVip", 1);
                user.addProperty("goldVipEndAt", extend(str(user, "goldVipEndAt"), num(order, "vip_days")));
                user.addProperty("_gold_card_golds", num(first("vip", eq("id", str(order, "item_id"))), "giveGolds"));
                goldCardDay(user); // the day it is paid on
            } else { // video VIP: its days, and the video cards of the package
                user.addProperty("isVideoVip", 1);
                user.addProperty("videoVipEndAt", extend(str(user, "videoVipEndAt"), num(order, "vip_days")));
                user.addProperty("videoCard", num(user, "videoCard") + num(order, "video_cards"));
            }
        }
        if (user != null && num(order, "guard_days") > 0) { // a guard: its days from its end, if still on
            JsonObject guard = first("guard", pair("user_id", str(user, "id"), "to_user_id", str(order, "to_user_id")));
            if (guard == null) {
                guard = add("guard", new JsonObject());
                guard.addProperty("user_id", str(user, "id"));
                guard.addProperty("to_user_id", str(order, "to_user_id"));
            }
            guard.addProperty("days", num(guard, "days") + num(order, "guard_days"));
            guard.addProperty("end", extend(str(guard, "end"), num(order, "guard_days")));
        }
        if (user != null && num(order, "month_days") > 0) {
            user.addProperty("_month_card_end", extend(str(user, "_month_card_end"), num(order, "month_days")));
        }
        return true;
    }

    /** The day (yyyy-MM-dd) a right ending at end (or today, if over or none) ends when days are added. */
    static String extend(String end, int days) {
        Calendar day = Calendar.getInstance();
        try {
            Date until = new SimpleDateFormat("yyyy-MM-dd").parse(end);
            if (until.after(day.getTime())) {
                day.setTime(until);
            }
        } catch (java.text.ParseException none) {
            // no right yet: from today
        }
        day.add(Calendar.DATE, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /**
     * The gold card's golds of the day (its giveGolds), once for each day before its end: at the
     * day's first start (/user/init) or when it is paid; _gold_card_day is the last day given.
     */
    synchronized void goldCardDay(JsonObject user) {
        String today = today();
        if (num(user, "isGoldVip") == 1 && today.compareTo(str(user, "goldVipEndAt")) < 0
                && today.compareTo(str(user, "_gold_card_day")) > 0) {
            user.addProperty("_gold_card_day", today);
            addTo(user, "golds", num(user, "_gold_card_golds"));
            goldLog(user, num(user, "_gold_card_golds"), "金币卡");
        }
    }

    void goldLog(JsonObject user, int delta, String title) {
        JsonObject log = new JsonObject();
        log.addProperty("user_id", str(user, "id"));
        log.addProperty("flow", delta);
        log.addProperty("f1", title);
        log.addProperty("f2", (delta >= 0 ? "+" : "") + delta);
        log.addProperty("remain", num(user, "golds"));
        log.addProperty("nickname", str(user, "nickname"));
        log.addProperty("time", now());
        add("gold_log", log);
    }

    // ---- the catalogue and the other users the lists show

    private void seed() {
        String[][] people = {
                {"小雨", "2", "22", "杭州"}, {"晴天", "2", "25", "上海"}, {"阿杰", "1", "27", "北京"},
                {"木木", "2", "23", "成都"}, {"大海", "1", "30", "广州"}, {"星星", "2", "21", "深圳"}};
        for (String[] p : people) {
            JsonObject u = newUser(null, "");
            u.addProperty("nickname", p[0]);
            u.addProperty("sex", Integer.parseInt(p[1]));
            u.addProperty("old", Integer.parseInt(p[2]));
            u.addProperty("city", p[3]);
            u.addProperty("intro", "你好，我是" + p[0]);
            u.addProperty("avatar", "/files/avatar-" + str(u, "id") + ".png");
            u.addProperty("real_verify_status", 3);
            u.addProperty("real_name_status", 2);
            if ("2".equals(p[1])) { // each woman has one video show, her video card
                JsonObject show = new JsonObject();
                show.addProperty("u_id", str(u, "id"));
                show.addProperty("video", "/files/show-" + str(u, "id") + ".mp4");
                show.addProperty("video_cover", "/files/show-" + str(u, "id") + ".png");
                show.addProperty("time", 15);
                show.addProperty("is_default", "1");
                add("video_show", show, -1);
            }
        }
        // The customer service account, under the id the app's service chat names (IdChecker,
        // RouteNavigator.openServiceChat): a user the backend knows, not one its lists of people show.
        JsonObject service = new JsonObject();
        service.addProperty("id", "ianyOOMmLrjcRQWtTvJ7nmG4y3oOzVTc");
        service.addProperty("displayID", "ianyOOMmLrjcRQWtTvJ7nmG4y3oOzVTc");
        service.addProperty("nickname", "客服");
        service.addProperty("avatar", "/files/avatar-service.png");
        service.addProperty("sex", 1);
        service.addProperty("_official", true);
        users.put(str(service, "id"), service);
        Object[][] gifts = {{"玫瑰", 1}, {"棒棒糖", 10}, {"爱心", 52}, {"跑车", 520}};
        for (Object[] g : gifts) {
            JsonObject gift = new JsonObject();
            gift.addProperty("title", (String) g[0]);
            gift.addProperty("price", (Integer) g[1]);
            gift.addProperty("giftType", 0);
            add("gift", gift, -1);
        }
        // The operator's hot words (/common-language/hot), which the quick reply bar puts after the user's own.
        for (String content : new String[] {"在忙什么呢", "交个朋友吧"}) {
            JsonObject word = new JsonObject();
            word.addProperty("content", content);
            add("hot_word", word, -1);
        }
        // The operator's quick replies (/im/enter-c2c-chat's quickReplyNewVO): for a boy or a girl, on first
        // meeting or once acquainted; the chat's reply bar puts them after the user's own words.
        String[][] replies = {{"boy", "first", "嗨，可以认识一下吗"}, {"boy", "acquaintance", "今天过得开心吗"},
                {"girl", "first", "你好呀，在做什么呢"}, {"girl", "acquaintance", "想和你多聊聊"}};
        for (String[] r : replies) {
            JsonObject reply = new JsonObject();
            reply.addProperty("sex", r[0]);
            reply.addProperty("kind", r[1]);
            reply.addProperty("content", r[2]);
            add("quick_reply", reply, -1);
        }
        // The privilege gifts (the gift panel's own page), kept apart from the ordinary ones.
        JsonObject crown = new JsonObject();
        crown.addProperty("title", "皇冠");
        crown.addProperty("price", 1314);
        crown.addProperty("giftType", 0);
        add("privilege_gift", crown, -1);
        JsonObject star = new JsonObject(); // given to a group's members in one send (giftType 2)
        star.addProperty("title", "幸运星");
        star.addProperty("price", 5);
        star.addProperty("giftType", 2);
        add("privilege_gift", star, -1);
        // The medals a top-up package carries (the recharge page's medal dialog) and the seals
        // (stamps) one user puts on another.
        Object[][] medals = {{"青铜勋章", "6", 30}, {"白银勋章", "30", 90}, {"黄金勋章", "98", 365}};
        for (Object[] m : medals) {
            JsonObject medal = new JsonObject();
            medal.addProperty("title", (String) m[0]);
            medal.addProperty("price", (String) m[1]);
            medal.addProperty("day", (Integer) m[2]);
            add("medal", medal, -1);
        }
        Object[][] seals = {{"好人卡", 10, "#FFFFFF"}, {"爱心章", 52, "#FF5672"}, {"女神章", 520, "#FFD700"}};
        for (Object[] t : seals) {
            JsonObject seal = new JsonObject();
            seal.addProperty("title", (String) t[0]);
            seal.addProperty("price", String.valueOf(t[1]));
            seal.addProperty("priceSuffix", "金币");
            seal.addProperty("textColor", (String) t[2]);
            add("seal", seal, -1);
        }
        Object[][] topUps = {{"6", 60}, {"30", 300}, {"98", 980}, {"298", 2980}};
        for (Object[] t : topUps) {
            JsonObject item = new JsonObject();
            item.addProperty("price", (String) t[0]);
            item.addProperty("golds", (Integer) t[1]);
            item.addProperty("give_golds", 0);
            item.addProperty("o_price", "0"); // no original price: the list shows none
            item.addProperty("title", t[1] + "金币");
            add("top_up", item, -1);
        }
        Object[][] vips = {{"1个月", 30, 30}, {"3个月", 78, 90}, {"12个月", 258, 365}};
        for (Object[] v : vips) {
            JsonObject vip = new JsonObject();
            vip.addProperty("title", (String) v[0]);
            vip.addProperty("n_price", (Integer) v[1]);
            vip.addProperty("o_price", (Integer) v[1] * 2);
            vip.addProperty("price", String.valueOf(v[1]));
            vip.addProperty("duration", (Integer) v[2]);
            vip.addProperty("sort_id", 2);
            add("vip", vip, -1);
        }
        // The gold card (gold VIP): golds to take each day it runs.
        Object[][] goldCards = {{"月卡", 18, 30, 10}, {"季卡", 48, 90, 12}};
        for (Object[] v : goldCards) {
            JsonObject vip = new JsonObject();
            vip.addProperty("title", (String) v[0]);
            vip.addProperty("n_price", String.valueOf(v[1]));
            vip.addProperty("o_price", String.valueOf((Integer) v[1] * 2));
            vip.addProperty("price", String.valueOf(v[1]));
            vip.addProperty("duration", (Integer) v[2]);
            vip.addProperty("giveGolds", (Integer) v[3]);
            vip.addProperty("sort_id", 3);
            add("vip", vip, -1);
        }
        // The month card the recharge page offers beside the top-ups: golds now, free-chat golds.
        JsonObject month = new JsonObject();
        month.addProperty("golds", "300");
        month.addProperty("give_chat_freely_golds", 100);
        month.addProperty("price", "30");
        month.addProperty("o_price", "60");
        month.addProperty("content", "30天月卡");
        month.addProperty("days", 30);
        add("gold_monthly", month, -1);
        for (String t : new String[]{"日常", "旅行", "美食"}) {
            JsonObject topic = new JsonObject();
            topic.addProperty("title", t);
            topic.addProperty("sub_title", "#" + t);
            add("topic", topic, -1);
        }
        for (String[] t : new String[][]{{"chat", "闲聊"}, {"sing", "唱歌"}, {"friend", "交友"}, {"AUCTION", "拍卖"}}) {
            JsonObject theme = new JsonObject();
            theme.addProperty("code", t[0]);
            theme.addProperty("name", t[1]);
            add("room_theme", theme, -1);
        }
        // A voice room's quick menu (red packets and airdrops) and its expressions.
        for (String[] m : new String[][]{{"红包", "redPacket"}, {"空投", "airdrop"}}) {
            JsonObject item = new JsonObject();
            item.addProperty("title", m[0]);
            item.addProperty("enterType", 2);
            item.addProperty("enterLink", m[1]);
            add("room_menu", item, -1);
        }
        for (String b : new String[]{"星空", "海边", "森林"}) {
            JsonObject background = new JsonObject();
            background.addProperty("name", b);
            add("room_background", background, -1);
        }
        for (String e : new String[]{"开心", "鼓掌", "比心"}) {
            JsonObject expression = new JsonObject();
            expression.addProperty("name", e);
            add("room_expression", expression, -1);
        }
        for (String t : new String[]{"阳光", "温柔", "幽默", "运动", "音乐"}) {
            JsonObject label = new JsonObject();
            label.addProperty("name", t);
            label.addProperty("title", t);
            add("label", label, -1);
        }
        List<JsonObject> seeded = new ArrayList<>(users.values());
        for (int i = 0; i < 2 && i < seeded.size(); i++) {
            JsonObject feed = new JsonObject();
            feed.addProperty("u_id", str(seeded.get(i), "id"));
            feed.addProperty("content", "今天天气不错");
            feed.addProperty("c_type", 0);
            feed.add("imgs", new JsonArray());
            add("feed", feed);
        }
    }
}
