package com.norvadex.needou.app;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): starts the backend stand-in and the app under Robolectric,
 * launches the splash screen and prints what each screen shows; with -Droute=/path it then opens
 * that screen and prints it. Not a test: surefire runs it only when asked with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.startBackend();
    }

    @Test
    public void start() {
        AppRun run = new AppRun();
        run.onScreen = StartApp::print;
        run.launch();
        String route = System.getProperty("route");
        if (route != null && !route.isEmpty()) {
            run.open(route);
        }
    }

    private static void print(AppRun run) {
        System.out.println("== " + run.current.getClass().getName());
        for (String text : run.texts()) {
            System.out.println("   " + text);
        }
    }
}
