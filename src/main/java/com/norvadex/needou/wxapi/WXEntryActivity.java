/*
 * The activity the WeChat SDK opens to return to this app. onCreate builds the API with the app id
 * stored under "wxPayId" and passes the launching intent to handleIntent, with this activity as
 * handler. It then finishes. Only authorization responses are forwarded, as their code and state,
 * to WechatHelper.
 */
package com.norvadex.needou.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.module.share.wechat.WechatHelper;
import app.runtime.config.prefs.SpHelper;

/**
 * 微信回到本应用的入口（微信按 应用包名.wxapi.WXEntryActivity 打开它）：授权的结果（code 与
 * state）交给 {@link WechatHelper#onAuthResult}，然后关闭。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() comes right after handleIntent, so the activity does no work beyond dispatching
        // this one intent.
        WXAPIFactory.createWXAPI(this, SpHelper.getString(this, "wxPayId"), true).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are ignored here.
        if (resp instanceof SendAuth.Resp) {
            WechatHelper.onAuthResult(((SendAuth.Resp) resp).code, ((SendAuth.Resp) resp).state);
        }
    }
}
