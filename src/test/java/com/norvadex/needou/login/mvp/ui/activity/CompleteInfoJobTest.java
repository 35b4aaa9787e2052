package com.norvadex.needou.login.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.login.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.Arrays;

/** J05: a new woman completes her profile: nickname (checked by the server), age, then the photo step. */
@RunWith(RobolectricTestRunner.class)
public class CompleteInfoJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
    }

    @Test
    public void womanGoesOnToHerPhotoWithAFreeNickname() throws Exception {
        LoginTestSession.logIn("13900000015");
        LoginTestSession.post("/user/update-other", "nickname", "小雨");
        LoginTestSession.logIn("13900000005");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, CompleteInfoActivity.class).putExtra("phone", "13900000005");
        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(CompleteInfoActivity.class, intent).setup().get();
        run.settle();
        EditText nickname = run.current.findViewById(R.id.edt_name);
        // The server's sign-up settings suggest a name.
        assertTrue(Arrays.asList("晴天", "星河", "小鹿", "阿木").contains(nickname.getText().toString()));

        run.current.findViewById(R.id.ll_women).performClick();
        run.current.findViewById(R.id.btn_confirm).performClick();
        assertEquals(run.current.getString(R.string.error_complete_info_nickname_null), ShadowToast.getTextOfLatestToast());

        run.current.findViewById(R.id.ll_age).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(android.R.string.ok));
        nickname.setText("小雨");
        run.current.findViewById(R.id.btn_confirm).performClick();
        run.settle();
        assertEquals("昵称已被使用", ShadowToast.getTextOfLatestToast());

        nickname.setText("小晴");
        run.current.findViewById(R.id.btn_confirm).performClick();
        run.settle();
        // The confirm popup is a window of its own (not a dialog).
        ShadowWindowManagerImpl windows = Shadow.extract(run.current.getWindowManager());
        for (View root : windows.getViews()) {
            tap(root, run.current.getString(R.string.btn_confirm));
        }
        run.settle();
        Intent photo = shadowOf(app).getNextStartedActivity();
        assertNotNull(photo);
        assertEquals(GirlUpLoadAvatorActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("小晴", photo.getStringExtra("nickname"));
        assertEquals("13900000005", photo.getStringExtra("phone"));
    }

    private static boolean tap(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
