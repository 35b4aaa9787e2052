/*
 * Reports a single long count, named unreadCount, back to the caller.
 */
package app.conversation.callback;

public interface LongResultCallback {
    void onResult(long unreadCount);
}
