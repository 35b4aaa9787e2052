/*
 * Signals an operation's outcome: success without data, or failure with an integer code.
 */
package app.callback.listener;

public interface CompletionCallback {
    /**
     * 返回成功
     */
    void onSuccess();

    /**
     * 返回状态码
     */
    void onError(int code);
}
