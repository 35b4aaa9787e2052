package com.norvadex.needou.tuikit.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.base.common.service.account.callback.im.ImCallback;
import app.base.common.service.account.callback.im.ImLoginCallback;

import com.norvadex.needou.expose.model.gift.GiftItem;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The IM provider the group chats and gift panels use: it logs in to the IM, joins a chat room
 * (joining one the user is already in counts as joined; a room without an id fails), and sends a
 * gift as a custom message (1101) to the receiver's conversation.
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
    public void joinsRoomsAndSendsGifts() {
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
        GiftItem rose = new GiftItem();
        rose.setId("7");
        rose.setTitle("玫瑰");
        rose.setPrice("10");
        provider.sendGift(rose, 3, "2002", "Lily", "", record("gift"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(results.toString(), results.contains("login:ok") && results.contains("join:ok")
                && results.contains("again:ok") && results.contains("gift:ok"));
        assertEquals(5, results.size());
        assertTrue(results.stream().anyMatch(r -> r.startsWith("empty:") && !r.equals("empty:ok")));
        List<String> sent = new ArrayList<>();
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("2002", 10, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> messages) {
                        for (V2TIMMessage m : messages) {
                            sent.add(new String(m.getCustomElem().getData()));
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).contains("1101") && sent.get(0).contains("玫瑰"));
    }
}
