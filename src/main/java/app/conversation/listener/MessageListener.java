package app.conversation.listener;

/**
 * The result of an IM kit call (log-in, sending): onSuccess with what the call gives back, or
 * onError with the module that failed, its code and message.
 */
public interface MessageListener {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
