package app.sdk.beauty.callback;

/**
 * The answer of the beauty renderer's authorisation: code 200 on success.
 */
public interface BeautyAuthCallback {

    void onSuccess(int code, String msg);

    void onFail(int code, String msg);
}
