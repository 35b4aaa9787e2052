package com.norvadex.needou.user;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.norvadex.needou.app.AppRun;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Another user on another phone, played over the backend stand-in's HTTP paths as that user's app
 * would call them: its own log-in and token, nothing of this phone's session.
 */
public final class OtherPhone {

    public final String id;
    private final String token;

    /** The user whose account is this number (as an earlier registration left it) logs in. */
    public OtherPhone(String phone, String nickname, int sex) throws IOException {
        id = AppRun.backend.account(phone, nickname, sex);
        call("/sms/send", null, "mobile", phone);
        token = call("/user/login", null, "type", "common", "mobile", phone, "yzm", AppRun.backend.lastSmsCode(phone))
                .getAsJsonObject().get("access_token").getAsString();
    }

    /** What the backend answers this user on the path (its data). */
    public JsonElement post(String path, String... form) throws IOException {
        return call(path, token, form);
    }

    private static JsonElement call(String path, String token, String... form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(AppRun.backend.baseUrl() + path).post(body.build());
        if (token != null) {
            request.header("access-token", token);
        }
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("data");
        }
    }
}
