/*
 * Wraps a code and message into an AdError and passes it straight to the listener's onAdLoadFailed
 * callback.
 */
package ad.download.task;

import com.tp.adx.open.AdError;
import com.tp.adx.open.TPInnerAdListener;

public final class LoadFailureNotifier {
    public static void notifyLoadFailed(int code, String msg, TPInnerAdListener adListener) {

            AdError error = new AdError(code, msg);

            // TP_ADX: 填充失败时被回调
            adListener.onAdLoadFailed(error);
    }
}
