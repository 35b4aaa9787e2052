package app.im.kit.core.manager.callback;

import app.conversation.listener.MessageListener;

/**
 * The IM log-in callback: a MessageListener under the name the start-up code gives it.
 */
public interface ImCallback extends MessageListener {
}
