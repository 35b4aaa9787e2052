// Stand-in for the Tencent COS SDK's credential classes (com.tencent.qcloud.core.auth), under the
// package the app imports them by (app.cloud.auth); not served. No request is signed here, so
// nothing asks for them. Only what the app calls.
package app.cloud.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

public abstract class CredentialProvider {
    public abstract Credentials getCredentials() throws QCloudClientException;
}
