/*
 * Starts a JDK HttpServer on a free loopback port and posts JSON to it through OkHttpUtils, with a
 * token set on LoginUserService. It then checks that the server received the token in the
 * "access-token" header along with the body. It also checks that the callback got the url and the
 * answer, and that it ran on the main looper. The finally block stops the server and clears the
 * token whether or not the asserts pass.
 */
package com.norvadex.needou.commonsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** The plain backend calls: the user's token goes along, the answer comes back on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {

    @Test
    public void postSendsTokenAndJsonAndAnswersOnTheMainThread() throws Exception {
        if (BaseApplication.application == null) {
            BaseApplication.application = RuntimeEnvironment.getApplication();
        }
        LoginUserService.getInstance().setToken("tok-9");
        AtomicReference<String> seen = new AtomicReference<>();
        // Port 0 lets the system pick a free port, and the url is built from the port actually
        // bound.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/user/report", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            // The handler runs on the server's thread, and the AtomicReference hands what it saw
            // to the test thread.
            seen.set(exchange.getRequestHeaders().getFirst("access-token") + " " + body.toString("UTF-8"));
            byte[] answer = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
            // Giving the exact byte count makes the response fixed-length, and closing the body
            // stream ends the exchange.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/user/report";
            AtomicReference<String> answer = new AtomicReference<>();
            AtomicReference<Boolean> onMain = new AtomicReference<>();
            OkHttpUtils.getInstance().postData(url, "{\"a\":1}", new OkHttpUtils.CallBackData() {
                @Override
                public void onResponse(String uri, String response) {
                    // Records whether the callback ran on the main looper's thread, which the last
                    // assert checks.
                    onMain.set(Looper.myLooper() == Looper.getMainLooper());
                    answer.set(uri + " " + response);
                }

                @Override
                public void onFail(String error) {
                    // On failure the answer holds "fail " plus the error, so the assert on the
                    // answer shows why the call failed.
                    answer.set("fail " + error);
                }
            });
            // Tasks posted to the main looper run here only when the test idles it. The loop
            // sleeps 50 ms and idles, up to 100 times (about 5 seconds), and stops as soon as an
            // answer or failure is set.
            for (int i = 0; i < 100 && answer.get() == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("tok-9 {\"a\":1}", seen.get());
            assertEquals(url + " {\"code\":0}", answer.get());
            assertTrue(onMain.get());
        } finally {
            server.stop(0);
            // Clearing the token keeps "tok-9" from reaching later tests in the same JVM.
            LoginUserService.getInstance().clearLoginUserInfo();
        }
    }
}
