package com.norvadex.needou.user.mvp.ui.activity.setting;

import static com.norvadex.needou.user.UserScreens.open;
import static com.norvadex.needou.user.UserScreens.popupView;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.user.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * J54: the official-account page (/user/publi_accout) loads the account's QR code
 * (/spring/user/wx-official/get-qrcode-url); saving it first asks for the storage permission,
 * and once it is granted the picture is fetched and saved to the gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class WechatPublicAccountJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
    }

    @Test
    public void qrCodeIsSaved() throws Exception {
        LoginTestSession.logIn("13900000054");
        AppRun run = new AppRun();
        WechatPublicAccountActivity page = open(run, ARouter.getInstance().build("/user/publi_accout"));
        TextView save = page.findViewById(R.id.tv_save);
        save.performClick();
        popupView("申请存储权限");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        save.performClick();
        for (int i = 0; i < 5 && ShadowToast.getTextOfLatestToast() == null; i++) {
            run.settle();
        }
        assertEquals(page.getString(R.string.save_photo_success), ShadowToast.getTextOfLatestToast());
    }
}
