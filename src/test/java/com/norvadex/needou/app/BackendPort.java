package com.norvadex.needou.app;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.net.InetAddress;
import java.net.ServerSocket;

import stubs.backend.BackendServer;

/**
 * Surefire listener (app/pom.xml): before the first test, points the app's API host setting at a
 * free port of 127.0.0.1, where AppRun.startBackend() then starts the backend stand-in. The
 * Application runs in every Robolectric test and ApiConfig reads the setting once a test JVM, so it
 * has to stand before whichever test runs first.
 */
public class BackendPort extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        if (System.getProperty(BackendServer.BASE_URL_PROPERTY) == null) {
            try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"))) {
                System.setProperty(BackendServer.BASE_URL_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort());
            }
        }
    }
}
