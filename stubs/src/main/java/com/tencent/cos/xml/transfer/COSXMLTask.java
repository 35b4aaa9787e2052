// Stand-in for the Tencent COS SDK (com.tencent.cos.xml, com.tencent.qcloud.core), not served: no
// network here; only what the app calls.
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;

import java.util.function.Consumer;

public abstract class COSXMLTask {
    CosXmlProgressListener progressListener;
    CosXmlResultListener resultListener;
    /** The outcome, kept until the caller has set its result listener (after upload() returned, on its own thread). */
    private Consumer<CosXmlResultListener> outcome;

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        this.progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        Consumer<CosXmlResultListener> ready;
        synchronized (this) {
            this.resultListener = listener;
            ready = outcome;
        }
        if (ready != null && listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> ready.accept(listener));
        }
    }

    /** Tells the result listener the outcome, on the calling (main) thread, or keeps it until one is set. */
    void finish(Consumer<CosXmlResultListener> outcome) {
        CosXmlResultListener listener;
        synchronized (this) {
            listener = resultListener;
            if (listener == null) {
                this.outcome = outcome;
            }
        }
        if (listener != null) {
            outcome.accept(listener);
        }
    }
}
