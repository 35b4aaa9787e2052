/*
 * Runs on the UI thread for one received message. It first passes the message and application to
 * the owning task, then dispatches it to message notices, so the task sees it first.
 */
package com.norvadex.needou.launcher.task;

import app.chat.messaging.MessageNoticeDispatcher;

import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageRunnable implements Runnable {

    public MessageRunnable(IMTaskListener listener, V2TIMMessage message) {
        this.listener = listener;
        this.message = message;
    }
    private final IMTaskListener listener;
    private final V2TIMMessage message;
    @Override
    public void run() {
        listener.task.onReceiveCustomMessage(message, listener.application);
        MessageNoticeDispatcher.dispatch(message);
    }
}
