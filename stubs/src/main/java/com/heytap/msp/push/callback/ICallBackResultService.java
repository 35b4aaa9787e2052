// Stand-in for OPPO push (com.heytap.msp.push), not served: there is no OPPO push service here; it
// reports itself unsupported; only what the app calls.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int code, String registerID);

    void onUnRegister(int code);

    void onSetPushTime(int code, String result);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);
}
