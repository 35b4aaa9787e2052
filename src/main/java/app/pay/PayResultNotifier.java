/*
 * Forwards a payment result, tagged with its payment type, to one registered listener through a
 * lazily created shared instance.
 */
package app.pay;

import com.norvadex.pay.ZhifuAdapter;

public class PayResultNotifier {
    public static PayResultNotifier instance;
    public PayResultListener listener;

    public interface PayResultListener {
        void onPayResult(ZhifuAdapter.TYPE type, String result);
    }

    public static PayResultNotifier getInstance() {
        if (instance == null) {
            synchronized (PayResultNotifier.class) {
                if (instance == null) {
                    instance = new PayResultNotifier();
                }
            }
        }
        return instance;
    }


    // 通知支付结果
    public void notifyPayResult(ZhifuAdapter.TYPE type, String result) {
        // Copying to a local means a listener that is cleared between the null check and the call
        // cannot cause a NullPointerException.
        PayResultListener current = listener;
        if (current != null) {
            current.onPayResult(type, result);
        }
    }
}
