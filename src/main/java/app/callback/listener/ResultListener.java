/*
 * Receives a request's result, or a code, status and message on failure.
 */
package app.callback.listener;

public interface ResultListener {

    /**
     * 请求成功
     */
    void onResult(Object result);

    /**
     * 请求失败
     */
    void onFailure(String code,int statusCode,String errorMessage);
}
