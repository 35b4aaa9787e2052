// Stand-in for Tencent IM SDK V2 (com.tencent.imsdk.v2): the in-process IM of stubs/ (see V2TIMManager).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** A forwarded bundle of messages. */
public class V2TIMMergerElem extends V2TIMElem {
    private final String title;
    private final List<String> abstractList;
    private final List<V2TIMMessage> messageList;

    V2TIMMergerElem(List<V2TIMMessage> messageList, String title, List<String> abstractList) {
        this.messageList = new ArrayList<>(messageList);
        this.title = title;
        this.abstractList = abstractList == null ? new ArrayList<>() : abstractList;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getAbstractList() {
        return abstractList;
    }

    public void downloadMergerMessage(V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager.post(() -> callback.onSuccess(new ArrayList<>(messageList)));
    }
}
