/*
 * A routed login provider that sets up the install-attribution helper with device info and reads
 * what an install or wake-up carried. fetchInstallInfo gives the intent to the helper and, in its
 * callback, turns the info string into an invite code and room id for the caller.
 */
package com.norvadex.needou.login.service.impl;

import roomDesc.log.AppLogger;
import lib.base.util.context.DeviceInfo;
import app.dalrovio.ShareInstallHelper;
import app.callback.listener.MessageCallback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.expose.router.provider.LoginProvider;

@Route(path = "/login/provider_login")
public class LoginProviderImpl implements LoginProvider {

    @Override
    public void init(Context context) {
        ShareInstallHelper.init(DeviceInfo.getInstance());
    }

    @Override
    public void fetchInstallInfo(Intent intent, MessageCallback messageCallback) {

        ShareInstallHelper.handleWakeUp(intent,info -> {
            AppLogger.log("ShareInstallinfo = " + info);
            // Null or empty info still answers the callback, with two empty strings.
            if (TextUtils.isEmpty(info)) {
                messageCallback.onMessage("", "");
                return;
            }
            // 安装参数是查询串格式，拼成 URI 以便解析
            Uri uri = Uri.parse("?" + info);
            // For info "invite_code=AB12&roomId=77" the parsed URI yields "AB12" and "77"; a key
            // that is absent yields null, which is passed to onMessage as it is.
            String inviteCode = uri.getQueryParameter("invite_code");
            AppLogger.log("ShareInstallinviteCode = " + inviteCode);
            String roomId = uri.getQueryParameter("roomId");
            messageCallback.onMessage(inviteCode, roomId);
        });
    }
}
