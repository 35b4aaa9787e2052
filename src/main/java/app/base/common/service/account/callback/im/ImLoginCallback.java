package app.base.common.service.account.callback.im;

/**
 * Result of the IM log-in: the module, code and text of an error, or the data of the success.
 */
public interface ImLoginCallback {

    void onError(String module, int errorCode, String errorInfo);

    void onSuccess(Object data);
}
