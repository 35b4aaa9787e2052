package com.norvadex.needou.tuikit.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.base.common.service.account.callback.im.ImCallback;
import app.base.common.service.account.callback.im.ImLoginCallback;

import com.tencent.imsdk.v2.V2TIMLocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The IM provider the group chats and gift panels use: it logs in to the IM and joins a chat room
 * (joining one the user is already in counts as joined; a room without an id fails). Its gift
 * message (1101) is sent, charged and delivered in GiftSendJobTest (J19).
 */
@RunWith(RobolectricTestRunner.class)
public class IMProviderImplTest {

    private final List<String> results = new ArrayList<>();

    private ImCallback record(String what) {
        return new ImCallback() {
            @Override
            public void onSuccess() {
                results.add(what + ":ok");
            }

            @Override
            public void onError(int code) {
                results.add(what + ":" + code);
            }
        };
    }

    @Test
    public void joinsRooms() {
        V2TIMLocalServer.reset();
        IMProviderImpl provider = new IMProviderImpl();
        provider.imLogin("1001", "sig", new ImLoginCallback() {
            @Override
            public void onError(String module, int errorCode, String errorInfo) {
                results.add("login:" + errorCode);
            }

            @Override
            public void onSuccess(Object data) {
                results.add("login:ok");
            }
        });
        provider.joinChatRoom("room9", "", "", record("join"));
        provider.joinChatRoom("room9", "", "", record("again"));
        provider.joinChatRoom("", "", "", record("empty"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(results.toString(), results.contains("login:ok") && results.contains("join:ok")
                && results.contains("again:ok"));
        assertEquals(4, results.size());
        assertTrue(results.stream().anyMatch(r -> r.startsWith("empty:") && !r.equals("empty:ok")));
    }
}
