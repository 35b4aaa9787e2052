// Stand-in for the Tencent COS SDK (com.tencent.cos.xml, com.tencent.qcloud.core), not served: no
// network here; only what the app calls.
package com.tencent.cos.xml;

import android.content.Context;

public class CosXmlService {
    final CosXmlServiceConfig config;

    /**
     * credentialProvider is the app's own provider (it extends the app's CredentialProvider); no
     * request is signed here, so it is never asked.
     */
    public CosXmlService(Context context, CosXmlServiceConfig config, Object credentialProvider) {
        this.config = config;
    }

    public CosXmlServiceConfig getConfig() {
        return config;
    }
}
