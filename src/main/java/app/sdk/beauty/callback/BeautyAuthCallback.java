package app.sdk.beauty.callback;

import com.faceunity.core.callback.OperateCallback;

/**
 * The answer of the beauty renderer's authorisation: code 200 on success.
 */
public interface BeautyAuthCallback extends OperateCallback {

    void onSuccess(int code, String msg);

    void onFail(int code, String msg);
}
