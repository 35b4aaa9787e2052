package com.norvadex.needou.message;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvadex.needou.app.AppRun;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Another user's phone, for the messaging jobs' tests: it logs in on the backend stand-in by SMS
 * code and calls the backend as that user (its IM side is played through V2TIMLocalServer).
 */
public final class OtherPhone {
    public final String id;
    public final String token;

    public OtherPhone(String phone, String nickname) throws IOException {
        call("/sms/send", null, "mobile", phone);
        JsonObject body = new JsonObject();
        body.addProperty("type", "common");
        body.addProperty("mobile", phone);
        body.addProperty("yzm", AppRun.backend.lastSmsCode(phone));
        JsonObject login = request(new Request.Builder().url(AppRun.backend.baseUrl() + "/user/login")
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build()).getAsJsonObject();
        token = login.get("access_token").getAsString();
        id = login.get("user_id").getAsString();
        call("/user/update-other", token, "nickname", nickname);
    }

    /** A form post as this user; the answer's data. */
    public JsonElement post(String path, String... form) throws IOException {
        return call(path, token, form);
    }

    /** Buys the top-up package of this many golds, paid (the pay stand-in leaves it unpaid). */
    public void topUp(int golds) throws IOException {
        for (JsonElement item : post("/gold/list-v3").getAsJsonArray()) {
            if (item.getAsJsonObject().get("golds").getAsInt() == golds) {
                AppRun.backend.payOrder(post("/ali/make-preorder", "item_id", item.getAsJsonObject().get("id").getAsString())
                        .getAsJsonObject().get("orderId").getAsString());
                return;
            }
        }
        throw new AssertionError("no top-up of " + golds);
    }

    /** Sends the gift of this title to the user (the gift's golds come off this user's). */
    public void giftTo(String userId, String title) throws IOException {
        for (JsonElement gift : post("/gift/list").getAsJsonArray()) {
            if (title.equals(gift.getAsJsonObject().get("title").getAsString())) {
                post("/gift/send", "toUserId", userId, "giftId", gift.getAsJsonObject().get("id").getAsString());
                return;
            }
        }
        throw new AssertionError("no gift " + title);
    }

    private static JsonElement call(String path, String token, String... form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(AppRun.backend.baseUrl() + path).post(body.build());
        return request(token == null ? request.build() : request.header("access-token", token).build());
    }

    private static JsonElement request(Request request) throws IOException {
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("data");
        }
    }
}
