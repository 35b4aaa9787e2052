package com.norvadex.needou.login;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.utils.UserInfoUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * What a log-in leaves behind, for the login jobs' tests while the IM log-out that every log-in
 * runs first (LogoutManager, behind /message/login_out_provider) is still out of the build: the
 * started app's router, and a user logged in on the backend stand-in.
 */
public final class LoginTestSession {

    public static void start() throws Exception {
        AppRun.startBackend();
        new AppRun().awaitRouter();
    }

    /** Logs the phone's user in by SMS code, as the app keeps it: token and profile. */
    public static UserCache logIn(String phone) throws IOException {
        OkHttpClient http = new OkHttpClient();
        String base = AppRun.backend.baseUrl();
        call(http, new Request.Builder().url(base + "/sms/send")
                .post(new FormBody.Builder().add("mobile", phone).build()).build());
        JsonObject body = new JsonObject();
        body.addProperty("type", "common");
        body.addProperty("mobile", phone);
        body.addProperty("yzm", AppRun.backend.lastSmsCode(phone));
        JsonObject login = call(http, new Request.Builder().url(base + "/user/login")
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build());
        String token = login.get("access_token").getAsString();
        LoginUserService.getInstance().setToken(token);
        JsonObject info = call(http, new Request.Builder().url(base + "/user/base-info").header("access-token", token)
                .post(new FormBody.Builder().build()).build());
        UserCache user = new Gson().fromJson(info, UserCache.class);
        UserInfoUtils.saveUserInfo(user);
        return user;
    }

    /** A form post as the logged-in user (what another screen of the app would send). */
    public static JsonObject post(String path, String... form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        return call(new OkHttpClient(), new Request.Builder().url(AppRun.backend.baseUrl() + path)
                .header("access-token", LoginUserService.getInstance().getToken()).post(body.build()).build());
    }

    private static JsonObject call(OkHttpClient http, Request request) throws IOException {
        try (okhttp3.Response response = http.newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            return answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : new JsonObject();
        }
    }
}
