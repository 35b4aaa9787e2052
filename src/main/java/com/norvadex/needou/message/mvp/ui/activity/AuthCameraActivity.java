/*
 * Has no screen of its own. onCreate launches the system camera once. onActivityResult writes the
 * bitmap the camera returns to a JPEG in the cache directory, sets the result and finishes.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 真人认证拍照: takes the user's photo with the camera app and returns the saved picture's path as
 * the "imagePath" extra (request code 200 of RouteNavigator.openAuthPhoto). Cancelling returns
 * nothing.
 */
public class AuthCameraActivity extends AppCompatActivity {

    public static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera is launched only on a fresh start. After a recreation the earlier capture
        // request is still under way, and launching again would open the camera a second time.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        // Without an output uri, the camera app returns only a small bitmap under the "data"
        // extra. A cancel, a missing intent or missing extras all give null here.
        Bitmap photo = resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        if (photo == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        // The timestamp in the name keeps each capture in its own file.
        File file = new File(getCacheDir(), "auth_photo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(Activity.RESULT_OK, new Intent().putExtra("imagePath", file.getPath()));
        } catch (IOException e) {
            // A failed write returns a cancel instead of a path.
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }
}
