/*
 * Runs an Alipay payment off the calling thread and delivers its outcome through a Handler.
 * payAsync starts a thread that blocks in payV2, posts the result map as message 1, and the
 * handler wraps it in PayResult to pass the status and result strings to the callback.
 */
package app.pay.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import app.runtime.config.prefs.AppPrefs;

public class AlipayPayer {
    public Activity activity;
    public AlipayResultListener callback;

    public AlipayPayer(Activity activity){
        this.activity = activity;
        AppPrefs.setLoaded(true);
    }

    public interface AlipayResultListener{
        void onAlipayResult(String status,String result);
    }

    public void setCallback(AlipayResultListener callback){
        this.callback = callback;
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only message 1 is handled, which matches the code posted by runPay.
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // With no callback set, the payment outcome is dropped.
                    if (callback!=null){
                        callback.onAlipayResult(resultStatus,resultInfo);
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };


    public void payAsync(String orderInfo){
        Runnable payRunnable =  () -> runPay(orderInfo);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void runPay(String orderInfo){
        PayTask alipay = new PayTask(activity);
        // payV2 blocks until the payment flow ends, which is why it runs on its own thread.
        Map<String, String> result = alipay.payV2(orderInfo, true);
        result.toString();
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        handler.sendMessage(msg);
    }
}
