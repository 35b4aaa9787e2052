package com.norvadex.needou.login.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.norvadex.living_person.DetectionActivity;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.login.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J06: a woman verifies herself: name, ID number, the agreement, then the liveness check. */
@RunWith(RobolectricTestRunner.class)
public class NewRealPersonJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
    }

    @Test
    public void livenessPhotoIsSubmittedForReview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        UserCache user = LoginTestSession.logIn("13900000006");
        LoginTestSession.post("/user/edit-sex", "sex", "2");
        LoginUserService.getInstance().setSex(2);
        AppRun run = new AppRun();
        NewRealPersonActivity page = Robolectric.buildActivity(NewRealPersonActivity.class).setup().get();
        run.current = page;
        ((EditText) page.findViewById(R.id.et_name)).setText("张三");
        ((EditText) page.findViewById(R.id.et_number)).setText("110101199003070011");

        // Without the agreement ticked, nothing starts.
        page.findViewById(R.id.btn_confirm).performClick();
        run.settle();
        assertEquals(page.getString(R.string.please_see_agreen), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedActivity());

        ((CheckBox) page.findViewById(R.id.checkbox)).setChecked(true);
        page.findViewById(R.id.btn_confirm).performClick();
        run.settle();
        Intent detection = shadowOf(app).getNextStartedActivity();
        assertEquals(DetectionActivity.class.getName(), detection.getComponent().getClassName());
        Activity check = Robolectric.buildActivity(DetectionActivity.class, detection).setup().get();
        run.settle();
        // The system hands the check's result back to the page that asked for it.
        page.onActivityResult(87654, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        // The photo is compressed and uploaded on worker threads before it is submitted.
        for (int i = 0; i < 10 && AppRun.backend.user(user.getId()).get("real_verify_status").getAsInt() != 1; i++) {
            run.settle();
        }
        run.settle();

        JsonObject record = AppRun.backend.user(user.getId());
        assertEquals(1, record.get("real_verify_status").getAsInt());
        assertEquals(page.getString(R.string.auth_finish_wait_review), ShadowToast.getTextOfLatestToast());
    }
}
