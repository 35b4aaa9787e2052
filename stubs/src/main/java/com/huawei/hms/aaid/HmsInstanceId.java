// Stand-in for Huawei push (com.huawei.hms, com.huawei.agconnect, com.huawei.hmf), not served: there
// is no Huawei Mobile Services here; only what the app calls.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    private static final HmsInstanceId INSTANCE = new HmsInstanceId();

    public static HmsInstanceId getInstance(Context context) {
        return INSTANCE;
    }

    /** Refused: no push service to issue a token. */
    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException("HMS push service unavailable");
    }
}
