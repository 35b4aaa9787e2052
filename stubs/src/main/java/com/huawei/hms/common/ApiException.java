// Stand-in for Huawei push (com.huawei.hms, com.huawei.agconnect, com.huawei.hmf), not served: there
// is no Huawei Mobile Services here; only what the app calls.
package com.huawei.hms.common;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
