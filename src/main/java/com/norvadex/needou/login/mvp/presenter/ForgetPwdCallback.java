/*
 * Sends the forgot-password request once the Geeguard token request ends, whether it succeeds or
 * fails. Both paths add the same form fields to the presenter's device JSON, submit it through
 * LoginPresenter.submitLogin and then save an empty last-login type. They differ only in the
 * second token, which is empty on failure.
 */
package com.norvadex.needou.login.mvp.presenter;

import core.framework.arch.util.PasswordEncoder;

import androidx.annotation.Nullable;

import cn.thinkingdata.analytics.TDAnalytics;

import com.norvadex.needou.commonsdk.model.DeviceService;
import com.norvadex.needou.commonsdk.utils.GeeguardHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdCallback implements GeeguardHelper.HTProtectTokenCallback {

    public final ForgetPwdTokenRequest request;
    public final String geeToken;

    public ForgetPwdCallback(ForgetPwdTokenRequest request, String token) {
        this.request = request;
        this.geeToken = token;
    }

    @Override
    public void getTokenSuccess(@Nullable String token) {
        // geeToken is the token from the HTProtectHelper stage, and token is the one just returned
        // by GeeguardHelper; both go into the device JSON.
        JSONObject json = request.presenter.buildDeviceJson(geeToken, token);

        try {
            json.put("nationCode", request.nationCode);
            // The JSON carries the encoded password, while submitLogin gets the raw one.
            json.put("password", PasswordEncoder.encode(request.password));
            json.put("mobile", request.mobile);
            json.put("yzm", request.code);
            json.put("type", "forgetPwd");
            String imei = DeviceService.getAndroidOAId(request.presenter.context);
            json.put("oaid", imei);
            json.put("distinctId", TDAnalytics.getDistinctId());
        } catch (JSONException e) {
            // A failed put is only logged, and the request is still sent with the fields added so
            // far.
            e.printStackTrace();
        }

        LoginPresenter.submitLogin(request.presenter, "忘记密码", json.toString(), request.mobile, request.password);
        // This saves an empty last-login type, where password login saves "passwordLogin".
        DeviceService.saveLastLogin(request.presenter.context, "");
    }

    @Override
    public void tokenFaiure() {
        //token获取失败
        JSONObject json = request.presenter.buildDeviceJson(geeToken, "");

        try {
            json.put("nationCode", request.nationCode);
            json.put("password", PasswordEncoder.encode(request.password));
            json.put("mobile", request.mobile);
            json.put("yzm", request.code);
            json.put("type", "forgetPwd");
            String imei = DeviceService.getAndroidOAId(request.presenter.context);
            json.put("oaid", imei);
            json.put("distinctId", TDAnalytics.getDistinctId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoginPresenter.submitLogin(request.presenter, "忘记密码", json.toString(), request.mobile, request.password);
        DeviceService.saveLastLogin(request.presenter.context, "");
    }

}
