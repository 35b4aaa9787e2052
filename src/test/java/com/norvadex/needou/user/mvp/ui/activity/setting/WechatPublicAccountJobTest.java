package com.norvadex.needou.user.mvp.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J54: from Mine's settings, About, a man opens the official account's page, which loads its QR
 * code (/spring/user/wx-official/get-qrcode-url); saving it first explains and asks for the
 * storage permission; once allowed, the picture is fetched and saved to the gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class WechatPublicAccountJobTest {

    @Test
    public void qrCodeIsSaved() throws Exception {
        AppRun.startBackend();
        AppRun run = new AppRun();
        run.logInFromStart("13900005401", 1);
        run.tap(run.current.getString(R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        run.tap("设置");
        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.aboutLayout));
        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.op_wechat_public_account));
        assertTrue(run.describe(), run.current instanceof WechatPublicAccountActivity);

        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.tv_save));
        run.tap("授权"); // the app's explanation, then the system's prompt
        run.allowPermissions();
        for (int i = 0; i < 10 && ShadowToast.getTextOfLatestToast() == null; i++) {
            run.settle(); // the picture is fetched on a worker
        }
        assertEquals(run.current.getString(com.norvadex.needou.user.R.string.save_photo_success), ShadowToast.getTextOfLatestToast());
    }
}
