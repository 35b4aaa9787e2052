/*
 * Carries a secret id, a secret key and a session token as one Serializable value with getters
 * only, so the three are read together.
 */
package com.norvadex.needou.commonsdk.thirty;

import java.io.Serializable;

public class TencentCosSecretBean implements Serializable {
    private String sessionToken;
    private String tmpSecretId;
    private String tmpSecretKey;

    public String getSessionToken() {
        return sessionToken;
    }

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }
}
