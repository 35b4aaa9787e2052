/*
 * Reports a payment's outcome; success and failure carry the order id, cancellation carries
 * nothing.
 */
package app.callback.listener;

public interface PayCallback {

    /**
     * 支付成功
     *
     */
    void paySuccess(String mPayOrderId);

    /**
     * 支付失败
     *
     */
    void payFail(String errorMessage, String mPayOrderId);

    /**
     * 支付取消
     *
     */
    void payCancel();

}
