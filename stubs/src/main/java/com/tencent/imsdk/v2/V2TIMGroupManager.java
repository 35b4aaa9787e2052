// Stand-in for Tencent IM SDK V2 (com.tencent.imsdk.v2): the in-process IM of stubs/ (see V2TIMManager).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {
    private static final int MEMBER_PAGE = 100;

    private final V2TIMManager im() {
        return V2TIMManager.getInstance();
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !im().groupListeners.contains(listener)) {
            im().groupListeners.add(listener);
        }
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        im().groupListeners.remove(listener);
    }

    /** One result a group: code 0 with its info, or 10010 for a group that doesn't exist. */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        V2TIMManager im = im();
        List<V2TIMGroupInfoResult> results = new ArrayList<>();
        synchronized (im) {
            if (im.getLoginUser() == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            for (String id : groupIDList) {
                V2TIMManager.Group group = im.findGroup(id);
                results.add(group == null
                        ? new V2TIMGroupInfoResult(V2TIMManager.ERR_GROUP_NOT_FOUND, "group not found", null)
                        : new V2TIMGroupInfoResult(0, "", group.info));
            }
        }
        V2TIMManager.succeed(callback, results);
    }

    /** Pages of 100 members from nextSeq (an index); the last page answers nextSeq 0. */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        V2TIMManager im = im();
        V2TIMGroupMemberInfoResult result;
        synchronized (im) {
            if (im.getLoginUser() == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            V2TIMManager.Group group = im.findGroup(groupID);
            if (group == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            List<V2TIMGroupMemberFullInfo> all = new ArrayList<>(group.members.values());
            // The filter argument is never read, so every member is listed whatever role it asks
            // for, unlike the real SDK, which filters by role; nextSeq here is a plain list index
            // rather than a server cursor.
            int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
            int to = Math.min(from + MEMBER_PAGE, all.size());
            result = new V2TIMGroupMemberInfoResult(to >= all.size() ? 0 : to, new ArrayList<>(all.subList(from, to)));
        }
        V2TIMManager.succeed(callback, result);
    }
}
