package com.norvadex.needou.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user with an account logs in from the start (splash, consent, SMS code): the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppRun.startBackend();
    }

    @Test
    public void loggedInStartReachesTheMainTabs() throws Exception {
        AppRun run = new AppRun();
        run.logInFromStart("13900000001", 1);

        assertEquals(run.describe(), "MainActivity", run.current.getClass().getSimpleName());
        for (int tab : new int[]{R.string.nv_index, R.string.nv_trends, R.string.nv_message, R.string.nv_mine}) {
            assertTrue(run.describe(), run.texts().contains(run.current.getString(tab)));
        }
    }
}
