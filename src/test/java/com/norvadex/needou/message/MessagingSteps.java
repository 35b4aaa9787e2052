package com.norvadex.needou.message;

import com.google.gson.JsonElement;
import com.norvadex.needou.app.AppRun;

import java.io.IOException;

/** What the messaging jobs' tests share: another phone's top-up and gift, by the backend's lists. */
public final class MessagingSteps {
    private MessagingSteps() {
    }

    /** The phone's user buys the top-up package of this many golds, paid (the pay stand-in leaves it unpaid). */
    public static void topUp(AppRun.Phone phone, int golds) throws IOException {
        String item = idOf(phone.post("/gold/list-v3"), "golds", String.valueOf(golds));
        AppRun.backend.payOrder(phone.post("/ali/make-preorder", "item_id", item).getAsJsonObject().get("orderId").getAsString());
    }

    /** The id of the gift of this title. */
    public static String giftId(AppRun.Phone phone, String title) throws IOException {
        return idOf(phone.post("/gift/list"), "title", title);
    }

    private static String idOf(JsonElement list, String key, String value) {
        for (JsonElement item : list.getAsJsonArray()) {
            if (value.equals(item.getAsJsonObject().get(key).getAsString())) {
                return item.getAsJsonObject().get("id").getAsString();
            }
        }
        throw new AssertionError("no " + key + " " + value + " in " + list);
    }
}
