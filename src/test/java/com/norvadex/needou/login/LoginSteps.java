package com.norvadex.needou.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.norvadex.needou.app.AppRun;


import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Steps the login jobs' tests share: a new user's first start and sign-up, the system's picture picker. */
public final class LoginSteps {

    /** A phone number with no account yet: the start, the consent, the phone log-in by SMS code. */
    public static void newUserFromStart(AppRun run, String phone) throws ReflectiveOperationException {
        AppRun.dropEarlierStarts(); // an earlier test's IM session
        run.launch();
        run.tap("Agree");
        run.tap(run.current.findViewById(R.id.checkbox));
        run.tap(run.current.findViewById(R.id.ll_mobile_login));
        run.type(R.id.etPhone, phone);
        run.tap(run.current.findViewById(R.id.codeTextView));
        run.type(R.id.etCode, AppRun.backend.lastSmsCode(phone));
        run.tap(run.current.findViewById(R.id.btnLogin));
    }

    /**
     * A new woman fills in the sign-up page (her sex, the age offered, a nickname) and confirms;
     * a free nickname brings the question whether she is a woman indeed.
     */
    public static void signUpAsWoman(AppRun run, String nickname) {
        run.tap(run.current.findViewById(R.id.ll_women));
        run.tap(run.current.findViewById(R.id.ll_age));
        run.tap(run.current.getString(android.R.string.ok));
        run.type(R.id.edt_name, nickname);
        run.tap(run.current.findViewById(R.id.btn_confirm));
    }

    /** A new woman signs up with a free nickname and confirms she is a woman: her photos' page. */
    public static void newWomanAtHerPhotos(AppRun run, String phone, String nickname) throws ReflectiveOperationException {
        newUserFromStart(run, phone);
        signUpAsWoman(run, nickname);
        run.tap(run.current.getString(R.string.btn_confirm));
    }

    /** The screens that come up from now on, in turn (a later one, a dialog's, may stand over them). */
    public static List<Class<?>> screensShown(AppRun run) {
        List<Class<?>> shown = new ArrayList<>();
        Consumer<AppRun> before = run.onScreen;
        run.onScreen = r -> {
            shown.add(r.current.getClass());
            before.accept(r);
        };
        return shown;
    }

    /** Lets the app answer (its calls made one after another) until this holds, a while at most. */
    public static void settleUntil(AppRun run, BooleanSupplier done) {
        for (int i = 0; i < 10 && !done.getAsBoolean(); i++) {
            run.settle();
            run.follow();
        }
    }

    /** Taps the button that asks the system for a picture, and picks one (a small image file). */
    public static void pickPicture(AppRun run, String button) throws Exception {
        File picture = new File(run.current.getCacheDir(), "picture-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        run.tap(button);
        run.finishWith(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }
}
