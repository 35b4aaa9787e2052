/*
 * Sends a phone-and-password login once the Geeguard token request ends, whether it succeeds or
 * fails. Both paths put the same fields into the presenter's device JSON, submit it with the "手机号"
 * label and save "passwordLogin" as the last login type. The failure path sends an empty second
 * token.
 */
package com.norvadex.needou.login.mvp.presenter;

import core.framework.arch.util.PasswordEncoder;

import androidx.annotation.Nullable;

import cn.thinkingdata.analytics.TDAnalytics;

import com.norvadex.needou.commonsdk.model.DeviceService;
import com.norvadex.needou.commonsdk.utils.GeeguardHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordLoginCallback implements GeeguardHelper.HTProtectTokenCallback {

    public final PasswordLoginTokenRequest request;
    public final String geeToken;

    public PasswordLoginCallback(PasswordLoginTokenRequest request, String token) {
        this.request = request;
        this.geeToken = token;
    }

    @Override
    public void getTokenSuccess(@Nullable String token) {
        // geeToken holds the token from the HTProtectHelper stage, and token is the Geeguard one.
        JSONObject json = request.presenter.buildDeviceJson(geeToken, token);

        try {
            json.put("nationCode", request.nationCode);
            json.put("mobile", request.mobile);
            // Only the encoded password goes into the JSON, while submitLogin receives the raw
            // password.
            json.put("password", PasswordEncoder.encode(request.password));
            json.put("type", "password");
            String imei = DeviceService.getAndroidOAId(request.presenter.context);
            json.put("oaid", imei);
            json.put("distinctId", TDAnalytics.getDistinctId());
        } catch (JSONException e) {
            // A failed put is logged, and the login is still submitted.
            e.printStackTrace();
        }

        LoginPresenter.submitLogin(request.presenter, "手机号", json.toString(), request.mobile, request.password);
        DeviceService.saveLastLogin(request.presenter.context, "passwordLogin");
    }

    /**
     * Without a Geeguard token the login still goes ahead, with an empty value in that token's
     * place.
     */
    @Override
    public void tokenFaiure() {
        //token获取失败
        JSONObject json = request.presenter.buildDeviceJson(geeToken, "");

        try {
            json.put("nationCode", request.nationCode);
            json.put("mobile", request.mobile);
            json.put("password", PasswordEncoder.encode(request.password));
            json.put("type", "password");
            String imei = DeviceService.getAndroidOAId(request.presenter.context);
            json.put("oaid", imei);
            json.put("distinctId", TDAnalytics.getDistinctId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LoginPresenter.submitLogin(request.presenter, "手机号", json.toString(), request.mobile, request.password);
        DeviceService.saveLastLogin(request.presenter.context, "passwordLogin");
    }
}
