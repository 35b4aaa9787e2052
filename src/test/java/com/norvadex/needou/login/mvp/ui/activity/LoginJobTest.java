package com.norvadex.needou.login.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.login.LoginSteps;
import com.norvadex.needou.login.R;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * J02: WeChat log-in from the start on a phone with WeChat: the agreement declined first (nothing
 * goes to WeChat), then agreed; WeChat answers the app's request with a code, the app's WeChat
 * entry hands it on and a new WeChat user is logged in, on to her sign-up.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void wechatCodeHandedInByTheWechatEntryLogsIn() throws Exception {
        AppRun.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        installWechat(app);
        AppRun run = new AppRun();
        run.launch();
        run.tap("Agree");
        run.tap(run.current.findViewById(R.id.ic_wechat_login));
        run.tap("不同意");
        assertNull(shadowOf(app).peekNextStartedActivity());

        run.tap(run.current.findViewById(R.id.checkbox));
        // WeChat's page comes up over the app: its request is taken by WeChat, not by the app.
        Intent[] toWechat = new Intent[1];
        run.onScreen = r -> toWechat[0] = toWechat[0] != null ? toWechat[0] : shadowOf(app).getNextStartedActivity();
        run.tap(run.current.findViewById(R.id.ic_wechat_login));
        run.onScreen = r -> {
        };
        wechatAnswers(app, toWechat[0], "wx-code-0202");
        run.follow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LoginSteps.settleUntil(run, () -> run.current instanceof CompleteInfoActivity);

        assertEquals(run.describe(), CompleteInfoActivity.class, run.current.getClass());
        // A WeChat account has no phone number: the log-in was WeChat's.
        assertEquals("", AppRun.backend.user(LoginUserService.getInstance().getId()).get("mobile").getAsString());

        // her sign-up goes on through the phone to bind (a WeChat account has none verified) to her
        // photos' page, where she changes to a man before any photo: registered with an avatar all the same
        LoginSteps.signUpAsWoman(run, "若岚");
        run.tap(run.current.getString(R.string.btn_confirm));
        assertEquals(run.describe(), GirlAuthPhoneActivity.class, run.current.getClass());
        run.type(R.id.edt_phone, "13900000202");
        run.tap(run.current.findViewById(R.id.codeTextView));
        assertNotNull(run.describe(), run.find(((TextView) run.current.findViewById(R.id.codeTextView)).getText().toString())); // its countdown reads
        run.type(R.id.edt_code, AppRun.backend.lastSmsCode("13900000202"));
        run.tap(run.current.findViewById(R.id.btn_next));
        run.tap("修改性别");
        run.tap("修改性别");
        run.tap("确认修改");
        run.waitFor(Duration.ofSeconds(1));
        com.google.gson.JsonObject signUp = AppRun.backend.user(LoginUserService.getInstance().getId());
        assertEquals(1, signUp.get("sex").getAsInt());
        assertEquals("若岚", signUp.get("nickname").getAsString());
        assertFalse(signUp.toString(), signUp.get("avatar").getAsString().isEmpty());
    }

    @Test
    public void withoutWechatTheLogInPageIsLeftUsable() throws Exception {
        AppRun.startBackend();
        AppRun run = new AppRun();
        run.launch();
        run.tap("Agree");
        run.tap(run.current.findViewById(R.id.checkbox));
        run.tap(run.current.findViewById(R.id.ic_wechat_login));

        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // The wait for WeChat's answer is over: no loading dialog is left over the page.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** WeChat is installed on the phone, signed as the OpenSDK checks it. */
    private static void installWechat(Application app) throws ReflectiveOperationException {
        java.lang.reflect.Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    /** WeChat answers the authorization request it was sent with a code, back to the app's WeChat entry. */
    private static void wechatAnswers(Application app, Intent request, String code) {
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        SendAuth.Req asked = new SendAuth.Req();
        asked.fromBundle(request.getExtras());
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = code;
        answer.state = asked.state;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        answer.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
    }
}
