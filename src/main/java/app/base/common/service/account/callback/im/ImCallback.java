package app.base.common.service.account.callback.im;

/**
 * Result of an IM operation without a value (join a chat room, send a gift message).
 */
public interface ImCallback {

    void onSuccess();

    void onError(int code);
}
