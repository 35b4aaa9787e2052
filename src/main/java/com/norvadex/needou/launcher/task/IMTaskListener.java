/*
 * Receives chat SDK events. For each one it lets the parent listener act first and then posts a
 * runnable to the UI thread. Received messages go to MessageRunnable, forced offline to
 * OnlineStatusRunnable, a user coming online to UserSyncRunnable, and login expiry to
 * OfflineStatusRunnable. The runnables get their task and application through this listener's
 * fields.
 */
package com.norvadex.needou.launcher.task;

import app.im.chat.conversation.tim.listener.ImEventListener;

import android.app.Application;

import com.blankj.utilcode.util.ThreadUtils;
import com.tencent.imsdk.v2.V2TIMMessage;

public class IMTaskListener extends ImEventListener {
    public final IMTask task;
    public final Application application;

    public IMTaskListener(IMTask task, Application application) {
        this.task = task;
        this.application = application;
    }

    @Override
    public void onReceiveMessage(V2TIMMessage msg) {
        // super runs first, so the base listener sees the event before any UI work is queued.
        super.onReceiveMessage(msg);
        ThreadUtils.runOnUiThread(new MessageRunnable(this, msg));
    }

    @Override
    public void onForceOffline() {
        super.onForceOffline();
        ThreadUtils.runOnUiThread(new OnlineStatusRunnable(this));
    }

    @Override
    public void onUserOnline(String id) {
        super.onUserOnline(id);
        ThreadUtils.runOnUiThread(new UserSyncRunnable(this, id));
    }

    @Override
    public void onLoginExpired() {
        super.onLoginExpired();
        ThreadUtils.runOnUiThread(new OfflineStatusRunnable(this));
    }
}
