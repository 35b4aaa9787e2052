// Stand-in for the Tencent COS SDK (com.tencent.cos.xml, com.tencent.qcloud.core), not served: no
// network here; only what the app calls.
package com.tencent.cos.xml;

import android.content.Context;

import app.cloud.auth.CredentialProvider;

public class CosXmlService {
    final CosXmlServiceConfig config;

    /** No request is signed here, so the provider is never asked. */
    public CosXmlService(Context context, CosXmlServiceConfig config, CredentialProvider credentialProvider) {
        this.config = config;
    }

    public CosXmlServiceConfig getConfig() {
        return config;
    }
}
