// Stand-in for Huawei push (com.huawei.hms, com.huawei.agconnect, com.huawei.hmf), not served: there
// is no Huawei Mobile Services here; only what the app calls.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
