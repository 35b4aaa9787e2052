package com.norvadex.needou.app;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * A screen's back press as a phone's (robolectric.properties): when no callback took it,
 * Activity.onBackPressed ends in the screen's own finish() (finishAfterTransition), where
 * Robolectric's only marks the screen finished.
 */
@Implements(Activity.class)
public class ShadowBackPressActivity extends ShadowActivity {
    @Implementation
    @Override
    protected void onBackPressed() {
        realActivity.finishAfterTransition();
    }
}
