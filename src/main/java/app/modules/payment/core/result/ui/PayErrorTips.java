package app.modules.payment.core.result.ui;

import android.text.TextUtils;

import com.hjq.toast.Toaster;

/** Shows the tip of a failed payment (ZhifuAdapter's payFail text), as the pay pages do. */
public class PayErrorTips {

    public static void show(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            Toaster.show(tip);
        }
    }
}
