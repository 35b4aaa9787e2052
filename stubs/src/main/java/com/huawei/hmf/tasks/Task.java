// Stand-in for Huawei push (com.huawei.hms, com.huawei.agconnect, com.huawei.hmf), not served: there
// is no Huawei Mobile Services here; only what the app calls.
// A task that has already failed; its listener hears so on the main thread.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Exception exception;

    public Task(Exception exception) {
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        if (listener != null) {
            MAIN.post(() -> listener.onComplete(this));
        }
        return this;
    }
}
