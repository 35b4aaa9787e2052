// Stand-in for the Tencent COS SDK's credential classes (com.tencent.qcloud.core.auth), under the
// package the app imports them by (app.cloud.auth); not served. No request is signed here, so
// nothing asks for them. Only what the app calls.
package app.cloud.auth;

public abstract class Credentials {
    private final String secretId;
    private final String secretKey;

    protected Credentials(String secretId, String secretKey) {
        this.secretId = secretId;
        this.secretKey = secretKey;
    }
}
